/*
 * Runs the navigation library's fragment stack in a minimal activity under Robolectric, with a
 * bare Screen fragment that records the last result it was given. The single test pushes and pops
 * one screen, then presents and dismisses another wrapped in its own NavigationFragment. After
 * each step it idles the main looper so the queued work has finished before the assertions run.
 */
package com.zalsabex.three;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.navigation.androidx.AwesomeActivity;
import com.navigation.androidx.NavigationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Screens move through BaseFragment: back returns to the screen below with the popped one's
 * result, and a presented screen's result reaches the screen that presented it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationTest {

    public static class HostActivity extends AwesomeActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme goes in before super.onCreate so it applies to the views created there.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    public static class Screen extends BaseFragment {
        int requestCode = -1;
        int resultCode = -1;
        Bundle data;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A plain TextView is enough, since the test only checks whether each screen's view is
            // shown.
            return new TextView(inflater.getContext());
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            super.onFragmentResult(requestCode, resultCode, data);
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * isShown is true only when the view and all its ancestors are visible and attached, so a
     * screen covered in the stack reads false.
     */
    private static boolean shown(Screen screen) {
        return screen.getView() != null && screen.getView().isShown();
    }

    @Test
    public void backReturnsToThePreviousScreenAndResultsReachTheirCallers() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        NavigationFragment nav = new NavigationFragment();
        Screen list = new Screen();
        nav.setRootFragment(list);
        activity.setActivityRootFragment(nav);
        // Lets the queued fragment transactions run before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        Screen detail = new Screen();
        list.requireNavigationFragment().pushFragment(detail);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(detail));
        assertFalse(shown(list));
        Bundle picked = new Bundle();
        picked.putString("address", "A");
        // The result is set on the screen being left; going back delivers it to the screen
        // beneath, as list.resultCode and list.data then show.
        detail.setResult(Activity.RESULT_OK, picked);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(list));
        // detail has left the fragment manager, not merely been hidden.
        assertFalse(detail.isAdded());
        assertEquals(Activity.RESULT_OK, list.resultCode);
        assertEquals("A", list.data.getString("address"));

        NavigationFragment presented = new NavigationFragment();
        Screen form = new Screen();
        presented.setRootFragment(form);
        // 1001 should come back as the requestCode in list's onFragmentResult together with the
        // form's result.
        list.presentFragment(presented, 1001);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(form));
        assertFalse(shown(list));
        Bundle phone = new Bundle();
        phone.putString("phone", "13800000000");
        form.setResult(Activity.RESULT_OK, phone);
        // The form dismisses itself, and its result reaches list, the screen that presented it.
        form.dismissFragment();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(list));
        assertEquals(1001, list.requestCode);
        assertEquals("13800000000", list.data.getString("phone"));
    }
}
