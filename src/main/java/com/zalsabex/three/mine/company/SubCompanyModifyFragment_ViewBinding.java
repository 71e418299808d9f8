/*
 * Binds the sub-company edit screen's views into the fragment's fields and sends taps on the
 * status text and the save button to the fragment's onViewClicked. The constructor does every
 * lookup at once. It keeps the two tapped views in its own fields so unbind can detach their
 * listeners later. unbind may run only once, because it clears target first and a second call
 * throws.
 */
package com.zalsabex.three.mine.company;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.XEditText;

public class SubCompanyModifyFragment_ViewBinding implements Unbinder {
  private SubCompanyModifyFragment target;

  private View tvStatusView;

  private View btnSaveView;

  @UiThread
  public SubCompanyModifyFragment_ViewBinding(final SubCompanyModifyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class, so the layout must contain every one of these views.
    target.edtShortName = Utils.findRequiredViewAsType(source, R.id.edt_short_name, "field 'edtShortName'", XEditText.class);
    target.edtManagerName = Utils.findRequiredViewAsType(source, R.id.edt_manager_name, "field 'edtManagerName'", XEditText.class);
    target.edtManagerId = Utils.findRequiredViewAsType(source, R.id.edt_manager_id, "field 'edtManagerId'", XEditText.class);
    target.tvManagerAccount = Utils.findRequiredViewAsType(source, R.id.tv_manager_account, "field 'tvManagerAccount'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
    // The status view is both a field and a click source, so it is fetched untyped once, cast for
    // the field, and given the listener as that same object.
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    // DebouncingOnClickListener ignores taps that come while an earlier tap is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button has no field in the fragment and is kept only for unbind. Both listeners
    // call the same onViewClicked, which has to tell the views apart by id.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCompanyModifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtShortName = null;
    target.edtManagerName = null;
    target.edtManagerId = null;
    target.tvManagerAccount = null;
    target.tvCreateDate = null;
    target.tvStatus = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, so a view
    // that outlives the binding no longer holds it.
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
