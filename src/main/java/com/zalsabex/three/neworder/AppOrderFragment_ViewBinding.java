/*
 * Connects an AppOrderFragment to the views in its inflated layout and routes their events back to
 * it. The constructor looks up each required view in source and stores it in the fragment's
 * matching field. It then attaches listeners. Most clickable views forward to
 * target.onViewClicked. The base paper material field forwards text edits to
 * onBasePaperMaterialChanged. The auto-complete field forwards focus changes and text edits to its
 * own two handlers. Every view that gets a listener is also kept in this object's fields, so
 * unbind can detach exactly those listeners later. Construct once per layout on the UI thread,
 * then call unbind once when the views go away; a second unbind throws.
 */
package com.zalsabex.three.neworder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.CustomAutoCompleteTextView;
import com.zalsabex.three.view.DropDownMenu;
import com.zalsabex.three.view.MyKeyBoardView;
import com.zalsabex.three.view.XEditText;

public class AppOrderFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private AppOrderFragment target;

  /**
   * The view fields below exist only so unbind can remove the listeners attached to them. Views
   * bound without a listener are not kept here.
   */
  private View view7f0a07a4;

  private View view7f0a0795;

  private View view7f0a0968;

  private View view7f0a07ac;

  private View view7f0a07ab;

  private View view7f0a01f0;

  /**
   * Kept so unbind can pass this same instance to removeTextChangedListener, which matches
   * watchers by reference. A newly created watcher would not be removed.
   */
  private TextWatcher view7f0a01f0TextWatcher;

  private View view7f0a07ae;

  private View view7f0a07af;

  private View view7f0a01ef;

  /**
   * Same role as view7f0a01f0TextWatcher, but for the auto-complete field, which also carries a
   * focus listener.
   */
  private TextWatcher view7f0a01efTextWatcher;

  private View view7f0a0326;

  private View view7f0a0291;

  private View view7f0a0298;

  /**
   * Every id looked up here must exist in source. Otherwise ButterKnife's lookup throws, and the
   * quoted description names the missing field.
   */
  @UiThread
  public AppOrderFragment_ViewBinding(final AppOrderFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is absent. It names
    // both the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // castView checks that the view is a TextView before assigning it. A layout change to an
    // incompatible widget type therefore fails here, not later inside the fragment.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f0a07a4 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. All click
    // handlers here share onViewClicked, which must tell views apart through p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_app_order_title, "field 'tvAppOrderTitle' and method 'onViewClicked'");
    target.tvAppOrderTitle = Utils.castView(view, R.id.tv_app_order_title, "field 'tvAppOrderTitle'", TextView.class);
    view7f0a0795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on get no listener. findRequiredViewAsType looks up and casts in one
    // step, and no reference is kept for unbind.
    target.ivShopCartEnter = Utils.findRequiredViewAsType(source, R.id.iv_shop_cart_enter, "field 'ivShopCartEnter'", ImageView.class);
    target.tvShopCartCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_cart_count, "field 'tvShopCartCount'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llMaterialInfo = Utils.findRequiredViewAsType(source, R.id.ll_material_info, "field 'llMaterialInfo'", LinearLayout.class);
    target.dpMenu = Utils.findRequiredViewAsType(source, R.id.dp_menu, "field 'dpMenu'", DropDownMenu.class);
    target.tvGroupQuotationMaterial = Utils.findRequiredViewAsType(source, R.id.tv_group_quotation_material, "field 'tvGroupQuotationMaterial'", TextView.class);
    target.tvGroupQuotationPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_quotation_price, "field 'tvGroupQuotationPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quotation_change_material, "field 'tvQuotationChangeMaterial' and method 'onViewClicked'");
    target.tvQuotationChangeMaterial = Utils.castView(view, R.id.tv_quotation_change_material, "field 'tvQuotationChangeMaterial'", TextView.class);
    view7f0a0968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clGroupQuotationContent = Utils.findRequiredViewAsType(source, R.id.cl_group_quotation_content, "field 'clGroupQuotationContent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_base_corrugated, "field 'tvBaseCorrugated' and method 'onViewClicked'");
    target.tvBaseCorrugated = Utils.castView(view, R.id.tv_base_corrugated, "field 'tvBaseCorrugated'", TextView.class);
    view7f0a07ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base_change_material, "field 'tvBaseChangeMaterial' and method 'onViewClicked'");
    target.tvBaseChangeMaterial = Utils.castView(view, R.id.tv_base_change_material, "field 'tvBaseChangeMaterial'", TextView.class);
    view7f0a07ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tv_base_price, "field 'tvBasePrice'", TextView.class);
    target.clBaseContent = Utils.findRequiredViewAsType(source, R.id.cl_base_content, "field 'clBaseContent'", ConstraintLayout.class);
    // This field gets a TextWatcher instead of a click listener. Only onTextChanged forwards,
    // passing the new text as p0. The handler therefore runs on each edit, including setText calls
    // made from code.
    view = Utils.findRequiredView(source, R.id.edt_base_paper_material, "field 'edtBasePaperMaterial' and method 'onBasePaperMaterialChanged'");
    target.edtBasePaperMaterial = Utils.castView(view, R.id.edt_base_paper_material, "field 'edtBasePaperMaterial'", XEditText.class);
    view7f0a01f0 = view;
    view7f0a01f0TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onBasePaperMaterialChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a01f0TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_base_paper_changed_material, "field 'tvBasePaperChangedMaterial' and method 'onViewClicked'");
    target.tvBasePaperChangedMaterial = Utils.castView(view, R.id.tv_base_paper_changed_material, "field 'tvBasePaperChangedMaterial'", TextView.class);
    view7f0a07ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base_paper_corrugated, "field 'tvBasePaperCorrugated' and method 'onViewClicked'");
    target.tvBasePaperCorrugated = Utils.castView(view, R.id.tv_base_paper_corrugated, "field 'tvBasePaperCorrugated'", TextView.class);
    view7f0a07af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBasePaperPrice = Utils.findRequiredViewAsType(source, R.id.tv_base_paper_price, "field 'tvBasePaperPrice'", TextView.class);
    target.clBasePaperContent = Utils.findRequiredViewAsType(source, R.id.cl_base_paper_content, "field 'clBasePaperContent'", ConstraintLayout.class);
    target.llBasicMaterial = Utils.findRequiredViewAsType(source, R.id.ll_basic_material, "field 'llBasicMaterial'", RelativeLayout.class);
    // The auto-complete field takes two listeners. Focus changes forward only the gained/lost flag
    // p1, and text edits forward the current text.
    view = Utils.findRequiredView(source, R.id.edt_auto_complete, "field 'autoCompleteTextView', method 'onBasicMaterialFocusChanged', and method 'onBasicMaterialChanged'");
    target.autoCompleteTextView = Utils.castView(view, R.id.edt_auto_complete, "field 'autoCompleteTextView'", CustomAutoCompleteTextView.class);
    view7f0a01ef = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onBasicMaterialFocusChanged(p1);
      }
    });
    view7f0a01efTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onBasicMaterialChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a01efTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    // ivClose is cast as a TextView, so the layout element with this id must be a TextView or a
    // subclass of it.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", TextView.class);
    view7f0a0326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishTextView, "field 'finishTextView' and method 'onViewClicked'");
    target.finishTextView = Utils.castView(view, R.id.finishTextView, "field 'finishTextView'", TextView.class);
    view7f0a0291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.relative_root_keyboard, "field 'clRoot'", RelativeLayout.class);
    target.mKeyBoardView = Utils.findRequiredViewAsType(source, R.id.view_keyboard, "field 'mKeyBoardView'", MyKeyBoardView.class);
    // This view is looked up only for its click handler, and the fragment has no field for it.
    // view7f0a0298 is therefore the only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.fl_enter_shop_cart, "method 'onViewClicked'");
    view7f0a0298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes everything the constructor attached and clears the fragment's view fields, so the
   * fragment keeps no views after its layout is gone. Subclasses overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    AppOrderFragment target = this.target;
    // target is nulled right after this check, so a second call to unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, fragment code that runs after unbind sees null in these fields instead of
    // views from a discarded layout.
    target.tvBack = null;
    target.tvAppOrderTitle = null;
    target.ivShopCartEnter = null;
    target.tvShopCartCount = null;
    target.rlTitle = null;
    target.llMaterialInfo = null;
    target.dpMenu = null;
    target.tvGroupQuotationMaterial = null;
    target.tvGroupQuotationPrice = null;
    target.tvQuotationChangeMaterial = null;
    target.clGroupQuotationContent = null;
    target.tvBaseCorrugated = null;
    target.tvBaseChangeMaterial = null;
    target.tvBasePrice = null;
    target.clBaseContent = null;
    target.edtBasePaperMaterial = null;
    target.tvBasePaperChangedMaterial = null;
    target.tvBasePaperCorrugated = null;
    target.tvBasePaperPrice = null;
    target.clBasePaperContent = null;
    target.llBasicMaterial = null;
    target.autoCompleteTextView = null;
    target.ivClose = null;
    target.finishTextView = null;
    target.clRoot = null;
    target.mKeyBoardView = null;

    // Each listener is removed before its reference is dropped. This way the views stop calling
    // into the fragment even if they outlive this binding.
    view7f0a07a4.setOnClickListener(null);
    view7f0a07a4 = null;
    view7f0a0795.setOnClickListener(null);
    view7f0a0795 = null;
    view7f0a0968.setOnClickListener(null);
    view7f0a0968 = null;
    view7f0a07ac.setOnClickListener(null);
    view7f0a07ac = null;
    view7f0a07ab.setOnClickListener(null);
    view7f0a07ab = null;
    ((TextView) view7f0a01f0).removeTextChangedListener(view7f0a01f0TextWatcher);
    // The watcher was removed using the stored instance just above. Nulling the field afterward
    // leaves no reference that could still remove it.
    view7f0a01f0TextWatcher = null;
    view7f0a01f0 = null;
    view7f0a07ae.setOnClickListener(null);
    view7f0a07ae = null;
    view7f0a07af.setOnClickListener(null);
    view7f0a07af = null;
    // This view had both a focus listener and a text watcher, so both are detached before the
    // reference is dropped.
    view7f0a01ef.setOnFocusChangeListener(null);
    ((TextView) view7f0a01ef).removeTextChangedListener(view7f0a01efTextWatcher);
    view7f0a01efTextWatcher = null;
    view7f0a01ef = null;
    view7f0a0326.setOnClickListener(null);
    view7f0a0326 = null;
    view7f0a0291.setOnClickListener(null);
    view7f0a0291 = null;
    view7f0a0298.setOnClickListener(null);
    view7f0a0298 = null;
  }
}
