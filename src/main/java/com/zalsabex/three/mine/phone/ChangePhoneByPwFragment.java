/*
 * Lets the user confirm their identity with either the payment password or the login password, one
 * panel at a time, before moving to NewPhoneFragment. currentChangeType records which panel is
 * visible, and a link under each panel switches to the other. A Next click passes the trimmed text
 * to ChangePhoneByPwViewModel. registerData observes the merged result: true pushes
 * NewPhoneFragment with the type and password, and false shows an error that names the wrong
 * password. From the login panel, both Back and tv_back return to the payment panel before the
 * screen can be left.
 */
package com.zalsabex.three.mine.phone;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.navigation.androidx.AwesomeToolbar;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.mine.NewPhoneFragment;
import com.zalsabex.three.utils.ViewUtil;
import com.zalsabex.three.view.XEditText;
import com.zalsabex.three.vo.Status;

/**
 * 通过密码校验
 */
public class ChangePhoneByPwFragment extends BaseFragment{

    /**
     * Type codes passed to NewPhoneFragment.newInstance. They match the 1 and 2 the view model
     * sends for payment and login checks.
     */
    private static final int TYPE_PAY_PW = 1;

    private static final int TYPE_LOGIN_PW = 2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_pay_pw)
    XEditText edtPayPw;
    @BindView(R.id.tv_pay_pwc_hanged)
    TextView tvPayPwcHanged;
    @BindView(R.id.tv_pay_pw_next)
    TextView tvPayPwNext;
    @BindView(R.id.ll_pay_pw)
    ConstraintLayout llPayPw;
    @BindView(R.id.edt_login_pw)
    XEditText edtLoginPw;
    @BindView(R.id.tv_login_pw_change)
    TextView tvLoginPwChange;
    @BindView(R.id.tv_login_pw_next)
    TextView tvLoginPwNext;
    @BindView(R.id.ll_login_pw)
    ConstraintLayout llLoginPw;
    @BindView(R.id.tv_show_payment_pw)
    TextView tvShowPaymentPw;
    @BindView(R.id.tv_show_login_pw)
    TextView tvShowLoginPw;

    /**
     * Starts on the payment panel. When a result arrives, this value picks which field to read and
     * which error text to show.
     */
    private int currentChangeType = TYPE_PAY_PW;
    private ChangePhoneByPwViewModel mViewModel;

    public static ChangePhoneByPwFragment getInstance() {
        return new ChangePhoneByPwFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is not attached here (attachToRoot is false). The fragment framework adds the
        // returned view to the container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_change_phone_by_pw, container, false);
        final View toolbar = view.findViewById(R.id.ll_action_bar);
        if (isStatusBarTranslucent()) {
            appendStatusBarPadding(toolbar);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The span setup needs a context and the bound text views, so it runs here. The view model
        // must exist before registerData subscribes to its LiveData.
        initChangeTextView();
        mViewModel = ViewModelProviders.of(this).get(ChangePhoneByPwViewModel.class);
        registerData();
    }

    @Override
    protected boolean onBackPressed() {
        // On the login panel, Back switches to the payment panel and returns false without calling
        // the base class. Only on the payment panel does the base handling run.
        if( currentChangeType != TYPE_PAY_PW ){
            changeConfirmType(TYPE_PAY_PW);
            return false;
        }
        return super.onBackPressed();
    }

    /**
     * Each Next button only hands the trimmed text to the view model; the outcome arrives later
     * through the observers in registerData. Each show toggle flips its own selected state and
     * passes that new state to ViewUtil.ediTextTransformation, so the toggle and the field stay in
     * step.
     */
    @OnClick({R.id.tv_back,R.id.tv_pay_pw_next,R.id.tv_login_pw_next,R.id.tv_show_payment_pw,R.id.tv_show_login_pw})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.tv_back:
                // The screen is popped only from the payment panel, the same rule onBackPressed
                // follows.
                if( currentChangeType == TYPE_PAY_PW ){
                    requireNavigationFragment().popFragment();
                }else{
                    changeConfirmType(TYPE_PAY_PW);
                }
                break;
            case R.id.tv_pay_pw_next:
                mViewModel.setPayPw(edtPayPw.getText().toString().trim());
                break;
            case R.id.tv_login_pw_next:
                mViewModel.setLoginPw(edtLoginPw.getText().toString().trim());
                break;
            case R.id.tv_show_payment_pw:
                boolean show = tvShowPaymentPw.isSelected();
                tvShowPaymentPw.setSelected(!show);
                ViewUtil.ediTextTransformation(edtPayPw,!show);
                break;
            case R.id.tv_show_login_pw:
                boolean showLogin = tvShowLoginPw.isSelected();
                tvShowLoginPw.setSelected(!showLogin);
                ViewUtil.ediTextTransformation(edtLoginPw,!showLogin);

                break;
        }
    }

    /**
     * Next stays disabled until the field holds at least six characters: "12345" disables it and
     * "123456" enables it. The count uses the untrimmed text, while the click handler trims before
     * sending.
     */
    @OnTextChanged(value = R.id.edt_pay_pw,callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onPayPwTextChanged(CharSequence charSequence){
        String pw= charSequence.toString();
        if( TextUtils.isEmpty(pw) || pw.length() < 6){
            tvPayPwNext.setEnabled(false);
        }else{
            tvPayPwNext.setEnabled(true);
        }
    }
    /**
     * Applies the same six-character rule to the login field and its own Next button.
     */
    @OnTextChanged(value = R.id.edt_login_pw,callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onLoginTextChanged(CharSequence charSequence){
        String pw= charSequence.toString();
        if( TextUtils.isEmpty(pw) || pw.length() < 6){
            tvLoginPwNext.setEnabled(false);
        }else{
            tvLoginPwNext.setEnabled(true);
        }
    }

    /**
     * Builds the two switch links. In each 12-character string, the span from index 8 to the end
     * covers the last four characters, which get the link colour and a click handler.
     * updateDrawState sets only the colour and skips the base call, so the link is drawn in that
     * colour with no default link styling.
     */
    private void initChangeTextView(){
        SpannableString payBuilder = new SpannableString("无支付密码，验证登录密码");

        payBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_76b4ff))
                , 8, payBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                currentChangeType = TYPE_LOGIN_PW;
                changeConfirmType(currentChangeType);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_76b4ff));
            }
        }, 8, payBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPayPwcHanged.setText(payBuilder);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tvPayPwcHanged.setMovementMethod(LinkMovementMethod.getInstance());

        // Mirror link on the login panel; tapping it shows the payment panel again.
        SpannableString loginBuilder = new SpannableString("无登录密码，验证支付密码");
        loginBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_76b4ff))
                , 8, payBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                currentChangeType = TYPE_PAY_PW;
                changeConfirmType(currentChangeType);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_76b4ff));
            }
        }, 8, loginBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvLoginPwChange.setText(loginBuilder);
        tvLoginPwChange.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void registerData(){
        // Holds the merged result of both checks. Resources whose data is null are dropped before
        // the status switch, so only states carrying a Boolean reach it.
        mViewModel.getConfirmInfo().observe(this,booleanResource -> {
            if( booleanResource == null || booleanResource.data == null)
                return;
            switch (booleanResource.status){
                case LOADING:
                    showLoading("正在校验，请稍后...");
                    break;
                case SUCCESS:
                    if( booleanResource.data ){
                        // Reads the field matching the visible panel and trims it the same way the
                        // Next click did. The password passed on is therefore the text that was
                        // checked.
                        String originPw = currentChangeType == TYPE_PAY_PW ? edtPayPw.getText().toString().trim() : edtLoginPw.getText().toString().trim();
                        NewPhoneFragment fragment = NewPhoneFragment.newInstance(currentChangeType,originPw);
                        requireNavigationFragment().pushFragment(fragment);
                    }else{
                        showError(currentChangeType == TYPE_PAY_PW ? "支付密码不正确" : "登录密码不正确");
                    }
                    break;
                case ERROR:
                    showError(booleanResource.message);
                    break;
            }
        });
        // Error messages from each separate check are shown here, including errors with null data
        // that the merged observer drops.
        mViewModel.getLoginPwConfirm().observe(this,booleanResource -> {
            if (booleanResource == null ) return;
            if( booleanResource.status == Status.ERROR ){
                showError(booleanResource.message);
            }
        });
        mViewModel.getPayPwConfirm().observe(this,booleanResource -> {
            if (booleanResource == null ) return;
            if(booleanResource.status == Status.ERROR ){
                showError(booleanResource.message);
            }
        });
    }

    /**
     * Sets the type, hides the keyboard on the field being hidden, shows only the matching panel
     * and updates the title. For example, switching to TYPE_PAY_PW hides the keyboard on
     * edtLoginPw and makes llPayPw visible.
     */
    private void changeConfirmType(int currentType){
        currentChangeType = currentType;
        hideKeyboard(currentChangeType == TYPE_PAY_PW ? edtLoginPw : edtPayPw);
        llLoginPw.setVisibility(currentType == TYPE_LOGIN_PW ? View.VISIBLE : View.GONE);
        llPayPw.setVisibility(currentType == TYPE_PAY_PW ? View.VISIBLE : View.GONE);
        tvTitle.setText(getString(currentChangeType == TYPE_PAY_PW ? R.string.tip_confirm_pay_pw : R.string.tiP_confirm_login_pw));
    }

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {
        // Supplies no toolbar object. The layout has its own action bar, ll_action_bar, which
        // holds tv_back.
        return null;
    }
}
