/*
 * Backs a grouped payment list. A page number plus a price-difference flag drive a paged
 * repository request, and each successful result is flattened into header and content rows for a
 * list. A switch-map on a list of selected order IDs fetches payment info for them.
 * checkAllSelectedChanged toggles one order inside a group and reports whether the whole group is
 * now selected, while the other MutableLiveData fields relay click events from the view to
 * observers. The page must be set through setCurrentPage, because it stores the flag before the
 * page value that triggers the request.
 */
package com.zalsabex.three.order.batch;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.GroupBuyingOrderEntity;
import com.zalsabex.three.repo.api.GroupPaymentListBean;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyingOrderPaymentViewModel extends ViewModel {
    private OrderRepository orderRepository = Injection.instance().getOrderRepository();

    private MutableLiveData<Integer> currentPage = new MutableLiveData<>();
    private MutableLiveData<String> differencePriceFlag = new MutableLiveData<>();
    /**
     * Holds the latest paged result; switchMap drops the previous request's source whenever a new
     * page is set.
     */
    private LiveData<Resource<GroupPaymentListBean>> orderResultInfo;
    private MediatorLiveData<List<GroupBuyingOrderEntity>> groupPaymentRealList = new MediatorLiveData<>();

    private MutableLiveData<GroupPaymentListBean> itemContentClick = new MutableLiveData<>();
    private MutableLiveData<GroupPaymentListBean> itemSelectedClick = new MutableLiveData<>();
    private MutableLiveData<GroupPaymentListBean> checkAllSelectedChanged = new MutableLiveData<>();
    private MutableLiveData<List<String>> selectedOrderIds = new MutableLiveData<>();

    private LiveData<Resource<PaymentInfoBean>> calculationInfo;

    public GroupBuyingOrderPaymentViewModel() {
        // The request reads differencePriceFlag at the moment the page changes and uses a fixed
        // page size of 10; a null page yields an absent source instead of a request.
        orderResultInfo = Transformations.switchMap(currentPage, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            } else {
                return orderRepository.getGroupPaymentList(input, 10, differencePriceFlag.getValue());
            }
        });
        groupPaymentRealList.addSource(orderResultInfo, groupPaymentListBeanResource -> {
            // Only SUCCESS results replace the rows, so LOADING and ERROR keep the current rows,
            // and a null payload returns early so the previous rows stay.
            if (groupPaymentListBeanResource.status == Status.SUCCESS) {
                if (groupPaymentListBeanResource.data == null) {
                    return;
                }
                List<List<OrderListBean.OrderBean>> groupOrderList = groupPaymentListBeanResource.data.getList();
                List<GroupBuyingOrderEntity> groupEntityList = new ArrayList<>();
                if (groupOrderList != null) {
                    for (int i = 0; i < groupOrderList.size(); i++) {
                        // each group becomes a header item followed by its order list item
                        GroupBuyingOrderEntity entity = new GroupBuyingOrderEntity();
                        entity.setItemType(GroupBuyingOrderEntity.TYPE_HEAD);
                        if (groupOrderList.get(i) != null && groupOrderList.get(i).size() != 0) {
                            // The batch code comes from the group's first order; a null or empty
                            // group leaves its header without one.
                            entity.setBatchCode(groupOrderList.get(i).get(0).getBatchCode());
                        }
                        // A group with more than 3 orders is flagged open; for example, groups of
                        // 5 and 2 orders give four rows: head (open), content of 5, head (closed),
                        // content of 2.
                        entity.setContentOpen(groupOrderList.get(i) != null && groupOrderList.get(i).size() > 3);
                        groupEntityList.add(entity);
                        GroupBuyingOrderEntity orderSecond = new GroupBuyingOrderEntity();
                        orderSecond.setItemType(GroupBuyingOrderEntity.TYPE_CONTENT);
                        orderSecond.setOrderBeans(groupOrderList.get(i));
                        groupEntityList.add(orderSecond);
                    }
                }
                groupPaymentRealList.setValue(groupEntityList);
            }
        });

        // A null or empty ID list gives an absent source, so no payment-info request is sent for
        // an empty selection.
        calculationInfo = Transformations.switchMap(selectedOrderIds, data -> {
            if (data == null) {
                return AbsentLiveData.create();
            }
            if (data.size() == 0) {
                return AbsentLiveData.create();
            }
            return orderRepository.getPaymentInfo(data);
        });
    }

    public void setCurrentPage(int page, String differencePriceFlag) {
        this.differencePriceFlag.setValue(differencePriceFlag);
        currentPage.setValue(page);
    }

    public void setItemContentClick(GroupPaymentListBean clickItem) {
        itemContentClick.setValue(clickItem);
    }

    public void setItemSelectedClick(GroupPaymentListBean clickItem) {
        itemSelectedClick.setValue(clickItem);
    }

    /**
     * Toggles the chosen order in place inside the caller's row list, then counts the orders whose
     * selection equals the new state. The group is all-selected only when the toggle selected an
     * order and every order matches: with three orders of which two were selected, selecting the
     * third counts 3 of 3 and gives true, while any deselection gives false.
     */
    public void checkAllSelectedChanged(int parentPosition, int childPosition, List<GroupBuyingOrderEntity> data) {
        List<OrderListBean.OrderBean> orderList = data.get(parentPosition).getOrderBeans();
        boolean isSelected = !orderList.get(childPosition).isSelect;
        int childSize = orderList.size();
        orderList.get(childPosition).setSelect(isSelected);
        int itemCheckState = 0;
        for (OrderListBean.OrderBean bean : orderList) {
            if (isSelected == bean.isSelect) {
                itemCheckState++;
            }
        }
        // A new bean carries both positions and the same order list, so observers can find and
        // redraw the group.
        GroupPaymentListBean entity = new GroupPaymentListBean();
        entity.setParentPosition(parentPosition);
        entity.setChildPosition(childPosition);
        entity.setOrderList(orderList);
        if (isSelected && itemCheckState == childSize) {
            entity.setAllSelected(true);
        } else {
            entity.setAllSelected(false);
        }
        checkAllSelectedChanged.setValue(entity);
    }

    public LiveData<Resource<GroupPaymentListBean>> getGroupOrderInfo() {
        return orderResultInfo;
    }

    public LiveData<List<GroupBuyingOrderEntity>> getGroupOrderList() {
        return groupPaymentRealList;
    }

    public void setSelectedIds(List<String> selectedIds) {
        selectedOrderIds.setValue(selectedIds);
    }

    public LiveData<GroupPaymentListBean> getItemContentClick() {
        return itemContentClick;
    }

    public LiveData<GroupPaymentListBean> getItemSelectedClick() {
        return itemSelectedClick;
    }

    public LiveData<GroupPaymentListBean> allSelectedChanged() {
        return checkAllSelectedChanged;
    }

    public LiveData<Resource<PaymentInfoBean>> getCalculationInfo() {
        return calculationInfo;
    }
}
