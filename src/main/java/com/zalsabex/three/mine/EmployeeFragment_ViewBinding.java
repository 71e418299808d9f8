/*
 * Assigns the five detail TextViews of an EmployeeFragment from its root view and clears them on
 * unbind. Each lookup requires a view with that id and of type TextView, and fails with the
 * field's name otherwise. unbind nulls the target before the fields, so only the first call
 * succeeds.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class EmployeeFragment_ViewBinding implements Unbinder {
    private EmployeeFragment target;

    @UiThread
    public EmployeeFragment_ViewBinding(EmployeeFragment target, View source) {
        this.target = target;

        // setData writes into these fields, so it relies on this binding having run first.
        target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tv_employee_name, "field 'tvEmployeeName'", TextView.class);
        target.tvEmployeeAccount = Utils.findRequiredViewAsType(source, R.id.tv_employee_account, "field 'tvEmployeeAccount'", TextView.class);
        target.tvEmployeeTime = Utils.findRequiredViewAsType(source, R.id.tv_employee_time, "field 'tvEmployeeTime'", TextView.class);
        target.tvEmployeeRole = Utils.findRequiredViewAsType(source, R.id.tv_employee_role, "field 'tvEmployeeRole'", TextView.class);
        target.tvEmployeeStatus = Utils.findRequiredViewAsType(source, R.id.tv_employee_status, "field 'tvEmployeeStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmployeeFragment target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEmployeeName = null;
        target.tvEmployeeAccount = null;
        target.tvEmployeeTime = null;
        target.tvEmployeeRole = null;
        target.tvEmployeeStatus = null;
    }
}
