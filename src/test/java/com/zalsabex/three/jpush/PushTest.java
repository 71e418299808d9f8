package com.zalsabex.three.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalsabex.three.MainActivity;
import com.zalsabex.three.ShellTest;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.home.GroupActivityDetailFragment;
import com.zalsabex.three.home.HomeFragment;
import com.zalsabex.three.mine.wallet.WalletBillFragment;
import com.zalsabex.three.msg.MsgFragment;

import org.junit.Test;

import cn.jpush.android.service.JPushMessageReceiver;

/** A tapped notification opens the screen its type names. */
public class PushTest extends ShellTest {

    /**
     * With no task of the app listed (as after it was closed): type 15 of the current supplier opens
     * its group-buy; another supplier's is dropped; an unknown type opens messages; 14 the wallet.
     */
    @Test
    public void opensTheScreenTheNotificationNames() {
        signIn();
        launch();
        waitForScreen(HomeFragment.class);

        tapNotification("{\"type\":\"15\",\"objId\":\"501\",\"supplierId\":\"30002\"}");
        assertTrue(currentFragment() instanceof HomeFragment);
        assertEquals("", KV.get("NOTIFY_MESSAGE", "x"));

        tapNotification("{\"type\":\"15\",\"objId\":\"501\",\"supplierId\":\"30001\"}");
        waitForScreen(GroupActivityDetailFragment.class);
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        tapNotification("{\"type\":\"99\",\"objId\":\"1\",\"supplierId\":\"30001\"}");
        waitForScreen(MsgFragment.class);

        tapNotification("{\"type\":\"14\",\"objId\":\"1\",\"supplierId\":\"30001\"}");
        waitForScreen(WalletBillFragment.class);
    }

    /** What the JPush stand-in's receiver does when the user taps a notification with these extras. */
    private void tapNotification(String extras) {
        activity.sendBroadcast(new Intent(JPushMessageReceiver.ACTION)
                .setPackage(activity.getPackageName())
                .addCategory(activity.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_KIND, JPushMessageReceiver.KIND_NOTIFICATION_OPENED)
                .putExtra(JPushMessageReceiver.EXTRA_EXTRAS, extras));
        idle();
    }
}
