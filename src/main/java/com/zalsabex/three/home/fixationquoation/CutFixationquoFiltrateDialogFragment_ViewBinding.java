/*
 * Binds the filter dialog fragment's views. The constructor looks up each required view in the
 * inflated source and assigns the fragment's typed fields. It wires the nine radio buttons to
 * onCheckChanged and the two clickable views to onClick and finishs. It keeps its own references
 * to the views that carry listeners so unbind can detach those listeners and null every field it
 * set.
 */
package com.zalsabex.three.home.fixationquoation;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class CutFixationquoFiltrateDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CutFixationquoFiltrateDialogFragment target;

  /**
   * Kept so unbind can remove the listeners; the fragment's own fields are nulled first.
   */
  private View pressCut1View;
  private View pressCut2View;
  private View pressCut3View;
  private View mode1View;
  private View mode2View;
  private View mode3View;
  private View depth1View;
  private View depth2View;
  private View depth3View;
  private View orderBtnView;
  private View finishView;

  @UiThread
  public CutFixationquoFiltrateDialogFragment_ViewBinding(
      final CutFixationquoFiltrateDialogFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws IllegalStateException when the id is missing
    // from the layout or the view has the wrong type; the quoted text names the field in that
    // message.
    target.rgTypePresscut = Utils.findRequiredViewAsType(source, R.id.type_presscut, "field 'rgTypePresscut'", RadioGroup.class);
    target.rgLine = Utils.findRequiredViewAsType(source, R.id.type_line, "field 'rgLine'", RadioGroup.class);
    target.rgDepth = Utils.findRequiredViewAsType(source, R.id.type_depth, "field 'rgDepth'", RadioGroup.class);
    // One lookup serves both the field and its listener, so the description names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.press_cut1, "field 'pressCut1' and method 'onCheckChanged'");
    target.pressCut1 = Utils.castView(view, R.id.press_cut1, "field 'pressCut1'", RadioButton.class);
    pressCut1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards uncheck events as well; the fragment drops those through its isChecked test.
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.press_cut2, "field 'pressCut2' and method 'onCheckChanged'");
    target.pressCut2 = Utils.castView(view, R.id.press_cut2, "field 'pressCut2'", RadioButton.class);
    pressCut2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.press_cut3, "field 'pressCut3' and method 'onCheckChanged'");
    target.pressCut3 = Utils.castView(view, R.id.press_cut3, "field 'pressCut3'", RadioButton.class);
    pressCut3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_1, "field 'mode1' and method 'onCheckChanged'");
    target.mode1 = Utils.castView(view, R.id.mode_1, "field 'mode1'", RadioButton.class);
    mode1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_2, "field 'mode2' and method 'onCheckChanged'");
    target.mode2 = Utils.castView(view, R.id.mode_2, "field 'mode2'", RadioButton.class);
    mode2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_3, "field 'mode3' and method 'onCheckChanged'");
    target.mode3 = Utils.castView(view, R.id.mode_3, "field 'mode3'", RadioButton.class);
    mode3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.depth_1, "field 'depth1' and method 'onCheckChanged'");
    target.depth1 = Utils.castView(view, R.id.depth_1, "field 'depth1'", RadioButton.class);
    depth1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.depth_2, "field 'depth2' and method 'onCheckChanged'");
    target.depth2 = Utils.castView(view, R.id.depth_2, "field 'depth2'", RadioButton.class);
    depth2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.depth_3, "field 'depth3' and method 'onCheckChanged'");
    target.depth3 = Utils.castView(view, R.id.depth_3, "field 'depth3'", RadioButton.class);
    depth3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn, "field 'orderBtn' and method 'onClick'");
    target.orderBtn = Utils.castView(view, R.id.order_btn, "field 'orderBtn'", TextView.class);
    orderBtnView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the first has been
    // handled, so a double tap confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two layouts are only looked up; onClick reads their visibility, and no listener is
    // attached to them.
    target.mLinVisible = Utils.findRequiredViewAsType(source, R.id.lin_linemode_visible, "field 'mLinVisible'", LinearLayout.class);
    target.mLinVisibleLineDepth = Utils.findRequiredViewAsType(source, R.id.lin_lineDepth_visible, "field 'mLinVisibleLineDepth'", LinearLayout.class);
    // clickfinish_fcff has no field, only a method, so a plain findRequiredView is used and the
    // view is stored only here.
    view = Utils.findRequiredView(source, R.id.clickfinish_fcff, "method 'finishs'");
    finishView = view;
    // Click on the close area goes straight to finishs, skipping all validation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CutFixationquoFiltrateDialogFragment target = this.target;
    // Throws on a second call because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed hierarchy.
    target.rgTypePresscut = null;
    target.rgLine = null;
    target.rgDepth = null;
    target.pressCut1 = null;
    target.pressCut2 = null;
    target.pressCut3 = null;
    target.mode1 = null;
    target.mode2 = null;
    target.mode3 = null;
    target.depth1 = null;
    target.depth2 = null;
    target.depth3 = null;
    target.orderBtn = null;
    target.mLinVisible = null;
    target.mLinVisibleLineDepth = null;

    ((CompoundButton) pressCut1View).setOnCheckedChangeListener(null);
    pressCut1View = null;
    ((CompoundButton) pressCut2View).setOnCheckedChangeListener(null);
    pressCut2View = null;
    ((CompoundButton) pressCut3View).setOnCheckedChangeListener(null);
    pressCut3View = null;
    ((CompoundButton) mode1View).setOnCheckedChangeListener(null);
    mode1View = null;
    ((CompoundButton) mode2View).setOnCheckedChangeListener(null);
    mode2View = null;
    ((CompoundButton) mode3View).setOnCheckedChangeListener(null);
    mode3View = null;
    ((CompoundButton) depth1View).setOnCheckedChangeListener(null);
    depth1View = null;
    ((CompoundButton) depth2View).setOnCheckedChangeListener(null);
    depth2View = null;
    ((CompoundButton) depth3View).setOnCheckedChangeListener(null);
    depth3View = null;
    // Click listeners are cleared the same way before the references are dropped.
    orderBtnView.setOnClickListener(null);
    orderBtnView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
