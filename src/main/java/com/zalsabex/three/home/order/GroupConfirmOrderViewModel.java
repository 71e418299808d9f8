/*
 * Holds a confirm-order screen's items, total price and address, and turns trigger LiveData into
 * repository calls. Each of three setters for order items rebuilds the shared sizeList and
 * publishes the product list and the summed price. setOrderType, setEnterpriseId, setAddress and
 * requirementOrderId supply what a submit needs, so they must be set before setClicked. setClicked
 * fires result, which branches on orderType to pick the repository call; setPaymentSure fetches
 * payment info for ids stored through setOrderId. Three calculate requests each flow through their
 * own MutableLiveData into a switchMap.
 */
package com.zalsabex.three.home.order;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.CalcResult;
import com.zalsabex.three.repo.api.FixationQuoationBean;
import com.zalsabex.three.repo.api.OrderCalculateRequest;
import com.zalsabex.three.repo.api.OrderDetailBean;
import com.zalsabex.three.repo.api.PaymentInfoBean;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.repo.api.SizeBean;
import com.zalsabex.three.repo.api.SpecificationDataRequest;
import com.zalsabex.three.repo.api.SpecificationQuotationsDataRequest;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.VOHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupConfirmOrderViewModel extends ViewModel {


    /**
     * Set by setOrderInfo and read only when orderType is "0", where its items supply the cart ids
     * and its first item supplies the seller.
     */
    private List<SpecificationAddBoxItem> orderInfo = Collections.emptyList();

    private List<BasicsMaterialItem> basicsOrderInfo = Collections.emptyList();
    /**
     * Set by setFixationOrderInfo and read when orderType is neither "0" nor "1".
     */
    private List<ShoppingCart.Product> fixationOrderInfo = Collections.emptyList();

    /**
     * Shared by all three item setters: each one clears it and refills it with one SizeBean per
     * item in order, so the last setter called decides its contents.
     */
    private List<SizeBean> sizeList = new ArrayList<>();

    /**
     * products and price are always published together by the item setters.
     */
    private MutableLiveData<List<OrderDetailBean.OrderProductBean>> products = new MutableLiveData<>();
    private MutableLiveData<Double> price = new MutableLiveData<>();
    private MutableLiveData<String> couponRecordId = new MutableLiveData<>("");
    private MutableLiveData<String> enterpriseId = new MutableLiveData<>("");
    /**
     * "0" and "1" choose two submit paths; any other value, including the empty default, takes the
     * quotation path.
     */
    private MutableLiveData<String> orderType = new MutableLiveData<>("");

    private MutableLiveData<AddressListBean.AddressBean> address = new MutableLiveData<>();

    /**
     * A Void trigger: each setValue(null) notifies again and re-runs the switchMap.
     */
    private MutableLiveData<Void> clicked = new MutableLiveData<>();

    MutableLiveData<List<String>> orderIdList = new MutableLiveData<>();

    private MutableLiveData<Integer> orderFlag = new MutableLiveData<>();

    private MutableLiveData<Void> paymentSure = new MutableLiveData<>();
    /**
     * These three fields carry calculate requests: changeInfos feeds changeInfo, basic feeds
     * BasicchangeInfo and group feeds groupOderInfo.
     */
    public MutableLiveData<OrderCalculateRequest> changeInfos = new MutableLiveData<>();
    public MutableLiveData<OrderCalculateRequest> basic = new MutableLiveData<>();
    private MutableLiveData<OrderCalculateRequest> group = new MutableLiveData<>();

    public LiveData<Resource<FixationQuoationBean>> result;
    public LiveData<Resource<PaymentInfoBean>> resultPaymentInfo;
    public LiveData<Resource<CalcResult>> changeInfo;
    public LiveData<Resource<CalcResult>> BasicchangeInfo;
    public LiveData<Resource<CalcResult>> groupOderInfo;

    /**
     * Copied from the address in setAddress; it is null until an address is set and is passed on
     * as is.
     */
    private String addressId;
    /**
     * Set from outside. When it is empty, type "1" uses buyBasicsOrder; otherwise it uses
     * basicPaperMultiOrder, and the id is also stamped on each request.
     */
    public String requirementOrderId;

    @Keep
    public GroupConfirmOrderViewModel() {
        this(Injection.instance().getHomeRepository());
    }

    public GroupConfirmOrderViewModel(HomeRepository repository) {

        // orderType and the item data are read when the trigger fires, not when this is built; the
        // lambda runs only while result is observed.
        result = Transformations.switchMap(clicked, input -> {
            if ("0".equals(orderType.getValue())) {
                // Cart ids are joined with ";" and the trailing separator is cut, so ids 7 and 9
                // become "7;9".
                StringBuilder catIds = new StringBuilder();
                for (int i = 0; i < orderInfo.size(); i++) {
                    catIds.append(orderInfo.get(i).cartProduct.getCartProductId().toString()).append(";");
                }
                // Requires at least one item: all sizes go into a single request under the first
                // item's seller enterprise.
                SpecificationDataRequest request = new SpecificationDataRequest(this.sizeList, orderInfo.get(0).cartProduct.getSellerEnterpriseId());
                List<SpecificationDataRequest> list = new ArrayList<>();
                list.add(request);

                return repository.buyOrder(catIds.substring(0, catIds.length() - 1), list, 2, addressId);

            } else if ("1".equals(orderType.getValue())) {
                if (TextUtils.isEmpty(requirementOrderId)) {
                    return repository.buyBasicsOrder(getOrderRequest(), enterpriseId.getValue(), addressId, requirementOrderId);
                } else {
                    return repository.basicPaperMultiOrder(getOrderRequest(), enterpriseId.getValue(), addressId, requirementOrderId);
                }
            } else {
                return repository.quotationBuyOrder(getFixationOrderRequest(), enterpriseId.getValue(), addressId);
            }
        });

        // Uses the order ids stored at the moment payment is triggered.
        resultPaymentInfo = Transformations.switchMap(paymentSure, input -> {
            return repository.getPaymentInfo(orderIdList.getValue());
        });

        // Reads the request through getValue, which here holds the same object as input.
        changeInfo = Transformations.switchMap(changeInfos, input -> {
            return repository.quotationsCalculateOrder(changeInfos.getValue().getQuotations(), changeInfos.getValue().getPlaceOrderType()
                    , changeInfos.getValue().getSellerEnterpriseId(), changeInfos.getValue().getRequirementOrderId(), changeInfos.getValue().getConsigneeAddressId());
        });

        BasicchangeInfo = Transformations.switchMap(basic, input -> {
            return repository.calculateBasicOrder("", basic.getValue().getRequestList(), basic.getValue().getPlaceOrderType(),
                    basic.getValue().getConsigneeAddressId(),
                    basic.getValue().getSellerEnterpriseId(), "");
        });

        // Unlike the other calculate paths, a null request yields AbsentLiveData instead of a
        // repository call.
        groupOderInfo = Transformations.switchMap(group, input -> {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return repository.calculateOrder(input.getCartProductIds(), input.getRequestList(), input.getPlaceOrderType(),
                    input.getConsigneeAddressId(), input.getSellerEnterpriseId(), input.getRequirementOrderId());
        });
    }


    /**
     * Builds one request per SizeBean, each wrapping a one-element list. The enterprise id goes
     * through Integer.valueOf, so it must be numeric, and the empty default throws
     * NumberFormatException. The local sizeList hides the field.
     */
    private List<SpecificationDataRequest> getOrderRequest() {
        List<SpecificationDataRequest> list = new ArrayList<>();
        for (int i = 0; i < this.sizeList.size(); i++) {
            SizeBean sizeBean = sizeList.get(i);
            List<SizeBean> sizeList = new ArrayList<>();
            sizeList.add(sizeBean);
            SpecificationDataRequest requestData = new SpecificationDataRequest(sizeList, Integer.valueOf(enterpriseId.getValue()));
            if (!TextUtils.isEmpty(requirementOrderId)) {
                requestData.requirementOrderId = requirementOrderId;
            }
            list.add(requestData);
        }
        return list;
    }

    /**
     * Only products marked selected are sent, in list order.
     */
    private List<SpecificationQuotationsDataRequest> getFixationOrderRequest() {
        List<SpecificationQuotationsDataRequest> cartProducts = new ArrayList<>();
        for (int i = 0; i < fixationOrderInfo.size(); i++) {
            if (fixationOrderInfo.get(i).isSelect()) {
                cartProducts.add(getRequestData(fixationOrderInfo.get(i).getSpecificationItemList(), fixationOrderInfo.get(i)));
            }
        }
        return cartProducts;
    }

    /**
     * Items of type TAG_TAB_ZB are converted with their input quantity copied; the others are
     * converted from carTonItem. The request carries the product's seller id and material id.
     */
    private SpecificationQuotationsDataRequest getRequestData(List<SpecificationAddBoxItem> data, ShoppingCart.Product fixationOrderInfo) {
        List<SizeBean> sizeBeans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            SpecificationAddBoxItem specificationAddBoxItem = data.get(i);
            if (specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                SizeBean item = VOHelper.convertToSizeBean(specificationAddBoxItem.specificationItem);
                item.setInputQuantity(specificationAddBoxItem.specificationItem.getInputQuantity());
                sizeBeans.add(item);
            } else {
                SizeBean item = VOHelper.convertToBasicsSizeBeanZx(specificationAddBoxItem.carTonItem);
                sizeBeans.add(item);
            }
        }
        return new SpecificationQuotationsDataRequest(sizeBeans, fixationOrderInfo.getSellerEnterpriseId().intValue(), fixationOrderInfo.getRequirementMaterialId());
    }

    /**
     * Exposed as LiveData so observers cannot write to it.
     */
    public LiveData<List<OrderDetailBean.OrderProductBean>> getProducts() {
        return products;
    }

    public LiveData<Double> getPrice() {
        return price;
    }

    /**
     * 外部Set order information
     *
     * @param orderInfo
     */
    public void setOrderInfo(List<SpecificationAddBoxItem> orderInfo) {
        // The list is kept for the "0" submit path, and the price is the sum of each item's
        // productPrice: items at 10.5 and 4 give 14.5.
        this.orderInfo = orderInfo;
        List<OrderDetailBean.OrderProductBean> productList = new ArrayList<>();
        double priceCount = 0;
        //清空下
        sizeList.clear();
        for (int i = 0; i < orderInfo.size(); i++) {
            SpecificationAddBoxItem data = orderInfo.get(i);
            if (data.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                OrderDetailBean.OrderProductBean item = VOHelper.convertToOrderProduct(data.specificationItem);
                item.setEstimateDeliveryTime(data.specificationItem.estimateDeliveryTime);
                productList.add(item);
                //拼接请求体
                SizeBean sizeBean = VOHelper.convertToSizeBean(data.specificationItem);
                sizeBean.setInputQuantity(data.specificationItem.getInputQuantity());
                sizeList.add(sizeBean);
                priceCount += data.specificationItem.getOrderProduct().productPrice;
            } else {
                // Non-ZB items take product data from carTonItem but the quantity from
                // specificationItem.
                OrderDetailBean.OrderProductBean item = VOHelper.convertBasicsToOrderProductZx(data.carTonItem, data.specificationItem.getQuantity());
                productList.add(item);
                SizeBean sizeBean = VOHelper.convertToBasicsSizeBeanZx(data.carTonItem);
                sizeList.add(sizeBean);
                priceCount += data.carTonItem.getOrderProduct().productPrice;

            }

        }
        // setValue must be called on the main thread, so these setters must be too.
        products.setValue(productList);
        price.setValue(priceCount);
    }

    /**
     * 优惠券Set Id
     */
    public void setCouponRecordId(String couponRecordId) {
        this.couponRecordId.setValue(couponRecordId);
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId.setValue(enterpriseId);
    }

    public void setOrderType(String orderType) {
        this.orderType.setValue(orderType);
    }

    /**
     * 外部Set basics order information
     *
     * @param basicsOrderInfo
     */
    public void setBasicsOrderInfo(List<BasicsMaterialItem> basicsOrderInfo) {
        // The list itself is not stored; only the products, the total and sizeList are derived
        // from the nested specification items.
        List<OrderDetailBean.OrderProductBean> productList = new ArrayList<>();
        double priceCount = 0;
        //清空下
        sizeList.clear();
        for (int i = 0; i < basicsOrderInfo.size(); i++) {
            for (int j = 0; j < basicsOrderInfo.get(i).getBasicsMaterials().getSpecificationItems().size(); j++) {
                // Flattens every material's specification items into one product list.
                SpecificationAddBoxItem data = basicsOrderInfo.get(i).getBasicsMaterials().getSpecificationItems().get(j);
                if (data.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    OrderDetailBean.OrderProductBean item = VOHelper.convertBasicsToOrderProduct(data.specificationItem);
                    item.setEstimateDeliveryTime(data.specificationItem.estimateDeliveryTime);
                    productList.add(item);

                    //拼接请求体
                    SizeBean sizeBean = VOHelper.convertToBasicsSizeBean(data.specificationItem);
                    sizeBean.setInputQuantity(data.specificationItem.getInputQuantity());
                    sizeList.add(sizeBean);
                    priceCount += data.specificationItem.getOrderProduct().productPrice;
                } else {
                    OrderDetailBean.OrderProductBean item = VOHelper.convertBasicsToOrderProductZx(data.carTonItem, data.specificationItem.getQuantity());
                    productList.add(item);

                    SizeBean sizeBean = VOHelper.convertToBasicsSizeBeanZx(data.carTonItem);
                    sizeList.add(sizeBean);
                    priceCount += data.carTonItem.getOrderProduct().productPrice;
                }

            }
        }
        products.setValue(productList);
        price.setValue(priceCount);

    }

    /**
     * 外部Set fixation order information
     *
     * @param fixationOrderInfo
     */
    public void setFixationOrderInfo(List<ShoppingCart.Product> fixationOrderInfo) {
        // The passed items are changed in place: each item's corrugated type and material code are
        // copied down from its product before conversion.
        this.fixationOrderInfo = fixationOrderInfo;
        List<OrderDetailBean.OrderProductBean> productList = new ArrayList<>();
        double priceCount = 0;
        //清空下
        sizeList.clear();
        for (int i = 0; i < fixationOrderInfo.size(); i++) {
            for (int j = 0; j < fixationOrderInfo.get(i).getSpecificationItemList().size(); j++) {
                SpecificationAddBoxItem data = fixationOrderInfo.get(i).getSpecificationItemList().get(j);
                if (data.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    data.specificationItem.setCorrugatedType(fixationOrderInfo.get(i).getCorrugatedType());
                    data.specificationItem.setMaterialCode(fixationOrderInfo.get(i).getMaterialCode());
                    OrderDetailBean.OrderProductBean item = VOHelper.convertBasicsToOrderProduct(data.specificationItem);
                    item.setEstimateDeliveryTime(data.specificationItem.estimateDeliveryTime);
                    productList.add(item);

                    // The item is already in the list, so setting the image on that same reference
                    // shows up in the published list.
                    item.setCorrugatedTypeImg(fixationOrderInfo.get(i).getProductImage());

                    //拼接请求体
                    SizeBean sizeBean = VOHelper.convertToBasicsSizeBean(data.specificationItem);
                    sizeBean.setInputQuantity(data.specificationItem.getInputQuantity());
                    sizeList.add(sizeBean);
                    priceCount += data.specificationItem.getOrderProduct().productPrice;
                } else {
                    data.carTonItem.setCorrugatedType(fixationOrderInfo.get(i).getCorrugatedType());
                    data.carTonItem.setMaterialCode(fixationOrderInfo.get(i).getMaterialCode());
                    OrderDetailBean.OrderProductBean item = VOHelper.convertBasicsToOrderProductZx(data.carTonItem, data.specificationItem.getQuantity());
                    productList.add(item);
                    item.setCorrugatedTypeImg(fixationOrderInfo.get(i).getProductImage());

                    SizeBean sizeBean = VOHelper.convertToBasicsSizeBeanZx(data.carTonItem);
                    sizeList.add(sizeBean);
                    priceCount += data.carTonItem.getOrderProduct().productPrice;
                }

            }
        }
        products.setValue(productList);
        price.setValue(priceCount);
    }

    public LiveData<AddressListBean.AddressBean> getAddress() {
        return address;
    }

    /**
     * The address must be non-null, because its id is read right away.
     */
    public void setAddress(AddressListBean.AddressBean address) {
        this.address.setValue(address);
        this.addressId = address.getAddressId();
    }

    /**
     * Submits using the order type, items, enterprise and address set beforehand.
     */
    public void setClicked() {
        this.clicked.setValue(null);
    }

    public void setOrderId(List<String> orderIdList) {
        this.orderIdList.setValue(orderIdList);
    }

    public List<String> getOrderIdList() {
        return this.orderIdList.getValue();
    }

    /**
     * Call setOrderId first, because the payment request reads the stored id list.
     */
    public void setPaymentSure() {
        this.paymentSure.setValue(null);
    }

    public void setOrderCalculateRequestMutableLiveData(OrderCalculateRequest calculateRequests) {

        this.changeInfos.setValue(calculateRequests);
    }

    public void setBasic(OrderCalculateRequest basic) {

        this.basic.setValue(basic);
    }

    /**
     * Passing null clears groupOderInfo to AbsentLiveData instead of calling the repository.
     */
    public void setGroup(OrderCalculateRequest orderCalculateRequest) {
        group.setValue(orderCalculateRequest);
    }
}
