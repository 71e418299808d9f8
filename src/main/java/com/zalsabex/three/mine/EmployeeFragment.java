/*
 * Shows one employee's details from the "employeeBean" argument and puts an edit button in the
 * toolbar. Edit pushes EmployeeCompileFragment with the bean currently shown. When that screen
 * returns RESULT_OK with "isSuccess" set to "success", this screen redraws from the returned bean
 * and sets its own success result for its caller. currentBean is the state that links the display,
 * the edit action and the result.
 */
package com.zalsabex.three.mine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.navigation.androidx.Style;
import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.EmployeeListBean;

public class EmployeeFragment extends BaseFragment {

    public static EmployeeFragment newInstance() {
        return new EmployeeFragment();
    }

    @BindView(R.id.tv_employee_name)
    TextView tvEmployeeName;
    @BindView(R.id.tv_employee_account)
    TextView tvEmployeeAccount;
    @BindView(R.id.tv_employee_time)
    TextView tvEmployeeTime;
    @BindView(R.id.tv_employee_role)
    TextView tvEmployeeRole;
    @BindView(R.id.tv_employee_status)
    TextView tvEmployeeStatus;

    /**
     * Changed only by setData with a non-null bean, so it holds the last employee drawn, or null
     * if none was ever given.
     */
    private EmployeeListBean.ListBean currentBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_employee_fragment, container, false);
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
        ToolbarButtonItem.Builder editSettingBuilder = new ToolbarButtonItem.Builder();
        editSettingBuilder.title("编辑");
        editSettingBuilder.tintColor(getResources().getColor(R.color.tink_color));
        // Read straight from the arguments, so the caller must have set them.
        EmployeeListBean.ListBean bean = getArguments().getParcelable("employeeBean");
        setData(bean);
        // Edit passes the bean last shown, so a result that redrew the screen is carried over.
        editSettingBuilder.listener(view -> {
            EmployeeCompileFragment fragment = EmployeeCompileFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putParcelable("employeeBean", currentBean);
            fragment.setArguments(bundle);
            getNavigationFragment().pushFragment(fragment);
        });

        setRightBarButtonItem(editSettingBuilder.build());
    }

    private void setData(EmployeeListBean.ListBean bean){
        if(bean != null){
            currentBean = bean;
            tvEmployeeName.setText(bean.getFullName());
            tvEmployeeAccount.setText(bean.getUserName());
            tvEmployeeTime.setText(bean.getRecordTime());
            tvEmployeeRole.setText(bean.getRoleName());
            // Only "1" shows as "正常". Null or any other value shows "禁用".
            tvEmployeeStatus.setText("1".equals(bean.getCanLogin()) ?"正常":"禁用");
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Any other result, or a result without data, leaves the screen unchanged.
        if(resultCode == Activity.RESULT_OK && data != null){
            if("success".equals(data.getString("isSuccess"))){
                Bundle bundle = new Bundle();
                bundle.putString("isSuccess", "success");
                // Passes only the marker upward, not the bean, so the screen that opened this one
                // learns that the employee changed.
                setResult(Activity.RESULT_OK, bundle);
                // If the returned bean is missing, setData does nothing, and both the displayed
                // data and currentBean stay as they were.
                setData(data.getParcelable("employeeBean"));

            }
        }
    }
}
