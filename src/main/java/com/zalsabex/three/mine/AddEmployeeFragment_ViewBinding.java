/*
 * Wires the add-employee fragment's views to its fields and handlers, and later removes that
 * wiring. The constructor finds each view in the inflated source and assigns the name and phone
 * fields on the fragment. It attaches text watchers, a focus listener and a debounced click
 * listener, each forwarding to a fragment method. The views and watchers are kept in fields so
 * that unbind can remove exactly those listeners. unbind works once; a second call throws because
 * the target has already been cleared.
 */
package com.zalsabex.three.mine;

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

public class AddEmployeeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null here also marks the binding as already released.
   */
  private AddEmployeeFragment target;

  private View employeeNameView;
  private TextWatcher employeeNameTextWatcher;
  private View employeePhoneView;
  private TextWatcher employeePhoneTextWatcher;
  private View saveView;

  @UiThread
  public AddEmployeeFragment_ViewBinding(final AddEmployeeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so a renamed id
    // shows up when the view is bound.
    view = Utils.findRequiredView(source, R.id.employee_name, "field 'employeeName' and method 'onTextNameChanged'");
    target.employeeName = Utils.castView(view, R.id.employee_name, "field 'employeeName'", TextView.class);
    employeeNameView = view;
    // Held in a field because removeTextChangedListener needs the same instance that was added.
    employeeNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, passing the whole current text after each edit; the before
        // and after callbacks are left empty.
        target.onTextNameChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(employeeNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.employee_phone, "field 'employeePhone', method 'onFocusChanged', and method 'onTextPhoneChanged'");
    target.employeePhone = Utils.castView(view, R.id.employee_phone, "field 'employeePhone'", EditText.class);
    employeePhoneView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Only the focus flag is forwarded, so the fragment learns whether the phone field gained
        // or lost focus but not which view did.
        target.onFocusChanged(p1);
      }
    });
    employeePhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextPhoneChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(employeePhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
    // The debounced listener lets a burst of quick taps on save reach onViewClicked once rather
    // than once per tap.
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
    AddEmployeeFragment target = this.target;
    // Reading the target into a local first lets the binding mark itself cleared before the view
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.employeeName = null;
    target.employeePhone = null;

    ((TextView) employeeNameView).removeTextChangedListener(employeeNameTextWatcher);
    employeeNameTextWatcher = null;
    employeeNameView = null;
    ((View) employeePhoneView).setOnFocusChangeListener(null);
    ((TextView) employeePhoneView).removeTextChangedListener(employeePhoneTextWatcher);
    employeePhoneTextWatcher = null;
    employeePhoneView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
