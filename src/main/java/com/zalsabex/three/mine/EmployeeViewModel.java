/*
 * Loads employee pages and joins them into one list, and also starts the two employee-update
 * requests. Each request is a switchMap on one trigger LiveData. The other inputs are read with
 * getValue at the moment the trigger fires, so the order of the setters matters. listAll passes on
 * successful pages only, with page 1 restarting the joined list.
 */
package com.zalsabex.three.mine;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.EmployeeListBean;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

public class EmployeeViewModel extends ViewModel {

    public LiveData<Resource<String>> compileStatus;
    public LiveData<Resource<String>> modifyEmployeeStatus;
    MutableLiveData<Integer> currentPage = new MutableLiveData<>(1);
    MutableLiveData<String> searchKey = new MutableLiveData<>("");
    MediatorLiveData<Resource<EmployeeListBean>> listAll = new MediatorLiveData<>();
    final LiveData<Resource<EmployeeListBean>> result;
    /**
     * Joined rows: page 1 clears the list and later pages append to it, so pages of 10 give 10
     * rows, then 20.
     */
    List<EmployeeListBean.ListBean> list = new ArrayList<>();
    final MutableLiveData<EmployeeListBean.ListBean> itemClicked = new MutableLiveData<>();


    private MutableLiveData<String> userId = new MutableLiveData<>();


    private MutableLiveData<String> status = new MutableLiveData<>();

    private MutableLiveData<String> userName = new MutableLiveData<>();


    private MutableLiveData<String> fullName = new MutableLiveData<>();


    @Keep
    public EmployeeViewModel() {
        this(Injection.instance().getMineRepository());
    }

    public EmployeeViewModel(MineRepository repository) {
        // Fires when status is set and reads userId at that moment, so setUserId must come before
        // setStatus.
        compileStatus = Transformations.switchMap(status, (s) ->
                repository.compileStatus(userId.getValue(), status.getValue())
        );

        // Fires when userName is set, so userId, fullName and status must already be set.
        modifyEmployeeStatus = Transformations.switchMap(userName, (s) ->
                repository.modifyEmployeeStatus(userId.getValue(), userName.getValue(), fullName.getValue(), status.getValue())
        );


        // searchKey is read but not watched, so a new key takes effect only on the next page
        // change.
        result = Transformations.switchMap(currentPage, (integer) ->
                repository.getEmployeeList(currentPage.getValue(), searchKey.getValue())
        );
        // Loading, error and data-less results stop here. The response's list is swapped for the
        // shared joined list, and the new Resource wraps the same data object.
        listAll.addSource(result, employeeListBeanResource -> {
            if (employeeListBeanResource.status == Status.SUCCESS) {
                if (employeeListBeanResource.data == null) return;
                // Page 1 means a refresh or a new search, so the rows from earlier pages are
                // dropped.
                if (currentPage.getValue() == 1) {
                    list.clear();
                }
                if (employeeListBeanResource.data.getList() != null) {
                    list.addAll(employeeListBeanResource.data.getList());
                }
                employeeListBeanResource.data.setList(list);
                listAll.setValue(new Resource<>(employeeListBeanResource.status, employeeListBeanResource.data, employeeListBeanResource.message));
            }
        });
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage.setValue(currentPage);
    }

    public void setSearchKey(String key) {
        searchKey.setValue(key);
    }


    public void setItemClicked(EmployeeListBean.ListBean listBean) {
        itemClicked.setValue(listBean);
    }

    public void setUserId(String userId) {
        this.userId.setValue(userId);
    }

    public void setStatus(String status) {
        this.status.setValue(status);
    }

    public void setUserName(String userName) {
        this.userName.setValue(userName);
    }

    public void setFullName(String fullName) {
        this.fullName.setValue(fullName);
    }

}
