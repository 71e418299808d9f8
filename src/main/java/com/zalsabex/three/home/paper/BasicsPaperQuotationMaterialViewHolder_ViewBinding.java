/*
 * Binds seven fields of a material row holder to its layout views. It also wires four controls:
 * delete and corrugated-type clicks, focus changes and text edits on the material code field, and
 * the add-size button. Each view that gets a listener is kept in a field of its own so unbind can
 * detach exactly what was attached. unbind nulls the holder's fields, removes the listeners and
 * the text watcher, and throws if called twice.
 */
package com.zalsabex.three.home.paper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class BasicsPaperQuotationMaterialViewHolder_ViewBinding implements Unbinder {
  private BasicsPaperQuotationMaterialViewHolder target;

  private View deleteView;

  private View materialCodeView;

  private TextWatcher materialCodeTextWatcher;

  private View corrugatedView;

  private View addSizeView;

  @UiThread
  public BasicsPaperQuotationMaterialViewHolder_ViewBinding(
      BasicsPaperQuotationMaterialViewHolder target, View source) {
    this.target = target;

    // One local is reused for every lookup. findRequiredView throws when an id is missing from
    // source, so a layout lacking any of these ids fails at bind time.
    View view;
    view = Utils.findRequiredView(source, R.id.delete, "field 'deleteButton' and method 'deleteMaterial'");
    target.deleteButton = Utils.castView(view, R.id.delete, "field 'deleteButton'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteMaterial();
      }
    });
    // This view serves the field and two callbacks at once: a focus listener and a text watcher.
    view = Utils.findRequiredView(source, R.id.material_code_et, "field 'materialCode', method 'onMaterialCodeed', and method 'onChanged'");
    target.materialCode = Utils.castView(view, R.id.material_code_et, "field 'materialCode'", EditText.class);
    materialCodeView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onMaterialCodeed(p0, p1);
      }
    });
    // Only onTextChanged forwards, passing the new text. The watcher is stored because removing it
    // in unbind needs the same instance.
    materialCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(materialCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.corrugated_et, "field 'corrugatedEt' and method 'onClickedType'");
    target.corrugatedEt = Utils.castView(view, R.id.corrugated_et, "field 'corrugatedEt'", TextView.class);
    corrugatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedType();
      }
    });
    // These views get no listeners, so only the holder fields are set and nothing needs detaching
    // later.
    target.materialCodeRecyclerView = Utils.findRequiredViewAsType(source, R.id.materal_code_recyclerview, "field 'materialCodeRecyclerView'", RecyclerView.class);
    target.corrugatedRecyclerView = Utils.findRequiredViewAsType(source, R.id.corrugated_recyclerview, "field 'corrugatedRecyclerView'", RecyclerView.class);
    target.sizeContent = Utils.findRequiredViewAsType(source, R.id.size_content, "field 'sizeContent'", LinearLayout.class);
    target.mTxtTextNum = Utils.findRequiredViewAsType(source, R.id.material_info_tv, "field 'mTxtTextNum'", TextView.class);
    // The add-size button has no holder field; only its click handler is kept.
    view = Utils.findRequiredView(source, R.id.add_size, "method 'addSize'");
    addSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSize();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicsPaperQuotationMaterialViewHolder target = this.target;
    // target is nulled first so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteButton = null;
    target.materialCode = null;
    target.corrugatedEt = null;
    target.materialCodeRecyclerView = null;
    target.corrugatedRecyclerView = null;
    target.sizeContent = null;
    target.mTxtTextNum = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    // Both the focus listener and the text watcher come off before the reference is dropped.
    // Otherwise the watcher would keep calling onChanged on the released holder.
    materialCodeView.setOnFocusChangeListener(null);
    ((TextView) materialCodeView).removeTextChangedListener(materialCodeTextWatcher);
    materialCodeTextWatcher = null;
    materialCodeView = null;
    corrugatedView.setOnClickListener(null);
    corrugatedView = null;
    addSizeView.setOnClickListener(null);
    addSizeView = null;
  }
}
