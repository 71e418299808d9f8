/*
 * Loads a paged list of sub-company orders, online or offline, from a parameter object held in
 * LiveData. Each call to one of the two getSubOrderList methods builds a fresh parameter and sets
 * it. That makes the switch map issue a new repository query, chosen by the onLine flag, and the
 * previous query's LiveData is dropped. Results fan out into the order list, a reversion flag and
 * an error message. Because parameter starts with a default CompanyOrderParameter, a query with
 * default fields runs as soon as the result chain gains an active observer.
 */
package com.zalsabex.three.order.subcompany;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.CompanyOrderParameter;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.List;

public class SubCompanyOrderViewModel extends ViewModel {
    private OrderRepository orderRepository;
    private MediatorLiveData<CompanyOrderParameter> parameter;
    private LiveData<Resource<OrderListBean>> orderResult;
    private MutableLiveData<String> errorInfo;

    private MediatorLiveData<List<OrderListBean.OrderBean>> orderList;
    private MediatorLiveData<Boolean> lwReversionFlag;

    /**
     * Defaults to online; it is a plain field, not LiveData, so changing it alone starts no query.
     */
    private boolean onLine = true;

    public SubCompanyOrderViewModel() {
        orderRepository = Injection.instance().getOrderRepository();
        parameter = new MediatorLiveData<>();
        errorInfo = new MutableLiveData<>();
        orderList = new MediatorLiveData<>();
        lwReversionFlag = new MediatorLiveData<>();
        // Seeds the chain with a default parameter, so the first observer triggers a query before
        // either setter is called.
        parameter.setValue(new CompanyOrderParameter());
        orderResult = Transformations.switchMap(parameter, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            }
            // onLine is read when a new parameter arrives, so setOnLine(boolean) must come
            // before the parameter setter it should affect.
            if (onLine) {
                // The online query takes the buyer name and proprietary flag and does not pass
                // searchKey.
                return orderRepository.getSubCompanyOnLineOrder(input.getCurrentPage(), input.getPageSize(), input.getOrderStatus(), input.getProprietaryFlag(), input.getStartData(), input.getEndData(), input.getSizeX(), input.getSizeY(), input.getQuantity(), input.getLineSizeInfo(), input.getBranchFactoryId(), input.getBuyerUserName(),input.getCorrugatedTypes());
            } else {
                // The offline query takes searchKey but neither a buyer name nor a proprietary
                // flag.
                return orderRepository.getSubCompanyOffLineOrder(input.getCurrentPage(), input.getPageSize(), input.getStartData(), input.getEndData(), input.getSearchKey(), input.getOrderStatus(), input.getSizeX(), input.getSizeY(), input.getQuantity(), input.getLineSizeInfo(), input.getBranchFactoryId(),input.getCorrugatedTypes());
            }
        });
        // One observer feeds all three outputs: a result with data replaces the list and the
        // reversion flag together, a result without data keeps both as they were, and an ERROR
        // result sets the message.
        orderList.addSource(orderResult, result -> {
            if(result!=null&&result.data!=null){
                orderList.setValue(result.data.getList());
                lwReversionFlag.setValue(result.data.isLwReversion());
            }
            if (result != null && result.status == Status.ERROR) {
                errorInfo.setValue(result.message);
            }
        });
    }

    public boolean getLwFlag() {
        // Returns false until a result with data has set the flag.
        return lwReversionFlag.getValue() != null ? lwReversionFlag.getValue() : false;
    }

    public void setOnLine(boolean isOnline) {
        onLine = isOnline;
    }

    public void getSubOrderListOnLine(int currentPage, String startDate, String endDate, String orderStatus,
                                      String sizeX, String sizeY, String quantity, String lineSizeInfo,
                                      String branchFactoryId, String buyerUserName, String corrugatedTypes) {
        // Only the fields set below are filled; page size, proprietary flag and searchKey keep
        // whatever a new CompanyOrderParameter holds.
        CompanyOrderParameter parameterInfo = new CompanyOrderParameter();
        parameterInfo.setCurrentPage(currentPage);
        parameterInfo.setStartData(startDate);
        parameterInfo.setEndData(endDate);
        parameterInfo.setOrderStatus(orderStatus);
        parameterInfo.setSizeX(sizeX);
        parameterInfo.setSizeY(sizeY);
        parameterInfo.setQuantity(quantity);
        parameterInfo.setLineSizeInfo(lineSizeInfo);
        parameterInfo.setBranchFactoryId(branchFactoryId);
        parameterInfo.setBuyerUserName(buyerUserName);
        parameterInfo.setCorrugatedTypes(corrugatedTypes);
        parameter.setValue(parameterInfo);
    }

    /**
     * Offline counterpart of getSubOrderListOnLine; it carries search keys where the online form
     * carries a buyer name.
     */
    public void getSubOrderListOffLine(int currentPage, String startDate, String endDate, String searchKeys
            , String orderStatus, String sizeX, String sizeY, String quantity, String lineSizeInfo, String branchFactoryId,String corrugatedTypes) {
        // The searchKeys argument is copied into searchKey for the offline query.
        CompanyOrderParameter parameterInfo = new CompanyOrderParameter();
        parameterInfo.setCurrentPage(currentPage);
        parameterInfo.setStartData(startDate);
        parameterInfo.setEndData(endDate);
        parameterInfo.setSearchKey(searchKeys);
        parameterInfo.setOrderStatus(orderStatus);
        parameterInfo.setSizeX(sizeX);
        parameterInfo.setSizeY(sizeY);
        parameterInfo.setQuantity(quantity);
        parameterInfo.setLineSizeInfo(lineSizeInfo);
        parameterInfo.setBranchFactoryId(branchFactoryId);
        parameterInfo.setCorrugatedTypes(corrugatedTypes);
        parameter.setValue(parameterInfo);
    }

    //获取子公司订单列表
    public LiveData<List<OrderListBean.OrderBean>> getSubCompanyOrders() {
        return orderList;
    }

    public LiveData<String> getErrorInfo() {
        return errorInfo;
    }

    /**
     * Exposes the raw Resource so callers can read its status directly, which the list stream does
     * not carry.
     */
    public LiveData<Resource<OrderListBean>> getOrderResult() {
        return orderResult;
    }
}
