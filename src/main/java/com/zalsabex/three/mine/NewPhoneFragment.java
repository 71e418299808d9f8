/*
 * Runs the screen where the user enters a new phone number and a captcha, then submits them
 * together with the type and password the fragment was created with. Clicks and text edits go to
 * NewPhoneViewModel, whose LiveData fields drive the captcha button's enabled flag, selected look
 * and label, and the next button's enabled flag. A captcha click flows through requestCaptcha, and
 * only its success starts the countdown. A next click checks the phone, then the captcha, hands a
 * ConfirmPwBean to the view model and reacts to the change result. mViewModel is assigned in
 * onActivityCreated, so the click and text callbacks assume that method has already run.
 */
package com.zalsabex.three.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.navigation.androidx.BarStyle;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.ConfirmPwBean;
import com.zalsabex.three.view.PhoneNumberTextWatcher;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

/**
 * 输入新手机号
 */
public class NewPhoneFragment extends BaseFragment {
    /**
     * Both values go into the arguments bundle under the two keys below. onActivityCreated reads
     * them back; with no bundle, type stays 0 and password stays null.
     */
    public static NewPhoneFragment newInstance(int type, String password) {
        Bundle args = new Bundle();
        args.putInt(CONFIRM_YEP_KEY, type);
        args.putString(CONFIRM_PW_KEY, password);
        NewPhoneFragment fragment = new NewPhoneFragment();
        fragment.setArguments(args);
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

    // 确认类型的Key
    private static final String CONFIRM_YEP_KEY = "confirm_type_key";
    private static final String CONFIRM_PW_KEY = "confirm_pw_key";

    private int type;
    private String password;
    private NewPhoneViewModel mViewModel;

    @BindView(R.id.verification_code)
    TextView verificationCode;
    @BindView(R.id.phone_number_input)
    EditText phoneNumberInput;
    @BindView(R.id.captcha_input)
    EditText captchaInput;
    @BindView(R.id.change_phone_next)
    TextView changePhoneNext;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_new_phone_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(CONFIRM_YEP_KEY);
            password = bundle.getString(CONFIRM_PW_KEY);
        }
        mViewModel = ViewModelProviders.of(this).get(NewPhoneViewModel.class);
        // Two separate flags reach the same view: captchaButtonEnabled decides whether the button
        // reacts at all, while captchaButtonClickable only sets its selected look, which follows
        // phone validity alone.
        mViewModel.captchaButtonEnabled.observe(this, enabled -> verificationCode.setEnabled(enabled));
        mViewModel.captchaButtonClickable.observe(this, clickable -> verificationCode.setSelected(clickable));
        phoneNumberInput.addTextChangedListener(new PhoneNumberTextWatcher(phoneNumberInput));
        mViewModel.captchaButtonText.observe(this, s -> verificationCode.setText(s));
        mViewModel.requestCaptcha.observe(this, voidEvent -> {
            // Only a non-null content is acted on. SUCCESS is the only branch that starts the
            // countdown, so a failed send leaves the button free to be pressed again.
            Resource<String> resource = voidEvent.getContentIfNotHandled();
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case SUCCESS:
                    showDone("发送成功");
                    mViewModel.startCountdown();
                    break;
                case LOADING:
                    showLoading("验证码正在发送");
                    break;
                // Any status other than SUCCESS or LOADING shows resource.message.
                default:
                    this.showError(resource.message);
                    break;
            }
        });
        mViewModel.change.observe(this, voidEvent -> {
            if (voidEvent == null) {
                return;
            }
            Resource<String> resource = voidEvent.getContentIfNotHandled();
            if (resource != null) {
                if (resource.status == Status.LOADING) {
                    showLoading("正在修改，请稍后...");
                } else if (resource.status == Status.SUCCESS) {
                    hideLoading();
                    // Closes the progress shown by the LOADING branch before pushing the result
                    // screen.
                    getNavigationFragment().pushFragment(ChangePhoneResFragment.newInstance());
                } else {
                    showError(resource.message);
                }
            }
        });
        mViewModel.nextButtonEnabled.observe(this, aBoolean -> changePhoneNext.setEnabled(aBoolean));
    }

    @OnClick({R.id.verification_code, R.id.change_phone_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_code:
                mViewModel.clickCaptchaButton();
                break;
            case R.id.change_phone_next:
                // The phone is checked before the captcha, so when both are invalid only the phone
                // message appears. Both checks read the values stored in the view model by the
                // text callbacks, not the fields themselves.
                if (!mViewModel.isPhoneNumberValid()) {
                    showText("请输入正确手机号");
                    return;
                }
                if (!mViewModel.isCaptchaValid()) {
                    showText("请输入正确验证码");
                    return;
                }
                // The phone has all spaces removed, e.g. " 138 0013 8000" becomes "13800138000";
                // the captcha is trimmed and the last argument is an empty string. Setting this
                // bean is what triggers the change request in the view model.
                mViewModel.setNextStepContent(new ConfirmPwBean(type, password, phoneNumberInput.getText().toString().trim().replaceAll(" ", ""), captchaInput.getText().toString().trim(), ""));
                mViewModel.clickNextButton();
                break;
        }
    }

    @OnTextChanged(R.id.phone_number_input)
    public void onPhoneNumberChanged(CharSequence text) {
        // Forwards every edit. The view model strips spaces before storing, and that stored value
        // drives the button states and the captcha request.
        mViewModel.setPhoneNumber(text.toString());
    }

    @OnTextChanged(R.id.captcha_input)
    public void onCaptchaChanged(CharSequence text) {
        mViewModel.setCaptcha(text.toString());
    }
}
