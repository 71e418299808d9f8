/*
 * Connects the fragment's views to its fields and routes clicks on the close and save views to
 * onViewClicked. unbind undoes all of this. The constructor keeps the two clickable views so that
 * unbind can later detach their listeners. unbind may run only once.
 */
package com.zalsabex.three.home.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class CorrugatedDialogrFragment_ViewBinding implements Unbinder {
  private CorrugatedDialogrFragment target;

  private View lineNumberFinishView;

  private View saveView;

  @UiThread
  public CorrugatedDialogrFragment_ViewBinding(final CorrugatedDialogrFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming the field and method from the
    // description string.
    view = Utils.findRequiredView(source, R.id.line_number_finish, "field 'lineNumberFinish' and method 'onViewClicked'");
    target.lineNumberFinish = Utils.castView(view, R.id.line_number_finish, "field 'lineNumberFinish'", ImageView.class);
    lineNumberFinishView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.corrugatedRecyclerview = Utils.findRequiredViewAsType(source, R.id.corrugated_recyclerview, "field 'corrugatedRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrugatedDialogrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails the null check above and throws
    // instead of running twice.
    this.target = null;

    target.lineNumberFinish = null;
    target.corrugatedRecyclerview = null;
    target.save = null;

    // Listeners are detached so the views no longer hold a reference back to the fragment.
    lineNumberFinishView.setOnClickListener(null);
    lineNumberFinishView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
