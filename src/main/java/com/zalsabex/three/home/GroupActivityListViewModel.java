/*
 * Holds a paged list of group activities for a screen, along with buy-now and order-invalidation
 * requests, all wired as LiveData chains. refresh and loadMore set a page counter and fire
 * loadEvent. A switchMap then reloads with the current filters, and a mediator merges each page
 * into one accumulated list. clickBuyNow records a product id, which triggers
 * fakerOrderInvalidate, and the id is later used by checkGroup. The switchMap and mediator chains
 * only run while their results are observed.
 */
package com.zalsabex.three.home;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.data.KV;
import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.GroupActivity;
import com.zalsabex.three.repo.api.GroupActivityList;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

public class GroupActivityListViewModel extends ViewModel {
  /**
   * Callers can only read the click through buyNowClicked; only clickBuyNow can write it.
   */
  private MutableLiveData<Integer> _buyNowClicked = new MutableLiveData<>();
  final LiveData<Integer> buyNowClicked = _buyNowClicked;

  private MutableLiveData<String> type = new MutableLiveData<>();

  private MutableLiveData<String> inputSearchKey = new MutableLiveData<>();

  private MutableLiveData<String> selectedLens = new MutableLiveData<>();

  /**
   * The page counter is 1-based and starts on the first page.
   */
  private MutableLiveData<Integer> mCurrentPage = new MutableLiveData<>(1);

  private MediatorLiveData<List<GroupActivity>> mResourceList = new MediatorLiveData<>();

  /**
   * A Void value carries no data, but setValue(null) still notifies observers. That is what
   * triggers each load.
   */
  private MutableLiveData<Void> loadEvent = new MutableLiveData<>();

  private OrderRepository orderRepository = Injection.instance().getOrderRepository();

  private MediatorLiveData<Void> fakerOrderInvalidateRequest = new MediatorLiveData<>();

  private MutableLiveData<Void> erpOrderInvalidate = new MutableLiveData<>();
  final LiveData<Resource<ShoppingCart>> checkRes;
  private LiveData<Resource<GroupActivityList>> mResourceInfo;

  private LiveData<Resource<Boolean>> fakerOrderInvalidateResult;

  @Keep
  public GroupActivityListViewModel() {
    this(Injection.instance().getHomeRepository());
  }

  public GroupActivityListViewModel(HomeRepository repository) {
    // Reads the last clicked product id at the moment startErpOrderInvalidate fires. clickBuyNow
    // must therefore have been called before it.
    checkRes = Transformations.switchMap(erpOrderInvalidate,v ->{
      return repository.checkGroup(buyNowClicked.getValue().toString(), (String) KV.get("supplier_id"));
    });

    // The filter values are read only when loadEvent fires. Changing the search key, lens or type
    // does not reload by itself; refresh or loadMore must follow.
    mResourceInfo = Transformations.switchMap(loadEvent, v ->
        repository.getGroupActivities(inputSearchKey.getValue(), mCurrentPage.getValue(), selectedLens.getValue(), type.getValue())
    );

    mResourceList.addSource(mResourceInfo, resource -> {
      // A later page that fails or brings no data takes the counter back, so the next loadMore
      // asks for that page again.
      if (resource.status != Status.LOADING && resource.data == null && getCurrentPage() > 1) {
        mCurrentPage.setValue(getCurrentPage() - 1);
      }
      // Page 1 replaces the list. A later page is appended to a new copy: for example, 10 items
      // shown plus a page-2 response with 10 gives 20.
      if (resource.data != null) {
        // Reads the counter after any rollback above. A failed page therefore never appends.
        int page = mCurrentPage.getValue() == null ? 1 : mCurrentPage.getValue();
        if (page == 1) {
          mResourceList.setValue(resource.data.list);
        } else {
          List<GroupActivity> temp = new ArrayList<>();
          if (mResourceList.getValue() != null) {
            temp.addAll(mResourceList.getValue());
          }
          temp.addAll(resource.data.list);
          mResourceList.setValue(temp);
        }
      }
    });

    fakerOrderInvalidateResult = Transformations.switchMap(fakerOrderInvalidateRequest, v -> orderRepository.fakerOrderInvalidate());

    // Every new buy-now click issues one fakerOrderInvalidate request. This happens only while
    // fakerOrderInvalidateResult is observed.
    fakerOrderInvalidateRequest.addSource(buyNowClicked,v->{
      fakerOrderInvalidateRequest.setValue(null);
    });
  }

  public void clickBuyNow(int productId) {
    _buyNowClicked.setValue(productId);
  }

  public void setType(String type) {
    this.type.setValue(type);
  }

  public String getType() {
    return type.getValue();
  }

  public void refresh() {
    mCurrentPage.setValue(1);
    loadEvent.setValue(null);
  }

  /**
   * The counter advances before the request. From page 2 this asks for page 3, and a failure rolls
   * it back to 2.
   */
  public void loadMore() {
    int page = mCurrentPage.getValue() == null ? 1 : mCurrentPage.getValue();
    mCurrentPage.setValue(page + 1);
    loadEvent.setValue(null);
  }

  /**
   * Compares totalPage from the last response with the counter. With totalPage 3 and page 3 it
   * returns false, and it also returns false while no response data exists.
   */
  public boolean hasMore() {
    int page = mCurrentPage.getValue() == null ? 1 : mCurrentPage.getValue();
    return mResourceInfo.getValue() != null && mResourceInfo.getValue().data != null && mResourceInfo.getValue().data.totalPage > page;
  }

  public void setInputSearchKey(String key) {
    this.inputSearchKey.setValue(key);
  }

  public void setSelectedLens(String lens) {
    this.selectedLens.setValue(lens);
  }

  public LiveData<Resource<GroupActivityList>> getResourceInfo() {
    return mResourceInfo;
  }

  public LiveData<List<GroupActivity>> getResourceList() {
    return mResourceList;
  }

  /**
   * A null counter counts as page 1, matching refresh and loadMore.
   */
  public int getCurrentPage(){
    return mCurrentPage.getValue() == null ? 1 : mCurrentPage.getValue();
  }
  public void startErpOrderInvalidate() {
    erpOrderInvalidate.setValue(null);
  }

  public LiveData<Resource<Boolean>> getFakerOrderInvalidateResult() {
    return fakerOrderInvalidateResult;
  }
}
