/*
 * Drives the login screen: it binds the phone, captcha and password inputs, forwards each edit to
 * LoginViewModel, and reacts to the view model's LiveData for button state, captcha sending and
 * the login result. A successful login writes user, enterprise and supplier values into KV, posts
 * EventBus notices and either pops this screen or sends users with an invalid user record to an
 * authentication screen. Click handlers switch between captcha and password modes and open the
 * register, forgot-password, agreement and privacy screens. A debug-only label lets the backend
 * address be chosen, and a first-run agreement dialog is checked on every resume.
 */
package com.zalsabex.three.auth;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.navigation.androidx.AwesomeToolbar;
import com.navigation.androidx.BarStyle;
import com.navigation.androidx.NavigationFragment;
import com.navigation.androidx.Style;
import com.umeng.analytics.MobclickAgent;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.BaseWebFragment;
import com.zalsabex.three.Constant;
import com.zalsabex.three.MainApplication;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.di.Injection;
import com.zalsabex.three.home.HomeViewModel;
import com.zalsabex.three.mine.changesupplier.ChangeSupplierViewModel;
import com.zalsabex.three.repo.api.Login;
import com.zalsabex.three.repo.api.SupplierChangeBean;
import com.zalsabex.three.repo.api.VersionCodeBean;
import com.zalsabex.three.repo.data.entity.CustomerBean;
import com.zalsabex.three.utils.APKVersionCodeUtils;
import com.zalsabex.three.utils.ImageUtil;
import com.zalsabex.three.utils.PhoneUtil;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.utils.Utils;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.view.DialogChoose;
import com.zalsabex.three.view.PhoneNumberTextWatcher;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.phone_number_input)
    EditText phoneNumberInput;
    @BindView(R.id.captcha_input)
    EditText captchaInput;
    @BindView(R.id.captcha_tv)
    TextView captchaTv;
    @BindView(R.id.pwd_input)
    EditText pwdInput;
    @BindView(R.id.agreement_cb)
    CheckBox agreementCb;
    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    @BindView(R.id.login_button)
    TextView loginButton;
    @BindView(R.id.pwd_visibility)
    ImageView pwdVisibility;
    @BindView(R.id.register_button)
    TextView registerBtn;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.rL_captcha)
    RelativeLayout rLCaptcha;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;

    @BindView(R.id.tv_captcha_login)
    TextView tvCaptchaLogin;
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.agreement_privacy_tv)
    TextView agreementPrivacyTv;
    @BindView(R.id.remember_pwd_cb)
    CheckBox rememberPwdCb;
    @BindView(R.id.remember_pwd_ll)
    LinearLayout rememberPwdLl;

    /**
     * Tracks whether the password is shown in plain text; onViewClicked flips it and sets both the
     * eye icon and the transformation method from it, so the two always match.
     */
    boolean visiblePwd = false;
    private HomeViewModel viewModelUpdate;
    VersionCodeBean mVersionCodeBean;

    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View view) {
        // Returning null means no toolbar is created for this screen.
        return null;
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        // White background with a transparent status bar using dark icons, so the status bar text
        // stays readable over the white page.
        style.setScreenBackgroundColor(Color.WHITE);
        style.setToolbarTintColor(Color.BLACK);
        style.setToolbarBackgroundColor(Color.TRANSPARENT);
        style.setStatusBarStyle(BarStyle.DarkContent);
        style.setStatusBarColor(Color.TRANSPARENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.auth_login_fragment, container, false);
    }

    LoginViewModel viewModel;
    ChangeSupplierViewModel changeSupplierViewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerBtn.setText(Html.fromHtml("没有账号？<font color=\"#499AFC\">立即注册</font>"));
        // All three view models are scoped to this fragment, so they survive configuration changes
        // together with it.
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        changeSupplierViewModel = ViewModelProviders.of(this).get(ChangeSupplierViewModel.class);
        viewModelUpdate = ViewModelProviders.of(this).get(HomeViewModel.class);
        phoneNumberInput.addTextChangedListener(new PhoneNumberTextWatcher(phoneNumberInput));

        // Restores a phone number kept by the view model. The view model must already be assigned,
        // because setting the text fires onPhoneNumberChanged, which calls
        // viewModel.setPhoneNumber.
        if (viewModel.phoneNumber != null) {
            phoneNumberInput.setText(viewModel.phoneNumber);
            phoneNumberInput.setSelection(viewModel.phoneNumber.length());
        }


        // Enabled controls whether the captcha button reacts at all; the separate clickable stream
        // only drives its selected look.
        viewModel.captchaButtonEnabled.observe(this, enabled -> {
            captchaTv.setEnabled(enabled);
        });

        viewModel.captchaButtonClickable.observe(this, clickable -> {
            captchaTv.setSelected(clickable);
        });

        tvVersion.setText("版本: V" + APKVersionCodeUtils.getVerName(requireActivity()));

        // Runs after the phone restore above, so the last remembered password overwrites any value
        // that the phone-number lookup in onPhoneNumberChanged put into the field.
        pwdInput.setText(KV.get("PASSWORD", ""));
        viewModel.captchaButtonText.observe(this, text -> {
            captchaTv.setText(text);
        });

        viewModel.requestCaptcha.observe(this, requestCaptchaResource -> {
            // A null from getContentIfNotHandled is ignored, so an event already consumed does not
            // show the loading or done message again when the observer is re-attached.
            Resource<String> resource = requestCaptchaResource.getContentIfNotHandled();
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case LOADING:
                    showLoading("验证码正在发送");
                    break;
                case SUCCESS:
                    // The countdown starts only after the server reports success, so a failed send
                    // leaves the button text unchanged.
                    viewModel.startCountdown();
                    showDone("发送成功");
                    break;
                default:
                    showError(resource.message);
            }
        });

        viewModel.loginButtonEnabled.observe(this, enabled -> {
            loginButton.setEnabled(enabled);
        });

        viewModel.login.observe(this, loginResourceEvent -> {
            // The same single-consumption rule applies to login results. LOADING shows a spinner,
            // SUCCESS runs the storage and navigation steps below, LOGOUT shows the
            // disabled-account message, and every other status shows the server message.
            Resource<Login> resource = loginResourceEvent.getContentIfNotHandled();
            if (resource != null) {
                if (resource.status == Status.LOADING) {
                    showLoading("正在登录，请稍后...");
                } else if (resource.status == Status.SUCCESS) {
                    // A success with no data, no user or a user that fails isValidUser is treated
                    // as an unfinished account. If a customer record came back, it goes to the
                    // authentication screens with the QQ number copied from the user; otherwise an
                    // error is shown. In both cases nothing is stored.
                    if (resource.data == null || resource.data.user == null || !resource.data.user.isValidUser()) {
                        hideLoading();
                        if (resource.data != null && resource.data.customer != null) {
                            CustomerBean customerBean = resource.data.customer;
                            if (resource.data.user != null) {
                                customerBean.setQqNumber(resource.data.user.qqNo);   // QQ号码
                            }
                            toCompleteEnterpriseAuthentication(customerBean);
                        } else {
                            showError("未获取用户信息");
                        }
                        return;
                    }
                    showDone("登录成功");
                    // Login type 2 is the password mode set by the tv_pwd_login handler. With the
                    // box ticked, the password is written under the fixed key and under the phone
                    // text as typed. Unticking clears both, so onPhoneNumberChanged then finds
                    // nothing for that number.
                    if (viewModel.getLoginType() == 2) { //密码登录保存用户帐号
                        if (rememberPwdCb.isChecked()){
                            KV.put("PASSWORD", pwdInput.getText().toString().trim());
                            KV.put(phoneNumberInput.getText().toString(), pwdInput.getText().toString());
                        }else {
                            KV.put("PASSWORD", "");
                            KV.remove(phoneNumberInput.getText().toString());
                        }
                    }
                    if(resource.data.user != null){
                        // The whole user object is stored as Gson JSON under "user". The
                        // enterprise id is stored only when it is not 0, so an earlier stored
                        // value is left in place for a 0 id.
                        KV.put("user", new Gson().toJson(resource.data.user));
                        if (resource.data.user.enterpriseId != 0) {
                            KV.put("enterprise_id", String.valueOf(resource.data.user.enterpriseId));
                        }
                    }
                    // Every supplier's startup image URL is passed to
                    // ImageUtil.saveImageUrlToGallery. Then the current supplier's id and startup
                    // image are stored, and two EventBus string events are posted.
                    if (resource.data.getCurrentSupplier() != null && resource.data.getCurrentSupplier().getSuppliers() != null) {
                        for (int i = 0; i < resource.data.getCurrentSupplier().getSuppliers().size(); i++) {
                            ImageUtil.saveImageUrlToGallery(getContext(), resource.data.getCurrentSupplier().getSuppliers().get(i).getAppStartupImg());
                        }
                        if (resource.data.getCurrentSupplier().getCurrentSupplier() != null) {

                            KV.put("supplier_id", resource.data.getCurrentSupplier().getCurrentSupplier().getEnterpriseId() + "");
                            KV.put(Constant.SHOW_ADVERTISEMENT_IMG, resource.data.getCurrentSupplier().getCurrentSupplier().getAppStartupImg());
                        }
                        EventBus.getDefault().post("LOGIN_STATE");
                        EventBus.getDefault().post(Constant.SHOW_ADVERTISEMENT_SUPPLIER);
                    }

                    // The fragment pops itself only when the supplier list is null or empty. An
                    // empty list also passes the block above, so in that case "LOGIN_STATE" is
                    // posted from both blocks.
                    if (resource.data.getCurrentSupplier() == null || resource.data.getCurrentSupplier().getSuppliers() == null || resource.data.getCurrentSupplier().getSuppliers().size() == 0) {
                        //如果未查询到供应商，发送登录状态并返回
                        EventBus.getDefault().post("LOGIN_STATE");
                        requireNavigationFragment().popFragment();
                    }
                    // The analytics sign-in is recorded only once the SDK is initialised, which
                    // showRulerDialog's confirm button triggers. The user cannot be null here,
                    // because the invalid-user branch has already returned.
                    if (MainApplication.getInstance().isSdkInit()) {
                        MobclickAgent.onProfileSignIn(String.valueOf(resource.data.user.userId));
                    }
                } else if (resource.status == Status.LOGOUT) {

                    showError("您的账号已被当前供应商禁用");
                } else {
                    showError(resource.message);
                }
            }
        });


        changeSupplierViewModel.changeSupplierResult.observe(this, result -> {
            // Results with null data are dropped whatever their status, so an error without a body
            // shows no message.
            SupplierChangeBean supplierChangeBean = result.data;
            if (supplierChangeBean != null) {
                switch (result.status) {
                    case LOADING:
                        break;
                    case SUCCESS:
                        if (supplierChangeBean.getCurrentSupplier() != null) {
                            // Logo, supplier id and startup image are overwritten only when the
                            // server flags a change. SUCCESS without the flag keeps the stored
                            // supplier.
                            if (supplierChangeBean.isChangeFlag()) {
                                KV.put("supplier_logo", supplierChangeBean.getCurrentSupplier().getCurrentSupplier().getAppLogoImg());
                                KV.put("supplier_id", supplierChangeBean.getCurrentSupplier().getCurrentSupplier().getEnterpriseId() + "");
                                KV.put(Constant.SHOW_ADVERTISEMENT_IMG, supplierChangeBean.getCurrentSupplier().getCurrentSupplier().getAppStartupImg());
                            }
                        }
                        break;
                    default:
                        showError(result.message);
                }
            }
        });
        // The environment label is shown only in debug builds, but its text is still set below in
        // every build.
        if (Utils.isApkInDebug(requireActivity())) {
            tvSelect.setVisibility(View.VISIBLE);
        }
        // When no address is stored, the default makes the label read as the formal environment. A
        // stored address that matches none of the five known values leaves the label text from the
        // layout.
        String baseUrl = KV.get("base_url", "https://cardboard.example");
        if ("https://cardboard.example".equals(baseUrl)) {
            tvSelect.setText("当前为正式环境，点击选择其他环境");
        } else if ("https://testcardboard.example".equals(baseUrl)) {
            tvSelect.setText("当前为测试环境，点击选择其他环境");
        }else if ("https://devcardboard.example".equals(baseUrl)) {
            tvSelect.setText("当前为开发环境，点击选择其他环境");
        }else if ("https://precardboard.example".equals(baseUrl)) {
            tvSelect.setText("当前为预发布环境，点击选择其他环境");
        }else if ("https://newcardboard.example".equals(baseUrl)) {
            tvSelect.setText("当前为新正式环境，点击选择其他环境");
        }
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DialogChoose reports the chosen label. The label is shown, and reStartApp
                // rebuilds the Retrofit setup so that later requests use it.
                DialogChoose alertDialog = new DialogChoose(getActivity()) {
                    @Override
                    public void btnClick(String content) {
                        tvSelect.setText(content);
                        showDone("切换成功");
                        reStartApp();
                    }
                };
                alertDialog.show();
            }
        });

        rememberPwdCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking or unticking only sends an analytics event. The box's state is read at
                // login time, not here.
                UmengUtils.setUmeng(requireActivity(), "3003");
            }
        });


    }

    /**
     * 展示服务协议弹窗
     */
    private void showRulerDialog() {
        // The flag defaults to true, so the dialog appears on every resume until the user agrees
        // and the flag is stored as false.
        boolean isFirst = KV.get(Constant.IS_FIRST, true);
        if (isFirst) {
            CommDialogUtils.showCommDialog(getContext(), R.layout.common_dialog, (CommDialogUtils.ViewLoadSurfListener<CommDialogUtils.CommDialog>) (v, commDialog) -> {
                TextView title = v.findViewById(R.id.dialog_title);
                title.setText("服务协议和隐私政策");
                TextView content = v.findViewById(R.id.dialog_content);
                SpanUtils spanUtils = new SpanUtils();
                // Builds one text with two clickable spans. Each span closes the dialog before
                // pushing the agreement or privacy screen, and the transparent highlight keeps a
                // tap from tinting the text.
                content.setText(spanUtils
                        .append("请您务必阅读“用户协议”和“隐私政策”各条款，您可以在“设置”中查看条款详细信息。您可阅读")
                        .setBackgroundColor(getResources().getColor(R.color.transparent))
                        .append("《用户协议》")
                        .setForegroundColor(getResources().getColor(R.color.theme_blue_color))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                commDialog.dismiss();
                                getNavigationFragment().pushFragment(new AgreementFragment());
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(getResources().getColor(R.color.btn_confirm));
                                ds.setUnderlineText(false);
                            }
                        })
                        .append("和")
                        .append("《隐私政策》")
                        .setForegroundColor(getResources().getColor(R.color.theme_blue_color))
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                commDialog.dismiss();
                                getNavigationFragment().pushFragment(BaseWebFragment.newInstance("userPrivacy", "隐私政策"));
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // Only this span checks isAdded before calling getResources, which
                                // needs an attached fragment.
                                if (!isAdded()) {
                                    return;
                                }
                                ds.setColor(getResources().getColor(R.color.btn_confirm));
                                ds.setUnderlineText(false);
                            }
                        })
                        .append("了解详细信息。如您同意，请点击“同意”开始接受我们的服务。")
                        .create());
                content.setMovementMethod(LinkMovementMethod.getInstance());
                content.setHighlightColor(getResources().getColor(android.R.color.transparent));
                content.setGravity(Gravity.LEFT);
                TextView cancel = v.findViewById(R.id.button_cancel);
                cancel.setText("不同意并退出APP");
                TextView confirm = v.findViewById(R.id.button_confirm);
                confirm.setText("同意");
                // Declining closes the whole activity rather than just the dialog, so the login
                // screen cannot be used without agreeing.
                v.findViewById(R.id.button_cancel).setOnClickListener(cancelView -> {
                    commDialog.dismiss();
                    getActivity().finish();
                });
                v.findViewById(R.id.button_confirm).setOnClickListener(confirmView -> {
                    // The flag is stored before the SDK is initialised, so a later resume does not
                    // show the dialog again. The analytics sign-in in the login observer depends
                    // on this initialisation.
                    KV.put(Constant.IS_FIRST, false);
                    MainApplication.getInstance().accessInitSdk();
                    commDialog.dismiss();
                });
            }).show();
        }
    }

    public void reStartApp() {
        // Its only action is to re-initialise Retrofit through Injection.
        Injection.instance().initRetrofit();
    }


    /**
     * Chooses the authentication path by credit type. Type 1 opens the enterprise form, and any
     * other value, for example 0 or 2, opens the ID form. A null customer shows an error instead.
     */
    private void toCompleteEnterpriseAuthentication(CustomerBean data) {
        if (data == null) {
            showError("customer 信息为空");
            return;
        }
        if (data.getCreditType() == 1) {
            requireNavigationFragment().pushFragment(EnterpriseAuthenticationFragment.newInstance(data));
        } else {
            requireNavigationFragment().pushFragment(IDAuthenticationFragment.newInstance(data));
        }

    }

    @Override
    protected void onViewAppear() {
        super.onViewAppear();
        String updateState = KV.get(Constant.SP_KEY_UPDATE, "");
    }

    @OnClick({R.id.tv_captcha_login, R.id.tv_pwd_login, R.id.agreement_privacy_tv, R.id.captcha_tv, R.id.pwd_visibility, R.id.agreement_tv, R.id.login_button, R.id.register_button, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        // Handles every click bound by the annotation above. The login and mode-switch cases also
        // send analytics events with fixed codes.
        switch (view.getId()) {
            case R.id.captcha_tv:
                viewModel.clickCaptchaButton();
                break;

            case R.id.pwd_visibility:

                visiblePwd = !visiblePwd;
                pwdVisibility.setImageResource(visiblePwd ? R.mipmap.pwd_visible : R.mipmap.pwd_unvisible);
                pwdInput.setTransformationMethod(visiblePwd ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the password.
                pwdInput.setSelection(pwdInput.getText().length());
                break;

            case R.id.agreement_tv:
                getNavigationFragment().pushFragment(new AgreementFragment());
                break;
            case R.id.agreement_privacy_tv:
                getNavigationFragment().pushFragment(BaseWebFragment.newInstance("userPrivacy", "隐私政策"));
                break;

            case R.id.login_button:
                // Login is blocked until the agreement box is ticked. The view model's
                // clickLoginButton is reached only after that check.
                if (!agreementCb.isChecked()) {
                    showError(getString(R.string.tip_read_agree_ruler));
                    return;
                }
                UmengUtils.setUmeng(requireActivity(), "1004");
                viewModel.clickLoginButton();

                break;

            case R.id.tv_captcha_login: //切换验证码登录
                // Type 1 is the captcha mode. The keyboard is closed from the password field
                // because switching modes hides that field.
                changeLoginWay(true);
                hideKeyboard(pwdInput);
                viewModel.setLoginType(1);
                UmengUtils.setUmeng(requireActivity(), "3000");
                break;

            case R.id.tv_pwd_login: //切换密码登录
                changeLoginWay(false);
                hideKeyboard(pwdInput);
                viewModel.setLoginType(2);
                UmengUtils.setUmeng(requireActivity(), "3001");
                break;

            case R.id.register_button:
                UmengUtils.setUmeng(requireActivity(), "1005");
                NavigationFragment navigationFragment = new NavigationFragment();
                // Clears the kept RegisterFragment instance first, so the presented register flow
                // starts from a new instance.
                RegisterFragment.clearInstance();
                navigationFragment.setRootFragment(RegisterFragment.newInstance());
                presentFragment(navigationFragment, 0);
                break;
            case R.id.tv_forget_pwd: //忘记密码
                NavigationFragment forgotPwdNavigationFragment = new NavigationFragment();
                // Spaces are removed before the phone check. The number is passed on only when it
                // is non-empty and PhoneUtil.isPhone accepts it; otherwise the forgot-password
                // screen gets an empty string. Request code 1001 matches the check in
                // onFragmentResult.
                String number = phoneNumberInput.getText().toString().trim().replaceAll(" ", "");
                forgotPwdNavigationFragment.setRootFragment(ForgotLoginPasswordFragment.newInstance(TextUtils.isEmpty(number.trim()) || !PhoneUtil.isPhone(number.trim()) ? "" : number));
                presentFragment(forgotPwdNavigationFragment, 1001);
                UmengUtils.setUmeng(requireActivity(), "3004");
                break;
        }
    }

    private void changeLoginWay(boolean isCaptcha) {
        // Captcha mode shows only the captcha row. Password mode shows the password row and the
        // remember-password row, because saving a password only applies there.
        rLCaptcha.setVisibility(isCaptcha ? View.VISIBLE : View.GONE);
        rlPwd.setVisibility(isCaptcha ? View.GONE : View.VISIBLE);
        rememberPwdLl.setVisibility(isCaptcha ? View.GONE : View.VISIBLE);

        // The active mode's tab is drawn in color3 and the other in color9, so the two tabs always
        // swap colours together.
        tvCaptchaLogin.setTextColor(getContext().getResources().getColor(isCaptcha ? R.color.color3 : R.color.color9));
        tvPwdLogin.setTextColor(getContext().getResources().getColor(isCaptcha ? R.color.color9 : R.color.color3));
    }

    @OnTextChanged(R.id.phone_number_input)
    public void onPhoneNumberChanged(CharSequence text) {
        // The view model always receives the text as typed. Clearing the field also clears the
        // password. The length test ignores spaces, for example 11 digits split by two spaces, but
        // the lookup key is the text with its spaces, the same form the login observer writes.
        viewModel.setPhoneNumber(text.toString());
        if (TextUtils.isEmpty(text.toString())) {
            pwdInput.setText("");
        } else if (!TextUtils.isEmpty(text.toString()) && text.toString().replaceAll(" ", "").length() == 11) {
            String pwd = KV.get(text.toString(), "");
            pwdInput.setText(pwd);
        }
    }

    @OnTextChanged(R.id.captcha_input)
    public void onCaptchaChanged(CharSequence text) {
        viewModel.setCaptcha(text.toString());
    }

    @OnTextChanged(R.id.pwd_input)
    public void onPwdChanged(CharSequence text) {
        viewModel.setPwd(text.toString());
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
        super.onFragmentResult(requestCode, resultCode, result);
        // Handles only the forgot-password result. On cancel nothing changes. On any other result,
        // the returned phone fills the field only if it is empty, and the password is cleared.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_CANCELED) { //back
            } else {
                String phoneHint = result.getString("phone", "");
                String mCurrentInputPhone = phoneNumberInput.getText().toString().trim();
                if (TextUtils.isEmpty(mCurrentInputPhone)) {
                    phoneNumberInput.setText(phoneHint);
                    phoneNumberInput.setSelection(phoneHint.length());
                }
                pwdInput.setText("");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any exception from hideLoading is printed and swallowed, so onPause finishes normally.
        try {
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so the first-run agreement check is repeated each time the
        // screen comes back until the user agrees.
        showRulerDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels all running version-check tasks when the view is destroyed.
        AllenVersionChecker.getInstance().cancelAllMission();
    }
}
