/*
 * Connects EnterpriseAuthenticationFragment's views to its fields and handlers. The constructor
 * finds ten required views and gives four of them a click listener that calls onViewClick. It adds
 * a text watcher to five fields, each calling its own handler with the whole text. Everything it
 * attaches is recorded, so unbind can detach exactly those listeners and then null the fields.
 */
package com.zalsabex.three.auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.XEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Written by hand like the committed bindings (no annotation processor runs): binds the
 * @BindView fields of EnterpriseAuthenticationFragment, its @OnClick ids to onViewClick and its
 * @OnTextChanged fields to their handlers; unbind undoes all of it.
 */
public class EnterpriseAuthenticationFragment_ViewBinding implements Unbinder {
  private EnterpriseAuthenticationFragment target;

  /**
   * clickViews holds each view that got a click listener; watchedViews and watchers are parallel
   * lists, and the watcher at index i belongs to the view at index i.
   */
  private final List<View> clickViews = new ArrayList<>();
  private final List<TextView> watchedViews = new ArrayList<>();
  private final List<TextWatcher> watchers = new ArrayList<>();

  /**
   * Narrows the three TextWatcher callbacks to the one the screen handles, so a method reference
   * such as target::onNameTextChanged fits.
   */
  private interface TextHandler {
    void onTextChanged(CharSequence s);
  }

  @UiThread
  public EnterpriseAuthenticationFragment_ViewBinding(final EnterpriseAuthenticationFragment target, View source) {
    this.target = target;

    // The third argument names the field and its handlers; it appears in the exception thrown when
    // the id is missing from the layout.
    target.enterpriseID = Utils.findRequiredViewAsType(source, R.id.enterprise_ID, "field 'enterpriseID' and method 'onViewClick'", TextView.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClick'", Button.class);
    target.edtQQNumber = Utils.findRequiredViewAsType(source, R.id.edt_qq, "field 'edtQQNumber' and method 'onQqNumberTextChanged'", XEditText.class);
    target.licenseIv = Utils.findRequiredViewAsType(source, R.id.license_iv, "field 'licenseIv' and method 'onViewClick'", ImageView.class);
    target.strokeImageView = Utils.findRequiredViewAsType(source, R.id.strokeImageView, "field 'strokeImageView'", ImageView.class);
    target.companyInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.companyInfoRecyclerView, "field 'companyInfoRecyclerView'", RecyclerView.class);
    target.enterpriseUserName = Utils.findRequiredViewAsType(source, R.id.enterprise_userName, "field 'enterpriseUserName' and method 'onUserNameTextChanged'", EditText.class);
    // enterpriseName is the one view that gets both a click listener and a text watcher.
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseName' and methods 'onViewClick' and 'onNameTextChanged'", EditText.class);
    target.enterpriseShortName = Utils.findRequiredViewAsType(source, R.id.enterprise_shortName, "field 'enterpriseShortName' and method 'onShortNameTextChanged'", EditText.class);
    target.enterpriseLicenseCode = Utils.findRequiredViewAsType(source, R.id.enterprise_licenseCode, "field 'enterpriseLicenseCode' and method 'onLicenseCodeTextChanged'", EditText.class);

    for (View view : new View[]{target.enterpriseID, target.enterpriseName, target.licenseIv, target.registerBtn}) {
      // DebouncingOnClickListener passes a click on to doClick and ignores clicks that follow
      // before the main thread moves on, so a quick double tap calls onViewClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      clickViews.add(view);
    }
    // Watchers are added only after all fields are set, so text already in a field calls no
    // handler here; only later changes reach the screen.
    watch(target.enterpriseUserName, target::onUserNameTextChanged);
    watch(target.enterpriseName, target::onNameTextChanged);
    watch(target.enterpriseShortName, target::onShortNameTextChanged);
    watch(target.enterpriseLicenseCode, target::onLicenseCodeTextChanged);
    watch(target.edtQQNumber, target::onQqNumberTextChanged);
  }

  /** Only onTextChanged is passed on, with the whole current text. */
  private void watch(TextView view, TextHandler handler) {
    TextWatcher watcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // p0 is the field's whole text after the change; start, before and count are dropped.
        handler.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    view.addTextChangedListener(watcher);
    watchedViews.add(view);
    watchers.add(watcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseAuthenticationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are detached before the fields are nulled, so after unbind no click or text change
    // calls into the screen.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
    // Removal goes by index, which relies on watch adding each view and its watcher together.
    for (int i = 0; i < watchedViews.size(); i++) {
      watchedViews.get(i).removeTextChangedListener(watchers.get(i));
    }
    watchedViews.clear();
    watchers.clear();

    target.enterpriseID = null;
    target.registerBtn = null;
    target.edtQQNumber = null;
    target.licenseIv = null;
    target.strokeImageView = null;
    target.companyInfoRecyclerView = null;
    target.enterpriseUserName = null;
    target.enterpriseName = null;
    target.enterpriseShortName = null;
    target.enterpriseLicenseCode = null;
  }
}
