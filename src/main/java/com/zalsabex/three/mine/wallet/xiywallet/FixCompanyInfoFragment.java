/*
 * Collects company details in a form to apply for opening the XYT wallet. When the screen opens,
 * it requests the existing company info and prefills the form from it. On confirm, the form fields
 * are checked in order. If the company info has not loaded yet, the info is only requested again.
 * Otherwise an application is built from the form, the loaded info and the stored supplier id,
 * then submitted. A successful application closes the screen.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.navigation.androidx.ToolbarButtonItem;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.mine.wallet.WalletViewModel;
import com.zalsabex.three.repo.api.XYTWalletApplyBean;
import com.zalsabex.three.utils.StringUtils;

public class FixCompanyInfoFragment extends BaseFragment {
    /**
     * Bound to the edt_card_number view, but its text is validated and sent as the enterprise
     * name.
     */
    @BindView(R.id.edt_card_number)
    EditText edtCompanyName;
    @BindView(R.id.edtCompanyCode)
    EditText edtCompanyCode;
    @BindView(R.id.edtLegal)
    EditText edtLegal;
    @BindView(R.id.edtIdNumber)
    EditText edtIdNumber;
    @BindView(R.id.rgType)
    RadioGroup rgType;

    /**
     * Null until the info request returns data. The confirm button depends on it for the
     * enterprise id, phone and address, which have no form fields.
     */
    private XYTWalletApplyBean companyInfo;
    WalletViewModel mViewModel;
    /**
     * Kept in sync with rgType: 2 for the company button, 3 for the personal button. It is 0 until
     * a button is checked or the info loads.
     */
    private int enterPriceType = 0;

    public static FixCompanyInfoFragment getInstance() {
        return new FixCompanyInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fix_info, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setLeftBarButtonItem(new ToolbarButtonItem.Builder()
            .listener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requireNavigationFragment().popFragment();
                }
            })
            .icon(R.mipmap.icon_close)
        .build());
        setTitle(getString(R.string.title_fix_info));
        bindEvent();
        registerData();
    }

    @OnClick(R.id.btnConfirm)
    public void onViewClicked() {
        if(!invalidateData()){
            return;
        }
        // Without loaded company info, confirm only starts another info request, and the user must
        // press confirm again once it arrives.
        if(companyInfo == null){
            mViewModel.requestApplyCompanyInfo();
            return;
        }

        //申请开通XYT钱包。
        XYTWalletApplyBean applyBean = new XYTWalletApplyBean();
        // The seller id comes from the key-value store under "supplier_id", not from the form.
        applyBean.setSellerEnterpriseId(KV.get("supplier_id",""));
        applyBean.setEnterpriseId(companyInfo.getEnterpriseId());
        applyBean.setEnterpriseName(edtCompanyName.getText().toString());
        applyBean.setUserIdNo(edtCompanyCode.getText().toString());
        // Phone and address are copied from the loaded info unchanged, since the form can't edit
        // them.
        applyBean.setUserPhone(companyInfo.getTel());
        applyBean.setUserAdd(companyInfo.getAddress());
        applyBean.setUserType(enterPriceType);
        applyBean.setCorpNm(edtLegal.getText().toString());
        applyBean.setCorpIdNo(edtIdNumber.getText().toString());
        mViewModel.applyOpenXYTWallet(applyBean);
    }

    private void bindEvent(){
        // The ids map to type codes. An unknown id hits default and leaves the code unchanged.
        rgType.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i){
                case R.id.rbtCompany:
                    enterPriceType = 2;
                    break;
                case R.id.rbtPersonal:
                    enterPriceType = 3;
                    break;
                default:
            }
        });
    }

    private void registerData(){
        mViewModel = ViewModelProviders.of(this).get(WalletViewModel.class);
        mViewModel.getApplyCompanyInfo().observe(this,resource -> {
            switch (resource.status){
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    // A success with no data leaves companyInfo null and the form unfilled.
                    if(resource.data != null){
                        companyInfo = resource.data;
                        fixCompanyInfo();
                    }
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });
        mViewModel.getApplyOpenXYTWalletResult().observe(this,resource -> {
            switch (resource.status){
                case LOADING:
                    showLoading("");
                    break;
                case SUCCESS:
                    hideLoading();
                    requireNavigationFragment().popFragment();
                    break;
                case ERROR:
                    hideLoading();
                    showError(resource.message);
                    break;
            }
        });
        // The request is sent only after both observers are registered, because its result reaches
        // the form through them.
        mViewModel.requestApplyCompanyInfo();
    }

    private void fixCompanyInfo(){
        if(companyInfo != null){
            edtCompanyName.setText(companyInfo.getEnterpriseName());
            edtCompanyCode.setText(companyInfo.getUnifiedSocialCreditCode());
            edtLegal.setText(companyInfo.getLegalPerson());
            edtIdNumber.setText(companyInfo.getIdNumber());
            // An enterprise type of 3 selects the personal button. Any other value selects the
            // company button.
            rgType.check(companyInfo.getEnterpriseType()==3?R.id.rbtPersonal:R.id.rbtCompany);
        }else {
            rgType.check(R.id.rbtCompany);
        }
        // check() does not call the listener when that button is already checked, so the type code
        // is set again here to stay in sync.
        enterPriceType = rgType.getCheckedRadioButtonId()==R.id.rbtPersonal?3:2;
    }

    /**
     * Returns true only when every check passes. Checks run top to bottom, and the first failure
     * shows its message and stops, so only one error is shown at a time.
     */
    private boolean invalidateData(){
        if(TextUtils.isEmpty(edtCompanyName.getText().toString())){
            showError("请输入公司名称");
            return false;
        }

        if(TextUtils.isEmpty(edtCompanyCode.getText().toString())){
            showError("请输入组织机构代码");
            return false;
        }

        if(TextUtils.isEmpty(edtLegal.getText().toString())){
            showError("请输入法人名称");
            return false;
        }

        if(TextUtils.isEmpty(edtIdNumber.getText().toString())){
            showError("请输入法人身份证");
            return false;
        }

        // The format check runs only after the empty check, so an empty ID number gets the "please
        // enter" message instead.
        if(!StringUtils.isIDNumber(edtIdNumber.getText().toString())){
            showError("请输入正确的身份证号码");
            return false;
        }

        return true;
    }
}
