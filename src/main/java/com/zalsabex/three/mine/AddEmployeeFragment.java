/*
 * Form for adding an employee by phone number. Text changes in both fields are pushed into
 * AddEmployeeViewModel. When the phone field loses focus, the view model looks up the employee,
 * and a non-empty full name fills the name field. Save validates the input and asks for
 * confirmation with the number highlighted; confirming triggers the add request. On success the
 * caller receives RESULT_OK and the screen pops.
 */
package com.zalsabex.three.mine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.view.CommDialogUtils;

public class AddEmployeeFragment extends BaseFragment {
    @BindView(R.id.employee_phone)
    EditText employeePhone;
    @BindView(R.id.employee_name)
    TextView employeeName;

    public static AddEmployeeFragment newInstance() {
        return new AddEmployeeFragment();
    }

    /**
     * Created in onActivityCreated; the text, focus and click handlers below all dereference it.
     */
    private AddEmployeeViewModel mViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_add_employee_fragment, container, false);
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("添加员工");
        mViewModel = ViewModelProviders.of(this).get(AddEmployeeViewModel.class);

        // Null resources are ignored. On success the name is filled only when a non-empty full
        // name is returned. For status 2 or 3, a non-empty msg is shown as a toast.
        mViewModel.resEmployeeName.observe(this, employeeUserBeanResource -> {
            if (employeeUserBeanResource == null) {
                return;
            }
            switch (employeeUserBeanResource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (employeeUserBeanResource.data != null) {
                        if (employeeUserBeanResource.data.getUser() != null) {
                            if (!TextUtils.isEmpty(employeeUserBeanResource.data.getUser().getFullName())) {
                                // Setting this text also fires onTextNameChanged, which copies the
                                // looked-up name into the view model's name input.
                                employeeName.setText(employeeUserBeanResource.data.getUser().getFullName());
                            }
                        }
                        if (employeeUserBeanResource.data.getStatus() == 2 || employeeUserBeanResource.data.getStatus() == 3) {
                            if (!TextUtils.isEmpty(employeeUserBeanResource.data.getMsg())) {
                                Toast.makeText(requireActivity(), employeeUserBeanResource.data.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                default:
                    showError(employeeUserBeanResource.message);
                    break;
            }
        });

        mViewModel.res.observe(this, addEmployeeBeanResource -> {
            if (addEmployeeBeanResource == null) {
                return;
            }
            switch (addEmployeeBeanResource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    Bundle result=new Bundle();
                    result.putString("isSuccess","success");
                    // The caller receives RESULT_OK with "isSuccess" set to "success" in the
                    // bundle, before the pop.
                    setResult(Activity.RESULT_OK,result);
                    requireNavigationFragment().popFragment();
                    break;
                default:
                    showError(addEmployeeBeanResource.message);
                    break;
            }
        });
        // Empty or null toast strings are skipped.
        mViewModel.getToast().observe(this, toast -> {
            if (!TextUtils.isEmpty(toast)) {
                showText(toast);
            }
        });
    }

    @OnTextChanged({R.id.employee_name})
    public void onTextNameChanged(CharSequence text) {
        mViewModel.setFullNameInput(text.toString());
    }

    @OnTextChanged({R.id.employee_phone})
    public void onTextPhoneChanged(CharSequence text) {
        mViewModel.setMobileInput(text.toString());
    }

    @OnFocusChange({R.id.employee_phone})
    public void onFocusChanged(boolean hasFocus) {
        //当编辑输入电话框失去焦点时，获取员工姓名
        if(!hasFocus) {
            // Re-reads the field, so the lookup uses the text currently shown.
            mViewModel.setMobileInput(employeePhone.getText().toString());
            mViewModel.getEmployeeName();
        }
    }

    @OnClick(R.id.save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                // When validation fails, no dialog is shown.
                if (mViewModel.validate()) { //验证提交内容
                    String phoneNumber = mViewModel.getPhoneNumber();

                    // The number starts at index 5 because "确定添加 " is four characters plus a
                    // space. For phone "12345", the span covers indices 5 to 10, which is exactly
                    // the digits.
                    SpannableString m = new SpannableString("确定添加 "+phoneNumber+" 为员工账号吗？");
                    ForegroundColorSpan color = new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_blue_color));
                    m.setSpan(color,5,5 + phoneNumber.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // setClickedSave runs only from the confirm button; the cancel button gets no
                    // listener here.
                    CommDialogUtils.showCommDialog(getActivity(),"提示",m,"取消","确定",v -> {
                        //确定
                        mViewModel.setClickedSave();
                    }).show();
                }
                break;
        }
    }
}
