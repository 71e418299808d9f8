/*
 * Edits an employee passed in under the "employeeBean" argument. The name can be changed, and the
 * login status toggles between "1" (enabled) and "2" (disabled), except for a boss. Save hands the
 * user id, status, name and mobile number to EmployeeViewModel, and the screen follows that view
 * model's modifyEmployeeStatus resource. On success it writes the edits back into the same bean,
 * returns the bean with an "isSuccess" marker as RESULT_OK and pops itself, which is what
 * EmployeeFragment.onFragmentResult reads.
 */
package com.zalsabex.three.mine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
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

import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.EmployeeListBean;
import com.zalsabex.three.vo.Resource;

public class EmployeeCompileFragment extends BaseFragment {

    public static EmployeeCompileFragment newInstance() {
        return new EmployeeCompileFragment();
    }
    @BindView(R.id.et_employee_name)
    EditText etEmployeeName;
    @BindView(R.id.tv_employee_mobile)
    TextView tvEmployeeMobile;
    @BindView(R.id.tv_employee_time)
    TextView tvEmployeeTime;
    @BindView(R.id.tv_employee_role)
    TextView tvEmployeeRole;
    @BindView(R.id.tv_employee_status)
    TextView tvEmployeeStatus;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_compile_status)
    TextView tvCompileStatus;
    @BindView(R.id.iv_compile_status)
    ImageView ivCompileStatus;
    private EmployeeListBean.ListBean bean;
    /**
     * Working copy of the login flag: "1" means enabled, and the toggle writes "2" otherwise. It
     * is copied into the bean only on success.
     */
    private String canLogin;
    private EmployeeViewModel mViewModel;
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_employee_compile_fragment, container, false);
    }
    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);

        style.setScreenBackgroundColor(Color.WHITE);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("员工信息");
        mViewModel = ViewModelProviders.of(this).get(EmployeeViewModel.class);
        // Requires arguments set by the caller, as EmployeeFragment does. Without a bean the
        // fields stay empty and userId and canLogin stay null.
        bean = getArguments().getParcelable("employeeBean");
        if(bean != null){
            etEmployeeName.setText(bean.getFullName());
            tvEmployeeMobile.setText(bean.getUserName());
            tvEmployeeTime.setText(bean.getRecordTime());
            tvEmployeeRole.setText(bean.getRoleName());
            canLogin = bean.getCanLogin();
            userId = bean.getUserId();
            setEmployeeStatus();
        }

        // Loading shows a progress message. Success hides it, sets the result and pops back.
        // Errors show the resource's message.
        mViewModel.modifyEmployeeStatus.observe(this, resource ->  {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    showText("保存成功");
                    setResultBean();
                    requireNavigationFragment().popFragment();
                    break;
                case ERROR:
                default:
                    showError(resource.message);
                    break;
            }
        });

        ivCompileStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A boss's status cannot be toggled, so the tap is ignored.
                if(bean != null && bean.isBossFlag()){
                    return;
                }
                // "1" becomes "2", and any other value, null included, becomes "1".
                if("1".equals(canLogin)){
                    canLogin = "2";
                }else {
                    canLogin = "1";
                }
                setEmployeeStatus();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The mobile number is read back from a TextView that holds the bean's user name
                // and is not edited on this screen.
                mViewModel.setUserId(userId);
                mViewModel.setStatus(canLogin);
                mViewModel.setFullName(etEmployeeName.getText().toString());
                mViewModel.setUserName(tvEmployeeMobile.getText().toString());

            }
        });
    }

    /**
     * Mutates the bean received in the arguments rather than a copy, then returns it. This runs
     * before popFragment in the success branch.
     */
    private void setResultBean() {
        bean.setCanLogin(canLogin);
        bean.setFullName(etEmployeeName.getText().toString());
        bean.setUserName(tvEmployeeMobile.getText().toString());
        Bundle result = new Bundle();
        result.putString("isSuccess", "success");
        result.putParcelable("employeeBean", bean);
        setResult(Activity.RESULT_OK, result);
    }

    /**
     * Enabled ("1") shows "已启用" in color6 with the comm_address_default icon. Anything else shows
     * "已禁用" in color_ff4646 with the icon_unselect icon.
     */
    private void setEmployeeStatus() {
        if ("1".equals(canLogin)) {
            tvEmployeeStatus.setText("已启用");
            tvEmployeeStatus.setTextColor(getResources().getColor(R.color.color6));
            ivCompileStatus.setBackground(getResources().getDrawable(R.mipmap.comm_address_default));
        } else {
            tvEmployeeStatus.setText("已禁用");
            tvEmployeeStatus.setTextColor(getResources().getColor(R.color.color_ff4646));
            ivCompileStatus.setBackground(getResources().getDrawable(R.mipmap.icon_unselect));
        }
    }
}
