// Stand-in for the navigation library com.navigation.androidx (not served by any registry):
// the activity that hosts AwesomeFragments in its content frame, over AppCompatActivity. It
// builds the app's Style through onCustomStyle, sets the root screen (setActivityRootFragment,
// which replaces the root and every presented screen), keeps the screens presented over it
// (each hides the one below and hands its result to its presenter when dismissed), shows
// AwesomeFragments as dialogs, and sends the back key to the latest dialog on show, else to the
// top screen; when no screen handles it, a presented screen is dismissed, else handleBackPressed
// decides (default: finish).
package com.navigation.androidx;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class AwesomeActivity extends AppCompatActivity {

    static final int CONTAINER_ID = android.R.id.content;
    private static final String KEY_SCREENS = "nav_screens";

    private Style style;
    /** The root first, then the presented screens in order. */
    private final ArrayList<AwesomeFragment> screens = new ArrayList<>();
    /** The AwesomeFragments on show as dialogs, the latest last; back goes to it first. */
    private final ArrayList<AwesomeFragment> dialogs = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        style = new Style();
        onCustomStyle(style);
        applyWindowStyle(getWindow(), style.getStatusBarColor(), style.getStatusBarStyle(), false,
                style.getNavigationBarColor());
        if (savedInstanceState != null) {
            ArrayList<String> tags = savedInstanceState.getStringArrayList(KEY_SCREENS);
            if (tags != null) {
                for (String tag : tags) {
                    Fragment f = getSupportFragmentManager().findFragmentByTag(tag);
                    if (f instanceof AwesomeFragment) {
                        screens.add((AwesomeFragment) f);
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<String> tags = new ArrayList<>();
        for (AwesomeFragment f : screens) {
            tags.add(f.getSceneId());
        }
        outState.putStringArrayList(KEY_SCREENS, tags);
    }

    protected void onCustomStyle(@NonNull Style style) {
    }

    Style getStyle() {
        return style;
    }

    public void setActivityRootFragment(@NonNull AwesomeFragment rootFragment) {
        setRootFragmentInternal(rootFragment);
    }

    protected void setRootFragmentInternal(AwesomeFragment rootFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        for (AwesomeFragment f : screens) {
            tx.remove(f);
        }
        tx.add(CONTAINER_ID, rootFragment, rootFragment.getSceneId());
        AwesomeFragment.commit(fm, tx);
        screens.clear();
        screens.add(rootFragment);
    }

    /** Shows fragment as a dialog over the activity. */
    public void showDialog(@NonNull AwesomeFragment fragment, int requestCode) {
        FragmentHelper.getArguments(fragment).putInt(AwesomeFragment.ARG_REQUEST_CODE, requestCode);
        fragment.clearResult();
        fragment.show(getSupportFragmentManager(), fragment.getSceneId());
    }

    void presentFragment(AwesomeFragment presenter, AwesomeFragment fragment, int requestCode) {
        Bundle args = FragmentHelper.getArguments(fragment);
        args.putInt(AwesomeFragment.ARG_REQUEST_CODE, requestCode);
        args.putString(AwesomeFragment.ARG_PRESENTER, presenter.getSceneId());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        tx.add(CONTAINER_ID, fragment, fragment.getSceneId());
        if (!screens.isEmpty()) {
            tx.hide(screens.get(screens.size() - 1));
        }
        AwesomeFragment.commit(fm, tx);
        screens.add(fragment);
    }

    /** Dismisses the presented screen that holds source, with source's result if it set one. */
    void dismissFragment(AwesomeFragment source) {
        Fragment top = source;
        while (top.getParentFragment() != null) {
            top = top.getParentFragment();
        }
        int index = screens.indexOf(top);
        if (index <= 0) {
            return;
        }
        AwesomeFragment presented = (AwesomeFragment) top;
        AwesomeFragment resultFrom = source.hasResult() ? source : presented;
        List<AwesomeFragment> removed = new ArrayList<>(screens.subList(index, screens.size()));
        screens.subList(index, screens.size()).clear();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        for (AwesomeFragment f : removed) {
            tx.remove(f);
        }
        tx.show(screens.get(index - 1));
        AwesomeFragment.commit(fm, tx);

        Bundle args = presented.getArguments();
        String presenterId = args == null ? null : args.getString(AwesomeFragment.ARG_PRESENTER);
        AwesomeFragment presenter = presenterId == null ? null : findBySceneId(fm, presenterId);
        if (presenter != null && presenter.isAdded()) {
            presenter.onFragmentResult(presented.getRequestCode(), resultFrom.getResultCode(), resultFrom.getResultData());
        }
    }

    @Nullable
    private static AwesomeFragment findBySceneId(FragmentManager fm, String sceneId) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof AwesomeFragment && sceneId.equals(((AwesomeFragment) f).getSceneId())) {
                return (AwesomeFragment) f;
            }
            if (f.isAdded()) {
                AwesomeFragment found = findBySceneId(f.getChildFragmentManager(), sceneId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void onDialogShown(AwesomeFragment dialog) {
        dialogs.remove(dialog);
        dialogs.add(dialog);
    }

    void onDialogGone(AwesomeFragment dialog) {
        dialogs.remove(dialog);
    }

    @Override
    public void onBackPressed() {
        if (!dialogs.isEmpty()) {
            Dialog dialog = dialogs.get(dialogs.size() - 1).getDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
                return;
            }
        }
        if (!screens.isEmpty()) {
            AwesomeFragment top = screens.get(screens.size() - 1);
            if (top.isAdded() && top.dispatchBackPressed()) {
                return;
            }
            if (screens.size() > 1) {
                if (top.isBackInteractive()) {
                    dismissFragment(top);
                }
                return;
            }
        }
        if (!handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /** Back that no screen handled; true when handled here. By default the activity finishes. */
    protected boolean handleBackPressed() {
        return false;
    }

    static void applyWindowStyle(Window window, int statusBarColor, BarStyle barStyle,
                                 boolean statusBarHidden, int navigationBarColor) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (barStyle == BarStyle.DarkContent) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (statusBarHidden) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        decor.setSystemUiVisibility(flags);
    }
}
