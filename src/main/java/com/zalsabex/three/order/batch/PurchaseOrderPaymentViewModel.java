/*
 * Holds the inputs and results for the purchase-order payment list. A page change triggers a paged
 * order request, and successful pages are emitted as the row list, preselected when select-all is
 * on. Three selection paths feed the view: whether every row is now selected; whether any order is
 * selected for payment, which when true emits the selected IDs and starts a payment-info request;
 * and a separate ID list that fetches the running total. The query fields must be set through
 * setCurrentPage, because the page request reads them when the page changes.
 */
package com.zalsabex.three.order.batch;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderPaymentViewModel extends ViewModel {
    private OrderRepository orderRepository = Injection.instance().getOrderRepository();

    private MutableLiveData<Integer> purchaseCurrentPage = new MutableLiveData<>();
    private MutableLiveData<Boolean> purchaseOrderAllSelected = new MutableLiveData<>();
    private LiveData<Resource<OrderListBean>> purchaseOrderResult;
    private MediatorLiveData<List<OrderListBean.OrderBean>> purchaseOrderList = new MediatorLiveData<>();
    private MutableLiveData<Boolean> purchaseItemAllSelectedChanged = new MutableLiveData<>();
    private MutableLiveData<Boolean> purchaseCheckDataReady = new MutableLiveData<>();
    private MediatorLiveData<List<String>> purchaseSelectedOrderIds = new MediatorLiveData<>();
    /**
     * Reused list of the IDs selected for payment; checkDataReady clears and refills it, and
     * purchaseSelectedOrderIds emits this same object.
     */
    private List<String> purchaseOrderIdList = new ArrayList<>();

    /**
     * Selected IDs used only for the running total, kept apart from the payment path.
     */
    private MutableLiveData<List<String>> purchaseMoneyCalculationIds = new MutableLiveData<>();

    private LiveData<Resource<PaymentInfoBean>> purchasePaymentInfo;
    private LiveData<Resource<PaymentInfoBean>> purchaseMoneyCalculation;
    private String queryStatus;
    private String proprietaryFlag;
    private String differencePriceFlag;

    public PurchaseOrderPaymentViewModel() {
        purchaseOrderResult = Transformations.switchMap(purchaseCurrentPage, input -> {
            // The page is read back from the LiveData rather than from the input; both hold the
            // same value here. The filter fields are read at this moment, so they reflect the
            // latest setCurrentPage call, and the other filter arguments are empty strings.
            if (purchaseCurrentPage.getValue() == null) {
                return AbsentLiveData.create();
            } else {
                return orderRepository.getOrderList(purchaseCurrentPage.getValue(), queryStatus, proprietaryFlag, "", "", "", "", "", "", "", differencePriceFlag);
            }
        });
        purchaseOrderList.addSource(purchaseOrderResult, orderBeanResource -> {
            if (orderBeanResource.status == Status.SUCCESS) {
                List<OrderListBean.OrderBean> orderBeanList = orderBeanResource.data.getList();
                Boolean allSelected = purchaseOrderAllSelected.getValue();

                // When select-all is on, every row of the incoming page is marked selected before
                // it is emitted, so a page loaded after select-all was pressed arrives already
                // checked.
                if (orderBeanList != null && allSelected != null && allSelected) {
                    for (OrderListBean.OrderBean bean : orderBeanList) {
                        bean.setSelect(true);
                    }
                }
                purchaseOrderList.setValue(orderBeanList);
            }
        });
        // Only a true readiness emits IDs; false is left to the fragment's prompt. setValue
        // notifies observers even though it sends the same list object each time.
        purchaseSelectedOrderIds.addSource(purchaseCheckDataReady, ready -> {
            if (ready == null) {
                return;
            }
            if (ready) {
                purchaseSelectedOrderIds.setValue(purchaseOrderIdList);
            }
        });
        // This switch-map is the payment step and the next one the running total; both skip null
        // or empty ID lists and otherwise call getPaymentInfo.
        purchasePaymentInfo = Transformations.switchMap(purchaseSelectedOrderIds, data -> {
            if (data == null) {
                return AbsentLiveData.create();
            }
            if (data.size() == 0) {
                return AbsentLiveData.create();
            }
            return orderRepository.getPaymentInfo(data);
        });

        purchaseMoneyCalculation = Transformations.switchMap(purchaseMoneyCalculationIds, data -> {
            if (data == null) {
                return AbsentLiveData.create();
            }
            if (data.size() == 0) {
                return AbsentLiveData.create();
            }
            return orderRepository.getPaymentInfo(data);
        });
    }

    public void setCurrentPage(int currentPage, String queryStatus, String proprietaryFlag, String differencePriceFlag) {
        this.queryStatus = queryStatus;
        this.proprietaryFlag = proprietaryFlag;
        this.differencePriceFlag = differencePriceFlag;
        purchaseCurrentPage.setValue(currentPage);
    }

    public void purchaseAllSelectedChanged(boolean isSelected) {
        purchaseOrderAllSelected.setValue(isSelected);
    }

    /**
     * Counts the rows whose selection equals the toggled state. After a selection, true is emitted
     * only if every row matches, for example 4 of 4. When called after toggling, as the fragment
     * does, a deselection counts at least the toggled row, so false is emitted. A selection that
     * leaves some row unselected emits nothing, so observers keep the previous value.
     */
    public void checkPurchaseItemAllSelected(List<OrderListBean.OrderBean> orderList, boolean isItemSelected) {
        int allSize = orderList.size();
        int allSelectedCount = 0;
        for (OrderListBean.OrderBean bean : orderList) {
            if (bean.isSelect == isItemSelected) {
                allSelectedCount++;
            }
        }
        if (isItemSelected) {
            if (allSelectedCount == allSize) {
                purchaseItemAllSelectedChanged.setValue(true);
            }
        } else {
            if (allSelectedCount != 0) {
                purchaseItemAllSelectedChanged.setValue(false);
            }
        }
    }

    /**
     * dataReady is true when at least one order is selected. Clearing and refilling the shared
     * list also changes the list already handed to observers of purchaseSelectedOrderIds.
     */
    public void checkDataReady(List<OrderListBean.OrderBean> orderBeans) {
        purchaseOrderIdList.clear();
        boolean dataReady = false;
        for (OrderListBean.OrderBean bean : orderBeans) {
            if (bean.isSelect) {
                dataReady = true;
                purchaseOrderIdList.add(bean.getOrderId());
            }
        }
        purchaseCheckDataReady.setValue(dataReady);
    }

    /**
     * A fresh list is sent each time, so an empty selection yields the absent source and no
     * request.
     */
    public void calculationMoney(List<OrderListBean.OrderBean> orderBeans) {
        List<String> orderId = new ArrayList<>();
        for (OrderListBean.OrderBean bean : orderBeans) {
            if (bean.isSelect) {
                orderId.add(bean.getOrderId());
            }
        }
        purchaseMoneyCalculationIds.setValue(orderId);
    }

    public LiveData<Resource<OrderListBean>> getPurchaseOrderResult() {
        return purchaseOrderResult;
    }

    public LiveData<List<OrderListBean.OrderBean>> getPurchaseOrderList() {
        return purchaseOrderList;
    }

    public LiveData<Boolean> isPurchaseAlSelected() {
        return purchaseOrderAllSelected;
    }

    public LiveData<Boolean> allItemSelected() {
        return purchaseItemAllSelectedChanged;
    }

    public LiveData<Boolean> purchaseDataReady() {
        return purchaseCheckDataReady;
    }

    public LiveData<Resource<PaymentInfoBean>> getPurchasePaymentInfo() {
        return purchasePaymentInfo;
    }

    public LiveData<List<String>> getPurchaseOrderIdSelected() {
        return purchaseSelectedOrderIds;
    }

    public LiveData<Resource<PaymentInfoBean>> calculationMoney() {
        return purchaseMoneyCalculation;
    }
}
