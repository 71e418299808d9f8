/*
 * Backs a quotation and purchase order screen by holding the chosen product list, delivery address
 * and an editable list of specification rows, and merging them into one flat list of OrderItem
 * rows exposed through getItems. Setting the product list first loads the paperboard config for
 * the first product, and buildOrderItems does nothing until that config arrives, so setProduct or
 * setBuyAgain has to come before anything can be shown. Address changes, cut info edits and
 * keyboard dismissal post to _calc, which issues a server price calculation through
 * homeRepository.calculateOrder. Its result is written back onto the rows and into totalPrice.
 * triggerNext runs the same request only after a full validation that shows toasts.
 */
package com.zalsabex.three.home.order;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.BuyAgain;
import com.zalsabex.three.repo.api.CalcResult;
import com.zalsabex.three.repo.api.OrderProduct;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.repo.api.SizeBean;
import com.zalsabex.three.repo.api.SpecificationDataRequest;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;
import com.zalsabex.three.vo.VOHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuotationsPurchaseOrdersViewModel extends ViewModel {

    private final HomeRepository homeRepository;
    /**
     * When non-null, buildOrderItems fills an empty row list from this order's products instead of
     * adding one blank row.
     */
    private BuyAgain buyAgain;

    private MutableLiveData<List<ShoppingCart.Product>> productLiveData = new MutableLiveData<>();

    /**
     * Trigger that carries no value: each setValue(null) makes the switchMap below call
     * performSpecificationDataRequest again and swap in the new result LiveData.
     */
    private final MutableLiveData<Void> _calc = new MutableLiveData<>();
    private final LiveData<Resource<CalcResult>> calcResult;

    public final MediatorLiveData<AddressListBean.AddressBean> address = new MediatorLiveData<>();

    private MutableLiveData<List<SpecificationAddBoxItem>> specifications = new MutableLiveData<>();
    /**
     * The one list instance that is edited in place, posted to specifications and handed to every
     * SpecificationAddBoxItem so each row can find its own index.
     */
    private List<SpecificationAddBoxItem> specificationsList = new ArrayList<>();

    /**
     * Starts at "0.00" and is replaced either by a local sum of row prices or by the total the
     * server returns.
     */
    private MutableLiveData<String> totalPrice = new MutableLiveData<>("0.00");

    private MediatorLiveData<List<OrderItem>> _items = new MediatorLiveData<>();
    private final MutableLiveData<Void> _next = new MutableLiveData<>();
    private final LiveData<Resource<CalcResult>> nextResult;

    private final MutableLiveData<Void> updateAddress = new MutableLiveData<>();

    public final LiveData<Resource<PaperboardConfigBean>> paperboardConfig;

    private MutableLiveData<Event<String>> toast = new MutableLiveData<>();

    @Keep
    public QuotationsPurchaseOrdersViewModel() {
        this(Injection.instance().getHomeRepository());
    }

    public QuotationsPurchaseOrdersViewModel(final HomeRepository homeRepository) {
        this.homeRepository = homeRepository;
        // The switchMap only runs while calcResult is observed; the _items mediator below observes
        // it, so calculations happen whenever getItems has an active observer.
        calcResult = Transformations.switchMap(_calc, avoid -> performSpecificationDataRequest());
        // Unlike calcResult, this path validates with toasts first and returns an AbsentLiveData
        // instead of sending a request when validation fails.
        nextResult = Transformations.switchMap(_next, avoid -> {
            if (validate()) {
                return performSpecificationDataRequest();
            }

            return AbsentLiveData.create();
        });

        // Uses only the first product's enterprise id, so setProduct must be given a non-empty
        // list.
        paperboardConfig = Transformations.switchMap(productLiveData, products -> homeRepository.getConfig(products.get(0)
                .getProprietaryEnterpriseId()));

        // Gives observers an empty list before the config arrives, because until then
        // buildOrderItems returns without posting.
        _items.setValue(Collections.<OrderItem>emptyList());
        _items.addSource(address, address -> {
            buildOrderItems();
        });

        _items.addSource(productLiveData, cartProducts -> {
            buildOrderItems();
        });

        // Row edits rebuild the list and recompute the total locally from prices already attached
        // to rows. Rows without an OrderProduct add nothing, so rows priced 12.5 and 7.25 plus one
        // unpriced row give "19.75".
        _items.addSource(specifications, new Observer<List<SpecificationAddBoxItem>>() {
            @Override
            public void onChanged(List<SpecificationAddBoxItem> specificationItems) {
                buildOrderItems();

                // BigDecimal.valueOf keeps each price's decimal form, so 0.1 plus 0.2 prints "0.3"
                // rather than a double rounding tail.
                BigDecimal total = BigDecimal.ZERO;
                for (int i = 0; i < specificationItems.size(); i++) {
                    SpecificationAddBoxItem item = specificationItems.get(i);
                    if (item.specificationItem.getOrderProduct() != null) {
                        total = total.add(BigDecimal.valueOf(item.specificationItem.getOrderProduct().productPrice));
                    }
                }

                totalPrice.setValue(total.toPlainString());
            }
        });

        // The config arriving is what first lets buildOrderItems produce rows.
        _items.addSource(paperboardConfig, new Observer<Resource<PaperboardConfigBean>>() {
            @Override
            public void onChanged(Resource<PaperboardConfigBean> paperboardConfigBeanResource) {
                buildOrderItems();
            }
        });

        // On success with data, server prices are mapped onto the valid rows and the server's
        // total is shown. On error, every row loses its price and cut info and the total resets.
        // Loading results are ignored.
        _items.addSource(calcResult, new Observer<Resource<CalcResult>>() {
            @Override
            public void onChanged(Resource<CalcResult> calcResultResource) {
                if (calcResultResource != null) {
                    if (calcResultResource.status == Status.SUCCESS) {
                        // 拿结果返回的数据更新每个规格对应的报价
                        if (calcResultResource.data != null) {
                            updateSpecificationItems(calcResultResource.data.orderProductList);

                            buildOrderItems();

                            totalPrice.setValue(calcResultResource.data.orderData.totalPrice);
                        }
                    } else if (calcResultResource.status == Status.ERROR) {
                        updateSpecificationItems(null);
                        buildOrderItems();
                        totalPrice.setValue("0.00");
                    }
                }
            }
        });
    }

    /**
     * The first element supplies the config lookup and the size limits used by validate.
     */
    public void setProduct(List<ShoppingCart.Product> products) {
        productLiveData.setValue(products);
    }

    public ShoppingCart.Product getProduct() {
        List<ShoppingCart.Product> products = productLiveData.getValue();
        if (products != null && products.size() > 0) {
            return products.get(0);
        }

        return null;
    }

    /**
     * buyAgain is stored before setProduct so the rebuild triggered by the new product can already
     * seed rows from it.
     */
    public void setBuyAgain(BuyAgain buyAgain) {
        this.buyAgain = buyAgain;

        List<ShoppingCart.Product> products = new ArrayList<>();
        products.add(buyAgain.shopInfo);
        this.setProduct(products);
    }

    /**
     * The address is set before _calc fires because performSpecificationDataRequest reads it.
     * Without an address no request is sent.
     */
    public void setAddress(AddressListBean.AddressBean addressBean) {
        this.address.setValue(addressBean);
        // 更新地址，触发重新计费
        this._calc.setValue(null);
    }

    public AddressListBean.AddressBean getAddress() {
        return address.getValue();
    }

    /**
     * position indexes specificationsList directly, so it must be a valid row index.
     */
    public void setCutInfo(int position, CutInfo info) {
        SpecificationAddBoxItem specificationItem = specificationsList.get(position);
        specificationItem.specificationItem.setCutInfo(info);
        // 更新压切信息，触发重新计费
        this._calc.setValue(null);
    }

    /**
     * Recalculates only if the edited row passes the silent checks, cut info included, so partial
     * input sends no request.
     */
    public void notifyKeyboardHidden(SpecificationItem item) {
        if (validate(item, true, false)) {
            _calc.setValue(null);
        }
    }

    /**
     * Only rebuilds the list; it does not post to _calc, so no new price is requested.
     */
    public void setExpectTime(int position, String time) {
        SpecificationAddBoxItem specificationItem = specificationsList.get(position);
        specificationItem.specificationItem.setExpectedDeliveryTime(time);

        buildOrderItems();
    }

    /**
     * Does nothing until both the config and a product are present. Posting the same list instance
     * is what notifies the specifications observer.
     */
    public void newSpecification() {
        PaperboardConfigBean paperboardConfigBean = getPaperboardConfig();
        ShoppingCart.Product product = getProduct();

        if (paperboardConfigBean != null && product != null) {
            specificationsList.add(new SpecificationAddBoxItem(product, getPaperboardConfig(), specificationsList));
            specifications.setValue(specificationsList);
        }
    }

    /**
     * Removal uses equals on the row objects, and only the local total is recomputed; no new
     * server calculation is triggered.
     */
    public void removeSpecification(SpecificationAddBoxItem item) {
        if (item != null) {
            specificationsList.remove(item);
            specifications.setValue(specificationsList);
        }
    }


    public PaperboardConfigBean getPaperboardConfig() {
        Resource<PaperboardConfigBean> configBeanResource = paperboardConfig.getValue();
        if (configBeanResource != null && configBeanResource.data != null) {
            return configBeanResource.data;
        }

        return null;
    }

    public List<SpecificationAddBoxItem> getList() {
        return specificationsList;
    }

    public LiveData<String> getTotalPrice() {
        return totalPrice;
    }

    public LiveData<List<OrderItem>> getItems() {
        return _items;
    }

    public LiveData<Resource<CalcResult>> getCalcResult() {
        return calcResult;
    }

    public void triggerNext() {
        _next.setValue(null);
    }

    public void setUpdateAddress() {
        updateAddress.setValue(null);
    }

    public LiveData<Resource<CalcResult>> getNextResult() {
        return nextResult;
    }

    /**
     * Sends one SpecificationDataRequest per row that passes silent validation with cut info
     * required, each holding a single SizeBean. Invalid rows are skipped, so with three rows where
     * the second lacks a quantity, two requests are sent. Returns an AbsentLiveData when there is
     * no product, no valid row or no address.
     */
    private LiveData<Resource<CalcResult>> performSpecificationDataRequest() {
        ShoppingCart.Product product = getProduct();
        if (product == null) {
            return AbsentLiveData.create();
        }

        List<SpecificationAddBoxItem> list = specificationsList;
        List<SpecificationDataRequest> requests = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SpecificationAddBoxItem specificationItem = list.get(i);
            if (validate(specificationItem.specificationItem, true, false)) {
                List<SizeBean> beanList = new ArrayList<>();
                beanList.add(VOHelper.convertToSizeBean(specificationItem.specificationItem));
                requests.add(new SpecificationDataRequest(beanList, product.getSellerEnterpriseId().intValue()));
            }
        }

        AddressListBean.AddressBean addressBean = getAddress();
        if (requests.size() != 0 && addressBean != null) {
            return homeRepository.calculateOrder(product.getCartProductId().toString(), requests, 2,
                    addressBean.getAddressId(), "", "");
        } else {
            return AbsentLiveData.create();
        }
    }

    public MutableLiveData<Event<String>> getToast() {
        return toast;
    }

    /**
     * Checks run in a fixed order: sizes present, quantity present, length range, width range,
     * quantity above zero, then cut info when needed. Only the first failure's toast is shown. A
     * product must be set, and sizes and quantity must parse as numbers. With length limits 100 to
     * 2000, a size of "50" fails at the length check.
     */
    public boolean validate(SpecificationItem specificationItem, boolean needCutInfo, boolean needToast) {
        if (TextUtils.isEmpty(specificationItem.getSizeX()) || TextUtils.isEmpty(specificationItem.getSizeY())) {
            if (needToast) {
                toast.setValue(new Event<>("请输入长宽"));
            }
            return false;
        }

        if (TextUtils.isEmpty(specificationItem.getQuantity())) {
            if (needToast) {
                toast.setValue(new Event<>("请输入数量"));
            }
            return false;
        }

        ShoppingCart.Product product = getProduct();

        if (Double.valueOf(specificationItem.getSizeX()) < product.getLengthLowerLimit() || Double.valueOf(specificationItem.getSizeX()) > product.getLengthUpperLimit()) {
            if (needToast) {
                this.toast.setValue(new Event<>("长边必须在" + product.getLengthLowerLimit() + "-" + product.getLengthUpperLimit() + "之间"));
            }
            return false;
        }

        if (Double.valueOf(specificationItem.getSizeY()) < product.getWidthLowerLimit() || Double.valueOf(specificationItem.getSizeY()) > product.getWidthUpperLimit()) {
            if (needToast) {
                toast.setValue(new Event<>("宽边必须在" + product.getWidthLowerLimit() + "-" + product.getWidthUpperLimit() + "之间"));
            }
            return false;
        }


        if (Integer.valueOf(specificationItem.getQuantity()) <= 0) {
            if (needToast) {
                toast.setValue(new Event<>("数量必须大于 0"));
            }

            return false;
        }

        // 需要压切信息时，压切信息必须非空
        if (needCutInfo && specificationItem.getCutInfo() == null) {
            if (needToast) {
                toast.setValue(new Event<>("请选择压切信息"));
            }
            return false;
        }

        return true;
    }

    /**
     * Full check before moving on: an address, at least one row, then each row with toasts,
     * stopping at the first bad row so only one message appears.
     */
    public boolean validate() {
        if (this.address.getValue() == null) {
            toast.setValue(new Event<>("请选择收货地址"));
            return false;
        }

        if (specificationsList.size() == 0) {
            toast.setValue(new Event<>("请填写规格信息"));
            return false;
        }

        List<SpecificationAddBoxItem> list = specificationsList;
        for (int i = 0; i < list.size(); i++) {
            SpecificationAddBoxItem specificationItem = list.get(i);
            if (!validate(specificationItem.specificationItem, true, true)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Pairs server products with rows by position, using the same silent filter that built the
     * requests, so the server is expected to answer in request order.
     */
    private void updateSpecificationItems(List<OrderProduct> products) {
        if (products != null && products.size() > 0) {

            List<SpecificationAddBoxItem> list = specificationsList;
            List<SpecificationItem> validSpecificationItems = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                SpecificationAddBoxItem specificationAddBoxItem = list.get(i);
                SpecificationItem specificationItem = specificationAddBoxItem.specificationItem;

                if (validate(specificationItem, true, false)) {
                    validSpecificationItems.add(specificationItem);
                }
            }

            // Assigns only when the counts match; otherwise old prices stay. For example, with
            // rows A, B and C where B is invalid, two results go to A and C.
            if (products.size() == validSpecificationItems.size()) {
                for (int j = 0; j < products.size(); j++) {
                    OrderProduct orderProduct = products.get(j);
                    SpecificationItem specificationItem = validSpecificationItems.get(j);
                    specificationItem.setOrderProduct(orderProduct);
                }
            }
        } else {

            List<SpecificationAddBoxItem> list = specificationsList;
            for (int j = 0; j < list.size(); j++) {
                SpecificationAddBoxItem specificationAddBoxItem = list.get(j);
                specificationAddBoxItem.specificationItem.setOrderProduct(null);
                specificationAddBoxItem.specificationItem.setCutInfo(null);
            }

        }
    }

    /**
     * The list is built as the address item first, even when the address is null, then for each
     * product its material row, every specification row and an addition row. _items is posted
     * after each product, so with several products the last post holds everything. Nothing is
     * posted if the config or the product list is missing.
     */
    private void buildOrderItems() {
        PaperboardConfigBean paperboardConfigBean = getPaperboardConfig();
        if (paperboardConfigBean == null) {
            return;
        }

        List<OrderItem> orderItems = new ArrayList<>();

        AddressListBean.AddressBean addressBean = address.getValue();
        orderItems.add(new AddressItem(addressBean));

        List<ShoppingCart.Product> products = productLiveData.getValue();
        if (products != null) {
            for (int i = 0; i < products.size(); i++) {

                ShoppingCart.Product product = products.get(i);

                orderItems.add(new MaterialItem(product));

                // 如果是购物车购买，默认添加一个规格
                if (specificationsList.size() == 0) {
                    if (buyAgain == null) {
                        specificationsList.add(new SpecificationAddBoxItem(product, getPaperboardConfig(), specificationsList));
                    } else {

                        List<BuyAgain.OrderProduct> orderProductList = buyAgain.orderProductList;

                        // The layer count from the previous order's corrugated type picks one
                        // cutting config that all seeded rows share.
                        PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfigBean = getCuttingConfig(StringUtils.getLayerNum(buyAgain.orderProduct.corrugatedType));
                        for (int j = 0; j < orderProductList.size(); j++) {
                            BuyAgain.OrderProduct orderProduct = orderProductList.get(j);
                            SpecificationAddBoxItem specificationAddBoxItem = new SpecificationAddBoxItem(product, getPaperboardConfig(), specificationsList);
                            specificationAddBoxItem.specificationItem.setSizeX(orderProduct.sizeX);
                            specificationAddBoxItem.specificationItem.setSizeY(orderProduct.sizeY);
                            specificationAddBoxItem.specificationItem.setQuantity(orderProduct.quantity);
                            specificationAddBoxItem.specificationItem.setCutInfo(VOHelper.convertToCutInfo(orderProduct, layerCuttingConfigBean));
                            specificationsList.add(specificationAddBoxItem);
                        }

                        // Prices the seeded rows. When the result comes back, buildOrderItems runs
                        // again, but the list is no longer empty, so rows are not seeded a second
                        // time.
                        _calc.setValue(null);
                    }
                }

                orderItems.addAll(specificationsList);

                orderItems.add(new AdditionItem());

                _items.setValue(orderItems);
            }
        }
    }

    /**
     * Requires a loaded config. Layer counts 2 to 7 map to their config, and any other value
     * returns null.
     */
    public PaperboardConfigBean.LayerCuttingConfigBean getCuttingConfig(int layerNum) {
        PaperboardConfigBean.CuttingConfigBean cutting = getPaperboardConfig().getCuttingConfig();

        PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfigBean = null;
        switch (layerNum) {
            case 2:
                layerCuttingConfigBean = cutting.getLayer2();
                break;
            case 3:
                layerCuttingConfigBean = cutting.getLayer3();
                break;
            case 4:
                layerCuttingConfigBean = cutting.getLayer4();
                break;
            case 5:
                layerCuttingConfigBean = cutting.getLayer5();
                break;
            case 6:
                layerCuttingConfigBean = cutting.getLayer6();
                break;
            case 7:
                layerCuttingConfigBean = cutting.getLayer7();
                break;
        }
        return layerCuttingConfigBean;
    }
}
