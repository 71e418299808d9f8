/*
 * Looks up seven views of ProofingFileNewFragment by id and stores them in its fields. The tv_sure
 * button also gets a debounced click handler that calls onSureClick. Unbind nulls every field and
 * then detaches that handler. The binder keeps the button view itself, so it can still reach the
 * listener after the fragment's fields are cleared.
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

/**
 * Written by hand like the committed ProofingFileFragment_ViewBinding (none was committed for this
 * screen): binds the views and the tv_sure click of ProofingFileNewFragment, and releases them
 * again in unbind.
 */
public class ProofingFileNewFragment_ViewBinding implements Unbinder {
  private ProofingFileNewFragment target;

  /**
   * Held apart from target.tvSure so unbind can remove the click listener from the button after
   * target has been nulled.
   */
  private View tvSureView;

  @UiThread
  public ProofingFileNewFragment_ViewBinding(final ProofingFileNewFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'recyclerView'", RecyclerView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'etSearchInput'", EditText.class);
    // Found first as a plain View. The message names both the field and the click method, so a
    // missing id reports everything that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onSureClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // ButterKnife's debouncing listener drops further taps until it re-enables itself on the main
    // thread, so a quick double tap runs onSureClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProofingFileNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewpager = null;
    target.tabLayout = null;
    target.refreshLayout = null;
    target.rlBottom = null;
    target.etSearchInput = null;
    target.tvSure = null;

    // The anonymous listener holds the fragment through target. Removing it stops the button from
    // keeping the fragment reachable.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
