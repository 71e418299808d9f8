// Stand-in for the navigation library com.navigation.androidx (not served by any registry):
// a stack of screens in one frame, over androidx.fragment's child FragmentManager. The root is
// set first; pushFragment adds a screen on top and hides the one below; popFragment removes the
// top and shows the one below, which then gets the popped screen's result in onFragmentResult
// (request code 0). popToFragment, popToRootFragment and redirectToFragment (replace the top)
// work the same way. Each screen's tag is its scene id. Back pops when there is a screen below.
// Inside a TabBarFragment, the tab bar is hidden while more than the root is on the stack.
package com.navigation.androidx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public class NavigationFragment extends AwesomeFragment {

    static final int CONTAINER_ID = android.R.id.widget_frame;
    private static final String KEY_STACK = "nav_stack";

    private final ArrayList<AwesomeFragment> stack = new ArrayList<>();

    /** The first screen; replaces the whole stack when the navigation is already on show. */
    public void setRootFragment(@NonNull AwesomeFragment root) {
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            for (AwesomeFragment f : stack) {
                tx.remove(f);
            }
            tx.add(CONTAINER_ID, root, root.getSceneId());
            commit(fm, tx);
        }
        stack.clear();
        stack.add(root);
        onStackChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        if (savedInstanceState != null) {
            stack.clear();
            ArrayList<String> tags = savedInstanceState.getStringArrayList(KEY_STACK);
            if (tags != null) {
                for (String tag : tags) {
                    Fragment f = fm.findFragmentByTag(tag);
                    if (f instanceof AwesomeFragment) {
                        stack.add((AwesomeFragment) f);
                    }
                }
            }
        } else if (!stack.isEmpty()) {
            FragmentTransaction tx = fm.beginTransaction();
            for (int i = 0; i < stack.size(); i++) {
                AwesomeFragment f = stack.get(i);
                tx.add(CONTAINER_ID, f, f.getSceneId());
                if (i < stack.size() - 1) {
                    tx.hide(f);
                    tx.setMaxLifecycle(f, Lifecycle.State.STARTED);
                }
            }
            commit(fm, tx);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<String> tags = new ArrayList<>();
        for (AwesomeFragment f : stack) {
            tags.add(f.getSceneId());
        }
        outState.putStringArrayList(KEY_STACK, tags);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(CONTAINER_ID);
        return frame;
    }

    @Override
    public boolean isParentFragment() {
        return true;
    }

    @Nullable
    public AwesomeFragment getTopFragment() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    int indexOf(AwesomeFragment fragment) {
        return stack.indexOf(fragment);
    }

    int size() {
        return stack.size();
    }

    public void pushFragment(@NonNull AwesomeFragment fragment) {
        pushFragmentAnimate(fragment, true, PresentAnimation.Push);
    }

    public void pushFragmentAnimate(@NonNull AwesomeFragment fragment, boolean animated, PresentAnimation animation) {
        AwesomeFragment top = getTopFragment();
        stack.add(fragment);
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            tx.add(CONTAINER_ID, fragment, fragment.getSceneId());
            if (top != null) {
                // The screen below is paused while hidden and resumed when it shows again.
                tx.hide(top);
                tx.setMaxLifecycle(top, Lifecycle.State.STARTED);
            }
            commit(fm, tx);
        }
        onStackChanged();
    }

    public void popFragment() {
        popFragmentAnimate(PresentAnimation.Pop);
    }

    public void popFragment(boolean animated) {
        popFragment();
    }

    public void popFragmentAnimate(PresentAnimation animation) {
        if (stack.size() > 1) {
            popToFragment(stack.get(stack.size() - 2));
        }
    }

    public void popToRootFragment() {
        if (!stack.isEmpty()) {
            popToFragment(stack.get(0));
        }
    }

    public void popToRootFragment(boolean animated) {
        popToRootFragment();
    }

    /** Removes every screen above target; target gets the old top's result. */
    public void popToFragment(@Nullable AwesomeFragment target) {
        int index = target == null ? -1 : stack.indexOf(target);
        if (index < 0 || index == stack.size() - 1) {
            return;
        }
        AwesomeFragment top = getTopFragment();
        List<AwesomeFragment> above = new ArrayList<>(stack.subList(index + 1, stack.size()));
        stack.subList(index + 1, stack.size()).clear();
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            for (AwesomeFragment f : above) {
                tx.remove(f);
            }
            tx.show(target);
            tx.setMaxLifecycle(target, Lifecycle.State.RESUMED);
            commit(fm, tx);
        }
        onStackChanged();
        if (top != null && target.isAdded()) {
            target.onFragmentResult(top.getRequestCode(), top.getResultCode(), top.getResultData());
        }
    }

    /** Puts fragment in the place of the top screen. */
    public void redirectToFragment(@NonNull AwesomeFragment fragment) {
        AwesomeFragment top = getTopFragment();
        if (top == null) {
            pushFragment(fragment);
            return;
        }
        stack.set(stack.size() - 1, fragment);
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            tx.remove(top);
            tx.add(CONTAINER_ID, fragment, fragment.getSceneId());
            commit(fm, tx);
        }
        onStackChanged();
    }

    private void onStackChanged() {
        Fragment parent = getParentFragment();
        if (parent instanceof TabBarFragment) {
            ((TabBarFragment) parent).updateTabBarVisibility();
        }
    }

    @Override
    protected boolean isBackInteractive() {
        AwesomeFragment top = getTopFragment();
        return top == null || top.isBackInteractive();
    }

    @Override
    boolean dispatchBackPressed() {
        AwesomeFragment top = getTopFragment();
        if (top != null && top.dispatchBackPressed()) {
            return true;
        }
        if (onBackPressed()) {
            return true;
        }
        if (stack.size() > 1) {
            if (top.isBackInteractive()) {
                popFragment();
            }
            return true;
        }
        return false;
    }

    /** A result sent to the navigation (a dialog it showed) goes to its top screen. */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        AwesomeFragment top = getTopFragment();
        if (top != null && top.isAdded()) {
            top.onFragmentResult(requestCode, resultCode, data);
        }
    }
}
