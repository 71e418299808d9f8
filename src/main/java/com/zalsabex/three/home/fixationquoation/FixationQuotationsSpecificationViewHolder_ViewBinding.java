/*
 * Binds the views of one specification row from a layout into a
 * FixationQuotationsSpecificationViewHolder and wires their events to its methods, then undoes all
 * of it in unbind. The constructor looks up each required id in the source view, stores the view
 * in the holder's field, and attaches click listeners, focus listeners or text watchers that call
 * holder methods. The views carrying listeners and the watcher instances are also kept here,
 * because unbind must detach exactly those listeners. The constructor must run once before unbind,
 * and unbind may run only once.
 */
package com.zalsabex.three.home.fixationquoation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

/**
 * Implements Butter Knife's Unbinder, so the owner keeps this object and calls unbind when the
 * row's views are released.
 */
public class FixationQuotationsSpecificationViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value is how unbind detects
   * that the bindings were already released.
   */
  private FixationQuotationsSpecificationViewHolder target;

  /**
   * Each view that gets a listener is stored in a field like this one, so unbind can detach the
   * listener after the holder's own fields have been nulled.
   */
  private View deleteView;

  private View sizeXView;

  private View sizeYView;

  private View quantityView;

  /**
   * The watcher instance is kept because removeTextChangedListener only removes the same object
   * that was added.
   */
  private TextWatcher quantityTextWatcher;

  private View poNoView;

  private TextWatcher poNoTextWatcher;

  private View artNoView;

  private TextWatcher artNoTextWatcher;

  private View requireView;

  private TextWatcher requireTextWatcher;

  private View noteView;

  private TextWatcher noteTextWatcher;

  private View clickZxView;

  private View clickZbView;

  @UiThread
  public FixationQuotationsSpecificationViewHolder_ViewBinding(
      final FixationQuotationsSpecificationViewHolder target, View source) {
    // Every id looked up below must exist in source: findRequiredView throws
    // IllegalStateException, naming the field and method from the description string, when one is
    // missing, and castView throws when the view has a different type.
    this.target = target;

    // Reused for each bound view: the assignment inside each findRequiredView call captures the
    // view so the following lines can attach a listener to it and store it for unbind.
    View view;
    target.deleteButton = Utils.castView(
        view = Utils.findRequiredView(source, R.id.delete, "field 'deleteButton' and method 'deleteSpecification'"),
        R.id.delete, "field 'deleteButton'", LinearLayout.class);
    deleteView = view;
    // The debouncing listener ignores a rapid second tap, so quick repeated taps reach
    // deleteSpecification once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteSpecification();
      }
    });
    target.sizeX = Utils.castView(
        view = Utils.findRequiredView(source, R.id.size_X, "field 'sizeX' and method 'onFocusChanged'"),
        R.id.size_X, "field 'sizeX'", EditText.class);
    sizeXView = view;
    // sizeX, sizeY and quantity all call the same onFocusChanged with only the focus flag, so the
    // holder cannot tell from the call which of the three fields changed.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(hasFocus);
      }
    });
    target.sizeY = Utils.castView(
        view = Utils.findRequiredView(source, R.id.size_Y, "field 'sizeY' and method 'onFocusChanged'"),
        R.id.size_Y, "field 'sizeY'", EditText.class);
    sizeYView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(hasFocus);
      }
    });
    target.quantity = Utils.castView(
        view = Utils.findRequiredView(source, R.id.et_count, "field 'quantity', method 'onFocusChanged', and method 'onQuantityChanged'"),
        R.id.et_count, "field 'quantity'", EditText.class);
    // quantity is the only field with both a focus listener and a text watcher, and unbind removes
    // both.
    quantityView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(hasFocus);
      }
    });
    // Only onTextChanged forwards the text; it runs on every change, including programmatic
    // setText calls on the field, so the holder is notified while it fills the row as well as
    // while the user types.
    quantityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onQuantityChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(quantityTextWatcher);
    // Views bound by plain lookup get no listener, so they are only set on the holder and cleared
    // in unbind, with no reference kept here.
    target.cutInfo = Utils.findRequiredViewAsType(source, R.id.tv_cut_info, "field 'cutInfo'", TextView.class);
    target.singleArea = Utils.findRequiredViewAsType(source, R.id.single_area_title, "field 'singleArea'", TextView.class);
    target.totalArea = Utils.findRequiredViewAsType(source, R.id.total_area_title, "field 'totalArea'", TextView.class);
    target.sizeInfo = Utils.findRequiredViewAsType(source, R.id.size_info, "field 'sizeInfo'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_bottom_time, "field 'rlTime'", RelativeLayout.class);
    target.expectedTime = Utils.findRequiredViewAsType(source, R.id.te_expect_time, "field 'expectedTime'", TextView.class);
    target.llPoNo = Utils.findRequiredViewAsType(source, R.id.ll_po_no, "field 'llPoNo'", LinearLayout.class);
    // The PO number field gets a text watcher only, with no focus listener, and the same holds for
    // the art number, requirement and note fields below.
    target.etPoNo = Utils.castView(
        view = Utils.findRequiredView(source, R.id.et_po_no, "field 'etPoNo' and method 'onPoNoChanged'"),
        R.id.et_po_no, "field 'etPoNo'", EditText.class);
    poNoView = view;
    poNoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPoNoChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(poNoTextWatcher);
    target.llArtNo = Utils.findRequiredViewAsType(source, R.id.ll_art_no, "field 'llArtNo'", LinearLayout.class);
    target.etArtNo = Utils.castView(
        view = Utils.findRequiredView(source, R.id.et_art_no, "field 'etArtNo' and method 'onArtNoChanged'"),
        R.id.et_art_no, "field 'etArtNo'", EditText.class);
    artNoView = view;
    artNoTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onArtNoChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(artNoTextWatcher);
    target.llRequire = Utils.findRequiredViewAsType(source, R.id.ll_require, "field 'llRequire'", LinearLayout.class);
    target.etRequire = Utils.castView(
        view = Utils.findRequiredView(source, R.id.et_require, "field 'etRequire' and method 'onRequireChanged'"),
        R.id.et_require, "field 'etRequire'", EditText.class);
    requireView = view;
    requireTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onRequireChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(requireTextWatcher);
    target.rlParents = Utils.findRequiredViewAsType(source, R.id.rl_line_parents, "field 'rlParents'", RelativeLayout.class);
    target.note = Utils.castView(
        view = Utils.findRequiredView(source, R.id.input_text, "field 'note' and method 'onNoteChanged'"),
        R.id.input_text, "field 'note'", EditText.class);
    noteView = view;
    noteTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNoteChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(noteTextWatcher);
    target.llWidthCut = Utils.findRequiredViewAsType(source, R.id.ll_width_cut, "field 'llWidthCut'", LinearLayout.class);
    target.widthTv = Utils.findRequiredViewAsType(source, R.id.width_tv, "field 'widthTv'", TextView.class);
    target.tvWidth = Utils.findRequiredViewAsType(source, R.id.tv_width, "field 'tvWidth'", TextView.class);
    target.tvCut = Utils.findRequiredViewAsType(source, R.id.te_cut, "field 'tvCut'", TextView.class);
    target.rlCutInfo = Utils.findRequiredViewAsType(source, R.id.rl_cut_info, "field 'rlCutInfo'", RelativeLayout.class);
    target.tvEstimate = Utils.findRequiredViewAsType(source, R.id.tv_zb_estimate_date, "field 'tvEstimate'", TextView.class);
    target.sizeTitle = Utils.findRequiredViewAsType(source, R.id.size_title, "field 'sizeTitle'", TextView.class);
    target.rlEstimate = Utils.findRequiredViewAsType(source, R.id.rl_estimate, "field 'rlEstimate'", RelativeLayout.class);
    // The two tab layouts call different holder methods: the ZX tab calls textColorSetzx and the
    // ZB tab calls textColorSet.
    target.llClickZx = Utils.castView(
        view = Utils.findRequiredView(source, R.id.lin_click_zx, "field 'llClickZx' and method 'textColorSetzx'"),
        R.id.lin_click_zx, "field 'llClickZx'", LinearLayout.class);
    clickZxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textColorSetzx();
      }
    });
    target.llClickZb = Utils.castView(
        view = Utils.findRequiredView(source, R.id.lin_click_zb, "field 'llClickZb' and method 'textColorSet'"),
        R.id.lin_click_zb, "field 'llClickZb'", LinearLayout.class);
    clickZbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textColorSet();
      }
    });
    target.mTxtZx = Utils.findRequiredViewAsType(source, R.id.tv_tab_zx, "field 'mTxtZx'", TextView.class);
    target.mTxtZb = Utils.findRequiredViewAsType(source, R.id.tv_tab_zb, "field 'mTxtZb'", TextView.class);
    // Bound as plain View with no type check, so any view type in the layout under these ids is
    // accepted.
    target.mViewZx = Utils.findRequiredView(source, R.id.view_tab_zx, "field 'mViewZx'");
    target.mViewZb = Utils.findRequiredView(source, R.id.view_id_zb, "field 'mViewZb'");
    target.tvWireSize = Utils.findRequiredViewAsType(source, R.id.tv_wire_size, "field 'tvWireSize'", TextView.class);
    target.relIncludeZb = Utils.findRequiredViewAsType(source, R.id.pager_include_intention, "field 'relIncludeZb'", RelativeLayout.class);
    target.mLinZx = Utils.findRequiredView(source, R.id.ics_zx, "field 'mLinZx'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before anything else, so a second
    // call fails at the null check instead of clearing fields twice.
    FixationQuotationsSpecificationViewHolder target = this.target;
    // Calling unbind twice, or after the bindings were cleared, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every holder field set in the constructor is nulled, so the holder no longer keeps these
    // views.
    target.deleteButton = null;
    target.sizeX = null;
    target.sizeY = null;
    target.quantity = null;
    target.cutInfo = null;
    target.singleArea = null;
    target.totalArea = null;
    target.sizeInfo = null;
    target.rlTime = null;
    target.expectedTime = null;
    target.llPoNo = null;
    target.etPoNo = null;
    target.llArtNo = null;
    target.etArtNo = null;
    target.llRequire = null;
    target.etRequire = null;
    target.rlParents = null;
    target.note = null;
    target.llWidthCut = null;
    target.widthTv = null;
    target.tvWidth = null;
    target.tvCut = null;
    target.rlCutInfo = null;
    target.tvEstimate = null;
    target.sizeTitle = null;
    target.rlEstimate = null;
    target.llClickZx = null;
    target.llClickZb = null;
    target.mTxtZx = null;
    target.mTxtZb = null;
    target.mViewZx = null;
    target.mViewZb = null;
    target.tvWireSize = null;
    target.relIncludeZb = null;
    target.mLinZx = null;

    // Listeners are detached so events from these views stop reaching the holder, whose fields are
    // now null.
    deleteView.setOnClickListener(null);
    deleteView = null;
    sizeXView.setOnFocusChangeListener(null);
    sizeXView = null;
    sizeYView.setOnFocusChangeListener(null);
    sizeYView = null;
    quantityView.setOnFocusChangeListener(null);
    ((TextView) quantityView).removeTextChangedListener(quantityTextWatcher);
    // Cleared only after the removal above, which needs the same watcher instance that was added.
    quantityTextWatcher = null;
    quantityView = null;
    ((TextView) poNoView).removeTextChangedListener(poNoTextWatcher);
    poNoTextWatcher = null;
    poNoView = null;
    ((TextView) artNoView).removeTextChangedListener(artNoTextWatcher);
    artNoTextWatcher = null;
    artNoView = null;
    ((TextView) requireView).removeTextChangedListener(requireTextWatcher);
    requireTextWatcher = null;
    requireView = null;
    ((TextView) noteView).removeTextChangedListener(noteTextWatcher);
    noteTextWatcher = null;
    noteView = null;
    clickZxView.setOnClickListener(null);
    clickZxView = null;
    clickZbView.setOnClickListener(null);
    clickZbView = null;
  }
}
