package com.zalsabex.three.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

/**
 * Written by hand like the committed bindings (none was committed for this screen): binds the two
 * machine-size fields and the save button of NewOrderRequestFragment and clears them on unbind.
 */
public class NewOrderRequestFragment_ViewBinding implements Unbinder {
  private NewOrderRequestFragment target;

  @UiThread
  public NewOrderRequestFragment_ViewBinding(NewOrderRequestFragment target, View source) {
    this.target = target;

    target.etMachineLength = Utils.findRequiredViewAsType(source, R.id.et_machine_length, "field 'etMachineLength'", EditText.class);
    target.etMachineWidth = Utils.findRequiredViewAsType(source, R.id.et_machine_width, "field 'etMachineWidth'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderRequestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMachineLength = null;
    target.etMachineWidth = null;
    target.tvSave = null;
  }
}
