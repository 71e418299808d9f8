/*
 * Shows one sub-company's details and lets the user edit and save them. `getInstance` stores the
 * user id in the arguments, and setup reads it back and asks `SubCompanyViewModel` for the detail.
 * When the detail arrives, `fixData` copies it into the form, including the enabled or disabled
 * status that a tap on `tvStatus` toggles. Save sends the form with status "1" or "2". On success,
 * the fragment sets a RESULT_OK result with "modify" true, which makes `MineSubCompanyFragment`
 * reload its first page, and pops back.
 */
package com.zalsabex.three.mine.company;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.SubCompanyInfoBean;
import com.zalsabex.three.view.XEditText;

import java.util.Objects;

/**
 * <p>类别描述：</p>
 * <p>子公司详情与修改</p>
 */
public class SubCompanyModifyFragment extends BaseFragment {
    @BindView(R.id.edt_short_name)
    XEditText edtShortName;
    @BindView(R.id.edt_manager_name)
    XEditText edtManagerName;
    @BindView(R.id.tv_manager_account)
    TextView tvManagerAccount;
    @BindView(R.id.edt_manager_id)
    XEditText edtManagerId;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_create_date)
    TextView tvCreateDate;
    private SubCompanyViewModel mViewModel;
    /**
     * Read from the fragment arguments in `iniData`; used for both the detail request and the
     * modify request.
     */
    private String userId;
    private SubCompanyInfoBean subCompanyInfo;

    /**
     * The id goes through the arguments Bundle under "userId", the key `iniData` reads back.
     */
    public static SubCompanyModifyFragment getInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        SubCompanyModifyFragment fragment = new SubCompanyModifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_sub_company_modify, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindEvent();
        iniData();
        registerData();
    }

    /**
     * One handler serves both the save button and the status label, and the switch dispatches on
     * the clicked view's id.
     */
    @OnClick({R.id.btn_save, R.id.tv_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                mViewModel.modifySubCompany(edtShortName.getText().toString(), edtManagerName.getText().toString(),
                        tvManagerAccount.getText().toString(), edtManagerId.getText().toString(), tvStatus.isSelected() ? "1" : "2", userId);
                break;
            case R.id.tv_status:
                // Toggles the selection first, then derives the icon and text from the new state
                // so all three stay consistent.
                boolean oldSelected = tvStatus.isSelected();
                tvStatus.setSelected(!oldSelected);
                boolean selected = tvStatus.isSelected();
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), selected ? R.mipmap.comm_address_default : R.mipmap.comm_address_unselected), null);
                tvStatus.setText(getString(selected ? R.string.manager_able : R.string.manager_un_able));
                break;
        }
    }

    private void initView() {
        setTitle(getString(R.string.title_modify_sub_company));
        // Until the detail arrives, the status shows as enabled and selected; `fixData` then
        // overwrites it with the real value.
        tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.mipmap.comm_address_default), null);
        tvStatus.setSelected(true);
        tvStatus.setText(getString(R.string.manager_able));
    }

    private void bindEvent() {

    }

    private void iniData() {
        mViewModel = ViewModelProviders.of(Objects.requireNonNull(this)).get(SubCompanyViewModel.class);
        showLoading(getString(R.string.loading));
        userId = getArguments().getString("userId");
        // Requests the detail by id; the result comes back through the `getSubCompanyInfo`
        // observer.
        mViewModel.getSubCompanyDetailById(userId);
    }

    private void registerData() {
        mViewModel.getErrorInfo().observe(this, s -> {
            hideLoading();
            // An empty error message only dismisses the loading indicator and shows nothing.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            showError(s);
        });
        mViewModel.getSubCompanyInfo().observe(this, subCompanyInfoResource -> {
            if (subCompanyInfoResource == null) {
                return;
            }
            switch (subCompanyInfoResource.status) {
                case LOADING:
                    showLoading(getString(R.string.loading));
                    break;
                case SUCCESS:
                    hideLoading();
                    // Keeps the loaded detail, which `fixData` then copies into the form.
                    subCompanyInfo = subCompanyInfoResource.data;
                    fixData();
                    break;
                case ERROR:
                    hideLoading();
                    showError(subCompanyInfoResource.message);
                    break;
            }
        });
        mViewModel.modifySubCompanyResult().observe(this, modifyResult -> {
            if (modifyResult == null) {
                return;
            }
            switch (modifyResult.status) {
                case LOADING:
                    showLoading(getString(R.string.loading));
                    break;
                case SUCCESS:
                    hideLoading();
                    showError(getString(R.string.tip_modify_success));
                    // The Bundle key "modify" with value true is what
                    // `MineSubCompanyFragment.onActivityResult` checks before reloading page 1.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("modify", true);
                    setResult(Activity.RESULT_OK, bundle);
                    requireNavigationFragment().popFragment();
                    break;
                case ERROR:
                    hideLoading();
                    showError(modifyResult.message);
                    break;
            }
        });
    }

    /**
     * Does nothing while no detail has arrived. A status of 1 selects `tvStatus` and shows the
     * enabled text, and any other value shows it as disabled: for example, status 2 leaves it
     * unselected, which a save sends back as "2". The icon line reads `isSelected`, so it has to
     * follow `setSelected`.
     */
    private void fixData() {
        if (subCompanyInfo != null) {
            edtShortName.setText(subCompanyInfo.getShortName());
            edtManagerName.setText(subCompanyInfo.getFullName());
            tvManagerAccount.setText(subCompanyInfo.getUserName());
            edtManagerId.setText(subCompanyInfo.getIdCardNumber());
            tvCreateDate.setText(subCompanyInfo.getRecordTime());
            tvStatus.setSelected(1 == subCompanyInfo.getStatus());
            tvStatus.setText(getString(1 == subCompanyInfo.getStatus() ? R.string.manager_able : R.string.manager_un_able));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), tvStatus.isSelected() ? R.mipmap.comm_address_default : R.mipmap.comm_address_unselected), null);
        }
    }
}
