/*
 * Runs the forgot-password screen. Watchers on the phone, code and both password fields feed
 * ForgotLoginPwdViewModel, and its LiveData enable the code and confirm buttons, drive the
 * countdown text and report the send and reset requests. The confirm button first checks that both
 * passwords match, then calls clickLoginButton. A successful code send starts the countdown. Each
 * request answer is read through getContentIfNotHandled, and a null content is skipped.
 */
package com.zalsabex.three.auth;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.navigation.androidx.BarStyle;
import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.Style;
import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.view.PhoneNumberTextWatcher;
import com.zalsabex.three.vo.Resource;

/**
 * Resets a forgotten login password from the login screen: the phone (prefilled from the login
 * screen when it held a valid number), its SMS code and the new password twice. On success the
 * phone goes back to LoginFragment as the result (request code 1001, key "phone").
 */
public class ForgotLoginPasswordFragment extends BaseFragment {

    /**
     * Set in onActivityCreated. The text handlers use it, and ButterKnife attaches them earlier in
     * onViewCreated, so a field must not change before then.
     */
    private ForgotLoginPwdViewModel mViewModel;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.phone_number_input)
    EditText phoneNumberInput;
    @BindView(R.id.captcha_input)
    EditText captchaInput;
    @BindView(R.id.verification_code)
    TextView verificationCode;
    @BindView(R.id.et_pay_psd)
    EditText etPayPsd;
    @BindView(R.id.et_pay_psd_sure)
    EditText etPayPsdSure;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.pwd_visibility)
    ImageView pwdVisibility;
    /**
     * visiblePwd and confirmVisiblePwd start false, so the first tap on an eye icon switches that
     * field to plain text.
     */
    boolean visiblePwd;
    @BindView(R.id.confirm_pwd_visibility)
    ImageView confirmPwdVisibility;
    boolean confirmVisiblePwd;

    /** phone is "" or an 11-digit number without spaces. */
    public static ForgotLoginPasswordFragment newInstance(String phone) {
        ForgotLoginPasswordFragment fragment = new ForgotLoginPasswordFragment();
        // An empty phone leaves the field blank, because onActivityCreated fills it only when the
        // argument is not empty.
        FragmentHelper.getArguments(fragment).putString("phone", phone);
        return fragment;
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        // A white screen with a transparent toolbar needs black toolbar tint and dark status-bar
        // content to stay readable.
        style.setScreenBackgroundColor(Color.WHITE);
        style.setToolbarTintColor(Color.BLACK);
        style.setToolbarBackgroundColor(Color.TRANSPARENT);
        style.setStatusBarStyle(BarStyle.DarkContent);
        style.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auth_forgot_login_password_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(ForgotLoginPwdViewModel.class);

        ToolbarButtonItem.Builder builder = new ToolbarButtonItem.Builder();
        builder.icon(R.mipmap.arrow_left);
        // The back arrow closes the screen without setting a result, so the login screen gets no
        // phone.
        builder.listener(v -> dismissFragment());
        setLeftBarButtonItem(builder.build());

        // The watcher is added before the prefill, so the prefilled number passes through it just
        // like typed text.
        phoneNumber.addTextChangedListener(new PhoneNumberTextWatcher(phoneNumber));
        String phone = FragmentHelper.getArguments(this).getString("phone", "");
        if (!TextUtils.isEmpty(phone)) {
            phoneNumber.setText(phone);
            // Puts the cursor after the prefilled number.
            phoneNumber.setSelection(phoneNumber.getText().length());
        }

        // Enabled and selected are set from two separate LiveData, so the code button's state and
        // its look can differ.
        mViewModel.verificationEnable.observe(this, b -> verificationCode.setEnabled(b));
        mViewModel.captchaButtonClickable.observe(this, b -> verificationCode.setSelected(b));
        mViewModel.loginButtonEnabled.observe(this, b -> tvSure.setEnabled(b));
        mViewModel.captchaButtonText.observe(this, s -> verificationCode.setText(s));
        mViewModel.errorInfo.observe(this, this::showError);
        // Any status other than LOADING or SUCCESS shows the message. showError, like showDone,
        // first hides the progress dialog that LOADING opened.
        mViewModel.requestCaptcha.observe(this, event -> {
            Resource<String> resource = event.getContentIfNotHandled();
            if (resource == null) return;
            switch (resource.status) {
                case LOADING:
                    showLoading("验证码正在发送");
                    break;
                case SUCCESS:
                    mViewModel.startCountdown();
                    showDone("发送成功");
                    break;
                default:
                    showError(resource.message);
                    break;
            }
        });
        mViewModel.setPwd.observe(this, event -> {
            Resource<String> resource = event.getContentIfNotHandled();
            if (resource == null) return;
            switch (resource.status) {
                case LOADING:
                    showLoading("修改中...");
                    break;
                // The phone is sent back without spaces, for example "123 4567 8901" becomes
                // "12345678901". setResult runs before dismissFragment so that LoginFragment
                // receives it.
                case SUCCESS:
                    showDone("密码修改成功，请使用新密码登录");
                    Bundle result = new Bundle();
                    result.putString("phone", phoneNumber.getText().toString().replaceAll(" ", ""));
                    setResult(Activity.RESULT_OK, result);
                    dismissFragment();
                    break;
                default:
                    showError(resource.message);
                    break;
            }
        });
    }

    @OnClick({R.id.verification_code, R.id.tv_sure, R.id.confirm_pwd_visibility, R.id.pwd_visibility})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_code:
                mViewModel.clickCaptchaButton();
                break;
            case R.id.tv_sure:
                // On a mismatch only a hint is shown and no request is sent.
                if (!mViewModel.isPayPsdSureValid()) {
                    showText(getResources().getString(R.string.tip_pwd_not_consistent));
                    return;
                }
                mViewModel.clickLoginButton();
                break;
            case R.id.pwd_visibility:
                visiblePwd = !visiblePwd;
                pwdVisibility.setImageResource(visiblePwd ? R.mipmap.pwd_visible : R.mipmap.pwd_unvisible);
                // Plain text uses HideReturnsTransformationMethod, and the masked form uses
                // PasswordTransformationMethod.
                etPayPsd.setTransformationMethod(visiblePwd ?
                        HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Keeps the cursor at the end of the text after the switch.
                etPayPsd.setSelection(etPayPsd.getText().length());
                break;
            case R.id.confirm_pwd_visibility:
                confirmVisiblePwd = !confirmVisiblePwd;
                confirmPwdVisibility.setImageResource(confirmVisiblePwd ? R.mipmap.pwd_visible : R.mipmap.pwd_unvisible);
                etPayPsdSure.setTransformationMethod(confirmVisiblePwd ?
                        HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                etPayPsdSure.setSelection(etPayPsdSure.getText().length());
                break;
        }
    }

    /** The phone field's watcher. */
    @OnTextChanged(R.id.phone_number)
    public void onPhoneNumberTextChanged(CharSequence s) {
        // The view model gets the text as shown in the field, including any spaces the phone
        // watcher put in.
        mViewModel.setPhoneNumber(s.toString());
    }

    @OnTextChanged(R.id.captcha_input)
    public void oncaptchaTextChanged(CharSequence s) {
        // Each edit passes the whole current code on; the view model works out from these values
        // whether the buttons are enabled.
        mViewModel.setCaptcha(s.toString());
    }

    @OnTextChanged(R.id.et_pay_psd)
    public void onPayPsdTextChanged(CharSequence s) {
        // The two password fields feed separate values, so isPayPsdSureValid can compare them when
        // the confirm button is tapped.
        mViewModel.setPwd(s.toString());
    }

    @OnTextChanged(R.id.et_pay_psd_sure)
    public void onPayPsdSureTextChanged(CharSequence s) {
        mViewModel.setPwdSure(s.toString());
    }
}
