/*
 * Holds the form state for adding or editing a delivery address and turns button presses into
 * repository calls. Each input is a MutableLiveData written by its setter, and four trigger
 * LiveData (add, update, set default, delete) feed Transformations.switchMap, so each new trigger
 * value replaces the previous request with a fresh one from MineRepository. Add and update run
 * validate first, which on failure posts a message to toast and returns AbsentLiveData instead of
 * calling the repository. Setting a default reads addressId, so setAddressId must be called before
 * setSetDefaultAddress.
 */
package com.zalsabex.three.mine.address;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;

public class EditAddressViewModel extends ViewModel {

    /**
     * Trigger for the set-default request; its int value is passed to the repository together with
     * the current addressId.
     */
    private MutableLiveData<Integer> setDefaultAddress = new MutableLiveData<>();
    private MutableLiveData<String> addressId = new MutableLiveData<>();
    /**
     * Inputs start as empty strings, so validate treats them as empty until the user types.
     */
    private MutableLiveData<String> contactsTelInput = new MutableLiveData<String>("");
    private MutableLiveData<String> contactsNameInput = new MutableLiveData<String>("");
    private MutableLiveData<String> vehicleMaximumLengthInput = new MutableLiveData<String>("");
    private MutableLiveData<String> addressInput = new MutableLiveData<String>("");
    private MutableLiveData<String> addressNameInput = new MutableLiveData<String>("");
    /**
     * Carries no data: setClickedAdd writes null only to fire insertRes.
     */
    private MutableLiveData<Void> clickedAdd = new MutableLiveData<>();
    private MutableLiveData<String> clickedUpdate = new MutableLiveData<>();
    /**
     * Default flag sent with insert and update; it stays 0 unless setClickedDefault changes it.
     */
    private MutableLiveData<Integer> clickedDefault = new MutableLiveData<>(0);
    private MutableLiveData<String> clickedDelete = new MutableLiveData<>();
    /**
     * Results are switchMap outputs, so the repository is called only while the result has an
     * active observer.
     */
    public final LiveData<Resource<AddressListBean.AddressBean>> insertRes;
    public final LiveData<Resource<AddressListBean.AddressBean>> updateRes;
    public final LiveData<Resource<String>> setDefaultAddressResult;
    public final LiveData<Resource<AddressListBean.AddressBean>> deleteRes;
    private MutableLiveData<String> toast = new MutableLiveData<>();

    @Keep
    public EditAddressViewModel() {
        this(Injection.instance().getMineRepository());
    }

    public EditAddressViewModel(MineRepository repository) {
        insertRes = Transformations.switchMap(clickedAdd, new Function<Void, LiveData<Resource<AddressListBean.AddressBean>>>() {
            @Override
            public LiveData<Resource<AddressListBean.AddressBean>> apply(Void input) {
                // Validation runs on every trigger, so a failed check leaves a toast message and
                // yields AbsentLiveData rather than a request.
                if (validate()) {
                    // The stored address is the area path followed directly by the detail text,
                    // e.g. "P^C^A^S^" plus "Room 5" gives "P^C^A^S^Room 5".
                    return repository.insertAddress(contactsNameInput.getValue(), contactsTelInput.getValue(), addressInput.getValue() + addressNameInput.getValue(), vehicleMaximumLengthInput.getValue(), clickedDefault.getValue());
                } else {
                    return AbsentLiveData.create();
                }

            }
        });

        updateRes = Transformations.switchMap(clickedUpdate, new Function<String, LiveData<Resource<AddressListBean.AddressBean>>>() {
            @Override
            public LiveData<Resource<AddressListBean.AddressBean>> apply(String input) {
                if (validate()) {
                    // Same payload as insert plus the address id held by clickedUpdate, read back
                    // from the trigger rather than from input.
                    return repository.updateAddress(
                            contactsNameInput.getValue(),
                            contactsTelInput.getValue(),
                            addressInput.getValue() + addressNameInput.getValue(),
                            vehicleMaximumLengthInput.getValue(),
                            clickedUpdate.getValue(),
                            clickedDefault.getValue()
                    );
                } else {
                    return AbsentLiveData.create();
                }

            }
        });


        setDefaultAddressResult = Transformations.switchMap(setDefaultAddress, new Function<Integer, LiveData<Resource<String>>>() {
            @Override
            public LiveData<Resource<String>> apply(Integer input) {
                // A null trigger value skips the request; the id is read from addressId, not
                // passed with the trigger.
                if (input == null) {
                    return AbsentLiveData.create();
                } else {
                    return repository.setDefaultAddress(addressId.getValue(), setDefaultAddress.getValue());
                }
            }
        });

        deleteRes = Transformations.switchMap(clickedDelete, new Function<String, LiveData<Resource<AddressListBean.AddressBean>>>() {
            @Override
            public LiveData<Resource<AddressListBean.AddressBean>> apply(String input) {
                // No validation before delete: whatever id the trigger holds goes straight to the
                // repository.
                return repository.deleteAddress(clickedDelete.getValue());
            }
        });
    }

    public void setContactsTelInput(String contactsTelInput) {
        this.contactsTelInput.setValue(contactsTelInput);
    }

    public void setContactsNameInput(String contactsNameInput) {
        this.contactsNameInput.setValue(contactsNameInput);
    }

    public LiveData<String> getVehicleMaximumLengthInput() {
        return vehicleMaximumLengthInput;
    }

    public void setVehicleMaximumLengthInput(String vehicleMaximumLengthInput) {
        this.vehicleMaximumLengthInput.setValue(vehicleMaximumLengthInput);
    }

    public LiveData<String> getAddressInput() {
        return addressInput;
    }

    public void setAddressInput(String addressInput) {
        this.addressInput.setValue(addressInput);
    }

    public void setAddressNameInput(String addressNameInput) {
        this.addressNameInput.setValue(addressNameInput);
    }

    public void setClickedAdd() {
        // setValue must run on the main thread; writing null still dispatches, so every call
        // re-runs the insert.
        this.clickedAdd.setValue(null);
    }

    public void setClickedUpdate(String clickedUpdate) {
        this.clickedUpdate.setValue(clickedUpdate);
    }

    public void setClickedDefault(int clickedDefault) {
        this.clickedDefault.setValue(clickedDefault);
    }

    public void setSetDefaultAddress(int setDefaultAddress) {
        this.setDefaultAddress.setValue(setDefaultAddress);
    }

    public void setAddressId(String addressId) {
        this.addressId.setValue(addressId);
    }

    public LiveData<Resource<String>> getSetDefaultAddressResult() {
        return setDefaultAddressResult;
    }

    public void setClickedDelete(String clickedDelete) {
        this.clickedDelete.setValue(clickedDelete);
    }

    /**
     * Exposed as mutable so the view can also post or clear messages; validate writes its error
     * text here.
     */
    public MutableLiveData<String> getToast() {
        return toast;
    }

    /**
     * Checks fields in a fixed order (contact name, phone, area path, detail address) and stops at
     * the first failure, leaving exactly one message in toast.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(contactsNameInput.getValue())) {
            toast.setValue("收货人不能为空");
            return false;
        }
        if (TextUtils.isEmpty(contactsTelInput.getValue())) {
            toast.setValue("电话号码不能为空");
            return false;
        }
        // The area path must split on "^" into more than three parts: "P^C^A^S^" gives 4 parts and
        // passes because trailing empty parts are dropped, while "P^C^A^" gives 3 and gets the
        // incomplete-address message rather than the empty-area one.
        if (TextUtils.isEmpty(addressInput.getValue()) || addressInput.getValue().split("\\^").length <= 3) {
            if (!TextUtils.isEmpty(addressInput.getValue())) {
                toast.setValue("请选择完整的四级地址");
            } else {
                toast.setValue("所在区域不能为空");
            }
            return false;
        }
        if (TextUtils.isEmpty(addressNameInput.getValue())) {
            toast.setValue("详细地址不能为空");
            return false;
        }
        return true;
    }
}
