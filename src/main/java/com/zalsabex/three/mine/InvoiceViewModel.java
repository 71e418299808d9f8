/*
 * Collects the fields of an invoice form and submits them as one add-invoice request when save is
 * pressed. The screen pushes each text field in through a setter, while region, bank code and
 * enterpriseld are written straight into their public LiveData. setSaveClicked then fires
 * resInvoice, which checks the seven text fields first and calls the repository only if all are
 * filled. A failed check leaves its message in the toast LiveData. The saved invoice info is
 * fetched once, when the view model is built.
 */
package com.zalsabex.three.mine;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.InvoiceRequest;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;

/**
 * 开发票 ViewModel
 */

public class InvoiceViewModel extends ViewModel {

    public MutableLiveData<String> regionLivedata = new MutableLiveData<>();//地区

    public MutableLiveData<String> bankcodeLivedata = new MutableLiveData<>();//银行编码

    public MutableLiveData<String> enterpriseld = new MutableLiveData<>();//Id

    private MutableLiveData<String> companyNameInput = new MutableLiveData<>();
    private MutableLiveData<String> companyNumberInput = new MutableLiveData<>();
    private MutableLiveData<String> companyAddressInput = new MutableLiveData<>();
    private MutableLiveData<String> companyPhoneInput = new MutableLiveData<>();
    private MutableLiveData<String> bankNameInput = new MutableLiveData<>();
    private MutableLiveData<String> bankAccountInput = new MutableLiveData<>();
    private MutableLiveData<String> postalAddressInput = new MutableLiveData<>();

    private MutableLiveData<Void> saveClicked = new MutableLiveData<>();
    private MutableLiveData<String> toast = new MutableLiveData<>();

    /**
     * Reruns each time saveClicked is set, but only while something observes it.
     */
    public LiveData<Resource<String>> resInvoice;//增加和修改发票
    public LiveData<Resource<InvoiceRequest>> resInvoiceInfo;

    /**
     * Used when no repository is passed in; it takes the shared repository from Injection.
     */
    @Keep
    public InvoiceViewModel() {
        this(Injection.instance().getMineRepository());
    }

    public InvoiceViewModel(MineRepository mineRepository) {
        // Each setSaveClicked emits a value, so switchMap reruns this lambda and reads the current
        // inputs at that moment. The input itself is always null and is ignored.
        resInvoice = Transformations.switchMap(saveClicked,input -> {
            if (!validate()) {
                // No request is made when validation fails; the message for the first empty field
                // is already in toast.
                return AbsentLiveData.create();
            }
            // Region, bank code and enterpriseld are passed as they are, even if null, because
            // validate does not check them.
            return mineRepository.addInvoice(companyNameInput.getValue(),companyNumberInput.getValue(),
                    companyAddressInput.getValue(),companyPhoneInput.getValue(),bankNameInput.getValue(),
                    bankAccountInput.getValue(),postalAddressInput.getValue(),regionLivedata.getValue(),
                    bankcodeLivedata.getValue(),enterpriseld.getValue());
        });
        // Requested once per view model instance. A new value only comes if the repository's
        // LiveData emits one.
        resInvoiceInfo = mineRepository.getInvoiceInfo();
    }

    public void setCompanyNameInput(String input) {
        companyNameInput.setValue(input);
    }

    public void setNumberInput(String input) {
        companyNumberInput.setValue(input);
    }

    public void setCompanyAddressInput(String input) {
        companyAddressInput.setValue(input);
    }

    public void setCompanyPhoneInput(String input) {
        companyPhoneInput.setValue(input);
    }

    public void setBankNameInput(String input) {
        bankNameInput.setValue(input);
    }

    public void setBankAccountInput(String input) {
        bankAccountInput.setValue(input);
    }

    public void setPostalAddressInput(String input) {
        postalAddressInput.setValue(input);
    }

    /**
     * LiveData.setValue must be called on the main thread, and the same holds for every setter
     * here.
     */
    public void setSaveClicked() {
        saveClicked.setValue(null);
    }

    public MutableLiveData<String> getToast() {
        return toast;
    }

    /**
     * Checks the fields in a fixed order and stops at the first one that is null or empty. It sets
     * only that field's message. For example, a filled company name with an empty taxpayer number
     * yields the taxpayer-number message, and phone and later fields are not checked.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(companyNameInput.getValue())) {
            toast.setValue("请输入公司名称");
            return false;
        }

        if (TextUtils.isEmpty(companyNumberInput.getValue())) {
            toast.setValue("请输入纳税人识别号");
            return false;
        }

        if (TextUtils.isEmpty(companyPhoneInput.getValue())) {
            toast.setValue("请输入公司电话");
            return false;
        }

        if (TextUtils.isEmpty(companyAddressInput.getValue())) {
            toast.setValue("请输入公司地址");
            return false;
        }

        if (TextUtils.isEmpty(bankNameInput.getValue())) {
            toast.setValue("请选择开户银行");
            return false;
        }

        if (TextUtils.isEmpty(bankAccountInput.getValue())) {
            toast.setValue("请输入银行账号");
            return false;
        }

        if (TextUtils.isEmpty(postalAddressInput.getValue())) {
            toast.setValue("请输入邮寄地址");
            return false;
        }

        return true;
    }
}
