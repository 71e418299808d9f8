/*
 * Runs the registration screen: phone number, invitation code and SMS code fields feed
 * RegisterViewModel, and observers turn its results into navigation, dialogs and loading states.
 * The code button first checks the phone locally, then asks whether the number already exists.
 * Only an unregistered number proceeds to a picture captcha, whose token is handed to the view
 * model before the code request, and a successful send starts the countdown. The register button
 * requires the agreement checkbox, and a successful check with a nonzero enterprise id pushes
 * SetPwdFragment. A single cached instance is shared through newInstance until clearInstance drops
 * it.
 */
package com.zalsabex.three.auth;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.navigation.androidx.BarStyle;
import com.navigation.androidx.NavigationFragment;
import com.navigation.androidx.Style;
import com.navigation.androidx.ToolbarButtonItem;
import com.qipeng.captcha.QPCaptchaListener;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.BaseWebFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.CheckMobileExistBean;
import com.zalsabex.three.repo.api.CheckRegister;
import com.zalsabex.three.utils.APKVersionCodeUtils;
import com.zalsabex.three.utils.PhoneUtil;
import com.zalsabex.three.utils.PicVerifyUtil;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.PhoneNumberTextWatcher;
import com.zalsabex.three.vo.Resource;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.register_invitation_code)
    EditText registerInvitationCode;//客户邀请码
    @BindView(R.id.register_phone_number)
    EditText registerPhoneNumber;//手机号
    @BindView(R.id.register_verification_code_input)
    EditText registerVerificationCodeInput;//验证码
    @BindView(R.id.register_verification_code)
    TextView registerVerificationCode;
    @BindView(R.id.register_btn)
    TextView registerBtn;
    @BindView(R.id.agreement_cb)
    CheckBox agreementCb;
    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    @BindView(R.id.agreement_privacy_tv)
    TextView agreementPrivacyTv;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Cached across calls of newInstance; it keeps holding the fragment after it leaves the screen
     * until clearInstance is called.
     */
    private static RegisterFragment fragment;
    private AgreementViewModel agreementViewModel;
    private RegisterViewModel mViewModel;

    /**
     * Double-checked creation: later calls return the same object instead of building a new
     * fragment.
     */
    public static RegisterFragment newInstance() {
        if (fragment == null) {
            synchronized (RegisterFragment.class) {
                if (fragment == null) {
                    fragment = new RegisterFragment();
                }
            }
        }
        return fragment;
    }

    public static void clearInstance() {
        fragment = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button text is reset to "获取验证码" only when the countdown value is exactly 0; a null
        // value or one still ticking leaves the label to the verificationText observer.
        if (mViewModel.getCountStr() != null && mViewModel.getCountStr().getValue() != null &&
                mViewModel.getCountStr().getValue() == 0)
            registerVerificationCode.setText("获取验证码");
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        // White screen with a transparent toolbar and status bar; DarkContent and the black tint
        // keep icons readable on that light background.
        style.setScreenBackgroundColor(Color.WHITE);
        style.setToolbarTintColor(Color.BLACK);
        style.setToolbarBackgroundColor(Color.TRANSPARENT);
        style.setStatusBarStyle(BarStyle.DarkContent);
        style.setStatusBarColor(Color.TRANSPARENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auth_register_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        {
            // The back arrow records an analytics event before dismissing this fragment.
            ToolbarButtonItem.Builder itemBuilder = new ToolbarButtonItem.Builder();
            itemBuilder.icon(R.mipmap.arrow_left);
            itemBuilder.listener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtils.setUmeng(requireActivity(), "3007");
                    dismissFragment();
                }
            });
            this.setLeftBarButtonItem(itemBuilder.build());
        }

        registerPhoneNumber.addTextChangedListener(new PhoneNumberTextWatcher(registerPhoneNumber));

        // Both view models are scoped to the activity, so their state is shared with other
        // fragments of that activity and outlives this fragment's view.
        agreementViewModel = ViewModelProviders.of(requireActivity()).get(AgreementViewModel.class);
        mViewModel = ViewModelProviders.of(requireActivity()).get(RegisterViewModel.class);

        // These three observers keep the code button's label, enabled state and selected look in
        // step with the view model.
        mViewModel.verificationText.observe(this, s -> registerVerificationCode.setText(s));
        mViewModel.verificationEnable.observe(this, verificationEnable -> registerVerificationCode.setEnabled(verificationEnable));
        mViewModel.captchaButtonClickable.observe(this, s -> registerVerificationCode.setSelected(s));

        // Shows the app version name after the prefix "版本: V" (version: V).
        tvVersion.setText("版本: V" + APKVersionCodeUtils.getVerName(requireActivity()));

        // A successful result with isResult() true means the number is taken: the dialog names
        // whatever getMsg returns when present, and otherwise says the profile is incomplete. Any
        // other success opens the picture captcha, and errors are shown after a 3000 ms delay.
        mViewModel.checkMobileData.observe(this, event -> {
            Resource<CheckMobileExistBean> resource = event.getContentIfNotHandled();
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        hideLoading();
                        if (resource.data != null && resource.data.isResult()) {
                            if (!TextUtils.isEmpty(resource.data.getMsg()))
                                this.showErrorDialog("该号码已被【" + resource.data.getMsg() + "】注册，请直接登录");
                            else this.showErrorDialog("号码已注册，未完善信息");
                        } else this.picCaptchaVerify();
                        break;
                    case ERROR:
                        this.showErrorDelay(3000, resource.message);
                        break;
                }
            }
        });

        // startCountdown is called only on SUCCESS, so an error or loading state never starts the
        // countdown.
        mViewModel.verification.observe(this, event -> {
            Resource<String> resource = event.getContentIfNotHandled();
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        this.hideLoading();
                        this.mViewModel.startCountdown();
                        this.showText("发送成功");
                        break;
                    case LOADING:
                        this.showLoading("验证码正在发送");
                        break;
                    case ERROR:
                        this.showError(resource.message);
                        this.hideLoading();
                        break;
                }
            }
        });

        mViewModel.nextEnable.observe(this, b -> registerBtn.setEnabled(b));

        // A success with null data or an enterprise id of 0 stays on this screen; otherwise
        // SetPwdFragment receives the user id, the trimmed phone text, the customer id and the
        // enterprise id converted to a String.
        mViewModel.checkRegister.observe(this, event -> {
            Resource<CheckRegister> resource = event.getContentIfNotHandled();
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        this.hideLoading();
                        if (resource.data != null && this.checkRegistEnterprise(resource.data.getEnterpriseId()))
                            this.getNavigationFragment().pushFragment(
                                    SetPwdFragment.newInstance(resource.data.getUserId(), this.registerPhoneNumber.getText().toString().trim(), resource.data.getCustomerId(), resource.data.getEnterpriseId() + ""));
                        break;
                    case ERROR:
                        this.hideLoading();
                        this.showErrorDialog(resource.message);
                        break;
                    case LOADING:
                        this.showLoading("正在校验");
                        break;
                }
            }
        });
    }

    /**
     * Example: enterpriseId 0 shows an expired invitation code message and returns false; any
     * other value, including a negative one, returns true.
     */
    private boolean checkRegistEnterprise(int enterpriseId) {
        if (enterpriseId == 0) {
            this.showText("客户邀请码已过期，请重新获取客户邀请码");
            return false;
        }
        return true;
    }

    @OnClick({R.id.agreement_tv, R.id.agreement_privacy_tv, R.id.register_verification_code,
            R.id.register_btn})
    public void onViewClicked(View view) {
        NavigationFragment navigationFragment = requireNavigationFragment();

        switch (view.getId()) {
            case R.id.agreement_tv:
                navigationFragment.pushFragment(new AgreementFragment());
                break;
            case R.id.agreement_privacy_tv:
                this.getNavigationFragment()
                        .pushFragment(BaseWebFragment.newInstance("userPrivacy", "隐私政策"));
                break;
            case R.id.register_verification_code:
                // Spaces are removed before PhoneUtil.isPhone, so a formatted entry such as "123
                // 4567" is checked as "1234567"; an invalid number shows a tip and sends no
                // request.
                String phoneNumberNoSpace = registerPhoneNumber.getText().toString().trim().replaceAll(" ", "");
                if (!PhoneUtil.isPhone(phoneNumberNoSpace)) {
                    showError(getString(R.string.tip_enter_real_phone_number));
                    return;
                }

                this.mViewModel.setMobileExist();
                break;
            case R.id.register_btn:
                // Registration is refused until the agreement checkbox is ticked; the check itself
                // is done by the view model and answered through the checkRegister observer.
                if (!agreementCb.isChecked()) {
                    showError(getString(R.string.tip_read_agree_ruler));
                    return;
                }

                UmengUtils.setUmeng(requireActivity(), "1006");
                this.mViewModel.setCheckRegisterClick();
                break;
        }
    }

    /**
     * Only onSuccess acts; the loading, error, cancel and failure callbacks leave the screen
     * unchanged.
     */
    private void picCaptchaVerify() {
        PicVerifyUtil.verify(requireActivity(), new QPCaptchaListener() {
            @Override
            public void onLoaded() {

            }

            @Override
            public void onSuccess(String message) {
                // A message that cannot be converted yields null, which shows an error and skips
                // setVerificationClick.
                PicVerifyUtil.VerifyResult verifyResult = PicVerifyUtil.convertResult(message);
                if (verifyResult == null) {
                    showError("获取图片解锁信息失败");
                    return;
                }

                // Token and authenticate are stored on the view model before setVerificationClick
                // is called, and then an analytics event is recorded.
                mViewModel.setTokenAuthenticate(verifyResult.getToken(),
                        verifyResult.getAuthenticate());

                mViewModel.setVerificationClick();
                UmengUtils.setUmeng(requireActivity(), "3008");
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Each text change forwards the whole current text, so the view model always holds the latest
     * field content.
     */
    @OnTextChanged(R.id.register_phone_number)
    public void onPhoneNumberTextChanged(CharSequence s) {
        mViewModel.setPhoneNumber(s.toString());
    }

    @OnTextChanged(R.id.register_verification_code_input)
    public void onVerificationCodeTextChanged(CharSequence s) {
        mViewModel.setVerificationInput(s.toString());
    }

    @OnTextChanged(R.id.register_invitation_code)
    public void onInvitationCodeTextChanged(CharSequence s) {
        mViewModel.setInvitationCodeInput(s.toString());
    }

    /**
     * The back key and outside touches do not dismiss this dialog; the "确定" (OK) button's listener
     * is empty, so it adds no action of its own.
     */
    public void showErrorDialog(String content) {
        CommDialogUtils.CommDialog dialog = CommDialogUtils.showCommDialog(getActivity(),
                "提示", content, "确定", v -> {
                }, 1);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
