/*
 * Connects a CheckBankCodeFragment to its inflated layout. Each required view is looked up by id
 * and assigned to the fragment's field. The back and confirm buttons are routed to onViewClicked,
 * and text changes in the search box go to onSearchTextChange. A missing or wrongly typed view
 * makes the lookup throw, naming the field or method that needed it. unbind reverses this once: it
 * clears every field, removes each listener it added and refuses a second call.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;
import com.zalsabex.three.view.XEditText;

public class CheckBankCodeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so the check on it makes a second unbind throw IllegalStateException.
   */
  private CheckBankCodeFragment target;

  /**
   * View references are kept only so unbind can detach the listeners attached here.
   */
  private View view7f0904bb;

  private View view7f090240;

  /**
   * Held so unbind can remove this exact watcher, because removeTextChangedListener needs the same
   * instance.
   */
  private TextWatcher view7f090240TextWatcher;

  private View view7f0900ea;

  @UiThread
  public CheckBankCodeFragment_ViewBinding(final CheckBankCodeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f0904bb = view;
    // A debouncing listener filters out rapid repeated clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onSearchTextChange'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", XEditText.class);
    view7f090240 = view;
    // Only onTextChanged forwards to the fragment; it fires on each edit, so every keystroke
    // restarts the search from page 1.
    view7f090240TextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchTextChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view7f090240TextWatcher);
    // These views have no listeners, so they are only assigned and need no saved reference for
    // unbind.
    target.clsActionBar = Utils.findRequiredViewAsType(source, R.id.cls_action_bar, "field 'clsActionBar'", ConstraintLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.rcvSearchResult = Utils.findRequiredViewAsType(source, R.id.rcv_search_result, "field 'rcvSearchResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_determine, "field 'btnDetermine' and method 'onViewClicked'");
    target.btnDetermine = Utils.castView(view, R.id.btn_determine, "field 'btnDetermine'", Button.class);
    view7f0900ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckBankCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment is detached before its fields are nulled, so a repeated call fails at the check
    // above.
    this.target = null;

    target.tvBack = null;
    target.edtSearch = null;
    target.clsActionBar = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.llEmpty = null;
    target.rcvSearchResult = null;
    target.btnDetermine = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops the views from reaching the fragment through the anonymous
    // callbacks after unbind.
    view7f0904bb.setOnClickListener(null);
    view7f0904bb = null;
    ((TextView) view7f090240).removeTextChangedListener(view7f090240TextWatcher);
    view7f090240TextWatcher = null;
    view7f090240 = null;
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
  }
}
