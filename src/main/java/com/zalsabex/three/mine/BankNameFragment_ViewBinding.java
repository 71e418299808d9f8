/*
 * Wires the bank picker's header views, list and close button to the fragment, and later removes
 * that wiring. The constructor finds each required view in the inflated source, assigns the
 * fragment's fields and gives every header and the close button a debounced click listener. All of
 * those listeners call the single onViewClicked, which tells them apart by view id. The clickable
 * views are kept in fields so that unbind can detach their listeners; a second unbind throws
 * because the target is cleared.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalsabex.three.R;

public class BankNameFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here means the binding was already released.
   */
  private BankNameFragment target;

  private View teProviceView;
  private View teCityView;
  private View teBankView;
  private View teBankDetailView;
  /**
   * The close button has no field on the fragment; it is kept here only so its listener can be
   * removed.
   */
  private View dismissView;

  @UiThread
  public BankNameFragment_ViewBinding(final BankNameFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports what depended
    // on it.
    view = Utils.findRequiredView(source, R.id.te_province, "field 'teProvice' and method 'onViewClicked'");
    target.teProvice = Utils.castView(view, R.id.te_province, "field 'teProvice'", TextView.class);
    teProviceView = view;
    // Every header shares one handler, so adding a header needs a matching id case in
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te_city, "field 'teCity' and method 'onViewClicked'");
    target.teCity = Utils.castView(view, R.id.te_city, "field 'teCity'", TextView.class);
    teCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te_bank, "field 'teBank' and method 'onViewClicked'");
    target.teBank = Utils.castView(view, R.id.te_bank, "field 'teBank'", TextView.class);
    teBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.te_bank_detail, "field 'teBankDetail' and method 'onViewClicked'");
    target.teBankDetail = Utils.castView(view, R.id.te_bank_detail, "field 'teBankDetail'", TextView.class);
    teBankDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list only fills a field and gets no listener, so the binding keeps no reference of its
    // own to it.
    target.lvAddressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'lvAddressList'", XRecyclerView.class);
    // Looked up without a cast, since only its click is bound.
    view = Utils.findRequiredView(source, R.id.im_dialog_dismiss, "method 'onViewClicked'");
    dismissView = view;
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
    BankNameFragment target = this.target;
    // Local copy of the target so the fields can still be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teProvice = null;
    target.teCity = null;
    target.teBank = null;
    target.teBankDetail = null;
    target.lvAddressList = null;

    // Each stored view has its click listener removed so it no longer holds the fragment.
    teProviceView.setOnClickListener(null);
    teProviceView = null;
    teCityView.setOnClickListener(null);
    teCityView = null;
    teBankView.setOnClickListener(null);
    teBankView = null;
    teBankDetailView.setOnClickListener(null);
    teBankDetailView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
