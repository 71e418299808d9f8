/*
 * Screen for resetting the login password with a phone number and an SMS code. It forwards text
 * edits and clicks to a ForgotLoginPwdViewModel and observes that model's LiveData to drive button
 * states, the code button's label, and loading and error messages. When a captcha request
 * succeeds, the countdown starts. When the password change succeeds, a non-cancelable dialog
 * appears whose confirm action logs out through MainViewModel, clears the stored password and
 * posts an EventBus message. Both view models belong to this fragment, and all observers are
 * registered in onActivityCreated.
 */
package com.zalsabex.three.auth;

import android.graphics.Color;
import android.os.Bundle;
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
import com.navigation.androidx.Style;
import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.MainViewModel;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.PhoneNumberTextWatcher;
import com.zalsabex.three.vo.Resource;

import org.greenrobot.eventbus.EventBus;

public class ResetLoginPasswordFragment extends BaseFragment {

    private ForgotLoginPwdViewModel mViewModel;

    public static ResetLoginPasswordFragment newInstance() {
        return new ResetLoginPasswordFragment();
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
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
     * Tracks whether the new password is shown as plain text; it starts false, so the first tap
     * reveals it.
     */
    boolean visiblePwd;
    @BindView(R.id.confirm_pwd_visibility)
    ImageView confirmPwdVisibility;
    boolean confirmVisiblePwd;
    private MainViewModel viewModel;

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
        return inflater.inflate(R.layout.mine_reset_login_password_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ViewModelProviders.of(this) scopes both models to this fragment, so their state survives
        // configuration changes but is cleared when the fragment is finally removed.
        mViewModel = ViewModelProviders.of(this).get(ForgotLoginPwdViewModel.class);
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);

        ToolbarButtonItem.Builder builder = new ToolbarButtonItem.Builder();
        builder.icon(R.mipmap.arrow_left);
        builder.listener(view -> getNavigationFragment().popFragment());
        // Reports event 3021 through UmengUtils, then pops this fragment off the navigation stack.
        builder.listener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //友盟统计
                UmengUtils.setUmeng(requireActivity(), "3021");
                getNavigationFragment().popFragment();
            }
        });
        // Added before the restored number is set below, so that text also passes through the
        // watcher.
        phoneNumberInput.addTextChangedListener(new PhoneNumberTextWatcher(phoneNumberInput));
        setLeftBarButtonItem(builder.build());
        // Puts a number the view model already holds into both the field and the model's phone
        // input, so the enable checks see it without the user typing it again.
        if (mViewModel.phoneNumber != null) {
            phoneNumberInput.setText(mViewModel.phoneNumber);
            mViewModel.setPhoneNumber(mViewModel.phoneNumber);
        }
        mViewModel.verificationEnable.observe(this, b -> {
            verificationCode.setEnabled(b);
        });
        mViewModel.captchaButtonClickable.observe(this, b -> {
            verificationCode.setSelected(b);
        });
        mViewModel.loginButtonEnabled.observe(this, b -> {
            tvSure.setEnabled(b);
        });
        mViewModel.captchaButtonText.observe(this, s -> {
            verificationCode.setText(s);
        });
        mViewModel.requestCaptcha.observe(this, event -> {
            // A null result means the event's content was already taken, so the same result is not
            // shown twice.
            Resource<?> resource = event.getContentIfNotHandled();
            if (null == resource) return;
            switch (resource.status) {
                case LOADING:
                    showLoading("验证码正在发送");
                    break;

                case SUCCESS:
                    hideLoading();
                    // The countdown starts only after the request reports success, so a failed
                    // request does not start it.
                    mViewModel.startCountdown();
                    showDone("发送成功");
                    break;

                // ERROR and any unlisted status hide the loading indicator and show the resource's
                // message.
                case ERROR:
                default:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });
        mViewModel.errorInfo.observe(this, s -> {
            showError(s);
        });
        mViewModel.setPwd.observe(this, event -> {
            Resource<?> resource = event.getContentIfNotHandled();
            if (null == resource) return;
            switch (resource.status) {
                case SUCCESS:
                    hideLoading();
                    // 需要弹框提示：密码修改成功,请退出使用新密码登录
                    CommDialogUtils.CommDialog dialog = CommDialogUtils.showCommDialog(getActivity(),
                            "提示",
                            "密码修改成功，请退出使用新密码登录",
                            "确认退出", v -> {
                                // Logs out, overwrites the stored PASSWORD entry with an empty
                                // string, and posts CHANGE_PWD_TO_LOGIN on the default EventBus.
                                viewModel.logoutSuccess();
                                KV.put("PASSWORD","");
                                EventBus.getDefault().post("CHANGE_PWD_TO_LOGIN");
                            }, 1);
                    // Neither a touch outside nor the back key dismisses the dialog, so it stays
                    // until its button is pressed.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();

                    break;

                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;

                case LOADING:
                    showLoading("修改中...");
                    break;

                // Any other status only hides the loading indicator.
                default:
                    hideLoading();
                    break;
            }
        });
    }


    @OnClick({R.id.verification_code, R.id.tv_sure, R.id.confirm_pwd_visibility, R.id.pwd_visibility})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_code:
                mViewModel.clickCaptchaButton();
                UmengUtils.setUmeng(requireActivity(), "3022");
                break;
            case R.id.tv_sure:
                UmengUtils.setUmeng(requireActivity(), "3023");
                // If the passwords are unset or do not match, a tip appears and the method returns
                // before clickLoginButton, so no request is sent.
                if (!mViewModel.isPayPsdSureValid()) {
                    showText(getResources().getString(R.string.tip_pwd_not_consistent));
                    return;
                }
                mViewModel.clickLoginButton();
                break;
            case R.id.pwd_visibility:
                // Flips the visibility flag and swaps the transformation method between plain and
                // masked text.
                visiblePwd = !visiblePwd;
                pwdVisibility.setImageResource(visiblePwd ? R.mipmap.pwd_visible : R.mipmap.pwd_unvisible);
                etPayPsd.setTransformationMethod(visiblePwd ?
                        HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Moves the cursor back to the end, because replacing the transformation method
                // resets the selection.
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

    @OnTextChanged(R.id.captcha_input)
    public void oncaptchaTextChanged(CharSequence s) {
        // Each edit pushes the whole current text into the view model, replacing the previous
        // value.
        mViewModel.setCaptcha(s.toString());

    }

    @OnTextChanged(R.id.et_pay_psd)
    public void onPayPsdTextChanged(CharSequence s) {
        mViewModel.setPwd(s.toString());

    }

    @OnTextChanged(R.id.et_pay_psd_sure)
    public void onPayPsdSureTextChanged(CharSequence s) {
        mViewModel.setPwdSure(s.toString());

    }
}
