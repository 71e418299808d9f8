/*
 * Binds and releases the five view fields of ActivityIntegralDialog. The constructor looks up each
 * id under a root view and writes the result straight into the activity's fields, and unbind sets
 * them back to null. The one-argument constructor uses the activity window's decor view as that
 * root.
 */
package com.zalsabex.three.mine.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class ActivityIntegralDialog_ViewBinding implements Unbinder {
    private ActivityIntegralDialog target;

    @UiThread
    public ActivityIntegralDialog_ViewBinding(ActivityIntegralDialog target) {
        // The decor view is the top of the window's view tree, so every id in the content layout
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityIntegralDialog_ViewBinding(ActivityIntegralDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // its message names the quoted field.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
        target.tvSignSuccess = Utils.findRequiredViewAsType(source, R.id.tv_sign_success, "field 'tvSignSuccess'", TextView.class);
        target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
        target.currentIntegral = Utils.findRequiredViewAsType(source, R.id.tv_current_integral, "field 'currentIntegral'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityIntegralDialog target = this.target;
        // Bindings can be cleared only once, because a second call finds target already null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.rlParent = null;
        target.tvSignSuccess = null;
        target.tvIntegralNum = null;
        target.currentIntegral = null;
    }
}
