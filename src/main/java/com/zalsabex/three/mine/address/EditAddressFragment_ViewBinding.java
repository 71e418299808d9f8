/*
 * Binds six views of EditAddressFragment into its fields, matching each by id and checking its
 * type. It adds text watchers that forward onTextChanged for the contact, phone and detail fields.
 * It adds debouncing click listeners for the area, max length, default toggle and save views. Each
 * view and watcher is kept in a field so that unbind removes the same instances. unbind also
 * clears the fragment's fields and throws on a second call.
 */
package com.zalsabex.three.mine.address;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;

public class EditAddressFragment_ViewBinding implements Unbinder {
  private EditAddressFragment target;

  /**
   * The contact field, paired with its watcher below.
   */
  private View view2131361908;

  private TextWatcher view2131361908TextWatcher;

  /**
   * The phone field, paired with its watcher below.
   */
  private View view2131361916;

  private TextWatcher view2131361916TextWatcher;

  /**
   * The area view, bound both as a field and as a click target that opens the picker.
   */
  private View view2131362241;

  /**
   * The detail field, paired with its watcher below.
   */
  private View view2131362240;

  private TextWatcher view2131362240TextWatcher;

  /**
   * The max length view, clicked to open the length dialog.
   */
  private View view2131361915;

  /**
   * The default toggle view.
   */
  private View view2131362191;

  /**
   * The save button, bound only for clicks.
   */
  private View view2131363788;

  @UiThread
  public EditAddressFragment_ViewBinding(final EditAddressFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.address_contacts, "field 'etContacts' and method 'onTextAddressContactsChange'");
    target.etContacts = Utils.castView(view, R.id.address_contacts, "field 'etContacts'", EditText.class);
    view2131361908 = view;
    // Only onTextChanged forwards to the fragment; the before and after callbacks do nothing.
    view2131361908TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextAddressContactsChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131361908TextWatcher);
    view = Utils.findRequiredView(source, R.id.address_tel, "field 'etTel' and method 'onTextAddressTelChange'");
    target.etTel = Utils.castView(view, R.id.address_tel, "field 'etTel'", EditText.class);
    view2131361916 = view;
    view2131361916TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextAddressTelChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131361916TextWatcher);
    view = Utils.findRequiredView(source, R.id.ed_detail_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.ed_detail_area, "field 'tvArea'", TextView.class);
    view2131362241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_detail_address, "field 'etAddress' and method 'onTextAddressDetailChange'");
    target.etAddress = Utils.castView(view, R.id.ed_detail_address, "field 'etAddress'", EditText.class);
    view2131362240 = view;
    view2131362240TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextAddressDetailChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362240TextWatcher);
    view = Utils.findRequiredView(source, R.id.address_maxWeightTv, "field 'tvMax' and method 'onViewClicked'");
    target.tvMax = Utils.castView(view, R.id.address_maxWeightTv, "field 'tvMax'", TextView.class);
    view2131361915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_address, "field 'tvDefaultAddress' and method 'onViewClicked'");
    target.tvDefaultAddress = Utils.castView(view, R.id.default_address, "field 'tvDefaultAddress'", TextView.class);
    view2131362191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button needs no field in the fragment, so only its click is wired.
    view = Utils.findRequiredView(source, R.id.tv_btn_save, "method 'onViewClicked'");
    view2131363788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after the binding's own reference is
    // nulled.
    EditAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the destroyed views.
    target.etContacts = null;
    target.etTel = null;
    target.tvArea = null;
    target.etAddress = null;
    target.tvMax = null;
    target.tvDefaultAddress = null;

    ((TextView) view2131361908).removeTextChangedListener(view2131361908TextWatcher);
    // The watcher was removed using the same instance that was added, which is why each watcher is
    // kept in a field.
    view2131361908TextWatcher = null;
    view2131361908 = null;
    ((TextView) view2131361916).removeTextChangedListener(view2131361916TextWatcher);
    view2131361916TextWatcher = null;
    view2131361916 = null;
    // Click views lose their listeners and then their references, in the same order they were
    // bound.
    view2131362241.setOnClickListener(null);
    view2131362241 = null;
    ((TextView) view2131362240).removeTextChangedListener(view2131362240TextWatcher);
    view2131362240TextWatcher = null;
    view2131362240 = null;
    view2131361915.setOnClickListener(null);
    view2131361915 = null;
    view2131362191.setOnClickListener(null);
    view2131362191 = null;
    view2131363788.setOnClickListener(null);
    view2131363788 = null;
  }
}
