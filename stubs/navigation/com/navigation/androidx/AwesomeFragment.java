// Stand-in for the navigation library com.navigation.androidx (not served by any registry):
// the base of every screen, over androidx.fragment's DialogFragment. A screen hosted by a
// NavigationFragment gets an AwesomeToolbar above its view (title, back button, left and right
// buttons) and the style's screen background. It can push and pop through its NavigationFragment,
// present a screen over the whole activity and dismiss it, and show another AwesomeFragment as a
// dialog (showDialog / hideDialog). setResult(code, data) keeps a result that reaches the screen
// below after a pop, the presenter after a dismiss, and the caller after a dialog closes, through
// onFragmentResult(requestCode, resultCode, data). onViewAppear / onViewDisappear follow whether
// the screen is really on show (resumed, not hidden, its parents on show); the leaf screen on
// show sets the window's status and navigation bar from its Style.
package com.navigation.androidx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.UUID;

public class AwesomeFragment extends DialogFragment {

    static final String ARG_SCENE_ID = "nav_scene_id";
    static final String ARG_REQUEST_CODE = "nav_request_code";
    static final String ARG_PRESENTER = "nav_presenter";

    /** This screen's style: the activity's style as changed by onCustomStyle. */
    protected Style style_2;

    private String sceneId;
    private AwesomeToolbar toolbar;
    private View toolbarFrame;
    private CharSequence title;
    private TabBarItem tabBarItem;

    private boolean resultSet;
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    private boolean appeared;
    private boolean viewDestroying;
    private boolean dialogResultDelivered;

    // ---- identity and arguments ----

    /** A stable id of this screen; its fragment tag inside the NavigationFragment. */
    @NonNull
    public String getSceneId() {
        if (sceneId == null) {
            Bundle args = getArguments();
            sceneId = args == null ? null : args.getString(ARG_SCENE_ID);
            if (sceneId == null) {
                sceneId = UUID.randomUUID().toString();
                if (args != null || !isStateSaved()) {
                    FragmentHelper.getArguments(this).putString(ARG_SCENE_ID, sceneId);
                }
            }
        }
        return sceneId;
    }

    int getRequestCode() {
        Bundle args = getArguments();
        return args == null ? 0 : args.getInt(ARG_REQUEST_CODE, 0);
    }

    public void setTabBarItem(TabBarItem item) {
        tabBarItem = item;
    }

    @Nullable
    public TabBarItem getTabBarItem() {
        return tabBarItem;
    }

    // ---- style ----

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        Style base = activity instanceof AwesomeActivity ? ((AwesomeActivity) activity).getStyle() : null;
        style_2 = base != null ? new Style(base) : new Style();
        onCustomStyle(style_2);
    }

    protected void onCustomStyle(@NonNull Style style) {
    }

    /** True when this screen's children, not the screen itself, decide the status bar. */
    public boolean isParentFragment() {
        return false;
    }

    /** The window draws under the status bar; headers add its height with appendStatusBarPadding. */
    public boolean isStatusBarTranslucent() {
        return true;
    }

    /** Adds the status bar's height to the view's top padding (and to its height when fixed). */
    public void appendStatusBarPadding(@Nullable View view) {
        if (view == null) {
            return;
        }
        int statusBarHeight = AppUtils.getStatusBarHeight(view.getContext());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
    }

    protected boolean preferredStatusBarHidden() {
        return false;
    }

    protected int preferredNavigationBarColor() {
        return style_2 != null ? style_2.getNavigationBarColor() : Color.WHITE;
    }

    /** The window this screen shows in: its dialog's when shown as a dialog, else the activity's. */
    @Nullable
    public Window getWindow() {
        Dialog dialog = getDialog();
        if (getShowsDialog() && dialog != null) {
            return dialog.getWindow();
        }
        Activity activity = getActivity();
        return activity == null ? null : activity.getWindow();
    }

    /** Whether a swipe from the edge may pop this screen (this stand-in has no swipe gesture). */
    protected boolean isSwipeBackEnabled() {
        return style_2 != null && style_2.isSwipeBackEnabled();
    }

    /** True when the screen keeps no back button on its toolbar. */
    protected boolean shouldHideBackButton() {
        return false;
    }

    /** Whether back (the key or the toolbar's back button) may leave this screen. */
    protected boolean isBackInteractive() {
        return true;
    }

    // ---- view, toolbar ----

    /**
     * The toolbar for this screen, placed above rootView when it has no parent yet. By default a
     * screen hosted by a NavigationFragment gets one; return null for none.
     */
    @Nullable
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        if (getParentFragment() instanceof NavigationFragment) {
            return new AwesomeToolbar(requireContext());
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDestroying = false;
        if (getShowsDialog() || !isScreen()) {
            return;
        }
        AwesomeToolbar created = onCreateAwesomeToolbar(view);
        if (created != null) {
            toolbar = created;
            toolbar.applyStyle(style_2);
            if (toolbar.getParent() == null) {
                placeToolbar(view, toolbar);
            }
            if (title != null) {
                toolbar.setTitle(title);
            }
            NavigationFragment nav = getNavigationFragment();
            if (nav != null && nav.indexOf(this) > 0 && isBackInteractive() && !shouldHideBackButton()) {
                Drawable icon = style_2.getBackIcon();
                if (icon != null && icon.getConstantState() != null) {
                    icon = icon.getConstantState().newDrawable(getResources()).mutate();
                } else if (icon == null) {
                    icon = ContextCompat.getDrawable(requireContext(), androidx.appcompat.R.drawable.abc_ic_ab_back_material);
                }
                toolbar.setBackButton(icon, v -> {
                    if (!dispatchBackPressed()) {
                        NavigationFragment navigation = getNavigationFragment();
                        if (navigation != null) {
                            navigation.popFragment();
                        }
                    }
                });
            }
        }
        if (view.getBackground() == null) {
            view.setBackgroundColor(style_2.getScreenBackgroundColor());
        }
    }

    /** A screen of a NavigationFragment, or one the activity holds (its root or a presented one). */
    private boolean isScreen() {
        if (this instanceof NavigationFragment || this instanceof TabBarFragment) {
            return false;
        }
        Fragment parent = getParentFragment();
        return parent == null ? getId() == AwesomeActivity.CONTAINER_ID : parent instanceof NavigationFragment;
    }

    /**
     * Puts the toolbar above the view in the view's own container (a FrameLayout), whose top
     * margin makes room for it; the view stays the container's child for the FragmentManager.
     */
    private void placeToolbar(View view, AwesomeToolbar bar) {
        Context context = view.getContext();
        ViewGroup container = (ViewGroup) view.getParent();
        if (container == null) {
            return;
        }
        int height = AppUtils.dp2px(context, 56);
        if (isStatusBarTranslucent()) {
            int statusBarHeight = AppUtils.getStatusBarHeight(context);
            bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + statusBarHeight, bar.getPaddingRight(), bar.getPaddingBottom());
            height += statusBarHeight;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = height;
        view.setLayoutParams(params);
        toolbarFrame = bar;
        toolbarFrame.setVisibility(isHidden() ? View.GONE : View.VISIBLE);
        container.addView(bar, container.indexOfChild(view) + 1,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    @Override
    public void onDestroyView() {
        viewDestroying = true;
        AwesomeActivity activity = getAwesomeActivity();
        if (activity != null) {
            activity.onDialogGone(this);
        }
        if (toolbarFrame != null) {
            ViewGroup parent = (ViewGroup) toolbarFrame.getParent();
            if (parent != null) {
                parent.removeView(toolbarFrame);
            }
            toolbarFrame = null;
        }
        toolbar = null;
        super.onDestroyView();
    }

    @Nullable
    public AwesomeToolbar getAwesomeToolbar() {
        return toolbar;
    }

    public void setTitle(@Nullable CharSequence title) {
        this.title = title;
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void setTitle(@StringRes int resId) {
        setTitle(getString(resId));
    }

    public void setLeftBarButtonItem(@Nullable ToolbarButtonItem item) {
        if (toolbar != null) {
            toolbar.setLeftButton(item);
        }
    }

    public void setRightBarButtonItem(@Nullable ToolbarButtonItem item) {
        if (toolbar != null) {
            toolbar.setRightButton(item);
        }
    }

    public void hideKeyboard(@Nullable View view) {
        AppUtils.hideSoftInput(view);
    }

    // ---- appearance ----

    protected void onViewAppear() {
    }

    protected void onViewDisappear() {
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchAppearance();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchAppearance();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (toolbarFrame != null) {
            toolbarFrame.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        dispatchAppearance();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            dispatchAppearance();
        }
    }

    void dispatchAppearance() {
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint() && isParentOnShow();
        if (visible != appeared) {
            appeared = visible;
            if (visible) {
                if (controlsStatusBar()) {
                    applyWindowStyle();
                }
                onViewAppear();
            } else {
                onViewDisappear();
            }
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof AwesomeFragment) {
                    ((AwesomeFragment) child).dispatchAppearance();
                }
            }
        }
    }

    private boolean isParentOnShow() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof AwesomeFragment) {
            return ((AwesomeFragment) parent).appeared;
        }
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }

    private boolean controlsStatusBar() {
        if (getShowsDialog() || isParentFragment()) {
            return false;
        }
        for (Fragment p = getParentFragment(); p != null; p = p.getParentFragment()) {
            if (p instanceof AwesomeFragment && !((AwesomeFragment) p).isParentFragment()) {
                return false;
            }
            if (p instanceof AwesomeFragment && ((AwesomeFragment) p).getShowsDialog()) {
                return false;
            }
        }
        return true;
    }

    private void applyWindowStyle() {
        Activity activity = getActivity();
        if (activity == null || style_2 == null) {
            return;
        }
        AwesomeActivity.applyWindowStyle(activity.getWindow(), style_2.getStatusBarColor(),
                style_2.getStatusBarStyle(), preferredStatusBarHidden(), preferredNavigationBarColor());
    }

    // ---- navigation ----

    @Nullable
    public NavigationFragment getNavigationFragment() {
        if (this instanceof NavigationFragment) {
            return (NavigationFragment) this;
        }
        for (Fragment p = getParentFragment(); p != null; p = p.getParentFragment()) {
            if (p instanceof NavigationFragment) {
                return (NavigationFragment) p;
            }
        }
        return null;
    }

    @NonNull
    public NavigationFragment requireNavigationFragment() {
        NavigationFragment nav = getNavigationFragment();
        if (nav == null) {
            throw new IllegalStateException("Fragment " + this + " is not inside a NavigationFragment.");
        }
        return nav;
    }

    @Nullable
    public TabBarFragment getTabBarFragment() {
        for (Fragment p = getParentFragment(); p != null; p = p.getParentFragment()) {
            if (p instanceof TabBarFragment) {
                return (TabBarFragment) p;
            }
        }
        return null;
    }

    @NonNull
    public TabBarFragment requireTabBarFragment() {
        TabBarFragment tabBar = getTabBarFragment();
        if (tabBar == null) {
            throw new IllegalStateException("Fragment " + this + " is not inside a TabBarFragment.");
        }
        return tabBar;
    }

    @Nullable
    AwesomeActivity getAwesomeActivity() {
        Activity activity = getActivity();
        return activity instanceof AwesomeActivity ? (AwesomeActivity) activity : null;
    }

    /** Shows fragment over the whole activity; its result comes back with requestCode. */
    public void presentFragment(@NonNull AwesomeFragment fragment, int requestCode) {
        AwesomeActivity activity = getAwesomeActivity();
        if (activity != null) {
            activity.presentFragment(this, fragment, requestCode);
        }
    }

    /** Closes the presented screen that holds this one and hands its result to the presenter. */
    public void dismissFragment() {
        AwesomeActivity activity = getAwesomeActivity();
        if (activity != null) {
            activity.dismissFragment(this);
        }
    }

    /** Back for this screen: true when it was handled here. */
    protected boolean onBackPressed() {
        return false;
    }

    boolean dispatchBackPressed() {
        return onBackPressed();
    }

    // ---- results ----

    public void setResult(int resultCode, @Nullable Bundle data) {
        this.resultSet = true;
        this.resultCode = resultCode;
        this.resultData = data;
    }

    boolean hasResult() {
        return resultSet;
    }

    int getResultCode() {
        return resultCode;
    }

    @Nullable
    Bundle getResultData() {
        return resultData;
    }

    void clearResult() {
        resultSet = false;
        resultCode = Activity.RESULT_CANCELED;
        resultData = null;
    }

    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
    }

    // ---- dialogs ----

    /** Shows dialog over this screen; its result comes back here with requestCode. */
    public void showDialog(@NonNull AwesomeFragment dialog, int requestCode) {
        if (!isAdded()) {
            return;
        }
        FragmentHelper.getArguments(dialog).putInt(ARG_REQUEST_CODE, requestCode);
        dialog.clearResult();
        dialog.dialogResultDelivered = false;
        dialog.show(getChildFragmentManager(), dialog.getSceneId());
    }

    /** Closes the dialog this fragment is (or is inside of); the result goes to the caller. */
    public void hideDialog() {
        AwesomeFragment dialog = this;
        while (dialog != null && !dialog.getShowsDialog()) {
            Fragment parent = dialog.getParentFragment();
            dialog = parent instanceof AwesomeFragment ? (AwesomeFragment) parent : null;
        }
        if (dialog == null || !dialog.isAdded()) {
            return;
        }
        if (dialog != this && resultSet) {
            dialog.setResult(resultCode, resultData);
        }
        dialog.dismissAllowingStateLoss();
    }

    public void dismissDialog() {
        hideDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AppCompatDialog dialog = new AppCompatDialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (dispatchBackPressed() || !isBackInteractive()) {
                    return;
                }
                super.onBackPressed();
            }
        };
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (getShowsDialog() && dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (getTheme() == 0) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            }
            if (preferredStatusBarHidden()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // The window fills the screen; a tap beside the view cancels a cancelable dialog.
            View content = dialog.findViewById(android.R.id.content);
            View view = getView();
            if (content != null && view != null) {
                view.setClickable(true);
                content.setOnClickListener(v -> {
                    if (isCancelable() && isBackInteractive()) {
                        dialog.cancel();
                    }
                });
            }
            AwesomeActivity activity = getAwesomeActivity();
            if (activity != null) {
                activity.onDialogShown(this);
            }
        }
    }

    /**
     * A dialog's view is made without a parent, which would drop its root's layout attributes; this
     * inflater keeps them (as a FrameLayout's), so a root can sit at the bottom of the window with
     * layout_gravity and wrap_content.
     */
    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return getShowsDialog() ? new DialogLayoutInflater(inflater, inflater.getContext()) : inflater;
    }

    private static class DialogLayoutInflater extends LayoutInflater {
        private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app."};
        private final FrameLayout frame;

        DialogLayoutInflater(LayoutInflater original, Context context) {
            super(original, context);
            frame = new FrameLayout(context);
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            return new DialogLayoutInflater(this, newContext);
        }

        @Override
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            for (String prefix : PREFIXES) {
                try {
                    View view = createView(name, prefix, attrs);
                    if (view != null) {
                        return view;
                    }
                } catch (ClassNotFoundException ignored) {
                    // try the next package
                }
            }
            return super.onCreateView(name, attrs);
        }

        @Override
        public View inflate(int resource, @Nullable ViewGroup root, boolean attachToRoot) {
            if (root == null) {
                return super.inflate(resource, frame, false);
            }
            return super.inflate(resource, root, attachToRoot);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        AwesomeActivity activity = getAwesomeActivity();
        if (activity != null) {
            activity.onDialogGone(this);
        }
        if (!getShowsDialog() || viewDestroying || dialogResultDelivered) {
            return;
        }
        dialogResultDelivered = true;
        Fragment caller = getParentFragment();
        if (caller instanceof AwesomeFragment && caller.isAdded() && !caller.isRemoving()) {
            ((AwesomeFragment) caller).onFragmentResult(getRequestCode(), resultCode, resultData);
        }
    }

    static void commit(FragmentManager fm, FragmentTransaction tx) {
        if (fm.isStateSaved()) {
            tx.commitAllowingStateLoss();
        } else {
            tx.commit();
        }
    }
}
