/*
 * Binds the fragment's view fields to views found in the inflated layout and sends clicks on the
 * confirm button to onSureClick through a listener that drops rapid repeat clicks. Each lookup
 * fails at once if its view is missing or has the wrong type. unbind clears every field and the
 * listener, and it may run only once.
 */
package com.zalsabex.three.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.R;

public class ProofingFileFragment_ViewBinding implements Unbinder {
  private ProofingFileFragment target;

  /**
   * Keeps the confirm button view so unbind can detach its click listener after the fragment's
   * field is cleared.
   */
  private View view7f0a09e4;

  @UiThread
  public ProofingFileFragment_ViewBinding(final ProofingFileFragment target, View source) {
    this.target = target;

    View view;
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'etSearchInput'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'recyclerView'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The button is looked up once and then used both for the field cast and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onSureClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view7f0a09e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProofingFileFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchInput = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.recyclerView = null;
    target.rlBottom = null;
    target.tvSure = null;
    target.refreshLayout = null;

    view7f0a09e4.setOnClickListener(null);
    view7f0a09e4 = null;
  }
}
