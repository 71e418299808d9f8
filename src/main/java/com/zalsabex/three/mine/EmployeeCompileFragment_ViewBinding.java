/*
 * Fills the eight view fields of an EmployeeCompileFragment from its inflated root and clears them
 * again on unbind. Each lookup uses findRequiredViewAsType, which fails with the named field if
 * the id is missing or the view has another type, so the layout and the field types must agree.
 * unbind may run once; a second call throws because target is already null.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class EmployeeCompileFragment_ViewBinding implements Unbinder {
    private EmployeeCompileFragment target;

    @UiThread
    public EmployeeCompileFragment_ViewBinding(EmployeeCompileFragment target, View source) {
        this.target = target;

        // The fragment's fields are package-private, so this class can assign them directly.
        target.etEmployeeName = Utils.findRequiredViewAsType(source, R.id.et_employee_name, "field 'etEmployeeName'", EditText.class);
        target.tvEmployeeMobile = Utils.findRequiredViewAsType(source, R.id.tv_employee_mobile, "field 'tvEmployeeMobile'", TextView.class);
        target.tvEmployeeTime = Utils.findRequiredViewAsType(source, R.id.tv_employee_time, "field 'tvEmployeeTime'", TextView.class);
        target.tvEmployeeRole = Utils.findRequiredViewAsType(source, R.id.tv_employee_role, "field 'tvEmployeeRole'", TextView.class);
        target.tvEmployeeStatus = Utils.findRequiredViewAsType(source, R.id.tv_employee_status, "field 'tvEmployeeStatus'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.tvCompileStatus = Utils.findRequiredViewAsType(source, R.id.tv_compile_status, "field 'tvCompileStatus'", TextView.class);
        target.ivCompileStatus = Utils.findRequiredViewAsType(source, R.id.iv_compile_status, "field 'ivCompileStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be cleared first, so a repeated unbind sees null and throws,
        // while this call still releases the views below.
        EmployeeCompileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's view fields are null, so any code using them after unbind
        // would fail.
        target.etEmployeeName = null;
        target.tvEmployeeMobile = null;
        target.tvEmployeeTime = null;
        target.tvEmployeeRole = null;
        target.tvEmployeeStatus = null;
        target.tvSave = null;
        target.tvCompileStatus = null;
        target.ivCompileStatus = null;
    }
}
