/*
 * Holds the add-employee form's name and phone input and turns save taps and name lookups into
 * repository requests. The fragment pushes input through the setters. Each save tap or lookup sets
 * a trigger LiveData, and a switchMap on that trigger produces the request. The save path
 * validates first; on missing input it posts a toast message and yields an empty result instead of
 * calling the repository. A request starts only while its result LiveData has an observer.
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
import com.zalsabex.three.repo.api.EmployeeUserBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;

public class AddEmployeeViewModel extends ViewModel {

    /*姓名输入*/
    private MutableLiveData<String> fullNameInput = new MutableLiveData<>("");
    /*手机输入*/
    private MutableLiveData<String> mobileInput = new MutableLiveData<>("");
    /*点击保存触发*/
    private MutableLiveData<Void> clickedSave = new MutableLiveData<>();
    /**
     * Trigger for the name lookup; it carries no value, and only the act of setting it matters.
     */
    private MutableLiveData<Void> employeeName = new MutableLiveData<>();

    /*输入校验的提示消息*/
    private MutableLiveData<String> toast = new MutableLiveData<>();

    /*网络请求结果*/
    public LiveData<Resource<String>> res;
    public LiveData<Resource<EmployeeUserBean>> resEmployeeName;

    @Keep
    public AddEmployeeViewModel() {
        this(Injection.instance().getMineRepository());
    }

    public AddEmployeeViewModel(MineRepository repository) {
        // The lambda runs on every save tap, so validation and the toast repeat on each tap rather
        // than once.
        res = Transformations.switchMap(clickedSave, ignore -> {
            if (!validate()) {
                return AbsentLiveData.create();
            } else {
                // Name and phone are read when the tap arrives, so the latest typed values are
                // sent.
                return repository.addEmployee(fullNameInput.getValue(),mobileInput.getValue());
            }
        });

        // The lookup uses the phone value at trigger time with no validation, so it can run with
        // the initial empty string.
        resEmployeeName= Transformations.switchMap(employeeName,ignore-> repository.getEmployeeName(mobileInput.getValue()));
    }


    public void setFullNameInput(String fullName) {
        fullNameInput.setValue(fullName);
    }

    public void setMobileInput(String phoneNumber) {
        mobileInput.setValue(phoneNumber);
    }

    public String getPhoneNumber() {
        return mobileInput.getValue();
    }


    public void setClickedSave() {
        // setValue(null) still notifies observers, so each call counts as a new tap even though
        // the value never changes.
        clickedSave.setValue(null);
    }
    /**
     * Returns nothing; it only fires the lookup, and the result arrives through resEmployeeName.
     */
    public void getEmployeeName() {
        employeeName.setValue(null);
    }

    public MutableLiveData<String> getToast() {
        return toast;
    }

    /**
     * The name is checked before the phone, so only the first missing field's message is shown;
     * TextUtils.isEmpty treats null and "" alike.
     */
    public boolean validate() {
        if (TextUtils.isEmpty(fullNameInput.getValue())) {
            toast.setValue("请输入员工姓名");
            return false;
        } else if (TextUtils.isEmpty(mobileInput.getValue())) {
            toast.setValue("请输入员工手机号码");
            return false;
        }
        return true;
    }

}
