/*
 * Shows CommDialogUtils dialogs in a Robolectric activity and clicks their buttons, recording in a
 * list which listener ran.
 */
package com.zalsabex.three.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.zalsabex.three.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Which button of the message dialog runs which listener, and the one-button form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommDialogUtilsTest {

    @Test
    public void leftTextAndNegativeListenerPairUpAndButtonsClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        CommDialogUtils.CommDialog dialog = CommDialogUtils.showCommDialog(activity, "提示", "确认是否删除此材质规格？",
                "是", "否", v -> clicks.add("positive"), v -> clicks.add("negative"));
        dialog.show();
        // The left view, button_cancel, shows the first button text, "是", yet its click runs the
        // second listener, the one logged as negative. The test pins this pairing and also checks
        // that the click dismisses the dialog.
        TextView left = dialog.findViewById(R.id.button_cancel);
        assertEquals("是", left.getText().toString());
        left.performClick();
        assertEquals("[negative]", clicks.toString());
        assertFalse(dialog.isShowing());

        // The overload ending in 1 gives the one-button form, in which button_cancel is GONE and
        // button_confirm only closes the dialog. No listener runs, so clicks still holds one
        // entry.
        CommDialogUtils.CommDialog single = CommDialogUtils.showCommDialog(activity, "提示", "电话号码已缺失，请联系客服", "确定", 1);
        single.show();
        assertEquals(View.GONE, single.findViewById(R.id.button_cancel).getVisibility());
        single.findViewById(R.id.button_confirm).performClick();
        assertFalse(single.isShowing());
        assertEquals(1, clicks.size());
    }
}
