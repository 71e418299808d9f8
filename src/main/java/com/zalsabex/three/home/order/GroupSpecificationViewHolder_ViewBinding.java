/*
 * Connects a GroupSpecificationViewHolder to the views of one specification row and removes those
 * connections in unbind. The constructor finds each required view under source and assigns it to a
 * holder field. It also attaches listeners: debounced clicks for delete and the two tab areas,
 * focus callbacks for the size and quantity inputs, and text watchers for quantity, note, PO
 * number, article number and delivery requirement. Each view that gets a listener, and each
 * watcher, is also kept here so that unbind can detach exactly what was attached. unbind may run
 * only once, after construction.
 */
package com.zalsabex.three.home.order;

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

public class GroupSpecificationViewHolder_ViewBinding implements Unbinder {
  private GroupSpecificationViewHolder target;

  /**
   * Views are stored only when a listener was attached to them. Plain lookups need nothing
   * detached and are not kept.
   */
  private View view7f0a0192;

  private View view7f0a0661;

  private View view7f0a0662;

  private View view7f0a023c;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view7f0a023cTextWatcher;

  private View view7f0a02ff;

  private TextWatcher view7f0a02ffTextWatcher;

  private View view7f0a024d;

  private TextWatcher view7f0a024dTextWatcher;

  private View view7f0a00a3;

  private TextWatcher view7f0a00a3TextWatcher;

  private View view7f0a0195;

  private TextWatcher view7f0a0195TextWatcher;

  private View view7f0a0393;

  private View view7f0a0394;

  @UiThread
  public GroupSpecificationViewHolder_ViewBinding(final GroupSpecificationViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The delete view fills a field and also takes a debounced click that calls
    // deleteSpecification with no arguments.
    view = Utils.findRequiredView(source, R.id.delete, "field 'deleteButton' and method 'deleteSpecification'");
    target.deleteButton = Utils.castView(view, R.id.delete, "field 'deleteButton'", LinearLayout.class);
    view7f0a0192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteSpecification();
      }
    });
    // Both size inputs share one focus handler, which receives only hasFocus and cannot tell which
    // field changed.
    view = Utils.findRequiredView(source, R.id.size_X, "field 'sizeX' and method 'onFocusChanged'");
    target.sizeX = Utils.castView(view, R.id.size_X, "field 'sizeX'", EditText.class);
    view7f0a0661 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.size_Y, "field 'sizeY' and method 'onFocusChanged'");
    target.sizeY = Utils.castView(view, R.id.size_Y, "field 'sizeY'", EditText.class);
    view7f0a0662 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(hasFocus);
      }
    });
    // Quantity carries two listeners, a focus callback and a text watcher, and unbind has to
    // remove both.
    view = Utils.findRequiredView(source, R.id.et_count, "field 'quantity', method 'onFocusChanged', and method 'onQuantityChanged'");
    target.quantity = Utils.castView(view, R.id.et_count, "field 'quantity'", EditText.class);
    view7f0a023c = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(hasFocus);
      }
    });
    // Only onTextChanged forwards, passing the whole current text. The before and after callbacks
    // are left empty.
    view7f0a023cTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any change to this field's text reaches onQuantityChanged, including text set in code.
        target.onQuantityChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a023cTextWatcher);
    // These four text views are looked up without listeners, so unbind only nulls their fields.
    target.cutInfo = Utils.findRequiredViewAsType(source, R.id.tv_cut_info, "field 'cutInfo'", TextView.class);
    target.singleArea = Utils.findRequiredViewAsType(source, R.id.single_area_title, "field 'singleArea'", TextView.class);
    target.totalArea = Utils.findRequiredViewAsType(source, R.id.total_area_title, "field 'totalArea'", TextView.class);
    target.expectedTime = Utils.findRequiredViewAsType(source, R.id.te_expect_time, "field 'expectedTime'", TextView.class);
    // Note, PO number, article number and delivery requirement each get their own watcher that
    // forwards the full text to a matching handler. None of them gets a focus listener.
    view = Utils.findRequiredView(source, R.id.input_text, "field 'note' and method 'onNoteChanged'");
    target.note = Utils.castView(view, R.id.input_text, "field 'note'", EditText.class);
    view7f0a02ff = view;
    view7f0a02ffTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0a02ffTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_po_no, "field 'etPoNo' and method 'onPoNoChanged'");
    target.etPoNo = Utils.castView(view, R.id.et_po_no, "field 'etPoNo'", EditText.class);
    view7f0a024d = view;
    view7f0a024dTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view7f0a024dTextWatcher);
    view = Utils.findRequiredView(source, R.id.article_number, "field 'articleNumber' and method 'onArticleNumberChanged'");
    target.articleNumber = Utils.castView(view, R.id.article_number, "field 'articleNumber'", EditText.class);
    view7f0a00a3 = view;
    view7f0a00a3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onArticleNumberChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a00a3TextWatcher);
    view = Utils.findRequiredView(source, R.id.delivery_requirement, "field 'deliveryRequirement' and method 'onDeliveryRequirementChanged'");
    target.deliveryRequirement = Utils.castView(view, R.id.delivery_requirement, "field 'deliveryRequirement'", EditText.class);
    view7f0a0195 = view;
    view7f0a0195TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onDeliveryRequirementChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0195TextWatcher);
    // Row and container layouts are looked up only so the holder can show, hide or restyle them;
    // no input is bound to them.
    target.rlDeliveryRequirement = Utils.findRequiredViewAsType(source, R.id.rl_delivery_requirement, "field 'rlDeliveryRequirement'", LinearLayout.class);
    target.rlArticleNumber = Utils.findRequiredViewAsType(source, R.id.rl_article_number, "field 'rlArticleNumber'", LinearLayout.class);
    target.rlPono = Utils.findRequiredViewAsType(source, R.id.rl_pono, "field 'rlPono'", LinearLayout.class);
    target.rlLineNote = Utils.findRequiredViewAsType(source, R.id.rl_line_note, "field 'rlLineNote'", RelativeLayout.class);
    target.rlBottomTime = Utils.findRequiredViewAsType(source, R.id.rl_bottom_time, "field 'rlBottomTime'", RelativeLayout.class);
    target.sizeInfo = Utils.findRequiredViewAsType(source, R.id.size_info, "field 'sizeInfo'", TextView.class);
    target.tvEstimate = Utils.findRequiredViewAsType(source, R.id.tv_zb_estimate_date, "field 'tvEstimate'", TextView.class);
    target.rlEstimate = Utils.findRequiredViewAsType(source, R.id.rl_estimate, "field 'rlEstimate'", RelativeLayout.class);
    target.rlCutInfo = Utils.findRequiredViewAsType(source, R.id.rl_cut_info, "field 'rlCutInfo'", RelativeLayout.class);
    target.sizeTitle = Utils.findRequiredViewAsType(source, R.id.size_title, "field 'sizeTitle'", TextView.class);
    target.mTxtZx = Utils.findRequiredViewAsType(source, R.id.tv_tab_zx, "field 'mTxtZx'", TextView.class);
    target.mTxtZb = Utils.findRequiredViewAsType(source, R.id.tv_tab_zb, "field 'mTxtZb'", TextView.class);
    // The two tab indicators are bound as plain View, with no type check beyond existing.
    target.mViewZx = Utils.findRequiredView(source, R.id.view_tab_zx, "field 'mViewZx'");
    target.mViewZb = Utils.findRequiredView(source, R.id.view_id_zb, "field 'mViewZb'");
    // Clicking the llZb area calls textColorSet and clicking llZx calls textColorSetzx. Both
    // clicks are debounced.
    view = Utils.findRequiredView(source, R.id.lin_click_zb, "field 'llZb' and method 'textColorSet'");
    target.llZb = Utils.castView(view, R.id.lin_click_zb, "field 'llZb'", LinearLayout.class);
    view7f0a0393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textColorSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_click_zx, "field 'llZx' and method 'textColorSetzx'");
    target.llZx = Utils.castView(view, R.id.lin_click_zx, "field 'llZx'", LinearLayout.class);
    view7f0a0394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.textColorSetzx();
      }
    });
    // These two containers are typed as RelativeLayout and LinearLayout, so a layout change to
    // either type makes the lookup throw.
    target.relIncludeZb = Utils.findRequiredViewAsType(source, R.id.pager_include_intention, "field 'relIncludeZb'", RelativeLayout.class);
    target.mLinZx = Utils.findRequiredViewAsType(source, R.id.ics_zx, "field 'mLinZx'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSpecificationViewHolder target = this.target;
    // target is cleared before any detaching, so a second call fails here even if an earlier call
    // stopped partway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled so the holder no longer references the
    // row's views after unbinding.
    target.deleteButton = null;
    target.sizeX = null;
    target.sizeY = null;
    target.quantity = null;
    target.cutInfo = null;
    target.singleArea = null;
    target.totalArea = null;
    target.expectedTime = null;
    target.note = null;
    target.etPoNo = null;
    target.articleNumber = null;
    target.deliveryRequirement = null;
    target.rlDeliveryRequirement = null;
    target.rlArticleNumber = null;
    target.rlPono = null;
    target.rlLineNote = null;
    target.rlBottomTime = null;
    target.sizeInfo = null;
    target.tvEstimate = null;
    target.rlEstimate = null;
    target.rlCutInfo = null;
    target.sizeTitle = null;
    target.mTxtZx = null;
    target.mTxtZb = null;
    target.mViewZx = null;
    target.mViewZb = null;
    target.llZb = null;
    target.llZx = null;
    target.relIncludeZb = null;
    target.mLinZx = null;

    // Each listener is cleared through the stored view, and then that reference is dropped.
    view7f0a0192.setOnClickListener(null);
    view7f0a0192 = null;
    view7f0a0661.setOnFocusChangeListener(null);
    view7f0a0661 = null;
    view7f0a0662.setOnFocusChangeListener(null);
    view7f0a0662 = null;
    // Quantity needs its focus listener cleared and its watcher removed, matching the two
    // listeners it got.
    view7f0a023c.setOnFocusChangeListener(null);
    ((TextView) view7f0a023c).removeTextChangedListener(view7f0a023cTextWatcher);
    view7f0a023cTextWatcher = null;
    view7f0a023c = null;
    ((TextView) view7f0a02ff).removeTextChangedListener(view7f0a02ffTextWatcher);
    view7f0a02ffTextWatcher = null;
    view7f0a02ff = null;
    ((TextView) view7f0a024d).removeTextChangedListener(view7f0a024dTextWatcher);
    view7f0a024dTextWatcher = null;
    view7f0a024d = null;
    ((TextView) view7f0a00a3).removeTextChangedListener(view7f0a00a3TextWatcher);
    view7f0a00a3TextWatcher = null;
    view7f0a00a3 = null;
    ((TextView) view7f0a0195).removeTextChangedListener(view7f0a0195TextWatcher);
    view7f0a0195TextWatcher = null;
    view7f0a0195 = null;

    // The tab areas had only click listeners, so clearing those completes the teardown.
    view7f0a0393.setOnClickListener(null);
    view7f0a0393 = null;
    view7f0a0394.setOnClickListener(null);
    view7f0a0394 = null;
  }
}
