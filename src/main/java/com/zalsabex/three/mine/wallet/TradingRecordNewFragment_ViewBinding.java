/*
 * Connects TradingRecordNewFragment to its layout. The constructor looks up each view by id and
 * stores it in the fragment's fields. It forwards text changes of the search box to
 * onSearchKeyChanged and clicks on the search button to onViewClicked. unbind undoes all of it and
 * may run only once.
 */
package com.zalsabex.three.mine.wallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;
import com.zalsabex.three.view.recyclerview.TradingRecordRecyclerView;

public class TradingRecordNewFragment_ViewBinding implements Unbinder {
  private TradingRecordNewFragment target;

  private View etSearchView;

  private TextWatcher etSearchTextWatcher;

  private View tvSearchView;

  @UiThread
  public TradingRecordNewFragment_ViewBinding(final TradingRecordNewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field or method when the id is missing
    // from the layout or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comm_recyclerView, "field 'recyclerView'", TradingRecordRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onSearchKeyChanged'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    // The search box and button are kept so unbind can detach their listeners.
    etSearchView = view;
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded, so searchKey updates on every edit, including text set
        // in code.
        target.onSearchKeyChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    target.emptyViews = Utils.findRequiredView(source, R.id.emptyviews, "field 'emptyViews'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    // The debouncing listener drops further clicks until the main thread runs its re-enable step,
    // so a double tap triggers one search.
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
    TradingRecordNewFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.etSearch = null;
    target.emptyViews = null;
    target.emptyText = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
