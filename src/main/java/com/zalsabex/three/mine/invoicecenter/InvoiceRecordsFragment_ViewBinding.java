/*
 * Connects InvoiceRecordsFragment's three view fields to the views with matching ids in the
 * inflated layout, and clears them again on unbind. The constructor looks up each required view
 * and casts it to the field's type. unbind nulls target before clearing the fields, so a second
 * call throws IllegalStateException instead of touching the fragment.
 */
package com.zalsabex.three.mine.invoicecenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

import ezy.ui.layout.LoadingLayout;

public class InvoiceRecordsFragment_ViewBinding implements Unbinder {
  private InvoiceRecordsFragment target;

  @UiThread
  public InvoiceRecordsFragment_ViewBinding(InvoiceRecordsFragment target, View source) {
    this.target = target;

    // The description string goes into the exception thrown when a required view id is missing
    // from the layout or has the wrong type.
    target.rcvInvoiceRecord = Utils.findRequiredViewAsType(source, R.id.rcv_invoice_record, "field 'rcvInvoiceRecord'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvInvoiceRecord = null;
    target.smartRefresh = null;
    target.loadingLayout = null;
  }
}
