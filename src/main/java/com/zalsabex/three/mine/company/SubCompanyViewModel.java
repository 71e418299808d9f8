/*
 * Holds the state for listing, searching, creating and editing sub-companies, and turns changes to
 * input LiveData into HomeRepository requests through switchMap. Paging and search are coupled: a
 * page change loads the plain list only while the search key is empty. Create and modify copy
 * their form values into plain fields and then set a trigger value (idCardNumber or status), which
 * reads those fields back. A request runs only while its result LiveData is observed. Validation
 * messages and repository errors go to errorInfo.
 */
package com.zalsabex.three.mine.company;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.api.PageResultBean;
import com.zalsabex.three.repo.api.SubCompanyInfoBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.List;

public class SubCompanyViewModel extends ViewModel {

  private HomeRepository repository;

  private MutableLiveData<String> errorInfo;

  private MutableLiveData<Integer> currentPage;

  private MutableLiveData<String> searchKey;

  private MediatorLiveData<List<SubCompanyInfoBean>> subCompanyList;

  private MediatorLiveData<List<SubCompanyInfoBean>> searchSunCompanyList;

  private LiveData<Resource<PageResultBean<SubCompanyInfoBean>>> subCompanyBean;

  private LiveData<Resource<PageResultBean<SubCompanyInfoBean>>> searchCompanyBean;

  // create sub company
  private MutableLiveData<String> idCardNumber;

  private LiveData<Resource<String>> createResult;

  // modify sub company
  private LiveData<Resource<SubCompanyInfoBean>> subCompanyInfo;

  private MutableLiveData<String> userId;

  private MutableLiveData<Integer> status;

  private LiveData<Resource<String>> modifyResult;

  public SubCompanyViewModel() {
    repository = Injection.instance().getHomeRepository();
    errorInfo = new MutableLiveData<>("");
    currentPage = new MutableLiveData<>(0);
    searchKey = new MutableLiveData<>("");
    subCompanyList = new MediatorLiveData<>();
    searchSunCompanyList = new MediatorLiveData<>();
    idCardNumber = new MutableLiveData<>();
    userId = new MutableLiveData<>();
    status = new MutableLiveData<>();
    // Only currentPage changes rerun this function. Clearing the search key to "" does not reload
    // the list until setCurrentPage is called again.
    subCompanyBean = Transformations.switchMap(currentPage, input -> {
      if (!TextUtils.isEmpty(searchKey.getValue())) {
        return AbsentLiveData.create();
      }
      return repository.getSubCompanyList(currentPage.getValue());
    });
    // Mediator sources run only while subCompanyList is observed. An ERROR resource that still
    // carries data both sets errorInfo and replaces the list.
    subCompanyList.addSource(subCompanyBean, resource -> {
      if (resource != null) {
        if (resource.status == Status.ERROR) {
          errorInfo.setValue(resource.message);
        }
        if (resource.data != null) {
          subCompanyList.setValue(resource.data.getList());
        }
      }
    });

    // An empty key yields absent data, so clearing the search leaves searchSunCompanyList holding
    // its last results.
    searchCompanyBean = Transformations.switchMap(searchKey, input -> {
      if (TextUtils.isEmpty(input)) {
        return AbsentLiveData.create();
      }
      return repository.searchSubCompanyList(searchKey.getValue());
    });

    searchSunCompanyList.addSource(searchCompanyBean, resource -> {
      // A resource with null data is skipped entirely, including an ERROR with no data, which then
      // sets no errorInfo.
      if (resource != null && resource.data != null) {
        if (resource.status == Status.ERROR) {
          errorInfo.setValue(resource.message);
          return;
        }
        searchSunCompanyList.setValue(resource.data.getList());
      }
    });

    // The switchMap input is ignored. The request reads the name fields that createSubCompany
    // wrote just before it set idCardNumber.
    createResult = Transformations.switchMap(idCardNumber, input -> repository.createSubCompany(shortName, userName, fullName, idCardNumber.getValue()));

    subCompanyInfo = Transformations.switchMap(userId, input -> repository.getSubCompanyInfo(userId.getValue()));

    // The status trigger drives this request, which reads the *Mdf fields that modifySubCompany
    // stored before setting status.
    modifyResult = Transformations.switchMap(status, integer -> repository.subCompanyModify(shortNameMdf, userNameMdf, fullNameMdf, userIdMdf, userIdCardNumberMdf, status.getValue()));
  }

  // create sub company param
  private String shortName;
  private String fullName;
  private String userName;

  /**
   * The checks run in order (short name, phone, manager name), and the first empty trimmed value
   * sets errorInfo and stops. idCardNumber is not checked. A null argument makes trim() throw.
   */
  public void createSubCompany(String shortName, String userName, String fullName, String idCardNumber) {
    if (TextUtils.isEmpty(shortName.trim())) {
      errorInfo.setValue("请填写分厂简称");
      return;
    }
    if (TextUtils.isEmpty(userName.trim())) {
      errorInfo.setValue("请填写管理员手机号");
      return;
    }
    if (TextUtils.isEmpty(fullName.trim())) {
      errorInfo.setValue("请填写管理员姓名");
      return;
    }
    this.shortName = shortName;
    this.userName = userName;
    this.fullName = fullName;
    this.idCardNumber.setValue(idCardNumber);
  }

  public void getSubCompanyDetailById(String userId) {
    this.userId.setValue(userId);
  }

  // modify sub company param
  private String shortNameMdf;
  private String userNameMdf;
  private String userIdMdf;
  private String userIdCardNumberMdf;
  private String fullNameMdf;

  /**
   * Only the short name and full name are checked. status is parsed with Integer.valueOf, so "1"
   * becomes 1 and a non-numeric string throws after the *Mdf fields are already overwritten.
   */
  public void modifySubCompany(String shortName, String fullName, String userName, String idCardNumber, String status, String userId) {
    if (TextUtils.isEmpty(shortName.trim())) {
      errorInfo.setValue("请填写分厂简称");
      return;
    }
    if (TextUtils.isEmpty(fullName.trim())) {
      errorInfo.setValue("请填写管理员姓名");
      return;
    }
    this.shortNameMdf = shortName;
    this.userNameMdf = userName;
    this.fullNameMdf = fullName;
    this.userIdCardNumberMdf = idCardNumber;
    this.userIdMdf = userId;
    this.status.setValue(Integer.valueOf(status));
  }

  public void setCurrentPage(int currentPage) {
    this.currentPage.setValue(currentPage);
  }

  public void setSearchKey(String searchKey) {
    this.searchKey.setValue(searchKey);
  }

  public LiveData<String> getErrorInfo() {
    return errorInfo;
  }

  public LiveData<List<SubCompanyInfoBean>> getSubCompanyList() {
    return subCompanyList;
  }

  public LiveData<List<SubCompanyInfoBean>> getSearchCompanyList() {
    return searchSunCompanyList;
  }

  public LiveData<Resource<String>> createSubCompanyResult() {
    return createResult;
  }

  public LiveData<Resource<SubCompanyInfoBean>> getSubCompanyInfo() {
    return subCompanyInfo;
  }

  public LiveData<Resource<String>> modifySubCompanyResult() {
    return modifyResult;
  }

  /**
   * Exposes the raw search resource with its LOADING and ERROR states, which searchSunCompanyList
   * drops.
   */
  public LiveData<Resource<PageResultBean<SubCompanyInfoBean>>> getSearchCompanyResult() {
    return searchCompanyBean;
  }
}
