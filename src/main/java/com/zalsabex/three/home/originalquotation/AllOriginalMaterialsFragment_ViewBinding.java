/*
 * Connects AllOriginalMaterialsFragment to its inflated layout: it fills recyclerView and routes
 * clicks on the btn view to onClick through a listener that drops rapid repeated taps. unbind
 * reverses this and may be called only once.
 */
package com.zalsabex.three.home.originalquotation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class AllOriginalMaterialsFragment_ViewBinding implements Unbinder {
  private AllOriginalMaterialsFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View view7f0a00da;

  @UiThread
  public AllOriginalMaterialsFragment_ViewBinding(final AllOriginalMaterialsFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    view7f0a00da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOriginalMaterialsFragment target = this.target;
    // A second call throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view7f0a00da.setOnClickListener(null);
    view7f0a00da = null;
  }
}
