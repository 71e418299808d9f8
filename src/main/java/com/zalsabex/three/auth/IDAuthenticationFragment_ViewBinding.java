/*
 * Wires IDAuthenticationFragment to its layout. The constructor finds each required view in
 * source, casts it into the fragment's field, and attaches text watchers or debounced click
 * listeners that forward to the fragment's annotated methods. Each view and watcher is kept in a
 * field so that unbind can detach exactly the instances it attached and then null the fragment's
 * fields. Construction must come before unbind, and unbind may run only once.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsabex.three.R;
import com.zalsabex.three.view.XEditText;

public class IDAuthenticationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to tell that the bindings are
   * already cleared.
   */
  private IDAuthenticationFragment target;

  /**
   * The views are kept beside their watchers because removeTextChangedListener needs the same
   * watcher instance that was added, on the same view.
   */
  private View userNameViewRef;
  private TextWatcher userNameTextWatcher;
  private View enterpriseNameViewRef;
  private TextWatcher enterpriseNameTextWatcher;
  private View enterpriseShortNameViewRef;
  private TextWatcher enterpriseShortNameTextWatcher;
  private View idCardViewRef;
  private TextWatcher idCardTextWatcher;
  /**
   * Click-only views keep no listener object; unbind detaches them by setting a null listener.
   */
  private View saveLoginViewRef;
  private View idFontPicViewRef;
  private View idBackPicViewRef;
  private View enterpriseIdViewRef;
  private View qqNumberViewRef;
  private TextWatcher qqNumberTextWatcher;

  @UiThread
  public IDAuthenticationFragment_ViewBinding(final IDAuthenticationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.boss_userName, "field 'bossUserName' and method 'addUserNameTextChanged'");
    target.bossUserName = Utils.castView(view, R.id.boss_userName, "field 'bossUserName'", EditText.class);
    userNameViewRef = view;
    // Only onTextChanged forwards; before and after are no-ops. The fragment gets the full current
    // text on each change, not just the inserted part.
    userNameTextWatcher = new TextWatcher() {
      public void afterTextChanged(Editable p0) {
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.addUserNameTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(userNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.boss_enterpriseName, "field 'bossEnterpriseName' and method 'addEnterpriseNameTextChanged'");
    target.bossEnterpriseName = Utils.castView(view, R.id.boss_enterpriseName, "field 'bossEnterpriseName'", EditText.class);
    enterpriseNameViewRef = view;
    enterpriseNameTextWatcher = new TextWatcher() {
      public void afterTextChanged(Editable p0) {
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.addEnterpriseNameTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(enterpriseNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.boss_enterpriseShortName, "field 'bossEnterpriseShortName' and method 'addEnterpriseShortName'");
    target.bossEnterpriseShortName = Utils.castView(view, R.id.boss_enterpriseShortName, "field 'bossEnterpriseShortName'", EditText.class);
    enterpriseShortNameViewRef = view;
    enterpriseShortNameTextWatcher = new TextWatcher() {
      public void afterTextChanged(Editable p0) {
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.addEnterpriseShortName(p0);
      }
    };
    ((TextView) view).addTextChangedListener(enterpriseShortNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.boss_idCard, "field 'bossIdCard' and method 'addIdCardTextChanged'");
    target.bossIdCard = Utils.castView(view, R.id.boss_idCard, "field 'bossIdCard'", EditText.class);
    idCardViewRef = view;
    idCardTextWatcher = new TextWatcher() {
      public void afterTextChanged(Editable p0) {
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.addIdCardTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(idCardTextWatcher);
    view = Utils.findRequiredView(source, R.id.save_login, "field 'saveLogin' and method 'onViewClicked'");
    target.saveLogin = Utils.castView(view, R.id.save_login, "field 'saveLogin'", Button.class);
    saveLoginViewRef = view;
    // The four clickable views all forward to onViewClicked, which tells them apart by view id.
    // The debouncing listener drops extra clicks that arrive before its reset runs, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_font_pic, "field 'idFontPic' and method 'onViewClicked'");
    target.idFontPic = Utils.castView(view, R.id.id_font_pic, "field 'idFontPic'", ImageView.class);
    idFontPicViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_back_pic, "field 'idBackPic' and method 'onViewClicked'");
    target.idBackPic = Utils.castView(view, R.id.id_back_pic, "field 'idBackPic'", ImageView.class);
    idBackPicViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_ID, "field 'enterpriseID' and method 'onViewClicked'");
    target.enterpriseID = Utils.castView(view, R.id.enterprise_ID, "field 'enterpriseID'", TextView.class);
    enterpriseIdViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_qq, "field 'edtQQNumber' and method 'onQQNumberTextChanged'");
    // Cast as XEditText, matching the fragment's field type; the watcher below is added through a
    // TextView cast.
    target.edtQQNumber = Utils.castView(view, R.id.edt_qq, "field 'edtQQNumber'", XEditText.class);
    qqNumberViewRef = view;
    qqNumberTextWatcher = new TextWatcher() {
      public void afterTextChanged(Editable p0) {
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onQQNumberTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(qqNumberTextWatcher);
  }

  /**
   * Reverses the constructor: it clears the fragment's view fields so that they no longer point at
   * the views, then detaches and drops each watcher and click listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    IDAuthenticationFragment target = this.target;
    // Calling unbind a second time finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bossUserName = null;
    target.bossEnterpriseName = null;
    target.bossEnterpriseShortName = null;
    target.bossIdCard = null;
    target.saveLogin = null;
    target.idFontPic = null;
    target.idBackPic = null;
    target.enterpriseID = null;
    target.edtQQNumber = null;

    ((TextView) userNameViewRef).removeTextChangedListener(userNameTextWatcher);
    // The watcher is removed first, then the reference is dropped, because removal needs the
    // original instance.
    userNameTextWatcher = null;
    userNameViewRef = null;
    ((TextView) enterpriseNameViewRef).removeTextChangedListener(enterpriseNameTextWatcher);
    enterpriseNameTextWatcher = null;
    enterpriseNameViewRef = null;
    ((TextView) enterpriseShortNameViewRef).removeTextChangedListener(enterpriseShortNameTextWatcher);
    enterpriseShortNameTextWatcher = null;
    enterpriseShortNameViewRef = null;
    ((TextView) idCardViewRef).removeTextChangedListener(idCardTextWatcher);
    idCardTextWatcher = null;
    idCardViewRef = null;
    // Setting a null listener detaches the debounced click handler that points back to the
    // fragment.
    saveLoginViewRef.setOnClickListener(null);
    saveLoginViewRef = null;
    idFontPicViewRef.setOnClickListener(null);
    idFontPicViewRef = null;
    idBackPicViewRef.setOnClickListener(null);
    idBackPicViewRef = null;
    enterpriseIdViewRef.setOnClickListener(null);
    enterpriseIdViewRef = null;
    ((TextView) qqNumberViewRef).removeTextChangedListener(qqNumberTextWatcher);
    qqNumberTextWatcher = null;
    qqNumberViewRef = null;
  }
}
