/*
 * Lets the user change the 6-digit payment password. ButterKnife binds the views by id, and its
 * annotated handlers send every edit of the three fields into a fragment-scoped
 * PayPasswordViewModel. The same handlers flip the visibility of each field and, on confirm, run
 * three checks before calling clickChangePassword. The changePayPwdData observer shows a loading
 * message, or a success toast followed by popping this fragment, or an error message. The view
 * model is created in onActivityCreated, and the text and click handlers all call into it.
 */
package com.zalsabex.three.mine.psd;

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
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.NullBean;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

/**
 * 修改支付密码: the old 6-digit payment password, then the new one twice. On success it pops back.
 */
public class ChangePayPwdFragment extends BaseFragment {
    /**
     * Every id below is also used by the click and text-changed handlers, so a field and its
     * handler must keep the same id.
     */
    @BindView(R.id.et_pay_psd_old)
    EditText etPayPsdOld;
    @BindView(R.id.old_pwd_visibility)
    ImageView oldPwdVisibility;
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
    /**
     * One flag per field, each starting false so the text is hidden; the flag, not the eye view,
     * holds the visibility state.
     */
    boolean oldVisiblePwd, visiblePwd, confirmVisiblePwd;

    private PayPasswordViewModel mViewModel;

    public static ChangePayPwdFragment newInstance() {
        return new ChangePayPwdFragment();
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
        return inflater.inflate(R.layout.mine_change_pay_pwd_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(PayPasswordViewModel.class);
        mViewModel.changePayPwdData.observe(this, event -> {
            // An event with no content is skipped, so nothing on screen changes for it.
            Resource<NullBean> resource = event.getContentIfNotHandled();
            if (resource == null) {
                return;
            }
            if (resource.status == Status.LOADING) {
                showLoading("正在修改，请稍后...");
            } else if (resource.status == Status.SUCCESS) {
                hideLoading();
                showText("修改成功");
                // After success the screen leaves the navigation stack, so the user returns to the
                // screen that pushed it.
                getNavigationFragment().popFragment();
            } else {
                // Every status other than LOADING and SUCCESS ends here and shows the resource's
                // message.
                showError(resource.message);
            }
        });
    }

    /**
     * One handler for four ids. Each eye case flips its own flag first, so toggle receives the new
     * state.
     */
    @OnClick({R.id.old_pwd_visibility, R.id.pwd_visibility, R.id.confirm_pwd_visibility, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.old_pwd_visibility:
                oldVisiblePwd = !oldVisiblePwd;
                toggle(etPayPsdOld, oldPwdVisibility, oldVisiblePwd);
                break;
            case R.id.pwd_visibility:
                visiblePwd = !visiblePwd;
                toggle(etPayPsd, pwdVisibility, visiblePwd);
                break;
            case R.id.confirm_pwd_visibility:
                confirmVisiblePwd = !confirmVisiblePwd;
                toggle(etPayPsdSure, confirmPwdVisibility, confirmVisiblePwd);
                break;
            case R.id.tv_sure:
                // The checks run in order (old password, new password, then the confirmation), so
                // only the first failure is shown and nothing is sent until all three pass.
                if (!mViewModel.isOldPayPsdValid()) {
                    showText("请输入正确原支付密码");
                } else if (!mViewModel.isPayPsdValid()) {
                    showText("请输入正确支付密码");
                } else if (!mViewModel.isPayPsdSureValid()) {
                    showText(getResources().getString(R.string.tip_pay_pwd_not_consistent));
                } else {
                    mViewModel.clickChangePassword();
                }
                break;
        }
    }

    /**
     * Sets the icon and the transformation from the given flag, then moves the cursor after the
     * last character.
     */
    private void toggle(EditText field, ImageView eye, boolean visible) {
        eye.setImageResource(visible ? R.mipmap.pwd_visible : R.mipmap.pwd_unvisible);
        field.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        field.setSelection(field.getText().length());
    }

    @OnTextChanged(R.id.et_pay_psd_old)
    public void onPayPsdOldChanged(CharSequence s) {
        // Each edit replaces the stored old password with the field's full current text; the two
        // handlers below do the same for their fields.
        mViewModel.setPayPsdOld(s.toString());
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
