package com.zalsabex.three.mine.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.navigation.androidx.TabBarFragment;
import com.zalsabex.three.SplashFragment;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.mine.MineFragment;
import com.zalsabex.three.testing.AppTest;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Shared steps of the tools area's job tests (tools, proofing, order requests, delivery notes): the
 * mine tab of a signed-in buyer who has seen the home page's supplier guide, taps on rows, screens,
 * messages, and the views of the screen or pager page shown (several screens share view ids).
 */
public abstract class ToolsAreaTest extends AppTest {

    /**
     * PictureSelector's ToastUtils drops a message within 1.5 s of the last one by the real clock
     * (Robolectric's idling does not move it), and its static field keeps the last test's time.
     */
    @Before
    public void letMessagesThrough() {
        ReflectionHelpers.setStaticField(com.luck.picture.lib.tools.ToastUtils.class, "lastToastTime", -1500L);
    }

    /** Signs the seeded buyer in, starts the app and opens the mine tab. */
    protected void openMine() {
        signIn();
        KV.put("is_first_login", false);
        launch();
        toMineTab();
    }

    private void toMineTab() {
        waitUntil("the tabs", () -> fragment(TabBarFragment.class) != null && viewWithTextOrNull("我的") != null);
        tap("我的");
        waitUntil("the mine tab", () -> fragment(MineFragment.class) != null);
        // the launch dialog goes 2 s after the tabs; until then it takes the back key
        waitUntil("the splash gone", () -> activity.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof SplashFragment));
    }

    /** The same for another seeded buyer, signed in as AppTest.signIn does for the seeded one. */
    protected void openMineAs(String phone) {
        signIn(phone);
        KV.put("is_first_login", false);
        launch();
        toMineTab();
    }

    /** A tap on a radio button or check box showing this text (it checks itself; no click listener answers it). */
    protected void choose(String text) {
        viewWithText(text).performClick();
        idle();
    }

    protected void waitForScreen(Class<?> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(currentFragment()));
    }

    /** Waits for a short message with this text (a plain toast, or one with its own view). */
    protected void waitForMessage(String text) {
        waitUntil("the message " + text, () -> text.equals(latestMessage()));
    }

    private static String latestMessage() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        if (toast == null || text != null || toast.getView() == null) {
            return text;
        }
        TextView message = firstText(toast.getView());
        return message == null ? null : String.valueOf(message.getText());
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView t = firstText(((android.view.ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A shown view with this id: in a dialog over the screen, else in the screen shown (ids repeat across screens). */
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i > 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return (T) v;
            }
        }
        Fragment screen = currentFragment();
        View v = screen == null || screen.getView() == null ? null : screen.getView().findViewById(id);
        return v != null && v.isShown() ? (T) v : super.view(id);
    }

    protected String text(int id) {
        return String.valueOf(((TextView) view(id)).getText());
    }

    /** The page of this type that its pager shows. */
    protected <T extends Fragment> T page(Class<T> type) {
        return pageIn(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T pageIn(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isVisible() && f.isMenuVisible()) {
                return type.cast(f);
            }
            T inner = pageIn(f.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Types into the field of id on that page as a user would. */
    protected void type(Fragment page, int id, String text) {
        EditText field = page.requireView().findViewById(id);
        field.requestFocus();
        field.setText(text);
        idle();
    }

    protected String text(Fragment page, int id) {
        return String.valueOf(((TextView) page.requireView().findViewById(id)).getText());
    }

    protected void click(Fragment page, int id) {
        click(page.requireView().findViewById(id));
    }
}
