/*
 * Generated ButterKnife binder that fills the fragment's annotated view fields from the inflated
 * layout and wires the search button to the fragment's search method. The constructor must run
 * after the layout is inflated and before the fragment touches those fields. unbind reverses every
 * assignment and may be called only once.
 */
package com.zalsabex.three.order.afterSale;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

public class ReturnGoodsMoneyFragment_ViewBinding implements Unbinder {
  private ReturnGoodsMoneyFragment target;

  private View btnSearch;

  @UiThread
  public ReturnGoodsMoneyFragment_ViewBinding(final ReturnGoodsMoneyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class; the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_afteradapter, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewInclude = Utils.findRequiredView(source, R.id.include_empty, "field 'viewInclude'");
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTxtEmpty'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.mEitSearchKey = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mEitSearchKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    // The button reference is kept so unbind can remove the listener.
    btnSearch = view;
    // The debouncing listener drops clicks that arrive before the previous click has finished
    // being handled, so a double tap runs search once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsMoneyFragment target = this.target;
    // A second unbind call fails fast instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.viewInclude = null;
    target.mTxtEmpty = null;
    target.emptyImage = null;
    target.mEitSearchKey = null;

    // Clearing the listener drops the anonymous listener's reference to the fragment.
    btnSearch.setOnClickListener(null);
    btnSearch = null;
  }
}
