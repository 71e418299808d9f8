/*
 * Screen where a new user enters and confirms a login password to finish registration. Seller,
 * mobile and customer details arrive as fragment arguments and are copied into a RegisterViewModel
 * in onActivityCreated. Every keystroke in the two password fields is pushed into that model. The
 * model decides when the register button is enabled and reports the register request as events;
 * the fragment then shows loading, pushes an authentication screen on success, or shows the error.
 * Leaving through the toolbar back icon or the system back key asks for confirmation first; if
 * confirmed, it returns to a new RegisterFragment.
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
import android.widget.RelativeLayout;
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
import com.zalsabex.three.repo.api.Login;
import com.zalsabex.three.utils.UmengUtils;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Resource;

public class SetPwdFragment extends BaseFragment {

    @BindView(R.id.pwd_input)
    EditText pwdInput;
    @BindView(R.id.pwd_visibility)
    ImageView pwdVisibility;
    /**
     * Whether the first password is shown as plain text; it starts false to match the masked
     * default and flips on each tap of pwdVisibility.
     */
    boolean visiblePwd;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.confirm_pwd_input)
    EditText confirmPwdInput;
    @BindView(R.id.confirm_pwd_visibility)
    ImageView confirmPwdVisibility;
    /**
     * The same flag for the confirm field, kept separately so each field toggles on its own.
     */
    boolean confirmVisiblePwd;
    @BindView(R.id.register_btn)
    TextView registerBtn;

    /**
     * Epoch milliseconds of the last accepted register tap; the starting value of 0 lets the first
     * tap through.
     */
    private long clickTimeMillion = 0L;

    /**
     * onActivityCreated reads these values back by the same keys. sellerId is stored as an int and
     * the others as strings, which may be null.
     */
    public static SetPwdFragment newInstance(int sellerId, String mobile,
                                             String customerId, String sellerEnterpriseId) {
        SetPwdFragment fragment = new SetPwdFragment();
        Bundle arguments = FragmentHelper.getArguments(fragment);
        arguments.putInt("sellerId", sellerId);
        arguments.putString("mobile", mobile);
        arguments.putString("customerId", customerId);
        arguments.putString("sellerEnterpriseId", sellerEnterpriseId);
        return fragment;
    }

    private RegisterViewModel mViewModel;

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
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.set_pwd_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This back arrow replaces the default left button, so leaving by the toolbar goes through
        // a confirmation dialog like the system back key.
        ToolbarButtonItem.Builder builder = new ToolbarButtonItem.Builder();
        builder.icon(R.mipmap.arrow_left);
        builder.listener(v -> {

            UmengUtils.setUmeng(requireActivity(), "3010");
            // The first callback abandons registration by popping to a new RegisterFragment; the
            // second only records its event and leaves the user on this screen.
            CommDialogUtils.showCommDialog(getActivity(),"提示",
                    "您还未设置登录密码，是否确认取消注册？", "取消", "确定", view -> {
                        UmengUtils.setUmeng(requireActivity(), "3011");

                        getNavigationFragment().popToFragment(RegisterFragment.
                                newInstance());
                    }, view -> {
                        UmengUtils.setUmeng(requireActivity(), "3012");

                    }).show();

        });
        setLeftBarButtonItem(builder.build());
        // The model is scoped to this fragment, so the values set here and the typed passwords
        // live in the same instance that performs the registration.
        mViewModel = ViewModelProviders.of(this).get(RegisterViewModel.class);
        // mobile defaults to an empty string, the other strings pass through as stored and may be
        // null, and a missing sellerId reads as 0.
        String mobile = getArguments().getString("mobile", "");
        int sellerId = getArguments().getInt("sellerId");
        String sellerEnterpriseId = getArguments().getString("sellerEnterpriseId");
        String customerId = getArguments().getString("customerId");
        mViewModel.setPhoneNumber(mobile);
        mViewModel.setSellerId(sellerId);
        mViewModel.setCustomerId(customerId);
        mViewModel.setSellerEnterpriseId(sellerEnterpriseId);
        // The button's enabled state is driven only by the model, which sees every password change
        // through the text handlers below.
        mViewModel.registerEnable.observe(this, aBoolean -> registerBtn.setEnabled(aBoolean));
        mViewModel.register.observe(this, tEvent -> {
            // A null content means there is nothing to handle for this update, so it is ignored.
            Resource<Login> resource = tEvent.getContentIfNotHandled();
            if (resource != null) {
                switch (resource.status) {
                    case LOADING:
                        showLoading("正在注册");
                        break;
                    case SUCCESS:
                        hideLoading();
                        // The customer's credit type picks the next screen: any value other than 1
                        // goes to ID authentication, and both screens receive the registered
                        // customer.
                        if(resource.data.customer.getCreditType()==1){//1:企业认证
                            requireNavigationFragment()
                                    .pushFragment(EnterpriseAuthenticationFragment.
                                            newInstance(resource.data.customer));

                        }else {
                            requireNavigationFragment()
                                    .pushFragment(IDAuthenticationFragment.
                                            newInstance(resource.data.customer));
                        }
                        break;
                    // Any status other than loading or success shows the resource message and
                    // leaves the user here to try again.
                    default:
                        showError(resource.message);
                        break;
                }
            }
        });
    }

    /**
     * The view id decides the action: either a visibility toggle for one field or a register
     * attempt.
     */
    @OnClick({R.id.pwd_visibility, R.id.confirm_pwd_visibility, R.id.register_btn})
    public void onViewClicked(View view) {
        requireNavigationFragment();
        switch (view.getId()) {
            case R.id.pwd_visibility:
                // The icon and the transformation change together, so the icon always matches
                // whether the text is masked.
                visiblePwd = !visiblePwd;
                pwdVisibility.setImageResource(visiblePwd ? R.mipmap.pwd_visible : R.mipmap.pwd_unvisible);
                pwdInput.setTransformationMethod(visiblePwd ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end of the text after the transformation is swapped.
                pwdInput.setSelection(pwdInput.getText().length());
                break;
            case R.id.confirm_pwd_visibility:
                confirmVisiblePwd = !confirmVisiblePwd;
                confirmPwdVisibility.setImageResource(confirmVisiblePwd ? R.mipmap.pwd_visible : R.mipmap.pwd_unvisible);
                confirmPwdInput.setTransformationMethod(confirmVisiblePwd ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                confirmPwdInput.setSelection(confirmPwdInput.getText().length());
                break;
            case R.id.register_btn:
                // Taps within 800 ms of the last accepted one are dropped. For example, after a
                // tap at t=500, a tap at t=1000 returns early (500 < 800), while one at t=1300
                // goes through and becomes the new reference.
                long now = System.currentTimeMillis();
                if (now - clickTimeMillion < 800L) {
                    return;
                }
                clickTimeMillion = now;
                UmengUtils.setUmeng(requireActivity(), "1006");
                // The model checks that the two entries agree before any request; on a mismatch a
                // message is shown and nothing is sent.
                if (!mViewModel.isPayPsdSureValid()) {
                    showText(getResources().getString(R.string.tip_pwd_not_consistent));
                    return;
                }
                // Starts registration in the model; the result comes back through the register
                // observer in onActivityCreated.
                mViewModel.setRegisterClick();
                break;
        }
    }

    @OnTextChanged(R.id.pwd_input)
    public void onPwdTextChanged(CharSequence password) {
        // The full text is forwarded on every change so the model can re-evaluate registerEnable.
        mViewModel.setPwdInput(password.toString());
    }

    @OnTextChanged(R.id.confirm_pwd_input)
    public void onConfirmPwdTextChanged(CharSequence confirmPwd) {
        mViewModel.setconfirmPwdInput(confirmPwd.toString());
    }

    @Override
    protected boolean onBackPressed() {
            CommDialogUtils.showCommDialog(getActivity(),"提示",
                    "您还未设置登录密码，是否确认取消注册？", "取消", "确定", view -> {

                        getNavigationFragment().popToFragment(RegisterFragment.
                                newInstance());
                    }).show();

        return true;
    }
}
