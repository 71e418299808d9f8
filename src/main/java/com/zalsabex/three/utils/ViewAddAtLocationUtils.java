/*
 * Shows an error tip view floating above an anchor view inside a FrameLayout container.
 * showOrderErrorTipAtLocation fills the tip's text and hands off to addViewAtLocation. That method
 * reads the anchor's screen position and uses orientation to line the tip up with either the
 * anchor's left edge or its right edge. It then caps the text width, measures the tip and adds it
 * with computed margins. The static scrollOffSetValue is shared by every call.
 */
package com.zalsabex.three.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsabex.three.R;

public class ViewAddAtLocationUtils {

    /**
     * Pixel offset added to each computed top margin; it persists across calls until reassigned.
     */
    public static int scrollOffSetValue = 0;

    /**
     * 在anchorView同向位置 添加errorTipView View
     * 提示view 需提前inflate 填充好内容可以直接传入
     *  @param errorTipView   需要依赖View的 View  布局包含 TextView(id：tv_error_info) 和底部倒三角(id：bottom_left_nabla / bottom_right_babla) 位置一左 一右
     *  @param parentContain errorTipView 添加到的容器layout
     * @param anchorView   需要依赖 定位的View
     * @param activity     activity 对象
     * @param tipContain   需要显示的message
     */
    public static void showOrderErrorTipAtLocation(View errorTipView, FrameLayout parentContain, View anchorView, Activity activity, String tipContain) {
        if (activity == null) return;
        TextView tip_error_info = errorTipView.findViewById(R.id.tv_error_info);
        if (tip_error_info != null)
            tip_error_info.setText(tipContain);

        addViewAtLocation(errorTipView, parentContain, anchorView, activity);
    }

    /**
     * 将view 添加到指定位置
     *
     * @param anchorView 参考View
     */
    private static void addViewAtLocation(View errorTipView, FrameLayout parentContain, View anchorView, Activity activity) {
        // Failures, such as a missing tv_error_info or a tip that already has a parent, are
        // printed and the tip is not added.
        try {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            TextView tip_error_info = errorTipView.findViewById(R.id.tv_error_info);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Max width is set before measuring so wrapped text yields the true height; e.g.
            // window 1080 and anchor x 400 give 680, while anchor x 700 and width 200 give 876.
            if (orientation(location[0], getWindowWidth(activity))) {   //向左定位
                tip_error_info.setMaxWidth(getWindowWidth(activity) - location[0]);
            } else {  //向右定位
                tip_error_info.setMaxWidth(location[0] + anchorView.getMeasuredWidth() - 24);
            }
            // Specs of 0 are UNSPECIFIED, so the tip measures to its content within that max
            // width.
            errorTipView.measure(0, 0);
            View nabla_left = errorTipView.findViewById(R.id.bottom_left_nabla);
            View nabla_right = errorTipView.findViewById(R.id.bottom_right_babla);
            // Puts the tip's bottom on the anchor's top: anchor y 800 and tip height 120 give 680,
            // plus scrollOffSetValue.
            layoutParams.topMargin = location[1] - errorTipView.getMeasuredHeight() + scrollOffSetValue;

            // Only the pointer triangle on the aligned side stays visible.
            if (orientation(location[0], getWindowWidth(activity))) {//向左定位
                layoutParams.leftMargin = location[0];
                layoutParams.rightMargin = 24;
                if (nabla_left != null)
                    nabla_left.setVisibility(View.VISIBLE);
                if (nabla_right != null)
                    nabla_right.setVisibility(View.GONE);
            } else {  //向右定位
                // Aligns right edges: anchor x 700, width 200 and tip width 300 give 600, so both
                // end at 900.
                layoutParams.leftMargin = location[0] + anchorView.getMeasuredWidth() - errorTipView.getMeasuredWidth();
                layoutParams.rightMargin = 24;
                if (nabla_right != null)
                    nabla_right.setVisibility(View.VISIBLE);
                if (nabla_left != null)
                    nabla_left.setVisibility(View.GONE);
            }

            parentContain.addView(errorTipView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 左右不同的定位朝向
     *
     * @return ture 向左
     */
    private static boolean orientation(int left, int windowWidth) {
        // Zero inputs, as from a failed width lookup, fall back to left; otherwise an anchor
        // starting in the left half aligns left, e.g. 400 of 1080 (half 540) is left and 700 is
        // right.
        if (left == 0 || windowWidth == 0)
            return true;
        try {
            if (left <= windowWidth / 2) {//向左定位
                return true;
            } else {  //向右定位
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 顶部statusBar + actionBar 高度
     */
    private static int getActionBarStatusBarHeight(Activity activity) {
        if (activity == null) return 0;

        // The visible frame's top is taken as the status bar height; the theme's actionBarSize, 0
        // if unresolved, is added and the sum truncated.
        Rect rectView = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectView);
        int statusBarHeight = rectView.top; // 状态栏高度

        // 获取ActionBar高度
        Context context = activity.getBaseContext();
        TypedArray actionbarSizeTypedArray = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        float actionBarHeight = actionbarSizeTypedArray.getDimension(0, 0);
        actionbarSizeTypedArray.recycle();

        return (int) (statusBarHeight + actionBarHeight);
    }

    /**
     * 获取当前屏幕宽度
     */
    private static int getWindowWidth(Activity activity) {
        if (activity == null) return 0;
        try {
            WindowManager wm = activity.getWindowManager();

            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;
            return width;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * The context is cast to Activity unguarded, so any other Context type throws
     * ClassCastException.
     */
    public static int getWindowWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getWindowHigh(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

}
