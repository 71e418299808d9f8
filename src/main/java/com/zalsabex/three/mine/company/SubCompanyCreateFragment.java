/*
 * Creates a new sub-company from four text fields. The save button shows a loading indicator and
 * passes the texts to `SubCompanyViewModel.createSubCompany`. The creation result is observed: on
 * success the screen shows a tip, asks the activity-wide `MainViewModel` to reload user info, and
 * pops itself off the navigation stack. Error messages from the view model hide the indicator and
 * are displayed.
 */
package com.zalsabex.three.mine.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.MainViewModel;
import com.zalsabex.three.R;
import com.zalsabex.three.view.XEditText;

/**
 * <p>类别描述：</p>
 * <p>新建子公司</p>
 */
public class SubCompanyCreateFragment extends BaseFragment {
    @BindView(R.id.edt_short_name)
    XEditText edtShortName;
    @BindView(R.id.edt_manager_name)
    XEditText edtManagerName;
    @BindView(R.id.edt_manager_id)
    XEditText edtManagerId;
    @BindView(R.id.edt_manager_account)
    XEditText edtManagerAccount;
    private SubCompanyViewModel mViewModel;
    private MainViewModel mainViewModel;

    public static SubCompanyCreateFragment getInstance() {
        return new SubCompanyCreateFragment();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_sub_company_create, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindEvent();
        initData();
        registerData();
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked(View view) {
        // The id check keeps this handler specific to the save button, even though only that
        // button is wired to it.
        if (view.getId() == R.id.btn_save) {
            showLoading(getString(R.string.loading));
            // The argument order is short name, manager account, manager name, then id field,
            // which differs from the order in which the fields are declared.
            mViewModel.createSubCompany(edtShortName.getText().toString(), edtManagerAccount.getText().toString(),
                    edtManagerName.getText().toString(), edtManagerId.getText().toString());
        }
    }

    private void initView() {
        setTitle(getString(R.string.title_sub_company_create));
    }

    private void bindEvent() {

    }

    private void initData() {
        mViewModel = ViewModelProviders.of(this).get(SubCompanyViewModel.class);
        // Scoped to the activity rather than this fragment, so `setUserInfo` acts on the
        // `MainViewModel` instance shared with other screens of the same activity.
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel.class);
    }

    private void registerData() {
        mViewModel.getErrorInfo().observe(this, s -> {
            hideLoading();
            showError(s);
        });
        // On SUCCESS, `setUserInfo` is called before `popFragment`, so the user-info reload starts
        // while this screen is still attached.
        mViewModel.createSubCompanyResult().observe(this, result -> {
            switch (result.status) {
                case LOADING:
                    showLoading(getString(R.string.loading));
                    break;
                case SUCCESS:
                    showText(getString(R.string.tip_add_success));
                    mainViewModel.setUserInfo();
                    requireNavigationFragment().popFragment();
                    break;
                case ERROR:
                    showError(result.message);
                    break;
            }
        });
    }
}
