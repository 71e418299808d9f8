/*
 * Connects SizeCartonFragment's fields to the views of its inflated layout and wires both buttons
 * to onViewClicked, then undoes all of it on unbind. The constructor must run on the UI thread
 * before the fragment reads any field. unbind clears the fragment's view fields and the two button
 * listeners and may run only once.
 */
package com.zalsabex.three.mine.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class SizeCartonFragment_ViewBinding implements Unbinder {
  private SizeCartonFragment target;

  /**
   * Keeps the reset button so unbind can remove its listener.
   */
  private View view2131363533;

  /**
   * Keeps the calculate button for the same reason.
   */
  private View view2131363531;

  @UiThread
  public SizeCartonFragment_ViewBinding(final SizeCartonFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, naming the
    // field in the message.
    target.edInputLong = Utils.findRequiredViewAsType(source, R.id.ed_input_long, "field 'edInputLong'", EditText.class);
    target.edInputWidth = Utils.findRequiredViewAsType(source, R.id.ed_input_width, "field 'edInputWidth'", EditText.class);
    target.edInputHight = Utils.findRequiredViewAsType(source, R.id.ed_input_hight, "field 'edInputHight'", EditText.class);
    target.edInputTongue = Utils.findRequiredViewAsType(source, R.id.ed_input_tongue, "field 'edInputTongue'", EditText.class);
    target.edInputPoint = Utils.findRequiredViewAsType(source, R.id.ed_input_point, "field 'edInputPoint'", EditText.class);
    target.teLongResult = Utils.findRequiredViewAsType(source, R.id.te_long_result, "field 'teLongResult'", TextView.class);
    target.teWidthResult = Utils.findRequiredViewAsType(source, R.id.te_width_result, "field 'teWidthResult'", TextView.class);
    // The button is fetched as a plain View first so one reference can both fill the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.te_btn_reset, "field 'teBtnReset' and method 'onViewClicked'");
    target.teBtnReset = Utils.castView(view, R.id.te_btn_reset, "field 'teBtnReset'", TextView.class);
    view2131363533 = view;
    // The debouncing listener ignores further clicks, on any such listener, until the main thread
    // has handled its posted re-enable, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the calculate button.
    view = Utils.findRequiredView(source, R.id.te_btn_cal, "field 'teBtnCal' and method 'onViewClicked'");
    target.teBtnCal = Utils.castView(view, R.id.te_btn_cal, "field 'teBtnCal'", TextView.class);
    view2131363531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.im_type_carton = Utils.findRequiredViewAsType(source, R.id.im_type_carton, "field 'im_type_carton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SizeCartonFragment target = this.target;
    // A second unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment holding views after they are gone.
    target.edInputLong = null;
    target.edInputWidth = null;
    target.edInputHight = null;
    target.edInputTongue = null;
    target.edInputPoint = null;
    target.teLongResult = null;
    target.teWidthResult = null;
    target.teBtnReset = null;
    target.teBtnCal = null;
    target.im_type_carton = null;

    // Removing the listeners drops the buttons' references back to the fragment.
    view2131363533.setOnClickListener(null);
    view2131363533 = null;
    view2131363531.setOnClickListener(null);
    view2131363531 = null;
  }
}
