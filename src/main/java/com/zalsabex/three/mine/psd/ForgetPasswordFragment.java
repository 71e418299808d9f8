/*
 * Screen for resetting a payment password with a phone captcha: the user enters a phone number and
 * a captcha, requests a code, types the new password twice, and confirms. Text edits are pushed
 * into a fragment-scoped PayPasswordViewModel. Its LiveData drive the captcha button's enabled
 * state, selection and text, and report request progress back as one-shot events. The "from"
 * argument given to newInstance decides the title and whether a successful reset is announced
 * through the activity-scoped ShareModel before the screen pops. onActivityCreated must run before
 * any click or text callback, since they all use mViewModel.
 */
package com.zalsabex.three.mine.psd;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.navigation.androidx.BarStyle;
import com.navigation.androidx.FragmentHelper;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.view.PhoneNumberTextWatcher;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

public class ForgetPasswordFragment extends BaseFragment {
    @BindView(R.id.verification_code)
    TextView verificationCode;
    @BindView(R.id.phone_number_input)
    EditText phoneNumberInput;
    @BindView(R.id.captcha_input)
    EditText captchaInput;
    @BindView(R.id.et_pay_psd)
    EditText etPayPsd;
    @BindView(R.id.pwd_visibility)
    ImageView pwdVisibility;
    @BindView(R.id.et_pay_psd_sure)
    EditText etPayPsdSure;
    @BindView(R.id.confirm_pwd_visibility)
    ImageView confirmPwdVisibility;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Current show/hide state of each password field. false means masked, and each click on the
     * field's icon flips it.
     */
    boolean visiblePwd, confirmVisiblePwd;

    private PayPasswordViewModel mViewModel;
    private ShareModel shareModel;
    /**
     * Value passed as "from" to newInstance; only the title string selects the
     * set-payment-password variant.
     */
    String userBean;


    public static ForgetPasswordFragment newInstance(String user) {
        ForgetPasswordFragment fragment = new ForgetPasswordFragment();
        Bundle bundle = FragmentHelper.getArguments(fragment);
        bundle.putString("from", user);
        return fragment;
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
        style.setToolbarTintColor(Color.BLACK);
        style.setToolbarBackgroundColor(Color.TRANSPARENT);
        style.setStatusBarStyle(BarStyle.DarkContent);
        style.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before inflation so it is set by the time onActivityCreated compares it.
        userBean = getArguments().getString("from");
        return inflater.inflate(R.layout.mine_forget_password_fragment, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if ("设置支付密码".equals(userBean)) {
            tvTitle.setText("设置支付密码");
        }
        // The ViewModel is tied to this fragment, while ShareModel comes from the activity, so
        // other screens in that activity observe the same instance.
        mViewModel = ViewModelProviders.of(this).get(PayPasswordViewModel.class);
        ViewModelProvider viewModelProvider = ViewModelProviders.of(getActivity());
        shareModel = viewModelProvider.get(ShareModel.class);
        mViewModel.captchaButtonEnabled.observe(this, enabled -> verificationCode.setEnabled(enabled));
        mViewModel.captchaButtonClickable.observe(this, clickable -> verificationCode.setSelected(clickable));
        phoneNumberInput.addTextChangedListener(new PhoneNumberTextWatcher(phoneNumberInput));
        mViewModel.phoneNumberInput.observe(this, phone -> phoneNumberInput.setText(phone));
        mViewModel.captchaButtonText.observe(this, text -> verificationCode.setText(text));
        mViewModel.requestCaptcha.observe(this, event -> {
            Resource<String> resource = event.getContentIfNotHandled();
            // An already handled event delivers no content
            if (resource == null) {
                return;
            }
            // The resend countdown starts only after a SUCCESS status, so a failed request shows
            // the error without starting it.
            switch (resource.status) {
                case LOADING:
                    showLoading("验证码正在发送");
                    break;
                case SUCCESS:
                    showDone("发送成功");
                    mViewModel.startCountdown();
                    break;
                case ERROR:
                default:
                    showError(resource.message);
                    break;
            }
        });
        // Unlike requestCaptcha, success here hides the loading state explicitly before the text,
        // then pops back to the previous screen.
        mViewModel.forgetPasswordData.observe(this, stringResource -> {
            Resource<?> mResource = stringResource.getContentIfNotHandled();
            if (mResource != null) {
                if (mResource.status == Status.LOADING) {
                    showLoading("正在重置，请稍后...");
                } else if (mResource.status == Status.SUCCESS) {
                    hideLoading();
                    showText("重置成功");
                    // Only in the set-payment-password variant is the shared status set, with null
                    // as its value, so observers in the activity learn that the reset finished.
                    if ("设置支付密码".equals(userBean))
                        shareModel.getSetPasswordStatus().setValue(null);
                    getNavigationFragment().popFragment();
                } else {
                    showError(mResource.message);
                }
            }
        });
    }

    @OnClick({R.id.confirm_pwd_visibility, R.id.pwd_visibility, R.id.tv_sure, R.id.verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_code:
                mViewModel.clickCaptchaButton();
                break;
            case R.id.confirm_pwd_visibility:
                confirmVisiblePwd = !confirmVisiblePwd;
                confirmPwdVisibility.setImageResource(confirmVisiblePwd ? R.mipmap.pwd_visible : R.mipmap.pwd_unvisible);
                // Switching the transformation method changes how the text is drawn; the selection
                // is then moved to the end so the cursor stays after the last character.
                etPayPsdSure.setTransformationMethod(confirmVisiblePwd ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                Editable edit = etPayPsdSure.getText();
                etPayPsdSure.setSelection(edit.length());
                break;
            case R.id.pwd_visibility:
                visiblePwd = !visiblePwd;
                pwdVisibility.setImageResource(visiblePwd ? R.mipmap.pwd_visible : R.mipmap.pwd_unvisible);
                etPayPsd.setTransformationMethod(visiblePwd ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                Editable edit1 = etPayPsd.getText();
                etPayPsd.setSelection(edit1.length());
                break;
            case R.id.tv_sure:
                // Checks run in order and stop at the first failure, so only one message shows.
                // clickForgetPassword is reached only when the captcha, the password and the
                // confirmation all pass.
                if (!mViewModel.isCaptchaValid()) {
                    showText("请输入正确验证码");
                } else if (!mViewModel.isPayPsdValid()) {
                    showText("请输入正确支付密码");
                } else if (!mViewModel.isPayPsdSureValid()) {
                    showText(getResources().getString(R.string.tip_pay_pwd_not_consistent));
                } else {
                    mViewModel.clickForgetPassword();
                }
                break;
        }
    }

    @OnTextChanged(R.id.captcha_input)
    public void onCaptchaChanged(CharSequence s) {
        // Each edit pushes the full current text, so the ViewModel holds what the field shows.
        mViewModel.setCaptcha(s.toString());
    }

    @OnTextChanged(R.id.et_pay_psd)
    public void onPayPsdChanged(CharSequence s) {
        mViewModel.setPayPsd(s.toString());
    }

    @OnTextChanged(R.id.et_pay_psd_sure)
    public void onPayPsdSureChanged(CharSequence s) {
        mViewModel.setPayPsdSure(s.toString());
    }
}
