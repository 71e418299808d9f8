/*
 * Holds the wallet screens' request triggers and results as LiveData. Each public trigger method
 * sets a value on a private MutableLiveData, and Transformations.switchMap turns that change into
 * a new repository call whose Resource stream the UI observes. A newer trigger replaces the
 * previous call's stream. queryMonth is a plain field read inside the switchMap lambdas, so it
 * must be set before the trigger fires. Consumption ranking pages are also merged into one growing
 * list in listMediatorLiveData, with currPage and totalCount kept for paging.
 */
package com.zalsabex.three.mine.wallet;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.ConsumptionRankingBean;
import com.zalsabex.three.repo.api.PageResultBean;
import com.zalsabex.three.repo.api.WalletBean;
import com.zalsabex.three.repo.api.WalletStatisticsBean;
import com.zalsabex.three.repo.api.WalletUserInfoBean;
import com.zalsabex.three.repo.api.XYTSignInvalidateBean;
import com.zalsabex.three.repo.api.XYTWalletApplyBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

public class WalletViewModel extends ViewModel {

  private MediatorLiveData<List<ConsumptionRankingBean>> listMediatorLiveData =
      new MediatorLiveData<>();

  private MutableLiveData<Void> accountInfoEven = new MutableLiveData<>();
  private OrderRepository orderRepository = Injection.instance().getOrderRepository();
  private MutableLiveData<Void> checkPWInvalidate = new MutableLiveData<>();
  private MutableLiveData<Void> checkRealNameInvalidate = new MutableLiveData<>();
  private MutableLiveData<Void> getRealNameInvalidateUrlEvent = new MutableLiveData<>();
  private MutableLiveData<Void> applyCompanyInfoRequestEvent = new MutableLiveData<>();
  private MutableLiveData<XYTWalletApplyBean> applyOpenWXTWalletRequestBody = new MutableLiveData<>();
  private int totalCount;
  /**
   * Rows gathered across all loaded ranking pages; the same list instance is posted on every
   * update.
   */
  private List<ConsumptionRankingBean> list = new ArrayList<>();
  /**
   * Last page number that returned rows; loadMore asks for the page after it.
   */
  private int currPage = 1;
  private MutableLiveData<Void> onRefresh = new MutableLiveData<>();
  private MutableLiveData<Void> consumptionExcel = new MutableLiveData<>();
  private MutableLiveData<String> statisticsTypeLiveData = new MutableLiveData<>();
  private MutableLiveData<Integer> page = new MutableLiveData<>();

  public LiveData<Resource<WalletBean>> res;
  public LiveData<Resource<List<WalletStatisticsBean>>> resWalletStatistics;
  public LiveData<Resource<String>> resConsumptionExcel;
  public LiveData<Resource<PageResultBean<ConsumptionRankingBean>>> resConsumptionRanking;

  private LiveData<Resource<WalletUserInfoBean>> accountInfo;
  private LiveData<Resource<String>> whetherPayPsdResult;
  private LiveData<Resource<XYTSignInvalidateBean>> realNameInvalidate;
  private LiveData<Resource<XYTSignInvalidateBean>> realNameInvalidateUrl;
  private LiveData<Resource<XYTWalletApplyBean>> applyCompanyInfo;
  private LiveData<Resource<XYTWalletApplyBean>> applyOpenXYTWallet;

  private String queryMonth;

  @Keep
  public WalletViewModel() {
    // @Keep keeps this no-argument constructor, which the default ViewModel factory calls by
    // reflection.
    this(Injection.instance().getMineRepository());
  }

  public WalletViewModel(MineRepository repository) {
    res = Transformations.switchMap(onRefresh, input -> repository.getWalletInfo());

    // 钱包流水统计 支付方式 PAYMENT_METHOD
    resWalletStatistics = Transformations.switchMap(statisticsTypeLiveData,
        input -> repository.getWalletStatistics(statisticsTypeLiveData.getValue(), queryMonth));

    resConsumptionExcel = Transformations.switchMap(consumptionExcel,
        input -> repository.getConsumptionExcel(queryMonth));

    // Sets both triggers at construction, so wallet info and account info are requested as soon as
    // res and accountInfo are observed.
    setOnRefresh();

    // 消费排行
    resConsumptionRanking = Transformations.switchMap(page,
        input -> repository.getConsumptionRanking(page.getValue(), queryMonth));

    listMediatorLiveData.addSource(resConsumptionRanking, pageResultBeanResource -> {
      // Resources without data, such as loading states or errors without data, leave the
      // accumulated list untouched.
      if (pageResultBeanResource == null || pageResultBeanResource.data == null) {
        return;
      }
      totalCount = pageResultBeanResource.data.getTotalCount();
      // An empty page leaves currPage unchanged, so loadMore asks for the same page again. For
      // example, with currPage 3 and page 4 coming back empty, currPage stays 3 and the next
      // loadMore requests page 4 again.
      if (pageResultBeanResource.data.getList().size() > 0) {
        currPage = pageResultBeanResource.data.getCurrentPage();
      }

      // Page 1 means a refresh, so the old rows are dropped before appending; any other page
      // appends to them.
      if (page.getValue() != null && page.getValue() == 1) {
        list.clear();
      }
      list.addAll(pageResultBeanResource.data.getList());

      listMediatorLiveData.setValue(list);
    });

    accountInfo = Transformations.switchMap(accountInfoEven, s -> repository.getWalletUserInfo());
    whetherPayPsdResult = Transformations.switchMap(checkPWInvalidate, s -> orderRepository
        .getWhetherPayPsd());
    realNameInvalidate = Transformations.switchMap(checkRealNameInvalidate, s -> repository
        .realNameInvalidate());
    realNameInvalidateUrl = Transformations.switchMap(getRealNameInvalidateUrlEvent,
        s -> repository
            .getRealNameSignUrl());
    applyCompanyInfo = Transformations.switchMap(applyCompanyInfoRequestEvent,
        s -> repository
            .getApplyCompanyInfo());

    applyOpenXYTWallet = Transformations.switchMap(applyOpenWXTWalletRequestBody,
        body -> body == null ? AbsentLiveData.create() : repository.applyOpenXYTWallet(body));
  }

  /**
   * Also called from the constructor; each call starts new wallet-info and account-info requests
   * while they are observed.
   */
  public void setOnRefresh() {
    //刷新
    onRefresh.setValue(null);
    //再刷新账户信息
    accountInfoEven.setValue(null);
  }

  public void getConsumptionExcel() {
    consumptionExcel.setValue(null);
  }

  public LiveData<List<ConsumptionRankingBean>> getResTotal() {
    return listMediatorLiveData;
  }

  public void setPage(int page) {
    this.page.setValue(page);
  }

  public void setQueryMonth(String queryMonth) {
    this.queryMonth = queryMonth;
  }

  public void setStatisticsType(String statisticsType) {
    this.statisticsTypeLiveData.setValue(statisticsType);
  }

  public void loadMore() {
    // For example, with currPage 2 this requests page 3, and the mediator then appends its rows.
    setPage(currPage + 1);
  }

  public void onRefresh() {
    setPage(1);
  }

  public int getPage() {
    return page.getValue() == null ? 1 : page.getValue();
  }

  public boolean hasMore() {
    // Requires setPage to have run first, because page.getValue() is unboxed here.
    return page.getValue() < totalPage();
  }

  private int totalPage() {
    // Ceiling division with a page size of 10: totalCount 25 gives 3, 30 gives 3, and 0 gives 0.
    return totalCount % 10 == 0 ? totalCount / 10 : totalCount / 10 + 1;
  }

  public String getToken() {
    return Injection.instance().getDatabase().tokenDao().getTokenSync().accessToken;
  }


  public void getWalletUserInfo() {
    accountInfoEven.setValue(null);
  }

  public LiveData<Resource<WalletUserInfoBean>> walletUserInfo() {
    return accountInfo;
  }

  public void checkPWInvalidate() {
    checkPWInvalidate.setValue(null);
  }

  public LiveData<Resource<String>> pwInvalidate() {
    return whetherPayPsdResult;
  }

  public void checkRealNameInvalidate() {
    checkRealNameInvalidate.setValue(null);
  }

  public LiveData<Resource<XYTSignInvalidateBean>> realNameInvalidate() {
    return realNameInvalidate;
  }

  public void getRealNameInvalidateUrl() {
    getRealNameInvalidateUrlEvent.setValue(null);
  }

  public LiveData<Resource<XYTSignInvalidateBean>> realNameInvalidateUrl() {
    return realNameInvalidateUrl;
  }

  public void requestApplyCompanyInfo() {
    applyCompanyInfoRequestEvent.setValue(null);
  }

  public LiveData<Resource<XYTWalletApplyBean>> getApplyCompanyInfo() {
    return applyCompanyInfo;
  }

  public void applyOpenXYTWallet(XYTWalletApplyBean body) {
    applyOpenWXTWalletRequestBody.setValue(body);
  }

  public LiveData<Resource<XYTWalletApplyBean>> getApplyOpenXYTWalletResult() {
    return applyOpenXYTWallet;
  }
}
