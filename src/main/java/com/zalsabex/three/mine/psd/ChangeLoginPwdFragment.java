/*
 * Lets the user replace the login password by typing the old one and the new one twice. The three
 * fields push their text into a fragment-scoped ChangePwdViewModel on every change, and that view
 * model decides whether the confirm button is enabled. A click checks the inputs, then asks the
 * view model to submit. The view model's changePwd events drive a loading message, an error, or a
 * dialog that cannot be dismissed. That dialog's button logs out through the activity-scoped
 * MainViewModel, blanks the stored PASSWORD value and posts CHANGE_PWD_TO_LOGIN on the EventBus.
 * Views and view models are assigned only in onActivityCreated, so all fields are null before it
 * runs.
 */
package com.zalsabex.three.mine.psd;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.navigation.androidx.BarStyle;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.MainViewModel;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改登录密码: the old login password, then the new one twice (6-18 characters each). After the
 * change the user signs in again with the new password, as after ResetLoginPasswordFragment.
 * There is no committed binding for this screen, so it finds its views itself.
 */
public class ChangeLoginPwdFragment extends BaseFragment {
    /**
     * Looked up by id in onActivityCreated rather than bound by annotation; each field is null
     * until that method runs.
     */
    EditText etPwdOld;
    EditText etPwd;
    EditText etPwdSure;
    TextView tvSure;
    /**
     * Scoped to this fragment, so the three typed values live only as long as this screen.
     */
    private ChangePwdViewModel mViewModel;
    /**
     * Scoped to the activity and shared with other fragments of it; this screen uses it only to
     * log out after a successful change.
     */
    private MainViewModel mainViewModel;

    public static ChangeLoginPwdFragment newInstance() {
        return new ChangeLoginPwdFragment();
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
        return inflater.inflate(R.layout.mine_change_login_pwd_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(ChangePwdViewModel.class);
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel.class);
        View root = requireView();
        etPwdOld = root.findViewById(R.id.et_pay_psd_old);
        etPwd = root.findViewById(R.id.et_pay_psd);
        etPwdSure = root.findViewById(R.id.et_pay_psd_sure);
        tvSure = root.findViewById(R.id.tv_sure);
        // Each change sends the field's whole current text to the view model, so the checks in the
        // click handler read the latest values.
        etPwdOld.addTextChangedListener(watcher(mViewModel::setOldPwd));
        etPwd.addTextChangedListener(watcher(mViewModel::setPwd));
        etPwdSure.addTextChangedListener(watcher(mViewModel::setPwdSure));
        // Each eye controls only the field passed with it, so the three fields show or hide their
        // text independently.
        eye(root.findViewById(R.id.old_pwd_visibility), etPwdOld);
        eye(root.findViewById(R.id.pwd_visibility), etPwd);
        eye(root.findViewById(R.id.confirm_pwd_visibility), etPwdSure);
        tvSure.setOnClickListener(v -> {
            // The checks run in this order, so a mismatched confirmation is reported before a new
            // password equal to the old one; length is not checked in this handler.
            if (!mViewModel.isPayPsdSureValid()) {
                showText(getResources().getString(R.string.tip_pwd_not_consistent));
            } else if (!mViewModel.isOldAndNewPwdValid()) {
                showText("新密码不能与原密码相同");
            } else {
                mViewModel.clickNextButton();
            }
        });

        // The button's enabled state comes only from the view model, so a click reaches the checks
        // above only when the view model has enabled it.
        mViewModel.changeButtonEnabled.observe(this, enabled -> tvSure.setEnabled(enabled));
        mViewModel.changePwd.observe(this, event -> {
            Resource<String> resource = event.getContentIfNotHandled();
            // An event with no content is skipped, so nothing on screen changes for it.
            if (resource == null) {
                return;
            }
            if (resource.status == Status.LOADING) {
                showLoading("修改中...");
            } else if (resource.status == Status.SUCCESS) {
                hideLoading();
                // The final argument 1 is passed through to CommDialogUtils unchanged.
                CommDialogUtils.CommDialog dialog = CommDialogUtils.showCommDialog(getActivity(),
                        "提示",
                        "密码修改成功，请退出使用新密码登录",
                        "确认退出", v -> {
                            // Runs only from the dialog's button; since the dialog cannot be
                            // cancelled, this logout is the only way past it after a successful
                            // change.
                            mainViewModel.logoutSuccess();
                            KV.put("PASSWORD", "");
                            EventBus.getDefault().post("CHANGE_PWD_TO_LOGIN");
                        }, 1);
                // Both flags stop a tap outside or the back key from closing the dialog without
                // the logout path.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            } else {
                // Every status other than LOADING and SUCCESS ends here and shows the resource's
                // message.
                hideLoading();
                showError(resource.message);
            }
        });
    }

    /** The eye toggles whether the field shows its text. */
    private void eye(ImageView eye, EditText field) {
        eye.setOnClickListener(v -> {
            // The eye's selected state is the only record of visibility, so one click flips the
            // icon and the text transformation together.
            boolean visible = !eye.isSelected();
            eye.setSelected(visible);
            eye.setImageResource(visible ? R.mipmap.pwd_visible : R.mipmap.pwd_unvisible);
            field.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            // Moves the cursor back after the last character once the transformation has been
            // swapped.
            field.setSelection(field.getText().length());
        });
    }

    /**
     * Lets the view model's three setters be passed as method references to watcher.
     */
    private interface Input {
        void set(String text);
    }

    private static TextWatcher watcher(Input input) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only this callback forwards text, and it sends the full current text rather than
                // the changed range.
                input.set(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }
}
