/*
 * First step of changing the account's phone number: the user types the current number and a
 * captcha. ChangePhoneViewModel drives the UI through LiveData observed in onActivityCreated:
 * captcha button state and text, the next button's enabled flag, and the phone field's text.
 * requestCaptcha and change deliver one-shot events that show loading, done or error. A successful
 * change pushes NewPhoneFragment. Clicks check the phone and captcha locally before calling the
 * view model, and every captcha keystroke is pushed into it.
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
import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.view.PhoneNumberTextWatcher;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

public class ChangePhoneFragment extends BaseFragment {

    @BindView(R.id.verification_code)
    TextView verificationCode;
    @BindView(R.id.phone_number_input)
    EditText phoneNumberInput;
    @BindView(R.id.captcha_input)
    EditText captchaInput;
    @BindView(R.id.change_phone_next)
    TextView nextButton;

    /**
     * Scoped to this fragment, so its state survives configuration changes but is not shared with
     * other screens. onViewClicked and onCaptchaChanged need it set.
     */
    private ChangePhoneViewModel mViewModel;

    public static ChangePhoneFragment newInstance() {
        return new ChangePhoneFragment();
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_change_phone_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Obtained after the views are bound and before any observer is registered, because every
        // observer below reads from it.
        mViewModel = ViewModelProviders.of(this).get(ChangePhoneViewModel.class);

        ToolbarButtonItem.Builder builder = new ToolbarButtonItem.Builder();
        builder.icon(R.mipmap.arrow_left);
        builder.listener(v -> requireNavigationFragment().popFragment());
        setLeftBarButtonItem(builder.build());

        // Attached before the phoneNumberInput observer, so text the view model writes back also
        // passes through this watcher.
        phoneNumberInput.addTextChangedListener(new PhoneNumberTextWatcher(phoneNumberInput));
        mViewModel.captchaButtonEnabled.observe(this, enabled -> {
            verificationCode.setEnabled(enabled);
        });

        mViewModel.captchaButtonClickable.observe(this, clickable -> {
            verificationCode.setSelected(clickable);
        });

        mViewModel.captchaButtonText.observe(this, s -> {
            verificationCode.setText(s);
        });
        mViewModel.requestCaptcha.observe(this, event -> {
            // Null content is skipped, so the dialogs below react only to content the event hands
            // out.
            Resource result = event.getContentIfNotHandled();
            if (null == result) {
                return;
            }
            switch (result.status) {
                case LOADING: {
                    showLoading("验证码正在发送");
                    // The countdown starts as the request begins, before its outcome is known. The
                    // error branch does not stop it.
                    mViewModel.startCountdown();
                    break;
                }
                case SUCCESS: {
                    showDone("发送成功");
                    break;
                }
                // Covers every status other than LOADING and SUCCESS.
                default: {
                    showError(result.message);
                    break;
                }
            }
        });
        mViewModel.change.observe(this, event -> {
            Resource result = event.getContentIfNotHandled();
            if (null == result) {
                return;
            }
            if (result.status == Status.LOADING) {
                showLoading("正在校验，请稍后...");
            } else if (result.status == Status.SUCCESS) {
                hideLoading();
                // Pushing rather than replacing keeps this screen on the stack, so going back
                // returns here.
                requireNavigationFragment().pushFragment(NewPhoneFragment.newInstance(1,""));
            } else {
                showError(result.message);
            }
        });
        mViewModel.nextButtonEnabled.observe(this, enabled -> {
            nextButton.setEnabled(enabled);
        });

        mViewModel.phoneNumberInput.observe(this, number -> {
            // setText also fires the watchers attached to phoneNumberInput.
            phoneNumberInput.setText(number);
        });
    }

    @OnClick({R.id.verification_code, R.id.change_phone_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_code: {
                mViewModel.clickCaptchaButton();
                break;
            }
            case R.id.change_phone_next: {
                // The phone is checked before the captcha, so at most one error shows.
                // clickNextButton runs only when both pass.
                if (!mViewModel.isPhoneNumberValid()) {
                    showError("请输入正确手机号");
                    return;
                }
                if (!mViewModel.isCaptchaValid()) {
                    showError("请输入正确验证码");
                    return;
                }
                mViewModel.clickNextButton();
                break;
            }
        }
    }

    @OnTextChanged(R.id.captcha_input)
    public void onCaptchaChanged(CharSequence s) {
        // Runs on every text change through the binding's watcher, so the view model always holds
        // the latest captcha text.
        mViewModel.setCaptcha(s.toString());
    }
}
