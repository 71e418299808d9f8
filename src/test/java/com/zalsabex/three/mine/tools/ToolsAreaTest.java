package com.zalsabex.three.mine.tools;

import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.navigation.androidx.TabBarFragment;
import com.zalsabex.three.mine.MineFragment;
import com.zalsabex.three.testing.AppTest;

import org.robolectric.shadows.ShadowToast;

/**
 * Shared steps of the job tests of issue 12 (tools, proofing, order requests, delivery notes): the
 * signed-in buyer's mine tab, taps on rows, screens, messages, and the views of the page a pager
 * shows (the pages of one pager share their ids).
 */
public abstract class ToolsAreaTest extends AppTest {

    /** Signs the seeded buyer in, starts the app and opens the mine tab. */
    protected void openMine() {
        signIn();
        launch();
        waitUntil("the tabs", () -> fragment(TabBarFragment.class) != null && viewWithTextOrNull("我的") != null);
        tap("我的");
        waitUntil("the mine tab", () -> fragment(MineFragment.class) != null);
    }

    /** Taps the row or tab that shows this text (its click listener may sit on the row). */
    protected void tap(String text) {
        View v = viewWithText(text);
        while (v != null && !v.hasOnClickListeners() && !v.isClickable()) {
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        if (v == null) {
            throw new AssertionError("nothing handles a tap on \"" + text + "\"");
        }
        click(v);
    }

    protected void waitForScreen(Class<?> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(currentFragment()));
    }

    protected void waitForMessage(String text) {
        waitUntil("the message " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected boolean shows(String text) {
        return viewWithTextOrNull(text) != null;
    }

    protected String text(int id) {
        return String.valueOf(((TextView) view(id)).getText());
    }

    /** The page of this type that its pager shows. */
    protected <T extends Fragment> T page(Class<T> type) {
        return pageIn(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T pageIn(java.util.List<Fragment> fragments, Class<T> type) {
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
