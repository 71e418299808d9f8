/*
 * Holds the tab data for an order screen: a list of order types and, for the chosen type, a list
 * of order statuses. Two MutableLiveData inputs drive two MediatorLiveData outputs:
 * currentOrderType refreshes the selection flags in orderTypeList, while orderType picks which
 * status list orderStatusList emits, marked against currentStatus. currentStatus is a plain field,
 * so setCurrentStatus must be called before setOrderType for the new status to appear in that
 * emission. Each status list is built once and cached, and later emissions reuse the same bean
 * objects with fresh selection flags.
 */
package com.zalsabex.three.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.data.KV;
import com.zalsabex.three.repo.api.OrderMenuBean;

import java.util.ArrayList;
import java.util.List;

public class OrderMenuViewModel extends ViewModel {

    /**
     * Both inputs start at 0, so the mediators compute a first value as soon as they gain an
     * active observer, without any setter being called.
     */
    private MutableLiveData<Integer> orderType = new MutableLiveData<>(0);
    private MutableLiveData<Integer> currentOrderType = new MutableLiveData<>(0);
    /**
     * Status key to highlight; read only when orderType emits, never observed itself.
     */
    private String currentStatus = "all";

    /**
     * Emits the status list for the current order type; recomputed only when orderType changes.
     */
    private MediatorLiveData<List<OrderMenuBean>> orderStatusList = new MediatorLiveData<>();

    private MediatorLiveData<List<OrderMenuBean>> orderTypeList = new MediatorLiveData<>();

    /**
     * Lazily filled caches, one per order type; each keeps its own bean instances, so selection
     * flags in one list do not touch another.
     */
    private List<OrderMenuBean> mainOnlineStatus = new ArrayList<>();
    private List<OrderMenuBean> mainOfflineStatus = new ArrayList<>();
    private List<OrderMenuBean> subOnlineStatus = new ArrayList<>();
    private List<OrderMenuBean> subOfflineStatus = new ArrayList<>();

    public OrderMenuViewModel() {
        // This callback sets orderTypeList's value inside getOrderTypeList, whereas the status
        // callback below sets it from a returned list; a null input counts as type 0.
        orderTypeList.addSource(currentOrderType, integer -> getOrderTypeList(integer == null ? 0 : integer));

        // The status list is recomputed on each orderType emission, even when the same value is
        // set again.
        orderStatusList.addSource(orderType, integer -> orderStatusList.setValue(getOrderStatusList(integer == null ? 0 : integer, currentStatus)));
    }

    public LiveData<List<OrderMenuBean>> getOrderTypeList() {
        return orderTypeList;
    }

    public LiveData<List<OrderMenuBean>> getOrderStatusList() {
        return orderStatusList;
    }

    public void currentOrderType(int currentOrderType) {
        //更新当前的订单类型，不会影响到订单状态列
        this.currentOrderType.setValue(currentOrderType);
    }

    /**
     * Triggers orderStatusList to rebuild with the currentStatus held at that moment; setValue
     * must be called on the main thread.
     */
    public void setOrderType(int orderType) {
        this.orderType.setValue(orderType);
    }

    /**
     * Maps a type constant of AllOrderContentFragment to its status list; any other value yields a
     * new empty list.
     */
    private List<OrderMenuBean> getOrderStatusList(int orderType, String currentStatus) {
        List<OrderMenuBean> orderMenuBeans = new ArrayList<>();
        switch (orderType) {
            case AllOrderContentFragment.MAIN_ONLINE:
                orderMenuBeans = initMainOnLineOrderStatus(currentStatus);
                break;
            case AllOrderContentFragment.MAIN_OFFLINE:
                orderMenuBeans = initMainOfflineOrderStatus(currentStatus);
                break;
            case AllOrderContentFragment.SUB_ONLINE:
                orderMenuBeans = initSubOnlineOrderStatus(currentStatus);
                break;
            case AllOrderContentFragment.SUB_OFFLINE:
                orderMenuBeans = initSubOfflineOrderStatus(currentStatus);
                break;
        }
        return orderMenuBeans;
    }

    /**
     * Updates the type list in place and emits it again. The online and offline entries are always
     * present, and the two branch entries are added only when both KV flags are true. The second
     * size check adds them later if the flags become true after the list was first built with two
     * entries; a list already holding four skips it.
     */
    private void getOrderTypeList(int orderTypePosition) {
        List<OrderMenuBean> orderMenuBeans = orderTypeList.getValue();
        if (orderMenuBeans == null) {
            orderMenuBeans = new ArrayList<>();
            OrderMenuBean onLineMenuBean = new OrderMenuBean("线上订单");
            OrderMenuBean offLineMenuBean = new OrderMenuBean("线下订单");
            orderMenuBeans.add(onLineMenuBean);
            orderMenuBeans.add(offLineMenuBean);
            boolean isMainCompany = KV.get("main_company_tag", false);
            boolean isHasSubCompany = KV.get("main_has_sub_company", false);
            if (isMainCompany && isHasSubCompany) {
                OrderMenuBean subOnLineMenuBean = new OrderMenuBean("分厂线上");
                OrderMenuBean subOffLineMenuBean = new OrderMenuBean("分厂线下");
                orderMenuBeans.add(subOnLineMenuBean);
                orderMenuBeans.add(subOffLineMenuBean);
            }
        }

        if (orderMenuBeans.size() == 2) {
            boolean isMainCompany = KV.get("main_company_tag", false);
            boolean isHasSubCompany = KV.get("main_has_sub_company", false);
            if (isMainCompany && isHasSubCompany) {
                OrderMenuBean subOnLineMenuBean = new OrderMenuBean("分厂线上");
                OrderMenuBean subOffLineMenuBean = new OrderMenuBean("分厂线下");
                orderMenuBeans.add(subOnLineMenuBean);
                orderMenuBeans.add(subOffLineMenuBean);
            }
        }
        // Marks only the entry at orderTypePosition, e.g. position 1 selects the second entry, and
        // a position past the end, such as 2 with only two entries, leaves none selected.
        for (int i = 0; i < orderMenuBeans.size(); i++) {
            orderMenuBeans.get(i).setSelected(i == orderTypePosition);
        }
        // The same list object is emitted again; its beans were changed in place.
        orderTypeList.setValue(orderMenuBeans);
    }

    /**
     * Emits nothing; the value is used on the next setOrderType call.
     */
    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    /**
     * Builds the nine main online statuses on first use, then on every call resets each bean's
     * flag by comparing its status key with currentStatus.
     */
    private List<OrderMenuBean> initMainOnLineOrderStatus(String currentStatus) {
        if (mainOnlineStatus.size() == 0) {
            OrderMenuBean allOrderMenuBean = new OrderMenuBean("全部 ");
            allOrderMenuBean.setStatusKey("all");
            // This initial flag is always overwritten by the loop below, so the all entry ends up
            // selected only when currentStatus equals "all".
            allOrderMenuBean.setSelected(true);

            OrderMenuBean pendingPayOrderMenuBean = new OrderMenuBean("待付款");
            pendingPayOrderMenuBean.setStatusKey("paying");

            OrderMenuBean submittedOrderMenuBean = new OrderMenuBean("已提交");
            submittedOrderMenuBean.setStatusKey("pendingOrder");

            OrderMenuBean confirmedOrderMenuBean = new OrderMenuBean("已确认");
            confirmedOrderMenuBean.setStatusKey("confirmed");

            OrderMenuBean scheduledOrderMenuBean = new OrderMenuBean("已排产");
            scheduledOrderMenuBean.setStatusKey("scheduled");

            OrderMenuBean pendingDeliveryOrderMenuBean = new OrderMenuBean("已入库");
            pendingDeliveryOrderMenuBean.setStatusKey("pendingDelivery");

            OrderMenuBean toBeReceivedOrderMenuBean = new OrderMenuBean("已发货");
            toBeReceivedOrderMenuBean.setStatusKey("toBeReceived");

            OrderMenuBean endOrderMenuBean = new OrderMenuBean("已回签");
            endOrderMenuBean.setStatusKey("end");

            OrderMenuBean canceledOrderMenuBean = new OrderMenuBean("已取消");
            canceledOrderMenuBean.setStatusKey("canceled");

            mainOnlineStatus.add(allOrderMenuBean);
            mainOnlineStatus.add(pendingPayOrderMenuBean);
            mainOnlineStatus.add(submittedOrderMenuBean);
            mainOnlineStatus.add(confirmedOrderMenuBean);
            mainOnlineStatus.add(scheduledOrderMenuBean);
            mainOnlineStatus.add(pendingDeliveryOrderMenuBean);
            mainOnlineStatus.add(toBeReceivedOrderMenuBean);
            mainOnlineStatus.add(endOrderMenuBean);
            mainOnlineStatus.add(canceledOrderMenuBean);
        }

        for (int i = 0; i < mainOnlineStatus.size(); i++) {
            String statusKey = mainOnlineStatus.get(i).getStatusKey();
            // Exact, case-sensitive match; a null or unknown currentStatus leaves every entry
            // unselected.
            mainOnlineStatus.get(i).setSelected(statusKey.equals(currentStatus));
        }
        // A new list is returned so each emission holds a distinct list object, though it contains
        // the cached beans.
        List<OrderMenuBean> orderMenuBeans = new ArrayList<>();
        orderMenuBeans.addAll(mainOnlineStatus);
        return orderMenuBeans;
    }

    /**
     * Offline lists hold six statuses: the online set without the paying, pendingOrder and
     * canceled keys.
     */
    private List<OrderMenuBean> initMainOfflineOrderStatus(String currentStatus) {
        if (mainOfflineStatus.size() == 0) {
            OrderMenuBean allOrderMenuBean = new OrderMenuBean("全部 ");
            allOrderMenuBean.setStatusKey("all");
            allOrderMenuBean.setSelected(true);

            OrderMenuBean confirmedOrderMenuBean = new OrderMenuBean("已确认");
            confirmedOrderMenuBean.setStatusKey("confirmed");

            OrderMenuBean scheduledOrderMenuBean = new OrderMenuBean("已排产");
            scheduledOrderMenuBean.setStatusKey("scheduled");

            OrderMenuBean pendingDeliveryOrderMenuBean = new OrderMenuBean("已入库");
            pendingDeliveryOrderMenuBean.setStatusKey("pendingDelivery");

            OrderMenuBean toBeReceivedOrderMenuBean = new OrderMenuBean("已发货");
            toBeReceivedOrderMenuBean.setStatusKey("toBeReceived");

            OrderMenuBean endOrderMenuBean = new OrderMenuBean("已回签");
            endOrderMenuBean.setStatusKey("end");

            mainOfflineStatus.add(allOrderMenuBean);
            mainOfflineStatus.add(confirmedOrderMenuBean);
            mainOfflineStatus.add(scheduledOrderMenuBean);
            mainOfflineStatus.add(pendingDeliveryOrderMenuBean);
            mainOfflineStatus.add(toBeReceivedOrderMenuBean);
            mainOfflineStatus.add(endOrderMenuBean);
        }

        for (int i = 0; i < mainOfflineStatus.size(); i++) {
            String statusKey = mainOfflineStatus.get(i).getStatusKey();
            mainOfflineStatus.get(i).setSelected(statusKey.equals(currentStatus));
        }
        List<OrderMenuBean> orderMenuBeans = new ArrayList<>();
        orderMenuBeans.addAll(mainOfflineStatus);
        return orderMenuBeans;
    }

    /**
     * Same nine statuses as the main online list, but in a separate cache with separate bean
     * instances.
     */
    private List<OrderMenuBean> initSubOnlineOrderStatus(String currentStatus) {
        if (subOnlineStatus.size() == 0) {
            OrderMenuBean allOrderMenuBean = new OrderMenuBean("全部 ");
            allOrderMenuBean.setStatusKey("all");
            allOrderMenuBean.setSelected(true);

            OrderMenuBean pendingPayOrderMenuBean = new OrderMenuBean("待付款");
            pendingPayOrderMenuBean.setStatusKey("paying");

            OrderMenuBean submittedOrderMenuBean = new OrderMenuBean("已提交");
            submittedOrderMenuBean.setStatusKey("pendingOrder");

            OrderMenuBean confirmedOrderMenuBean = new OrderMenuBean("已确认");
            confirmedOrderMenuBean.setStatusKey("confirmed");

            OrderMenuBean scheduledOrderMenuBean = new OrderMenuBean("已排产");
            scheduledOrderMenuBean.setStatusKey("scheduled");

            OrderMenuBean pendingDeliveryOrderMenuBean = new OrderMenuBean("已入库");
            pendingDeliveryOrderMenuBean.setStatusKey("pendingDelivery");

            OrderMenuBean toBeReceivedOrderMenuBean = new OrderMenuBean("已发货");
            toBeReceivedOrderMenuBean.setStatusKey("toBeReceived");

            OrderMenuBean endOrderMenuBean = new OrderMenuBean("已回签");
            endOrderMenuBean.setStatusKey("end");

            OrderMenuBean canceledOrderMenuBean = new OrderMenuBean("已取消");
            canceledOrderMenuBean.setStatusKey("canceled");

            subOnlineStatus.add(allOrderMenuBean);
            subOnlineStatus.add(pendingPayOrderMenuBean);
            subOnlineStatus.add(submittedOrderMenuBean);
            subOnlineStatus.add(confirmedOrderMenuBean);
            subOnlineStatus.add(scheduledOrderMenuBean);
            subOnlineStatus.add(pendingDeliveryOrderMenuBean);
            subOnlineStatus.add(toBeReceivedOrderMenuBean);
            subOnlineStatus.add(endOrderMenuBean);
            subOnlineStatus.add(canceledOrderMenuBean);
        }

        for (int i = 0; i < subOnlineStatus.size(); i++) {
            String statusKey = subOnlineStatus.get(i).getStatusKey();
            subOnlineStatus.get(i).setSelected(statusKey.equals(currentStatus));
        }
        List<OrderMenuBean> orderMenuBeans = new ArrayList<>();
        orderMenuBeans.addAll(subOnlineStatus);
        return orderMenuBeans;
    }

    /**
     * Same six statuses as the main offline list, kept in its own cache.
     */
    private List<OrderMenuBean> initSubOfflineOrderStatus(String currentStatus) {
        if (subOfflineStatus.size() == 0) {
            OrderMenuBean allOrderMenuBean = new OrderMenuBean("全部 ");
            allOrderMenuBean.setStatusKey("all");
            allOrderMenuBean.setSelected(true);

            OrderMenuBean confirmedOrderMenuBean = new OrderMenuBean("已确认");
            confirmedOrderMenuBean.setStatusKey("confirmed");

            OrderMenuBean scheduledOrderMenuBean = new OrderMenuBean("已排产");
            scheduledOrderMenuBean.setStatusKey("scheduled");

            OrderMenuBean pendingDeliveryOrderMenuBean = new OrderMenuBean("已入库");
            pendingDeliveryOrderMenuBean.setStatusKey("pendingDelivery");

            OrderMenuBean toBeReceivedOrderMenuBean = new OrderMenuBean("已发货");
            toBeReceivedOrderMenuBean.setStatusKey("toBeReceived");

            OrderMenuBean endOrderMenuBean = new OrderMenuBean("已回签");
            endOrderMenuBean.setStatusKey("end");

            subOfflineStatus.add(allOrderMenuBean);
            subOfflineStatus.add(confirmedOrderMenuBean);
            subOfflineStatus.add(scheduledOrderMenuBean);
            subOfflineStatus.add(pendingDeliveryOrderMenuBean);
            subOfflineStatus.add(toBeReceivedOrderMenuBean);
            subOfflineStatus.add(endOrderMenuBean);
        }

        // Selection follows currentStatus as in the other three lists; a key absent here, such as
        // canceled, selects nothing.
        for (int i = 0; i < subOfflineStatus.size(); i++) {
            String statusKey = subOfflineStatus.get(i).getStatusKey();
            subOfflineStatus.get(i).setSelected(statusKey.equals(currentStatus));
        }
        List<OrderMenuBean> orderMenuBeans = new ArrayList<>();
        orderMenuBeans.addAll(subOfflineStatus);
        return orderMenuBeans;
    }

}
