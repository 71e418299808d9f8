/*
 * Runs a quotation purchase screen. It keeps a list of products, each holding specification rows
 * of two kinds, and flattens them, together with the delivery address and a seller's paperboard
 * config, into display items. Trigger LiveData (_calc, _next, updateAddress,
 * sellerEnterpriseIdData) feed switchMap chains into HomeRepository. _items listens to the
 * address, the row list, the config and the calc results, and each change runs buildOrderItems. A
 * successful calculation is written back into the row named by groupPositionData/childPositionData
 * and the total is summed again. Because buildOrderItems returns early until the config has
 * loaded, setSellerEnterpriseId must be called before anything shows.
 */
package com.zalsabex.three.home.fixationquoation;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.home.order.AdditionNewItem;
import com.zalsabex.three.home.order.AddressItem;
import com.zalsabex.three.home.order.CarTonItem;
import com.zalsabex.three.home.order.CutInfo;
import com.zalsabex.three.home.order.MaterialItem;
import com.zalsabex.three.home.order.OrderItem;
import com.zalsabex.three.home.order.SpecificationAddBoxItem;
import com.zalsabex.three.home.order.SpecificationItem;
import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.BuyAgain;
import com.zalsabex.three.repo.api.CalcResult;
import com.zalsabex.three.repo.api.OrderProduct;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.repo.api.SizeBean;
import com.zalsabex.three.repo.api.SpecificationQuotationsDataRequest;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.utils.OrderCacheMemoryUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;
import com.zalsabex.three.vo.VOHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each setValue below runs synchronously, and MutableLiveData.setValue must be called on the main
 * thread, so every public mutator here belongs on the main thread.
 */
public class FixationQuotationsPurchaseViewModel extends ViewModel {

    /**
     * Source of the address list, the paperboard config and the quotation calculation LiveData.
     */
    private final HomeRepository homeRepository;

    /**
     * Calculates one row, the one at groupPositionData/childPositionData, each time _calc fires.
     * _items adds it as a source, so it becomes active while _items is observed.
     */
    private final LiveData<Resource<CalcResult>> calcResult;
    /**
     * Calculates every row of every selected product, but only after validate() passes on a _next
     * trigger.
     */
    private final LiveData<Resource<CalcResult>> nextResult;
    /**
     * Reloaded from the repository each time setUpdateAddress fires updateAddress.
     */
    private final LiveData<Resource<AddressListBean.AddressBean>> addressList;
    /**
     * Paired with childPositionData, this names the product and row index that a single-row
     * request reads and that a successful result is written into. Both must be non-null, or
     * performSpecificationDataRequest returns an absent LiveData and sends nothing.
     */
    public MutableLiveData<Integer> groupPositionData = new MutableLiveData<>();
    public MutableLiveData<Integer> childPositionData = new MutableLiveData<>();
    /**
     * Paired with cutInfoChildPosition, this names the ZB row whose cut info was just set. An
     * ERROR result clears that row's cut info, and a SUCCESS result clears both positions.
     */
    public MutableLiveData<Integer> cutInfoParentPosition = new MutableLiveData<>();
    public MutableLiveData<Integer> cutInfoChildPosition = new MutableLiveData<>();
    public MutableLiveData<Boolean> flagExpectData = new MutableLiveData<>();
    public MutableLiveData<Integer> flagExpectDataPosition = new MutableLiveData<>();
    /**
     * Paired with cutChangeChildPosition, this names the row that cutInfoChange writes the next
     * result into. Both are reset to null once they are used or when an error arrives, so each
     * recorded row receives a result at most once.
     */
    private MutableLiveData<Integer> cutChangeParentPosition = new MutableLiveData<>();
    private MutableLiveData<Integer> cutChangeChildPosition = new MutableLiveData<>();
    /**
     * A trigger that carries no data. Each setValue(null) re-runs the single-row switchMap.
     */
    public final MutableLiveData<Void> _calc = new MutableLiveData<>();

    /**
     * Written by setAddress and by a loaded address list. Each change rebuilds the display items,
     * whose first entry is the address.
     */
    public final MediatorLiveData<AddressListBean.AddressBean> address = new MediatorLiveData<>();

    long systemTime = 0L;

    /**
     * Posting any value here rebuilds the items and recomputes the total. The observer ignores the
     * posted list itself.
     */
    private MutableLiveData<List<SpecificationAddBoxItem>> specifications = new MutableLiveData<>();
    private List<SpecificationAddBoxItem> specificationsList = new ArrayList<>();
    /**
     * Starts as "0.00" and is reset to "0.00" when an edited row fails validation. Otherwise it
     * holds the raw double-to-string sum from getTotalPriceData, for example "12.5" rather than
     * "12.50".
     */
    private MutableLiveData<String> totalPrice = new MutableLiveData<>("0.00");
    /**
     * A flat list for the screen: one AddressItem first, then for each product a MaterialItem, its
     * rows, and an AdditionNewItem carrying that product's index.
     */
    private MediatorLiveData<List<OrderItem>> _items = new MediatorLiveData<>();
    private final MutableLiveData<Void> _next = new MutableLiveData<>();
    private final MutableLiveData<Void> updateAddress = new MutableLiveData<>();
    /**
     * Selects the product whose seller id and requirement order id are sent with a calculation.
     * When unset, product 0 is used.
     */
    private final MutableLiveData<Integer> cutInfogroupPositionData = new MutableLiveData<>();
    /**
     * One-shot messages wrapped in Event, so each toast is consumed once.
     */
    private MutableLiveData<Event<String>> toast = new MutableLiveData<>();
    /**
     * The products being quoted, in display order. Indices into this list are the group positions
     * used throughout. The same list object is handed to OrderCacheMemoryUtils in setProduct.
     */
    private List<ShoppingCart.Product> productList = new ArrayList<>();
    /**
     * When non-null, a product with no rows gets one row prefilled from this order instead of rows
     * restored from the cache.
     */
    private BuyAgain buyAgain;

    /**
     * Setting a seller id starts the paperboard config load. Until that load finishes,
     * buildOrderItems and newSpecification do nothing.
     */
    private MutableLiveData<String> sellerEnterpriseIdData = new MutableLiveData<>();
    public final LiveData<Resource<PaperboardConfigBean>> paperboardConfig;

    @Keep
    public FixationQuotationsPurchaseViewModel() {
        this(Injection.instance().getHomeRepository());
    }

    /**
     * Wires all the LiveData chains. The switchMap bodies run only while their results are
     * observed.
     */
    public FixationQuotationsPurchaseViewModel(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;

        // Single-row request. It yields an absent LiveData when positions are missing, the row is
        // invalid, or no address is set.
        calcResult = Transformations.switchMap(_calc, v -> {
            return performSpecificationDataRequest(false);
        });

        // validate() posts a toast for the first problem it finds. An absent LiveData then means
        // no request is made.
        nextResult = Transformations.switchMap(_next, v -> {
            if (validate()) {
                return performSpecificationDataRequest(true);
            }
            return AbsentLiveData.create();
        });

        addressList = Transformations.switchMap(updateAddress, input -> {
            return homeRepository.getAddressLists();
        });

        // The config request uses the latest seller id, which is the same value as input.
        paperboardConfig = Transformations.switchMap(sellerEnterpriseIdData, input -> {
            return homeRepository.getConfig(sellerEnterpriseIdData.getValue());
        });

        // Only non-null data is copied into address, so loading or error states without data keep
        // the previous address.
        address.addSource(addressList, result -> {
            if (addressList.getValue().data != null) {
                address.setValue(addressList.getValue().data);
            }
        });

        // Set before the sources are attached, so observers start with an empty list rather than
        // null.
        _items.setValue(Collections.emptyList());

        // An address change rebuilds the list because its first item shows the address.
        _items.addSource(address, addressBean -> {
            buildOrderItems();
        });

        // A new row list rebuilds the screen and then recomputes the total.
        _items.addSource(specifications, specificationArr -> {
            buildOrderItems();
            getTotalPriceData();
        });

        // The config's arrival is usually the first moment buildOrderItems can produce anything,
        // since it returns early while the config is null.
        _items.addSource(paperboardConfig, config -> {
            buildOrderItems();
        });

        // LOADING results are ignored. SUCCESS writes the first returned product into the current
        // row, then rebuilds and re-totals. ERROR drops pending cut-change state, clears a ZB
        // row's freshly chosen cut info, and rebuilds.
        _items.addSource(calcResult, result -> {
            if (result != null) {
                if (result.status == Status.SUCCESS) {
                    if (result.data != null) {
                        // A single-row request sends one size, so only the first product of the
                        // result is applied.
                        if (result.data.orderProductList.size() > 0) {
                            updateSpecificationItems(result.data.orderProductList.get(0));
                        }
                        buildOrderItems();
                        getTotalPriceData();
                    }

                    // Runs on every SUCCESS, even one without data, so the error handler can no
                    // longer clear this row's cut info.
                    cutInfoParentPosition.setValue(null);
                    cutInfoChildPosition.setValue(null);

                } else if (result.status == Status.ERROR) {
                    // Cleared first, so a later successful result is not applied to the row
                    // recorded for this failed request.
                    cutChangeChildPosition.setValue(null);
                    cutChangeParentPosition.setValue(null);
                    if (this.cutInfoParentPosition.getValue() != null && cutInfoChildPosition.getValue() != null) {
                        // Only ZB rows lose their cut info on failure. Carton rows keep theirs.
                        if (this.productList.get(this.cutInfoParentPosition.getValue()).getSpecificationItemList().get(cutInfoChildPosition.getValue()).type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                            this.productList.get(this.cutInfoParentPosition.getValue()).getSpecificationItemList().get(cutInfoChildPosition.getValue()).specificationItem.setCutInfo(null);
                            this.cutInfoParentPosition.setValue(null);
                            this.cutInfoChildPosition.setValue(null);
                        }
                    }

                    buildOrderItems();
                }
            }
        });
    }

    /**
     * Makes row 0 of product 0 current, builds the list, and requests its price, for example after
     * the products and config have been supplied.
     */
    public void setCall() {
        groupPositionData.setValue(0);
        childPositionData.setValue(0);
        buildOrderItems();
        _calc.setValue(null);
    }


    /**
     * position indexes the flat _items list, not a row list, and the cast assumes that entry is a
     * SpecificationAddBoxItem. -1 means no position and is ignored. An empty value is stored as
     * the text "null". The value always goes into the carTonItem map, whatever the row type.
     */
    public void notifyFieldChange(String key, String value, int position) {
        if (position == -1) return;
        SpecificationAddBoxItem orderItem = (SpecificationAddBoxItem) _items.getValue().get(position);
        orderItem.carTonItem.mapFileName.put(key, TextUtils.isEmpty(value) ? "null" : value);
    }

    /**
     * Appends rather than replaces, so calling this twice with the same products lists them twice.
     */
    public void setProduct(List<ShoppingCart.Product> list) {
        productList.addAll(list);
        OrderCacheMemoryUtils.getInstance().setCurrentQuotationList(productList);
    }

    public void setSellerEnterpriseId(String sellerEnterpriseId) {
        sellerEnterpriseIdData.setValue(sellerEnterpriseId);
    }

    /**
     * Returns null only when the list is empty. An index past the end throws
     * IndexOutOfBoundsException.
     */
    public ShoppingCart.Product getProduct(int position) {
        if (productList != null && productList.size() > 0) {
            return productList.get(position);
        }

        return null;
    }

    /**
     * Builds a new list holding only the selected products, in their original order.
     */
    public List<ShoppingCart.Product> getProductList() {
        List<ShoppingCart.Product> returnList = new ArrayList<>();
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).isSelect()) {
                returnList.add(productList.get(i));
            }
        }
        return returnList;
    }

    public void setBuyAgain(BuyAgain buyAgain) {
        this.buyAgain = buyAgain;
    }

    /**
     * Going through the mediator makes _items rebuild with the new address.
     */
    public void setAddress(AddressListBean.AddressBean address) {
        this.address.setValue(address);
    }

    public AddressListBean.AddressBean getAddress() {
        return this.address.getValue();
    }

    /**
     * For a ZB row, the cut info goes on specificationItem and the row is recorded in all three
     * position pairs, so a failed calc can clear it. For other rows, it goes on carTonItem and
     * only the current and cut-change positions are set. The positions are written before _calc
     * fires because the request reads them.
     */
    public void setCutInfo(int groupPosition, int childPosition, CutInfo cutInfo, int type) {

        if (type == SpecificationAddBoxItem.TAG_TAB_ZB) {
            if (this.productList != null) {
                this.productList.get(groupPosition).getSpecificationItemList().get(childPosition).specificationItem.setCutInfo(cutInfo);
            }
            setCutPosition(groupPosition, childPosition);
        } else {
            this.groupPositionData.setValue(groupPosition);
            this.childPositionData.setValue(childPosition);

            this.cutChangeParentPosition.setValue(groupPosition);
            this.cutChangeChildPosition.setValue(childPosition);

            if (this.productList != null) {
                this.productList.get(groupPosition).getSpecificationItemList().get(childPosition).carTonItem.setCutInfo(cutInfo);
            }
        }

        this._calc.setValue(null);
    }

    /**
     * Points the current, cut-info and cut-change position pairs at the same row.
     */
    public void setCutPosition(int groupPosition, int childPosition) {
        this.groupPositionData.setValue(groupPosition);
        this.childPositionData.setValue(childPosition);

        this.cutInfoParentPosition.setValue(groupPosition);
        this.cutInfoChildPosition.setValue(childPosition);

        this.cutChangeParentPosition.setValue(groupPosition);
        this.cutChangeChildPosition.setValue(childPosition);

    }

    /**
     * Called after the user finishes typing in a row. The row is checked quietly, without toasts.
     * If it is valid, its price is requested. If not, the total shows "0.00" until a later valid
     * edit.
     */
    public void notifyKeyboardHidden(int groupPosition, int childPosition, SpecificationAddBoxItem specificationAddBoxItem) {
        setCutPosition(groupPosition, childPosition);

        // ZB rows are checked with cut info required. validateCarTonItem checks only sizes and
        // quantity.
        if (specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {

            boolean result = validate(specificationAddBoxItem.specificationItem, true, false);
            if (result) {
                this._calc.setValue(null);
            } else {
                this.totalPrice.setValue("0.00");
            }

        } else {

            boolean result = this.validateCarTonItem(specificationAddBoxItem.carTonItem, true, false);
            if (result) {
                this._calc.setValue(null);
            } else {
                this.totalPrice.setValue("0.00");
            }
        }

    }

    /**
     * Stores the delivery time on the item matching the row type, then rebuilds the list. No price
     * request is made.
     */
    public void setExpectTime(int groupPosition, int childPosition, String expectTime, int type) {
        groupPositionData.setValue(groupPosition);
        childPositionData.setValue(childPosition);

        if (type == SpecificationAddBoxItem.TAG_TAB_ZB) {
            if (this.productList != null) {
                this.productList.get(groupPosition).getSpecificationItemList().get(childPosition).specificationItem.setExpectedDeliveryTime(expectTime);
            }
        } else {
            if (this.productList != null) {
                this.productList.get(groupPosition).getSpecificationItemList().get(childPosition).carTonItem.setExpectedDeliveryTime(expectTime);
            }
        }

        buildOrderItems();
    }

    /**
     * Appends a new empty row to the product at position. The row's type comes from the config:
     * defaultCarton true gives TAG_TAB_ZX, otherwise TAG_TAB_ZB. It does nothing before the config
     * loads and throws for a position outside productList.
     */
    public void newSpecification(int position) {
        PaperboardConfigBean config = getPaperboardConfig();

        if (null == config) return;

        if (null == productList) return;

        if (null == productList.get(position)) return;

        List<SpecificationAddBoxItem> specificationAddBoxItemList = new ArrayList<>();
        SpecificationAddBoxItem specificationAddBoxItem = new SpecificationAddBoxItem(productList.get(position), config, specificationAddBoxItemList);
        specificationAddBoxItem.type = getPaperboardConfig().getPurchaseSpecification().defaultCarton ? SpecificationAddBoxItem.TAG_TAB_ZX : SpecificationAddBoxItem.TAG_TAB_ZB;
        // The new row's index equals the old row count, for example 2 when the product already had
        // rows 0 and 1.
        specificationAddBoxItem.setChildPosition(productList.get(position).getSpecificationItemList().size());
        specificationAddBoxItem.setGroupPosition(position);

        this.productList.get(position).getSpecificationItemList().add(specificationAddBoxItem);
        this.initCurrentPosition(productList.get(position).getSpecificationItemList());
        // Posting the row list rebuilds the items and recomputes the total.
        this.specifications.setValue(productList.get(position).getSpecificationItemList());

    }

    /**
     * Renumbers the child positions to match list indices after an insert or removal. For example,
     * removing index 1 of three rows leaves two rows numbered 0 and 1.
     */
    private void initCurrentPosition(List<SpecificationAddBoxItem> list) {
        if (null == list || list.size() == 0) return;

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChildPosition(i);
        }
    }

    /**
     * Removes the row at position from the product at groupPosition, renumbers the rest, then
     * posts to specifications only to trigger a rebuild and re-total.
     */
    public void removeSpecification(int groupPosition, int position) {

        ShoppingCart.Product product = getProduct(groupPosition);

        if (null == product) return;

        product.getSpecificationItemList().remove(position);
        this.initCurrentPosition(product.getSpecificationItemList());
        this.specifications.setValue(specificationsList);

    }

    /**
     * Null until the config request returns data, and also after an error that carries no data.
     */
    public PaperboardConfigBean getPaperboardConfig() {
        Resource<PaperboardConfigBean> resource = paperboardConfig.getValue();
        if (resource != null && resource.data != null) {
            return resource.data;
        }


        return null;
    }

    public List<SpecificationAddBoxItem> getList() {
        return this.specificationsList;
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


    /**
     * Requests a price for all selected rows, subject to validate().
     */
    public void triggerNext() {
        _next.setValue(null);
    }


    /**
     * Reloads the address list. A result with data replaces the current address.
     */
    public void setUpdateAddress() {
        updateAddress.setValue(null);
    }


    public LiveData<Resource<CalcResult>> getNextResult() {
        return nextResult;
    }

    /**
     * Sums the productPrice of every priced row across the selected products. Rows without an
     * OrderProduct are skipped. For example, rows priced 10.0 and 2.5 plus one unpriced row give
     * "12.5".
     */
    public void getTotalPriceData() {

        double value = 0.0;

        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).isSelect()) {
                for (SpecificationAddBoxItem item : productList.get(i).getSpecificationItemList()) {
                    if (item.type == SpecificationAddBoxItem.TAG_TAB_ZB) {

                        if (item.specificationItem.getOrderProduct() == null) continue;
                        value += item.specificationItem.getOrderProduct().productPrice;

                    } else {
                        if (item.carTonItem.getOrderProduct() == null) continue;
                        value += item.carTonItem.getOrderProduct().productPrice;
                    }
                }
            }
        }

        totalPrice.setValue("" + value);
    }


    /**
     * Chooses which product's seller id and requirement order id go with the calculation request.
     */
    public void setGroupPosition(int parentPosition) {
        cutInfogroupPositionData.setValue(parentPosition);
    }

    /**
     * Builds the size list for one row (isNext false) or for all selected products (isNext true).
     * It then sends the request with the seller, order and address ids, passing the fixed argument
     * 1 as written.
     */
    private LiveData<Resource<CalcResult>> performSpecificationDataRequest(boolean isNext) {
        ShoppingCart.Product product = getProduct(cutInfogroupPositionData.getValue() == null ? 0 : cutInfogroupPositionData.getValue());

        if (null == product) return AbsentLiveData.create();
        List<SpecificationQuotationsDataRequest> specificationRequest = new ArrayList<>();

        // In both branches the current positions must be set, even though the all-products branch
        // does not read them.
        if (isNext) {

            if (null ==groupPositionData.getValue()|| null == childPositionData.getValue()) {
                return AbsentLiveData.create();
            }
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).isSelect()) {
                    // Material numbers are 1-based product indices, for example 3 for the product
                    // at index 2.
                    specificationRequest.add(getRequestData(i + 1, productList.get(i).getSpecificationItemList(), productList.get(i)));
                }
            }
        } else {
            if (null ==groupPositionData.getValue()|| null == childPositionData.getValue()) {
                return AbsentLiveData.create();
            }

            List<SizeBean> sizeBeanList = new ArrayList<>();
            // Throws if the stored positions no longer point at an existing row.
            SpecificationAddBoxItem specificationAddBoxItem = productList.get(groupPositionData.getValue()).getSpecificationItemList().get(childPositionData.getValue());

            int groupPosition = groupPositionData.getValue();
            int childPosition = childPositionData.getValue();
            if (specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                if (validate(specificationAddBoxItem.specificationItem, true, false)) {
                    SizeBean sizeBean = VOHelper.convertToSizeBean(specificationAddBoxItem.specificationItem);
                    sizeBean.setInputQuantity(specificationAddBoxItem.specificationItem.getQuantity());
                    // Material and spec numbers are 1-based. For example, group 1, child 2 gives
                    // material 2, spec 3.
                    sizeBean.setMaterialNum(groupPosition + 1);
                    sizeBean.setSpecNum(childPosition + 1);
                    // For a ZB row, the estimate flag and delivery time are read from the same
                    // row's carTonItem.
                    if (specificationAddBoxItem.carTonItem.isEstimate) {
                        sizeBean.setEstimateDeliveryTime(specificationAddBoxItem.carTonItem.getEstimateDeliveryTime(2));
                    }
                    sizeBeanList.add(sizeBean);
                }
            } else {
                if (validateCarTonItem(specificationAddBoxItem.carTonItem, true, false)) {
                    SizeBean sizeBean = VOHelper.convertToBasicsSizeBeanZx(specificationAddBoxItem.carTonItem);
                    sizeBean.setInputQuantity(specificationAddBoxItem.carTonItem.getQuantity());
                    sizeBean.setMaterialNum(groupPosition + 1);
                    sizeBean.setSpecNum(childPosition + 1);
                    sizeBeanList.add(sizeBean);
                }
            }

            // The request is added only if the row passed validation. Otherwise the list stays
            // empty and nothing is sent.
            if (sizeBeanList.size() > 0) {
                ShoppingCart.Product product1 = getProduct(groupPositionData.getValue());
                specificationRequest.add(new SpecificationQuotationsDataRequest(sizeBeanList, product1.getSellerEnterpriseId(), product1.getRequirementMaterialId()));
            }
        }

        AddressListBean.AddressBean address = getAddress();

        // A missing address posts a toast. An empty request with an address present returns
        // silently.
        if (specificationRequest.size() == 0 || address == null) {
            if (address == null) {

                toast.setValue(new Event<>("请选择收货地址"));

            }
            return AbsentLiveData.create();
        }

        return homeRepository.quotationsCalculateOrder(specificationRequest, 1, String.valueOf(product.getSellerEnterpriseId()), product.getRequirementOrderId(), address.getAddressId());
    }

    /**
     * Builds one request for a product from its valid rows. Spec numbers are the row index plus 1,
     * and rows that fail validation are left out. The request is still created when no row is
     * valid.
     */
    private SpecificationQuotationsDataRequest getRequestData(int materialNum, List<SpecificationAddBoxItem> list, ShoppingCart.Product product) {
        List<SizeBean> sizeBeanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            SpecificationAddBoxItem specificationAddBoxItem = list.get(i);

            if (specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                if (validate(specificationAddBoxItem.specificationItem, true, false)) {
                    SizeBean sizeBean = VOHelper.convertToSizeBean(specificationAddBoxItem.specificationItem);
                    sizeBean.setInputQuantity(specificationAddBoxItem.specificationItem.getQuantity());
                    sizeBean.setMaterialNum(materialNum);
                    sizeBean.setSpecNum(i + 1);
                    sizeBeanList.add(sizeBean);
                }
            } else {
                if (validateCarTonItem(specificationAddBoxItem.carTonItem, true, false)) {
                    SizeBean sizeBean = VOHelper.convertToBasicsSizeBeanZx(specificationAddBoxItem.carTonItem);
                    sizeBean.setInputQuantity(specificationAddBoxItem.carTonItem.getQuantity());
                    sizeBean.setMaterialNum(materialNum);
                    sizeBean.setSpecNum(i + 1);
                    sizeBeanList.add(sizeBean);
                }
            }
        }

        return new SpecificationQuotationsDataRequest(sizeBeanList, product.getSellerEnterpriseId(), product.getRequirementMaterialId());
    }

    public MutableLiveData<Event<String>> getToast() {
        return toast;
    }

    /**
     * Checks run in this order: length and width present, quantity present, quantity above zero,
     * then cut info if checkCutInfo. Only the first failing check posts a toast, and only when
     * showToast is set. Integer.valueOf throws NumberFormatException for a quantity such as "1.5".
     */
    public boolean validate(SpecificationItem specificationItem, boolean checkCutInfo, boolean showToast) {

        if (TextUtils.isEmpty(specificationItem.getSizeX()) || TextUtils.isEmpty(specificationItem.getSizeY())) {
            if (showToast) {
                toast.setValue(new Event<>("请输入长宽"));
            }
            return false;
        }

        if (TextUtils.isEmpty(specificationItem.getQuantity())) {
            if (showToast) {
                toast.setValue(new Event<>("请输入数量"));
            }
            return false;
        }

        ShoppingCart.Product product = getProduct(0);

        if (Integer.valueOf(specificationItem.getQuantity()) <= 0) {
            if (showToast) {
                toast.setValue(new Event<>("数量必须大于 0"));
            }
            return false;
        }

        if (checkCutInfo) {
            if (specificationItem.getCutInfo() == null) {
                if (showToast) {
                    toast.setValue(new Event<>("请选择压切信息"));
                }
                return false;
            }
        }

        return true;
    }


    /**
     * Checks box length and width, height, and then a quantity above zero, in that order.
     * checkCutInfo is not consulted, so a carton row passes without cut info.
     */
    public boolean validateCarTonItem(CarTonItem carTonItem, boolean checkCutInfo, boolean showToast) {

        if (TextUtils.isEmpty(carTonItem.getBoxSizeX()) || TextUtils.isEmpty(carTonItem.getBoxSizeY())) {
            if (showToast) {
                toast.setValue(new Event<>("请输入长宽"));
            }
            return false;
        }

        if (TextUtils.isEmpty(carTonItem.getSizeH())) {
            if (showToast) {
                toast.setValue(new Event<>("请输入高"));
            }
            return false;
        }

        if (TextUtils.isEmpty(carTonItem.getQuantity())) {
            if (showToast) {
                toast.setValue(new Event<>("请输入数量"));
            }
            return false;
        }

        ShoppingCart.Product product = getProduct(0);

        if (Integer.valueOf(carTonItem.getQuantity()) <= 0) {
            if (showToast) {
                toast.setValue(new Event<>("数量必须大于 0"));
            }
            return false;
        }

        return true;
    }


    /**
     * Requires an address, then checks every row of every selected product with toasts on. It
     * stops at the first failure, so at most one toast appears. A selected product with a null row
     * list fails without a toast, and having no selected products passes.
     */
    public boolean validate() {

        if (address.getValue() == null) {
            toast.setValue(new Event<>("请选择收货地址"));
            return false;
        }

        List<SpecificationAddBoxItem> list = new ArrayList<>();
        for (ShoppingCart.Product product : productList) {
            if (product.isSelect()) {
                list = product.getSpecificationItemList();
            }
        }

        // Walks the products in order, so the toast always refers to the earliest invalid row.
        for (ShoppingCart.Product product : productList) {
            if (product.isSelect()) {
                if (product.getSpecificationItemList() == null) {
                    return false;
                }
                for (int i = 0; i < product.getSpecificationItemList().size(); i++) {
                    SpecificationAddBoxItem specificationAddBoxItem = product.getSpecificationItemList().get(i);

                    if (specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                        boolean result = validate(specificationAddBoxItem.specificationItem, true, true);
                        if (!result) return false;
                    } else {
                        boolean carTonItemResult = this.validateCarTonItem(specificationAddBoxItem.carTonItem, true, true);
                        if (!carTonItemResult) return false;
                    }

                }
            }
        }

        return true;
    }

    /**
     * Writes a calc result into the current row. If either position is null, nothing is written
     * there, and the result still goes on to cutInfoChange. A null item clears the row's price,
     * and for ZB rows also clears the cut info.
     */
    public void updateSpecificationItems(OrderProduct item) {
        int groupPosition = 0;
        int childPosition = 0;
        if (groupPositionData.getValue() != null && childPositionData.getValue() != null) {

            groupPosition = groupPositionData.getValue();
            childPosition = childPositionData.getValue();

            SpecificationAddBoxItem specificationAddBoxItem = productList.get(groupPosition).getSpecificationItemList().get(childPosition);

            if (item != null) {
                List<SpecificationAddBoxItem> temp = new ArrayList<>();

                // A ZB row takes the real quantity, price object and metre value from the result,
                // leaving its sizes as entered.
                if (specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    specificationAddBoxItem.specificationItem.setRealQuantity("" + item.realQuantity);
                    specificationAddBoxItem.specificationItem.setOrderProduct(item);
                    specificationAddBoxItem.specificationItem.productMetre = item.productMetre;
                    boolean result = validate(specificationAddBoxItem.specificationItem, true, false);
                    if (result) {
                        temp.add(specificationAddBoxItem);
                    }
                } else {
                    boolean carTonItemResult = this.validateCarTonItem(specificationAddBoxItem.carTonItem, true, false);
                    if (carTonItemResult) {
                        temp.add(specificationAddBoxItem);
                    }

                    // The builder starts from the row's current cut info, so fields the result
                    // does not supply keep their values.
                    CutInfo.Builder builder = new CutInfo.Builder(this.productList.get(groupPosition).getSpecificationItemList().get(childPosition).carTonItem.getCutInfo());

                    specificationAddBoxItem.carTonItem.setSizeX(item.sizeX);
                    // A non-empty breadth from cartonParam wins over the result's sizeY and also
                    // updates the box breadth.
                    if (item.cartonParam != null && !TextUtils.isEmpty(item.cartonParam.breadth)) {
                        specificationAddBoxItem.carTonItem.setSizeY(item.cartonParam.breadth);
                        specificationAddBoxItem.carTonItem.setBoxSizeY(item.cartonParam.breadth);
                    } else {
                        specificationAddBoxItem.carTonItem.setSizeY(item.sizeY);
                    }

                    specificationAddBoxItem.carTonItem.setRealQuantity("" + item.realQuantity);
                    specificationAddBoxItem.carTonItem.productMetre = item.productMetre;
                    // Only cuttingMode 1 rebuilds the carton cut info from the result. Any other
                    // mode leaves it untouched.
                    if (item.cuttingMode == 1) {
                        builder.cutMode(item.cuttingMode).build();
                        builder.lineMode(item.lineMode).build();
                        builder.lineDepth(item.lineDepth).build();
                        builder.lineCount(item.lineNumber).build();

                        // A null line size throws on unboxing. The catch keeps the sizes already
                        // set and skips the rest. For example, if lineSizeC is null, A and B are
                        // kept and C to F are skipped. Cut info is still built.
                        try {
                            if (item.lineSizeA.doubleValue() != 0.0) {
                                builder.lineSize(0, item.lineSizeA).build();
                            }
                            if (item.lineSizeB.doubleValue() != 0.0) {
                                builder.lineSize(1, item.lineSizeB).build();
                            }
                            if (item.lineSizeC.doubleValue() != 0.0) {
                                builder.lineSize(2, item.lineSizeC).build();
                            }
                            if (item.lineSizeD.doubleValue() != 0.0) {
                                builder.lineSize(3, item.lineSizeD).build();
                            }
                            if (item.lineSizeE.doubleValue() != 0.0) {
                                builder.lineSize(4, item.lineSizeE).build();
                            }
                            if (item.lineSizeF.doubleValue() != 0.0) {
                                builder.lineSize(5, item.lineSizeF).build();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        specificationAddBoxItem.carTonItem.setCutInfo(builder.build());

                    }
                    specificationAddBoxItem.carTonItem.setOrderProduct(item);

                }

            } else {

                if (specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {

                    specificationAddBoxItem.specificationItem.setOrderProduct(null);
                    specificationAddBoxItem.specificationItem.setCutInfo(null);

                } else {
                    specificationAddBoxItem.carTonItem.setOrderProduct(null);
                }
                productList.get(groupPosition).getSpecificationItemList().set(childPosition, specificationAddBoxItem);
            }
        }

        cutInfoChange(item);
    }

    /**
     * Applies a result to the row saved in the cut-change positions, using the same field mapping
     * as updateSpecificationItems. It returns at once when no row is saved.
     */
    public void cutInfoChange(OrderProduct item) {
        if (cutChangeParentPosition.getValue() == null || cutChangeChildPosition.getValue() == null) {
            return;
        }

        int groupPosition;
        int childPosition;

        groupPosition = cutChangeParentPosition.getValue();
        childPosition = cutChangeChildPosition.getValue();

        // Cleared before use, so each recorded row receives at most one result. When it is the
        // same row as the current one, the same fields are written a second time.
        cutChangeChildPosition.setValue(null);
        cutChangeParentPosition.setValue(null);
        // Throws if the saved positions point past the current row lists, for example after a row
        // was removed.
        SpecificationAddBoxItem specificationAddBoxItem = productList.get(groupPosition).getSpecificationItemList().get(childPosition);

        if (item != null) {
            List<SpecificationAddBoxItem> temp = new ArrayList<>();

            if (specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                specificationAddBoxItem.specificationItem.setRealQuantity("" + item.realQuantity);
                specificationAddBoxItem.specificationItem.setOrderProduct(item);
                specificationAddBoxItem.specificationItem.productMetre = item.productMetre;
                boolean result = validate(specificationAddBoxItem.specificationItem, true, false);
                if (result) {
                    temp.add(specificationAddBoxItem);
                }
            } else {
                boolean carTonItemResult = this.validateCarTonItem(specificationAddBoxItem.carTonItem, true, false);
                if (carTonItemResult) {
                    temp.add(specificationAddBoxItem);
                }

                // As in updateSpecificationItems, the builder keeps the existing cut info fields
                // that the result does not override.
                CutInfo.Builder builder = new CutInfo.Builder(this.productList.get(groupPosition).getSpecificationItemList().get(childPosition).carTonItem.getCutInfo());

                specificationAddBoxItem.carTonItem.setSizeX(item.sizeX);
                if (item.cartonParam != null && !TextUtils.isEmpty(item.cartonParam.breadth)) {
                    specificationAddBoxItem.carTonItem.setSizeY(item.cartonParam.breadth);
                    specificationAddBoxItem.carTonItem.setBoxSizeY(item.cartonParam.breadth);
                } else {
                    specificationAddBoxItem.carTonItem.setSizeY(item.sizeY);
                }
                specificationAddBoxItem.carTonItem.setRealQuantity("" + item.realQuantity);
                specificationAddBoxItem.carTonItem.productMetre = item.productMetre;
                if (item.cuttingMode == 1) {
                    builder.cutMode(item.cuttingMode).build();
                    builder.lineMode(item.lineMode).build();
                    builder.lineDepth(item.lineDepth).build();
                    builder.lineCount(item.lineNumber).build();

                    try {
                        // A null line size ends the remaining line-size assignments without losing
                        // the ones already set.
                        if (item.lineSizeA.doubleValue() != 0.0) {
                            builder.lineSize(0, item.lineSizeA).build();
                        }
                        if (item.lineSizeB.doubleValue() != 0.0) {
                            builder.lineSize(1, item.lineSizeB).build();
                        }
                        if (item.lineSizeC.doubleValue() != 0.0) {
                            builder.lineSize(2, item.lineSizeC).build();
                        }
                        if (item.lineSizeD.doubleValue() != 0.0) {
                            builder.lineSize(3, item.lineSizeD).build();
                        }
                        if (item.lineSizeE.doubleValue() != 0.0) {
                            builder.lineSize(4, item.lineSizeE).build();
                        }
                        if (item.lineSizeF.doubleValue() != 0.0) {
                            builder.lineSize(5, item.lineSizeF).build();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    specificationAddBoxItem.carTonItem.setCutInfo(builder.build());

                }
                specificationAddBoxItem.carTonItem.setOrderProduct(item);

            }

        } else {

            if (specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {

                specificationAddBoxItem.specificationItem.setOrderProduct(null);
                specificationAddBoxItem.specificationItem.setCutInfo(null);

            } else {
                specificationAddBoxItem.carTonItem.setOrderProduct(null);
            }
            productList.get(groupPosition).getSpecificationItemList().set(childPosition, specificationAddBoxItem);
        }
    }

    /**
     * Builds the whole display list and fills in rows for products that have none. It does nothing
     * until the config has loaded. With zero products, _items keeps its previous value.
     */
    private void buildOrderItems() {
        PaperboardConfigBean config = getPaperboardConfig();
        if (null == config) return;

        List<OrderItem> orderItems = new ArrayList<>();
        AddressListBean.AddressBean addressBean = address.getValue();
        // The address entry is added even when no address is chosen, so the list always starts
        // with it.
        orderItems.add(new AddressItem(addressBean));

        if (null == productList) return;

        for (int i = 0; i < productList.size(); i++) {
            ShoppingCart.Product product = productList.get(i);
            // Stores each product's list index and, when a quotation config exists, its length and
            // width bounds.
            product.setPosition(i);
            PaperboardConfigBean.QuotationConfigBean quotationConfig = config.getQuotationConfig();
            if (quotationConfig != null) {
                product.setMinLength(quotationConfig.getMinLength());
                product.setMaxLength(quotationConfig.getMaxLength());

                product.setMinWidth(quotationConfig.getMinWidth());
                product.setMaxWidth(quotationConfig.getMaxWidth());
            }

            orderItems.add(new MaterialItem(product));

            List<SpecificationAddBoxItem> specificationAddBoxItemList = new ArrayList<>();
            // Existing rows are shown as they are. Only products with a null or empty row list are
            // filled in.
            if (productList.get(i).getSpecificationItemList() != null && productList.get(i).getSpecificationItemList().size() != 0) {

                specificationAddBoxItemList.addAll(productList.get(i).getSpecificationItemList());
            } else {
                if (buyAgain == null) {

                    // Rows are cached per product and requirement order id under the "quotation"
                    // type.
                    String specificationKey = OrderCacheMemoryUtils.getInstance().getSpecificationKey(product, null, product.getRequirementOrderId(), "quotation");
                    List<OrderCacheMemoryUtils.OrderItemParameterInfo> list = OrderCacheMemoryUtils.getInstance().getOrderCacheByTypeAndKey("quotation", specificationKey);

                    if (list != null && list.size() != 0) {
                        for (int j = 0; j < list.size(); j++) {
                            OrderCacheMemoryUtils.OrderItemParameterInfo orderItemParameterInfo = list.get(j);
                            SpecificationAddBoxItem specificationAddBoxItem = new SpecificationAddBoxItem(product, config, specificationAddBoxItemList);
                            specificationAddBoxItem.setGroupPosition(i);
                            specificationAddBoxItem.setChildPosition(j);
                            // Cached entries of type TAG_TAB_ZX become carton rows. Every other
                            // type is restored as a ZB row.
                            if (orderItemParameterInfo.type == SpecificationAddBoxItem.TAG_TAB_ZX) {
                                specificationAddBoxItem.carTonItem.setQuantity(orderItemParameterInfo.quantity);
                                specificationAddBoxItem.carTonItem.setRealQuantity(orderItemParameterInfo.quantity);
                                specificationAddBoxItem.carTonItem.setBoxSizeX(orderItemParameterInfo.length);
                                specificationAddBoxItem.carTonItem.setBoxSizeY(orderItemParameterInfo.breadth);
                                specificationAddBoxItem.carTonItem.setSizeH(orderItemParameterInfo.sizeH);
                                specificationAddBoxItem.carTonItem.type = orderItemParameterInfo.boxType;
                                specificationAddBoxItem.carTonItem.tongue = orderItemParameterInfo.tongue;
                                specificationAddBoxItem.carTonItem.shrinkage = orderItemParameterInfo.shrinkage;
                                specificationAddBoxItem.carTonItem.widen = orderItemParameterInfo.widen;
                                specificationAddBoxItem.carTonItem.attribute = orderItemParameterInfo.attribute;
                                specificationAddBoxItem.carTonItem.setPiece(orderItemParameterInfo.piece);
                                specificationAddBoxItem.carTonItem.setPieceText(orderItemParameterInfo.pieceText);
                                specificationAddBoxItem.carTonItem.typeText = orderItemParameterInfo.typeText;
                                specificationAddBoxItem.carTonItem.setSizeX(orderItemParameterInfo.sizeX);
                                specificationAddBoxItem.carTonItem.setSizeY(orderItemParameterInfo.sizeY);
                                specificationAddBoxItem.carTonItem.setCutInfo(orderItemParameterInfo.cutInfo);
                                specificationAddBoxItem.carTonItem.setOrderProduct(orderItemParameterInfo.orderProduct);
                                specificationAddBoxItem.carTonItem.productMetre = orderItemParameterInfo.orderProduct == null ? "" : orderItemParameterInfo.orderProduct.productMetre;
                                // Copies the cached carton parameters into the row's parameter
                                // map.
                                OrderCacheMemoryUtils.getInstance().fillCartonParameter(specificationAddBoxItem.carTonItem.mapFileName, orderItemParameterInfo);

                                specificationAddBoxItem.carTonItem.setRequirementMaterialId(product.getRequirementMaterialId());

                                specificationAddBoxItem.carTonItem.setNote(orderItemParameterInfo.note);
                                specificationAddBoxItem.carTonItem.setArtNo(orderItemParameterInfo.artNo);
                                specificationAddBoxItem.carTonItem.setPoNo(orderItemParameterInfo.poNo);
                                specificationAddBoxItem.carTonItem.setDeliveryRequire(orderItemParameterInfo.deliveryRequire);

                                specificationAddBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZX;
                            } else {

                                specificationAddBoxItem.specificationItem.setSizeX(orderItemParameterInfo.sizeX);
                                specificationAddBoxItem.specificationItem.setSizeY(orderItemParameterInfo.sizeY);
                                specificationAddBoxItem.specificationItem.setRealQuantity(orderItemParameterInfo.realQuantity);
                                specificationAddBoxItem.specificationItem.setQuantity(orderItemParameterInfo.quantity);
                                specificationAddBoxItem.specificationItem.setInputQuantity(orderItemParameterInfo.inputQuantity);
                                specificationAddBoxItem.specificationItem.setCutInfo(orderItemParameterInfo.cutInfo);
                                specificationAddBoxItem.specificationItem.setRequirementMaterialId(product.getRequirementMaterialId());
                                specificationAddBoxItem.specificationItem.setOrderProduct(orderItemParameterInfo.orderProduct);
                                specificationAddBoxItem.specificationItem.productMetre = orderItemParameterInfo.orderProduct == null ? "" : orderItemParameterInfo.orderProduct.productMetre;
                                specificationAddBoxItem.specificationItem.setNote(orderItemParameterInfo.note);
                                specificationAddBoxItem.specificationItem.setArtNo(orderItemParameterInfo.artNo);
                                specificationAddBoxItem.specificationItem.setPoNo(orderItemParameterInfo.poNo);
                                specificationAddBoxItem.specificationItem.setDeliveryRequire(orderItemParameterInfo.deliveryRequire);

                                specificationAddBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZB;
                            }
                            specificationAddBoxItemList.add(specificationAddBoxItem);
                        }

                        productList.get(i).setSpecificationItemList(specificationAddBoxItemList);

                        // After restoring, row 0 of product 0 becomes current, but no price
                        // request is fired here.
                        groupPositionData.setValue(0);
                        childPositionData.setValue(0);

                    } else {

                        // Without cache data, each product gets a single empty row whose type
                        // comes from defaultCarton.
                        boolean defaultCarton = getPaperboardConfig().getPurchaseSpecification().defaultCarton;

                        SpecificationAddBoxItem specificationAddBoxItem = new SpecificationAddBoxItem(product, config, specificationAddBoxItemList);
                        specificationAddBoxItem.type = defaultCarton ? SpecificationAddBoxItem.TAG_TAB_ZX : SpecificationAddBoxItem.TAG_TAB_ZB;
                        specificationAddBoxItem.setGroupPosition(i);
                        specificationAddBoxItem.setChildPosition(0);
                        specificationAddBoxItemList.add(specificationAddBoxItem);

                        specificationAddBoxItem.specificationItem.setRequirementMaterialId(product.getRequirementMaterialId());
                        specificationAddBoxItem.carTonItem.setRequirementMaterialId(product.getRequirementMaterialId());

                        productList.get(i).setSpecificationItemList(specificationAddBoxItemList);

                    }
                } else {
                    // Every product with no rows gets a row from the same buyAgain order. Lengths
                    // go through millimeter2centimeter with the centimetre flag, and the cut info
                    // comes from the layer config chosen by the order's corrugated type.
                    BuyAgain.OrderProduct newOrderProduct = buyAgain.orderProduct;
                    boolean cm = AppOrderFactoryAdapter.isCentimeterUnit();
                    SpecificationAddBoxItem specificationAddBoxItem = new SpecificationAddBoxItem(product, config, specificationAddBoxItemList);
                    specificationAddBoxItem.setGroupPosition(i);
                    specificationAddBoxItem.setChildPosition(0);

                    // This placeholder OrderProduct carries only the piece and total area from the
                    // earlier order.
                    OrderProduct temp = new OrderProduct();
                    temp.pieceArea = newOrderProduct.pieceArea;
                    temp.totalArea = newOrderProduct.totalArea;

                    PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfigBean = getCuttingConfig(StringUtils.getLayerNum(newOrderProduct.corrugatedType));

                    // Carton parameters make a carton row. Without them, a ZB row is filled from
                    // the order's sizes and quantity.
                    if (buyAgain.cartonParam != null) {
                        specificationAddBoxItem.carTonItem.setQuantity(buyAgain.cartonParam.quantity);
                        specificationAddBoxItem.carTonItem.setBoxSizeX(StringUtils.millimeter2centimeter(buyAgain.cartonParam.length, cm));
                        specificationAddBoxItem.carTonItem.setBoxSizeY(StringUtils.millimeter2centimeter(buyAgain.cartonParam.breadth, cm));
                        specificationAddBoxItem.carTonItem.setSizeH(StringUtils.millimeter2centimeter(buyAgain.cartonParam.height, cm));
                        // parseInt throws NumberFormatException if the stored type is not an
                        // integer.
                        specificationAddBoxItem.carTonItem.type = Integer.parseInt(buyAgain.cartonParam.type);
                        specificationAddBoxItem.carTonItem.tongue = StringUtils.millimeter2centimeter(buyAgain.cartonParam.tongue, cm);
                        specificationAddBoxItem.carTonItem.shrinkage = StringUtils.millimeter2centimeter(buyAgain.cartonParam.shrinkage, cm);
                        specificationAddBoxItem.carTonItem.widen = StringUtils.millimeter2centimeter(buyAgain.cartonParam.widen, cm);
                        specificationAddBoxItem.carTonItem.setPiece(buyAgain.cartonParam.piece);
                        specificationAddBoxItem.carTonItem.setPieceText(buyAgain.cartonParam.pieceText);
                        specificationAddBoxItem.carTonItem.attribute = StringUtils.millimeter2centimeter(buyAgain.cartonParam.attribute, cm);

                        // The same converted tongue, shrinkage, widen and attribute values are
                        // also kept in the parameter map under the keys J, S, W and A.
                        specificationAddBoxItem.carTonItem.mapFileName.put("J", specificationAddBoxItem.carTonItem.tongue);
                        specificationAddBoxItem.carTonItem.mapFileName.put("S", specificationAddBoxItem.carTonItem.shrinkage);
                        specificationAddBoxItem.carTonItem.mapFileName.put("W", specificationAddBoxItem.carTonItem.widen);
                        specificationAddBoxItem.carTonItem.mapFileName.put("A", specificationAddBoxItem.carTonItem.attribute);

                        specificationAddBoxItem.carTonItem.typeText = buyAgain.cartonParam.typeText;

                        specificationAddBoxItem.carTonItem.setSizeX(StringUtils.millimeter2centimeter(newOrderProduct.sizeX, cm));
                        specificationAddBoxItem.carTonItem.setSizeY(StringUtils.millimeter2centimeter(newOrderProduct.sizeY, cm));
                        specificationAddBoxItem.carTonItem.setCutInfo(VOHelper.convertToCutInfo(newOrderProduct, layerCuttingConfigBean));
                        specificationAddBoxItem.carTonItem.setRequirementMaterialId(newOrderProduct.requirementProductId);
                        specificationAddBoxItem.carTonItem.setOrderProduct(temp);
                        specificationAddBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZX;
                    } else {
                        specificationAddBoxItem.specificationItem.setSizeX(StringUtils.millimeter2centimeter(newOrderProduct.sizeX, cm));
                        specificationAddBoxItem.specificationItem.setSizeY(StringUtils.millimeter2centimeter(newOrderProduct.sizeY, cm));
                        specificationAddBoxItem.specificationItem.setQuantity(newOrderProduct.inputQuantity);
                        specificationAddBoxItem.specificationItem.setCutInfo(VOHelper.convertToCutInfo(newOrderProduct, layerCuttingConfigBean));
                        specificationAddBoxItem.specificationItem.setRequirementMaterialId(newOrderProduct.requirementProductId);
                        specificationAddBoxItem.specificationItem.setOrderProduct(temp);

                        specificationAddBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZB;
                    }
                    specificationAddBoxItemList.add(specificationAddBoxItem);

                    productList.get(i).setSpecificationItemList(specificationAddBoxItemList);
                    groupPositionData.setValue(0);
                    childPositionData.setValue(0);

                    // Requests a price for row 0 of product 0. Its result rebuilds the list, but
                    // the rows exist by then, so this branch is not reached again.
                    _calc.setValue(null);
                }
            }

            // Each product's block ends with an AdditionNewItem holding the product index.
            orderItems.addAll(specificationAddBoxItemList);
            orderItems.add(new AdditionNewItem(i));

            // Set inside the loop, so observers can see partial lists while products are being
            // added. The final value covers all products.
            _items.setValue(orderItems);
        }

        // The total is recounted over all rows, restored and existing alike.
        getTotalPriceData();
    }

    /**
     * Maps layer counts 2 to 7 to their cutting configs and returns null for any other count. It
     * assumes the config has loaded, since a null config makes the first call throw.
     */
    public PaperboardConfigBean.LayerCuttingConfigBean getCuttingConfig(int layerNum) {
        PaperboardConfigBean.CuttingConfigBean cuttingConfig = getPaperboardConfig().getCuttingConfig();
        PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfigBean = null;
        switch (layerNum) {
            case 2:
                layerCuttingConfigBean = cuttingConfig.getLayer2();
                break;
            case 3:
                layerCuttingConfigBean = cuttingConfig.getLayer3();
                break;
            case 4:
                layerCuttingConfigBean = cuttingConfig.getLayer4();
                break;
            case 5:
                layerCuttingConfigBean = cuttingConfig.getLayer5();
                break;
            case 6:
                layerCuttingConfigBean = cuttingConfig.getLayer6();
                break;
            case 7:
                layerCuttingConfigBean = cuttingConfig.getLayer7();
                break;
            default:
                break;
        }

        return layerCuttingConfigBean;
    }

}
