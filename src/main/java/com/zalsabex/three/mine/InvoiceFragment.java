/*
 * Shows an invoice form that is first filled from the shared user and then overwritten when the
 * view model's invoice info loads. Every edit goes through the text-change handlers into the view
 * model's input setters. Each setText call in this class goes the same way, so loaded data also
 * reaches the view model. The address and bank fields are chosen on child screens, which return
 * their picks through the activity-scoped ShareModel; onFragmentResult applies them and rewrites
 * region, bank code and enterprise id in the view model's live data. Save only signals the view
 * model, and its submit result shows progress, then closes the screen on success.
 */
package com.zalsabex.three.mine;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.navigation.androidx.Style;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.home.ShareModel;
import com.zalsabex.three.mine.address.AddressFragment;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.data.entity.User;

/**
 * 发票信息
 */
public class InvoiceFragment extends BaseFragment {


    /**
     * The binding class sets these fields when the view is created and sets them to null on
     * unbind, so they can only be used between those two points.
     */
    @BindView(R.id.ed_company_name)
    EditText etCompanyName;//企业名称
    @BindView(R.id.ed_taxpayer_number)
    EditText edTaxpayerNumber;//纳税人识别号
    @BindView(R.id.ed_company_address)
    TextView edCompanyAddress;//企业地址
     @BindView(R.id.ed_company_phone)
    EditText edCompanyPhone;//电话
     @BindView(R.id.ed_bank_name)
    EditText edBankName;//开户银行名称
    @BindView(R.id.ed_bank_account)
    EditText edAccount;//银行账户
    @BindView(R.id.tv_email_address)
    TextView tvAddress;//收件地址
    @BindView(R.id.te_btn_save)
    TextView teBtnSave;

    /**
     * Hint labels beside the picker fields: each shows 请选择 while its field is blank after
     * trimming, and is cleared once the field has text.
     */
    @BindView(R.id.ed_company_address_selected) TextView edCompanyAddressSelected;//企业地址提示
    @BindView(R.id.ed_bank_selected) TextView edBankSelected;//银行名称提示
    @BindView(R.id.email_address_selected)TextView emailAddressSelected;//邮寄地址提示

    /**
     * Ids of the chosen postal and company addresses. They are passed to the address picker and
     * replaced in onFragmentResult.
     */
    private String addressId = "";//提票地址的id
    private String addressIdCompany = "";//企业地址的id

    private InvoiceViewModel mViewModel;
    private ShareModel shareModel;
    /**
     * Enterprise id from the loaded invoice info. It is kept here so that every child-screen
     * result can write it to the view model again.
     */
    private String enterpriseld = "";

    public static InvoiceFragment newInstance() {
        return new InvoiceFragment();
    }

    @Override
    protected void onCustomStyle(@NonNull Style style) {
        super.onCustomStyle(style);
        style.setScreenBackgroundColor(Color.WHITE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_invoice_fragment, container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle(R.string.invoice_string);
        // The view model must exist before any setText below, because each text watcher forwards
        // straight into it.
        mViewModel = ViewModelProviders.of(this).get(InvoiceViewModel.class);
        // Scoped to the activity, so this screen and its child screens read the same selected
        // address, bank name, city list and bank code.
        shareModel = ViewModelProviders.of(requireActivity()).get(ShareModel.class);
        
        // Unfocusable, so a tap on the company address goes to onViewClicked, which opens the
        // address picker, instead of starting text entry.
        edCompanyAddress.setFocusable(false);


        // Submit result. LOADING shows a progress tip, SUCCESS pops this screen before showing the
        // success tip, and any other status shows the resource message.
        mViewModel.resInvoice.observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case LOADING:
                    showLoading("正在提交...");
                    break;
                case SUCCESS:
                    requireNavigationFragment().popFragment(); 
                    showDone("提交成功");  break;
                default: showError(resource.message);
            }
        });
        mViewModel.getToast().observe(this, tip -> {
            if (!TextUtils.isEmpty(tip)) {
                showText(tip);
            }
        });
        // Invoice info load. On SUCCESS, region, bank code and enterprise id go into view model
        // live data, and each setText also reaches the view model through the field's watcher.
        mViewModel.resInvoiceInfo.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    showLoading("正在加载");
                    break;
                case SUCCESS:
                    hideLoading();
                    enterpriseld = resource.data.getEnterpriseId() ;
                    mViewModel.regionLivedata .setValue(resource.data.getRegion());
                    mViewModel.bankcodeLivedata.setValue(resource.data.getBankCode());
                    mViewModel.enterpriseld.setValue(enterpriseld);
                    etCompanyName.setText( resource.data.getEnterpriseName());
                    edTaxpayerNumber.setText(resource.data.getTaxpayerIdentificationNumber());
                    edCompanyPhone.setText(resource.data.getTel());
                    edBankName.setText(resource.data.getBankName());
                    edCompanyAddress.setText(resource.data.getAddress());
                    tvAddress.setText(resource.data.getPostalAddress());
                    tvAddress.setText(resource.data.getPostalAddress());
                    edAccount.setText(resource.data.getBankAccount());
                    break;

                default:
                    showError(resource.message);
            }
        });


        // Prefill from the shared user. LiveData observers dispatch only after this fragment is
        // started, which is after this method, so loaded invoice info replaces these values.
        User user = shareModel.getUser();
        etCompanyName.setText(user.enterpriseName);
        edTaxpayerNumber.setText(user.unifiedSocialCreditCode);
        edCompanyPhone.setText(user.userName);
        // The cursor goes after the trimmed length: for "ABC Bank", setSelection(8) puts it at the
        // end.
        shareModel.getBankName().observe(this, name -> {
            edBankName.setText(name);
            edBankName.setSelection(name.toString().trim().length());
        });

    }

    /**
     * Forwards the text, then toggles the bank hint. Text that is empty after trimming, such as "
     * ", shows 请选择; anything else clears the hint.
     */
    @OnTextChanged(value = R.id.ed_bank_name)
    public void onTextBankNameChanged(CharSequence s) {
        mViewModel.setBankNameInput(s.toString());
        if (s.toString().trim().length()>0){
            edBankSelected.setText("");
        }else{
            edBankSelected.setText("请选择");
        }
    }
    @OnTextChanged(value = R.id.ed_company_name)
    public void onTextCompanyNameChanged(CharSequence s) {
        mViewModel.setCompanyNameInput(s.toString());
    }

    @OnTextChanged(value = R.id.ed_taxpayer_number)
    public void onTextNumberChanged(CharSequence s) {
        mViewModel.setNumberInput(s.toString());
    }

    /**
     * Bound to the same view as onCompanyChanged, and the binding calls this one first.
     */
    @OnTextChanged(value = R.id.ed_company_address)
    public void onTextAddressChanged(CharSequence s) {
        mViewModel.setCompanyAddressInput(s.toString());
    }

    @OnTextChanged(value = R.id.ed_company_phone)
    public void onTextCompanyPhoneChanged(CharSequence s) {
        mViewModel.setCompanyPhoneInput(s.toString());
    }

    @OnTextChanged(value = R.id.ed_bank_account)
    public void onTextBankAccountChanged(CharSequence s) {
        mViewModel.setBankAccountInput(s.toString());
    }
 
    /**
     * Bound to the same view as onEmailChanged, and the binding calls this one first.
     */
    @OnTextChanged(value = R.id.tv_email_address)
    public void onTextPostalAddressChanged(CharSequence s) {
        mViewModel.setPostalAddressInput(s.toString());
    }
    @OnTextChanged(value = R.id.ed_company_address)
    public void onCompanyChanged(CharSequence s) {
       if (s.toString().trim().length()>0){
           edCompanyAddressSelected.setText("");
       }else{
           edCompanyAddressSelected.setText("请选择");
       }
    }
    @OnTextChanged(value = R.id.tv_email_address)
    public void onEmailChanged(CharSequence s) {
        if (s.toString().trim().length()>0){
            emailAddressSelected.setText("");
        }else{
            emailAddressSelected.setText("请选择");
        }
    }
    /**
     * Save only notifies the view model. Both company address views open the picker with the
     * company id and code 1002. The bank hint opens BankNameFragment as a dialog with request code
     * 1, which onFragmentResult checks. The postal address opens the picker with code 1001.
     */
    @OnClick({R.id.te_btn_save,R.id.tv_email_address,R.id.ed_company_address ,
            R.id.ed_bank_selected ,R.id.ed_company_address_selected})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.te_btn_save:
                mViewModel.setSaveClicked();
                break;
                case R.id.ed_company_address_selected: //企业地址
                case R.id.ed_company_address :
                requireNavigationFragment().pushFragment(AddressFragment.newInstance(
                        addressIdCompany, true, getSceneId(), false, 1002));
                break;
            case R.id.ed_bank_selected: //银行名
                showDialog(new BankNameFragment(), 1);
                break;
           case R.id.tv_email_address: //邮寄地址
               requireNavigationFragment().pushFragment(AddressFragment.newInstance(
                        addressId, true, getSceneId(), false, 1001));
                break;
        }
    }






    /**
     * Runs for every returning child screen, whatever requestCode is. Enterprise id is always
     * written again. Region and bank code are written only when the bank picker (request code 1)
     * returns a branch, so a return from an address picker keeps the loaded ones.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Read before any branch. When it is null, only the live data writes below have an effect.
        AddressListBean.AddressBean addressBean = shareModel.getSelectedAddress();
        String data1 ="";
        // The city list becomes the region as JSON. If serialization throws, region is written as
        // an empty string.
        try {
            data1 = new Gson().toJson(shareModel.listCity);
        }catch (Exception e){} 
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mViewModel.regionLivedata .setValue(data1);
            mViewModel.bankcodeLivedata.setValue(shareModel.bankcode);
        }
        mViewModel.enterpriseld.setValue(enterpriseld);
        // A returned address whose id matches the current postal or company id refreshes that
        // field's text with every ^ removed. If it matches both ids, both fields change.
        if (addressBean != null) {
            if (addressBean.getAddressId().equals(addressId)){
                tvAddress.setText(addressBean.getAddress().replace("^", ""));
                addressId = addressBean.getAddressId();
            }
            if (addressBean.getAddressId().equals(addressIdCompany)){
                edCompanyAddress.setText(addressBean.getAddress().replace("^", ""));
                addressIdCompany = addressBean.getAddressId();
            }
        }
        // Result code 10 sets the postal address and 12 sets the company address, whatever the
        // ids. For example, with addressId "A3", a returned "A7" under code 10 shows the new text
        // and makes addressId "A7".
        if (resultCode == 10){
            if (addressBean != null)  {
                tvAddress.setText(addressBean.getAddress().replace("^", ""));
                addressId = addressBean.getAddressId();
            }
        }
        else if (resultCode == 12 && addressBean != null) {
            edCompanyAddress.setText(addressBean.getAddress().replace("^", ""));
            addressIdCompany = addressBean.getAddressId();

        }  
    }





}
