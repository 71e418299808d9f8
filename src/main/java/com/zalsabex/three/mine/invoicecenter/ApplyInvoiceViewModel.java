/*
 * Turns the invoice screens' requests into repository calls. Each input is a LiveData trigger
 * mapped through Transformations.switchMap, so setting a value starts a request and a newer value
 * replaces the previous source. Order-list and record page numbers feed one shared pageEvent, and
 * the mediator result republishes only the order list from successful responses. The invoice-head
 * add or modify, head-list page, apply and record-detail pairs each map one input to one
 * repository call and work on their own.
 */
package com.zalsabex.three.mine.invoicecenter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.ApplyInvoiceRequestBean;
import com.zalsabex.three.repo.api.InvoiceHeadBean;
import com.zalsabex.three.repo.api.InvoiceHeadRequestBean;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.List;

public class ApplyInvoiceViewModel extends ViewModel {
    private OrderRepository orderRepository;
    private MutableLiveData<Integer> currentPageOrder = new MutableLiveData<>();
    private MutableLiveData<Integer> currentPageRecord = new MutableLiveData<>();
    /**
     * Page size used by both paged repository calls, the order or record list and the invoice-head
     * list.
     */
    private static final int pageSize = 10;
    private MediatorLiveData<Integer> pageEvent = new MediatorLiveData<>();
    private MediatorLiveData<List<OrderListBean.OrderBean>> result = new MediatorLiveData<>();
    private LiveData<Resource<OrderListBean>> orderListBean;

    private MutableLiveData<InvoiceHeadRequestBean> invoiceHeadRequest = new MutableLiveData<>();
    private LiveData<Resource<InvoiceHeadRequestBean>> invoiceHeadResult;
    private MutableLiveData<Integer> currentPageInvoiceHead = new MutableLiveData<>();
    private LiveData<Resource<List<InvoiceHeadBean>>> invoiceListResult;

    private MutableLiveData<ApplyInvoiceRequestBean> applyInvoiceRequest = new MutableLiveData<>();
    private LiveData<Resource<ApplyInvoiceRequestBean>> applyInvoiceResult;

    private MutableLiveData<String> invoiceRecordRequest = new MutableLiveData<>();
    private LiveData<Resource<ApplyInvoiceRequestBean>> invoiceRecordResult;

    public ApplyInvoiceViewModel() {
        orderRepository = Injection.instance().getOrderRepository();

        // Both page triggers feed the same event, so one switchMap serves the order list and the
        // record list.
        pageEvent.addSource(currentPageOrder, currentPage -> pageEvent.setValue(currentPage));
        pageEvent.addSource(currentPageRecord, currentPage -> pageEvent.setValue(currentPage));
        orderListBean = Transformations.switchMap(pageEvent, currentPage -> {
            // The query depends on whether an order page has ever been set, not on which trigger
            // fired. Once setCurrentPageOrder has run, every later event, including one from
            // setCurrentPageRecord, asks for "0"; a fresh ViewModel that only gets
            // setCurrentPageRecord(1) asks for "1,2".
            if (currentPageOrder.getValue() != null) {
                return orderRepository.getApplyingOrderOrRecord("toBeReceived,end", "0", pageSize, currentPage);
            } else {
                return orderRepository.getApplyingOrderOrRecord("toBeReceived,end", "1,2", pageSize, currentPage);
            }
        });
        // Only SUCCESS values are forwarded, and data is read without a null check. Loading and
        // error states never reach result, so callers must watch getOrderListBean for them.
        result.addSource(orderListBean, orderListBeanResource -> {
            if (orderListBeanResource.status == Status.SUCCESS) {
                result.setValue(orderListBeanResource.data.getList());
            }
        });

        // Like the other switchMap results, nothing is requested until the returned LiveData has
        // an active observer; the latest input is then used.
        invoiceHeadResult = Transformations.switchMap(invoiceHeadRequest, newInvoiceHead -> {
            return orderRepository.addOrModifyInvoiceHead(newInvoiceHead);
        });

        invoiceListResult = Transformations.switchMap(currentPageInvoiceHead, currentPage -> {
            return orderRepository.getInvoiceList(pageSize, currentPage);
        });

        applyInvoiceResult = Transformations.switchMap(applyInvoiceRequest, requestBean -> {
            return orderRepository.applyInvoice(requestBean);
        });

        invoiceRecordResult = Transformations.switchMap(invoiceRecordRequest, recordId -> {
            return orderRepository.getInvoiceRecordDetail(recordId);
        });
    }

    /**
     * MutableLiveData emits on every setValue, so setting the same page again, such as 1 on
     * refresh, still starts a new request; setValue must be called on the main thread.
     */
    public void setCurrentPageOrder(int currentPage) {
        this.currentPageOrder.setValue(currentPage);
    }

    public void setCurrentPageRecord(int currentPage) {
        this.currentPageRecord.setValue(currentPage);
    }

    public LiveData<Resource<OrderListBean>> getOrderListBean() {
        return orderListBean;
    }

    public LiveData<List<OrderListBean.OrderBean>> getResult() {
        return result;
    }

    /**
     * 发票抬头请求值
     */
    public void setInvoiceHeadRequest(InvoiceHeadRequestBean newInvoiceHead) {
        this.invoiceHeadRequest.setValue(newInvoiceHead);
    }

    /**
     * 获取新增或修改抬头的请求结果
     */
    public LiveData<Resource<InvoiceHeadRequestBean>> getInvoiceHeadResult() {
        return invoiceHeadResult;
    }

    public void setInvoiceHeadListPage(int currentPage) {
        this.currentPageInvoiceHead.setValue(currentPage);
    }

    /**
     * 分页获取发票抬头列表结果
     */
    public LiveData<Resource<List<InvoiceHeadBean>>> getInvoiceListResult() {
        return invoiceListResult;
    }

    /**
     * 申请开票
     */
    public void setApplyInvoiceRequest(ApplyInvoiceRequestBean requestBean) {
        this.applyInvoiceRequest.setValue(requestBean);
    }

    public LiveData<Resource<ApplyInvoiceRequestBean>> getApplyInvoiceResult() {
        return applyInvoiceResult;
    }

    /**
     * 获取发票详情
     */
    public void setInvoiceRecordRequest(String requestRecordId) {
        this.invoiceRecordRequest.setValue(requestRecordId);
    }

    public LiveData<Resource<ApplyInvoiceRequestBean>> getInvoiceRecordResult() {
        return invoiceRecordResult;
    }

}
