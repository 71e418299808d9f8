/*
 * Turns the fragment's requests into repository calls. Each input is a MutableLiveData, and each
 * result is a switchMap over it that starts a new repository call whenever the input is set.
 * Results arrive only while they are observed, and setting an input again replaces the previous
 * call's LiveData. Several inputs carry no data and are set to null only to fire a request.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.BindCardBean;
import com.zalsabex.three.repo.api.XYTSignInvalidateBean;
import com.zalsabex.three.repo.api.XYTWalletApplyBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;

import java.util.List;

public class AddBankCardViewModel extends ViewModel {
  private MineRepository mineRepository;

  private MutableLiveData<BindCardBean> bindCardBody;

  private MutableLiveData<String> citicUserId;

  private MutableLiveData<BindCardBean> unbindRequestBody;

  private MutableLiveData<Void> checkRulerRequest;

  private MutableLiveData<XYTSignInvalidateBean> rulerSignUrlRequest;

  private MutableLiveData<Void> accountInfoEven;

  private LiveData<Resource<BindCardBean>> bindCardResult;

  private LiveData<Resource<List<BindCardBean>>> bandCardList;

  private LiveData<Resource<BindCardBean>> unbindResult;

  private LiveData<Resource<XYTSignInvalidateBean>> checkRulerSignResult;

  private LiveData<Resource<XYTSignInvalidateBean>> rulerSignUrlResult;

  private LiveData<Resource<XYTWalletApplyBean>> accountInfo;


  {
    // The repository comes from the shared injector when the ViewModel is created, so all results
    // share one repository.
    mineRepository = Injection.instance().getMineRepository();

    bindCardBody = new MutableLiveData<>();

    citicUserId = new MutableLiveData<>();

    unbindRequestBody = new MutableLiveData<>();

    checkRulerRequest = new MutableLiveData<>();

    rulerSignUrlRequest = new MutableLiveData<>();

    accountInfoEven = new MutableLiveData<>();

    // The bind and sign-URL bodies go straight to the repository, including a null body.
    bindCardResult = Transformations.switchMap(bindCardBody,
      input -> mineRepository.bindCard(input));

    bandCardList = Transformations.switchMap(citicUserId,
      input -> mineRepository.getBandCardList(input));

    // Unlike the other results, a null unbind body yields an AbsentLiveData instead of a
    // repository call.
    unbindResult = Transformations.switchMap(unbindRequestBody, input -> {
      if (input == null) {
        return AbsentLiveData.create();
      } else {
        return mineRepository.unbindCard(input);
      }
    });

    // The input value is ignored. Each setValue, even with null, makes switchMap run again and
    // start a fresh status check.
    checkRulerSignResult = Transformations.switchMap(checkRulerRequest,
      input -> mineRepository.checkRulerSignStatus());

    rulerSignUrlResult = Transformations.switchMap(rulerSignUrlRequest,
      input -> mineRepository.getRulerSignUrl(input));


    // As with the sign-status check, the input only triggers a company-info fetch.
    accountInfo = Transformations.switchMap(accountInfoEven, input -> mineRepository.getApplyCompanyInfo());
  }

  public void bindCard(BindCardBean bindCardBody) {
    this.bindCardBody.setValue(bindCardBody);
  }

  public LiveData<Resource<BindCardBean>> getBindCardResult() {
    return bindCardResult;
  }

  public void setCiticUserId(String citicUserId) {
    this.citicUserId.setValue(citicUserId);
  }

  public LiveData<Resource<List<BindCardBean>>> getBandCardList() {
    return bandCardList;
  }

  public void unbindCard(BindCardBean bindCardBody) {
    this.unbindRequestBody.setValue(bindCardBody);
  }

  public LiveData<Resource<BindCardBean>> getUnbindResult() {
    return unbindResult;
  }

  /**
   * setValue must run on the main thread. It dispatches even though the value stays null, so each
   * call sends a new request.
   */
  public void checkRulerSignStatus() {
    checkRulerRequest.setValue(null);
  }

  public LiveData<Resource<XYTSignInvalidateBean>> getCheckRulerSignResult() {
    return checkRulerSignResult;
  }

  public void requestRulerSignUrl(XYTSignInvalidateBean requestRulerSignUrl) {
    this.rulerSignUrlRequest.setValue(requestRulerSignUrl);
  }

  public LiveData<Resource<XYTSignInvalidateBean>> getRulerSignUrlResult() {
    return rulerSignUrlResult;
  }

  /**
   * Returns nothing. It only triggers the company-info request, whose result is observed through
   * getAccountInfo.
   */
  public void getCompanyInfo() {
    this.accountInfoEven.setValue(null);
  }

  public LiveData<Resource<XYTWalletApplyBean>> getAccountInfo() {
    return accountInfo;
  }
}
