/*
 * Connects the fragment's annotated view fields to the views with matching ids in the given root,
 * and sends search button clicks to target.search() through a debouncing listener, which ignores
 * clicks that come too quickly one after another. If a required view is missing, binding fails.
 * unbind empties those fields and removes the button listener. It can run only once: a second call
 * throws IllegalStateException, because target has already been set to null.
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

public class ReturnRecordFragment_ViewBinding implements Unbinder {
  private ReturnRecordFragment target;

  /**
   * Holds the search button so unbind can remove its click listener later.
   */
  private View view7f0900bb;

  @UiThread
  public ReturnRecordFragment_ViewBinding(final ReturnRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_afteradapter, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewInclude = Utils.findRequiredView(source, R.id.include_empty, "field 'viewInclude'");
    target.mTxtEmpty = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTxtEmpty'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.mEitSearchKey = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mEitSearchKey'", EditText.class);
    view7f0900bb = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    view7f0900bb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.viewInclude = null;
    target.mTxtEmpty = null;
    target.emptyImage = null;
    target.mEitSearchKey = null;

    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
  }
}
