/*
 * Holds two request pipelines for delivery records. In the list pipeline, each new currentPage
 * value makes a switchMap call MineRepository with that page, a page size of 10, the current
 * searchKey value and the stored filter strings; a mediator then passes the loaded page's list on
 * to observers. In the detail pipeline, the code given to setDeliveryCode feeds a second
 * switchMap, and its result is flattened into typed rows. Filter strings are plain fields, so
 * changes to them take effect only on the next page value.
 */
package com.zalsabex.three.mine.delivery;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.DeliveryOrderBean;
import com.zalsabex.three.repo.api.DeliveryOrderDetailBean;
import com.zalsabex.three.repo.api.DeliveryOrderDetailContentEntity;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

public class DeliveryManagerViewModel extends ViewModel {

    private MineRepository mineRepository;

    /**
     * Plain fields read inside the list switchMap; changing them does not start a request by
     * itself.
     */
    private String  deliveryStaTime, deliveryEndTime;
    private String receiptStatus, receiptStaTime, receiptEndTime;
    private String materialCode;

    private MediatorLiveData<List<DeliveryOrderBean>> deliveryOrderList;
    private MutableLiveData<Integer> currentPage;
    private MutableLiveData<String> orderDeliveryCode;
    private MediatorLiveData<List<DeliveryOrderDetailContentEntity>> deliveryDetailContent;

    /**
     * Public so the fragment can write the keyword directly; the list pipeline reads it when the
     * page changes but does not observe it.
     */
    public MutableLiveData<String> searchKey;

    private LiveData<Resource<DeliveryOrderBean.DeliveryOrderListBean>> deliveryOrders;
    private LiveData<Resource<DeliveryOrderDetailBean>> deliveryOrderDetail;

    /**
     * 获取送货记录列表
     *
     * @param currentPage              当前页
     * @param searchKey                搜索关键字
     * @param receiptStatus            签收状态
     * @param deliveryStaTime          发货开始时间
     * @param deliveryEndTime          发货截止时间
     * @param receiptStaTime           签收开始时间
     * @param receiptEndTime           签收截止时间
     * @param materialCode             物料信息
     */
    public void getDeliveryOrders(int currentPage, String searchKey, String receiptStatus,
                                  String deliveryStaTime, String deliveryEndTime,
                                  String receiptStaTime, String receiptEndTime, String materialCode) {
        // Filters are stored before the page is set because, while observed, setValue on
        // currentPage runs the switchMap at once, and the switchMap reads these fields at that
        // moment.
        this.searchKey.setValue(searchKey);
        this.receiptStatus = receiptStatus;
        this.deliveryStaTime = deliveryStaTime;
        this.deliveryEndTime = deliveryEndTime;
        this.receiptStaTime = receiptStaTime;
        this.receiptEndTime = receiptEndTime;
        this.materialCode = materialCode;
        this.currentPage.setValue(currentPage);
    }


    /**
     * 设置送货单号
     *
     * @param orderDeliveryCode 送货单号
     */
    public void setDeliveryCode(String orderDeliveryCode) {
        this.orderDeliveryCode.setValue(orderDeliveryCode);
    }


    {
        mineRepository = Injection.instance().getMineRepository();
        deliveryOrderList = new MediatorLiveData<>();
        currentPage = new MediatorLiveData<>();
        orderDeliveryCode = new MutableLiveData<>();
        deliveryDetailContent = new MediatorLiveData<>();
    }

    public DeliveryManagerViewModel() {
        searchKey = new MutableLiveData<>("");
        // Setting the same page again still reruns this function, because LiveData dispatches
        // every setValue; that is how refresh() reloads page 1. With no page value yet, it returns
        // AbsentLiveData.create() instead of calling the repository.
        deliveryOrders = Transformations.switchMap(currentPage, input -> {
            if (currentPage.getValue() == null)
                return AbsentLiveData.create();

            return mineRepository.getDeliveryOrders(currentPage.getValue(), 10, searchKey.getValue(), receiptStatus, deliveryStaTime, deliveryEndTime, receiptStaTime, receiptEndTime, materialCode);
        });

        // Resources whose data is null are dropped, so list observers see only loaded pages;
        // loading and error states reach the fragment through getOrderInfo.
        deliveryOrderList.addSource(deliveryOrders, resource -> {
            if (deliveryOrders != null && deliveryOrders.getValue().data != null) {
                deliveryOrderList.setValue(resource.data.getList());
            }
        });

        // An empty or null delivery code gives AbsentLiveData.create() instead of a repository
        // call.
        deliveryOrderDetail = Transformations.switchMap(orderDeliveryCode, input -> {
            if (TextUtils.isEmpty(orderDeliveryCode.getValue())) return AbsentLiveData.create();
            return mineRepository.getDeliveryOrderDetail(orderDeliveryCode.getValue());
        });

        // 将送货单详情展开为列表项：送货单头、产品、司机车辆信息
        deliveryDetailContent.addSource(deliveryOrderDetail, data -> {
            // A null resource, data or delivery list emits nothing, so the previous content stays
            // in place.
            if (data == null || data.data == null || data.data.getOrderDeliveryList() == null)
                return;
            List<DeliveryOrderDetailContentEntity> entities = new ArrayList<>();
            List<DeliveryOrderDetailBean.OrderDeliveryListBean> orderDeliveryListBeans = data.data.getOrderDeliveryList();
            // Each delivery gives a type 0 header row, then, for each product, a type 1 product
            // row followed by a type 2 row with that delivery's driver, phone and truck. For
            // example, one delivery with two products gives types 0, 1, 2, 1, 2, and a delivery
            // without products gives only its header.
            for (int j = 0; j < orderDeliveryListBeans.size(); j++) {
                DeliveryOrderDetailContentEntity orderDeliveryList = new DeliveryOrderDetailContentEntity();
                orderDeliveryList.setCurrentType(0);
                orderDeliveryList.setOrderDeliveryCode(orderDeliveryListBeans.get(j).getOrderDeliveryCode());//送货单号
                orderDeliveryList.setReceiptStatus(orderDeliveryListBeans.get(j).getReceiptStatus());
                entities.add(orderDeliveryList);
                List<DeliveryOrderDetailBean.OrderDeliveryListBean.OrderProductListBean> orderProductList = orderDeliveryListBeans.get(j).getOrderProductList();
                if (orderProductList == null || orderProductList.size() == 0) continue;
                for (int i = 0; i < orderProductList.size(); i++) {
                    DeliveryOrderDetailContentEntity entity = new DeliveryOrderDetailContentEntity();
                    entity.setCurrentType(1);
                    entity.setOrderProduct(orderProductList.get(i));
                    entity.setReceiptStatus(orderDeliveryListBeans.get(j).getReceiptStatus());
                    entities.add(entity);

                    //司机车辆信息
                    String haulierIds = orderDeliveryListBeans.get(j).getDriver();
                    String phones = orderDeliveryListBeans.get(j).getDriverPhone();
                    String truckId = orderDeliveryListBeans.get(j).getTruckNumber();
                    DeliveryOrderDetailContentEntity entity1 = new DeliveryOrderDetailContentEntity();
                    entity1.setCurrentType(2);
                    entity1.setDriver(haulierIds);
                    entity1.setDriverPhoneNumber(phones);
                    entity1.setTruckNumber(truckId);
                    entities.add(entity1);
                }
            }
            deliveryDetailContent.setValue(entities);
        });
    }


    public LiveData<List<DeliveryOrderBean>> getDeliveryOrders() {
        return deliveryOrderList;
    }

    public LiveData<Resource<DeliveryOrderBean.DeliveryOrderListBean>> getOrderInfo() {
        return deliveryOrders;
    }

    public LiveData<Resource<DeliveryOrderDetailBean>> getDeliveryOrderDetail() {
        return deliveryOrderDetail;
    }

    public LiveData<List<DeliveryOrderDetailContentEntity>> getConvertContent() {
        return deliveryDetailContent;
    }

    /**
     * Reloads page 1 with the keyword and filters already stored; unlike getDeliveryOrders, it
     * leaves them unchanged.
     */
    public void refresh() {
        setCurrentPage(1);
    }

    private void setCurrentPage(int currentPage) {
        this.currentPage.setValue(currentPage);
    }

}
