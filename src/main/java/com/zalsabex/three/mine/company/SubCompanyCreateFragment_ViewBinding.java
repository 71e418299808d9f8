/*
 * Wires `SubCompanyCreateFragment` to its layout. The constructor stores four input views in the
 * fragment and attaches a click listener to the save button that forwards to `onViewClicked`.
 * `unbind` nulls those fields, detaches the listener and drops the button, and a second call
 * throws because the target is already gone.
 */
package com.zalsabex.three.mine.company;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.XEditText;

public class SubCompanyCreateFragment_ViewBinding implements Unbinder {
  private SubCompanyCreateFragment target;

  /**
   * Kept so that `unbind` can remove the click listener it installed on the save button.
   */
  private View btnSaveView;

  @UiThread
  public SubCompanyCreateFragment_ViewBinding(final SubCompanyCreateFragment target,
      View source) {
    this.target = target;

    View view;
    target.edtShortName = Utils.findRequiredViewAsType(source, R.id.edt_short_name, "field 'edtShortName'", XEditText.class);
    target.edtManagerName = Utils.findRequiredViewAsType(source, R.id.edt_manager_name, "field 'edtManagerName'", XEditText.class);
    target.edtManagerId = Utils.findRequiredViewAsType(source, R.id.edt_manager_id, "field 'edtManagerId'", XEditText.class);
    target.edtManagerAccount = Utils.findRequiredViewAsType(source, R.id.edt_manager_account, "field 'edtManagerAccount'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    // `DebouncingOnClickListener` drops a click that follows another one too closely, which helps
    // against creating the same sub-company twice with a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCompanyCreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtShortName = null;
    target.edtManagerName = null;
    target.edtManagerId = null;
    target.edtManagerAccount = null;

    // Removing the listener drops the button's reference back to the fragment through the
    // anonymous listener.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
