/*
 * Backs a group-purchase order form built from one product, one delivery address and an editable
 * list of SpecificationAddBoxItem rows. Every change to the address, product, rows, board config
 * or price result rebuilds one flat list of OrderItem for the screen: address, material, each row,
 * then an addition item. Pricing runs through the _calc trigger, which posts one request per valid
 * row to HomeRepository.calculateOrder; the result is then written back onto the matching rows.
 * specificationsList is the shared mutable state that the handlers edit in place, and setProduct
 * must come first because the config fetch and every rebuild depend on the product.
 */
package com.zalsabex.three.home.order;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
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
import com.zalsabex.three.utils.OrderCacheMemoryUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;
import com.zalsabex.three.vo.VOHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * ViewModel whose screen-facing outputs are getItems, getTotalPrice, getCalcResult, getNextResult
 * and getToast; the triggers setUpdateAddress, triggerNext and the row setters drive them.
 */
public class GroupPurchaseOrdersViewModel extends ViewModel {
    private final HomeRepository homeRepository;

    /**
     * Refetched from the repository each time setUpdateAddress fires; switchMap drops the previous
     * fetch.
     */
    public final LiveData<Resource<AddressListBean.AddressBean>> addressList;
    /**
     * Fetched again whenever product is set, keyed by the first product's proprietary enterprise
     * id; buildOrderItems does nothing until this holds data.
     */
    public final LiveData<Resource<PaperboardConfigBean>> paperboardConfig;

    public MutableLiveData<Boolean> flagExpectData = new MutableLiveData<>();

    public MutableLiveData<Integer> flagExpectDataPosition = new MutableLiveData<>();//浮点期望到货时间的position
    /**
     * Index into specificationsList of the TAG_TAB_ZB row whose cut info started the pending
     * calculation, so an ERROR result can clear that row's cut info; set back to null after any
     * SUCCESS.
     */
    public MutableLiveData<Integer> paperCutInfoPosition = new MutableLiveData<>();

    //存储错误地址
    public MutableLiveData<AddressListBean.AddressBean> badAddress = new MutableLiveData<>();

    /**
     * Held as a list, but only element 0 is ever read, through getProduct.
     */
    private MutableLiveData<List<ShoppingCart.Product>> product = new MutableLiveData<>();
    /**
     * Pure trigger: each setValue(null) makes calcResult's switchMap run
     * performSpecificationDataRequest again, replacing the earlier request's LiveData.
     */
    private final MutableLiveData<Void> _calc = new MutableLiveData<>();
    /**
     * Fed both by addressList results and by setAddress; the last write wins.
     */
    private final MediatorLiveData<AddressListBean.AddressBean> address = new MediatorLiveData<>();
    private final LiveData<Resource<CalcResult>> calcResult;
    private final LiveData<Resource<CalcResult>> nextResult;

    //如果是快捷下单下列表数据
    private BuyAgain buyAgain;

    //防止重复发送计算请求
    long systemTime = 0;

    /**
     * Wraps the same list instance as specificationsList, so setValue with that unchanged
     * reference is still what tells observers that a row was added or removed.
     */
    private MutableLiveData<List<SpecificationAddBoxItem>> specifications = new MutableLiveData<>();
    /**
     * The rows themselves, mutated in place by most methods; the position parameters of
     * setCutInfo, setExpectTime and removeCutInfo index this list, not _items.
     */
    private List<SpecificationAddBoxItem> specificationsList = new ArrayList<>();
    /**
     * Kept as text; it is reset to "0.00" when a row fails validation or a calculation errors.
     */
    private MutableLiveData<String> totalPrice = new MutableLiveData<>("0.00");

    /**
     * Laid out as [AddressItem, MaterialItem, rows..., AdditionItem], so _items index p holds row
     * p - 2; with two rows the list has five entries and the rows sit at 2 and 3.
     */
    private MediatorLiveData<List<OrderItem>> _items = new MediatorLiveData<>();
    /**
     * Setting the product also refetches paperboardConfig and rebuilds _items through the mediator
     * source.
     */
    public void setProduct(List<ShoppingCart.Product> p) {
        product.setValue(p);
    }

    /**
     * Returns the first product, or null when nothing or an empty list was set.
     */
    public ShoppingCart.Product getProduct(){
        List<ShoppingCart.Product> value = product.getValue();
        if ((value != null) && (value.size() > 0)) {
            return value.get(0);
        } else {
            return null;
        }
    }

    /**
     * buyAgain is assigned before setProduct, so the rebuild that the product change triggers
     * already builds rows from buyAgain.orderProductList and not from the cache.
     */
    public void setBuyAgain(BuyAgain buyAgain) {
        this.buyAgain = buyAgain;
        ArrayList<ShoppingCart.Product> list = new ArrayList<>();
        list.add(buyAgain.shopInfo);
        setProduct(list);
    }

    private final MutableLiveData<Void> _next = new MutableLiveData<>();
    private final MutableLiveData<Void> updateAddress = new MutableLiveData<>();

    @Keep
    public GroupPurchaseOrdersViewModel() {
        this(Injection.instance().getHomeRepository());
    }

    /**
     * Wires every derived LiveData and mediator source; none of the switchMaps runs until its
     * trigger or the product is first set.
     */
    public GroupPurchaseOrdersViewModel(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;

        // Each update of the trigger discards the previous list request and starts a new one.
        addressList = Transformations.switchMap(updateAddress, x -> homeRepository.getAddressLists());

        //当获取到最新地址列表后，更新地址
        address.addSource(addressList, update -> {
            // A result with no data clears the current address.
            if (addressList.getValue().data==null){
                address.setValue(addressList.getValue().data);
                return;
            }
            // String.split drops trailing empty parts, so "a^b^c^d^" yields four parts and counts
            // as bad just like "a^b^c^d"; in either case the address is still applied.
            List<String> result = Arrays.asList(addressList.getValue().data.getAddress().split("\\^"));
            if (result.size() <= 4) {
                badAddress.setValue(addressList.getValue().data);
                address.setValue(addressList.getValue().data);
            } else {
                address.setValue(addressList.getValue().data);
            }
        });

        // Runs a price request on each _calc trigger; performSpecificationDataRequest may return
        // an absent LiveData when there is nothing to price.
        calcResult = Transformations.switchMap(_calc, x -> performSpecificationDataRequest());

        //点击下一步的时候
        nextResult = Transformations.switchMap(_next, x -> {
            // Validation here also shows a toast for the first problem found; failing input yields
            // an absent LiveData, so no request is sent.
            if (validate()) {
                return performSpecificationDataRequest();
            } else {
                return AbsentLiveData.create();
            }
        });

        paperboardConfig = Transformations.switchMap(product, p -> homeRepository.getConfig(p.get(0).getProprietaryEnterpriseId()));
        // Starts as an empty list, so getValue on _items is never null before the first rebuild.
        _items.setValue(Collections.emptyList());

        // Each of these sources just reruns buildOrderItems, which rebuilds the whole flat list
        // from the current state.
        _items.addSource(address, ignore -> {
            buildOrderItems();
        });

        _items.addSource(product, p -> {
            buildOrderItems();
        });

        // Recomputes the total locally from the prices already attached to rows; a row without an
        // orderProduct adds 0. For prices 12.5 and 7.5 the text becomes "20.0", because a double
        // is concatenated with no fixed decimals.
        _items.addSource(specifications, specifications -> {
            buildOrderItems();
            //ToDo 这里是为了显示正确的总价
            double price = 0d;
            for (int i = 0; i < specifications.size(); i++) {
                SpecificationAddBoxItem spec = specifications.get(i);
                if (spec.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    if (spec.specificationItem.getOrderProduct() != null)
                    price += spec.specificationItem.getOrderProduct().productPrice;
                } else {
                    if (spec.carTonItem.getOrderProduct() != null)
                    price += spec.carTonItem.getOrderProduct().productPrice;
                }

            }
            totalPrice.setValue(price + "");
        });

        _items.addSource(paperboardConfig, update -> {
            buildOrderItems();
        });


        // LOADING results are ignored. On SUCCESS with data, response products are mapped back
        // onto rows before the rebuild, and the server's total replaces the local sum.
        _items.addSource(calcResult, calculate -> {
            if (calculate != null) {
                if (calculate.status == Status.SUCCESS) {
                    if (calculate.data != null) {
                        updateSpecificationItems(calculate.data.orderProductList);
                        buildOrderItems();
                        totalPrice.setValue(calculate.data.orderData.totalPrice);
                    }
                    paperCutInfoPosition.setValue(null);
                } else if (calculate.status == Status.ERROR) {
                    // Only a calculation started by a TAG_TAB_ZB cut-info change is undone on
                    // error; other errors just zero the total.
                    if ((paperCutInfoPosition.getValue() != null) &&
                            (specificationsList.get(paperCutInfoPosition.getValue()).type == SpecificationAddBoxItem.TAG_TAB_ZB)) {
                        specificationsList.get(paperCutInfoPosition.getValue()).specificationItem.setCutInfo(null);
                        paperCutInfoPosition.setValue(null);
                    }
                    buildOrderItems();
                    totalPrice.setValue("0.00");
                }
            }
        });
    }

    /**
     * Changing the address also reprices, since delivery address is part of the calculation
     * request.
     */
    public void setAddress(AddressListBean.AddressBean address) {
        this.address.setValue(address);
        _calc.setValue(null);
    }

    public AddressListBean.AddressBean getAddress() {
        return address.getValue();
    }

    /**
     * position indexes specificationsList. Only TAG_TAB_ZB rows record the position, so a failed
     * calculation can later clear their cut info.
     */
    public void setCutInfo(int position, CutInfo cutInfo) {
        SpecificationAddBoxItem item = specificationsList.get(position);
        if (item.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
            paperCutInfoPosition.setValue(position);
            item.specificationItem.setCutInfo(cutInfo);
            _calc.setValue(null);
        } else {
            item.carTonItem.setCutInfo(cutInfo);
            _calc.setValue(null);
        }
    }

    public void setCutPosition(int position) {
        paperCutInfoPosition.setValue(position);
    }

    /**
     * position is an index into getItems(), and -1 leaves without action. A calculation starts
     * only when the target row passes validation with cut info required; otherwise the total shows
     * "0.00". No toast is shown here.
     */
    public void notifyKeyboardHidden(SpecificationAddBoxItem item, int position) {
        //1秒内不重复计算
        if (System.currentTimeMillis() - systemTime < 1000) return;
        int pos = _items.getValue().indexOf(item);
        if (position != -1) pos = position;
        if (position == -1) return;
        SpecificationAddBoxItem target = (SpecificationAddBoxItem) _items.getValue().get(pos);
        // Records the row's own position so an error result can find it in specificationsList.
        setCutPosition(target.getPosition());
        systemTime = System.currentTimeMillis();
        if (target.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
            if (validate(target.specificationItem, true, false)) {
                _calc.setValue(null);
            } else {
                totalPrice.setValue("0.00");
            }
        } else {
            if (validateCarTonItem(target.carTonItem, true, false)) {
                _calc.setValue(null);
            } else {
                totalPrice.setValue("0.00");
            }
        }
    }

    /**
     * scaleType chooses which sub-item gets the time. The list is rebuilt but not repriced.
     */
    public void setExpectTime(int position, String time, int scaleType) {
        if (scaleType == SpecificationAddBoxItem.TAG_TAB_ZB) {
            specificationsList.get(position).specificationItem.setExpectedDeliveryTime(time);
        } else {
            specificationsList.get(position).carTonItem.setExpectedDeliveryTime(time);
        }
        buildOrderItems();
    }

    /**
     * 创建新的规格
     */
    public void newSpecification() {
        // Needs both a loaded config and a product; without either the call does nothing. The
        // config's defaultCarton flag chooses between TAG_TAB_ZX and TAG_TAB_ZB for the new row.
        PaperboardConfigBean paperboardConfig = getPaperboardConfig();
        ShoppingCart.Product product = getProduct();
        if ((paperboardConfig != null) && (product != null)) {
            boolean needCarton = paperboardConfig.getPurchaseSpecification().defaultCarton;
            SpecificationAddBoxItem item = new SpecificationAddBoxItem(product, paperboardConfig, specificationsList);
            item.type = needCarton ? SpecificationAddBoxItem.TAG_TAB_ZX : SpecificationAddBoxItem.TAG_TAB_ZB;
            specificationsList.add(item);
            specifications.setValue(specificationsList);
        }
    }

    /**
     * position indexes getItems(). An empty value is stored as the literal text "null", and the
     * rows are neither rebuilt nor repriced.
     */
    public void notifyFieldChange(String key, String s, int position) {
        if (TextUtils.isEmpty(s)) s = "null";
        SpecificationAddBoxItem item = (SpecificationAddBoxItem) _items.getValue().get(position);
        item.carTonItem.mapFileName.put(key, s);
    }

    /**
     * 删除选择的规格
     */
    public void removeSpecification(SpecificationAddBoxItem item) {
        if (item != null) {
            specificationsList.remove(item);
            specifications.setValue(specificationsList);
        }
    }

    /**
     * Writes into the row at that getItems() index with no rebuild or recalculation.
     */
    public void notifyPieceChanged(int position, String piece, String text) {
        SpecificationAddBoxItem item = (SpecificationAddBoxItem) _items.getValue().get(position);
        item.carTonItem.setPiece(piece);
        item.carTonItem.setPieceText(text);
    }

    /**
     * position indexes specificationsList and reaches only the specificationItem part of that row.
     */
    public void removeCutInfo(int position) {
        specificationsList.get(position).specificationItem.setCutInfo(null);
    }

    @Nullable
    public PaperboardConfigBean getPaperboardConfig() {
        Resource<PaperboardConfigBean> value = paperboardConfig.getValue();
        if ((value != null) && (value.data != null)) {
            return value.data;
        } else {
            return null;
        }
    }

    /**
     * Returns the live list itself, so changes a caller makes to it change this ViewModel's rows.
     */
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
     * Builds one SpecificationDataRequest per valid row, each holding a single SizeBean. Invalid
     * rows are skipped without a toast, and specNum uses the row's place in the full list: with
     * row 0 valid, row 1 invalid and row 2 valid, two requests carry specNum 1 and 3.
     */
    private LiveData<Resource<CalcResult>> performSpecificationDataRequest() {
        List<SpecificationDataRequest> requestList = new ArrayList<>();

        ShoppingCart.Product product = getProduct();
        if (product == null) {
            return AbsentLiveData.create();
        }

        List<SpecificationAddBoxItem> items = specificationsList;
        for (int i = 0; i < items.size(); i++) {
            List<SizeBean> orderSizeList = new ArrayList<>();//订单规格数据对象，订单规格
            SpecificationAddBoxItem specificationAddBoxItem = items.get(i);
            if (specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                if (validate(specificationAddBoxItem.specificationItem, true, false)) {
                    SizeBean sizeBean = VOHelper.convertToSizeBean(specificationAddBoxItem.specificationItem);
                    sizeBean.setInputQuantity(specificationAddBoxItem.specificationItem.getQuantity());
                    sizeBean.setMaterialNum(1);
                    sizeBean.setSpecNum(i + 1);
                    if (specificationAddBoxItem.isEstimate) {
                        sizeBean.setEstimateDeliveryTime(specificationAddBoxItem.carTonItem.getEstimateDeliveryTime(1));
                    }
                    orderSizeList.add(sizeBean);
                    requestList.add(new SpecificationDataRequest(orderSizeList, product.getSellerEnterpriseId().intValue()));
                }
            } else {
                if (validateCarTonItem(specificationAddBoxItem.carTonItem, true, false)) {
                    SizeBean sizeBean = null;
                    // isGroup is set on the row before conversion so the converted SizeBean
                    // reflects it.
                    specificationAddBoxItem.carTonItem.isGroup = true;
                    sizeBean = VOHelper.convertToBasicsSizeBeanZx(specificationAddBoxItem.carTonItem);
                    sizeBean.setInputQuantity(specificationAddBoxItem.carTonItem.getQuantity());
                    sizeBean.setMaterialNum(1);
                    sizeBean.setSpecNum(i + 1);
                    orderSizeList.add(sizeBean);
                    requestList.add(new SpecificationDataRequest(orderSizeList, product.getSellerEnterpriseId().intValue()));
                }
            }
        }

        AddressListBean.AddressBean address = getAddress();

        // With no valid row, no request is sent and no message is shown; a missing address adds a
        // toast.
        if ((requestList.size() == 0) || (address == null)) {
            if (address == null) {
                toast.setValue(new Event<>("请选择收货地址"));
            }
            return AbsentLiveData.create();
        } else {
            //地址至少需要5段
            List<String> result = Arrays.asList(address.getAddress().split("\\^"));
            if (result.size() <= 4) {
                badAddress.setValue(address);
                return AbsentLiveData.create();
            }
            return homeRepository.calculateOrder(product.getCartProductId().toString(), requestList, 2, address.getAddressId(), product.getProprietaryEnterpriseId(), "");
        }
    }

    /**
     * Messages are wrapped in Event so an observer can consume each one once.
     */
    private MutableLiveData<Event<String>> toast = new MutableLiveData<>();

    public MutableLiveData<Event<String>> getToast() {
        return toast;
    }

    /**
     * The checks run in a fixed order (sizes, quantity present, quantity above zero, cut info),
     * and the first failure decides the result. A toast shows only when toastMessage is true. The
     * quantity is read with Integer.valueOf, so text such as "1.5" throws rather than returning
     * false.
     */
    public boolean validate(SpecificationItem item, boolean hasCutInfo, boolean toastMessage) {
        if (TextUtils.isEmpty(item.getSizeX()) || TextUtils.isEmpty(item.getSizeY())) {
            if (toastMessage) toast.setValue(new Event<>("请输入长宽"));
            return false;
        }
        if (TextUtils.isEmpty(item.getQuantity())) {
            if (toastMessage) toast.setValue(new Event<>("请输入数量"));
            return false;
        }

        getProduct();
        if (Integer.valueOf(item.getQuantity()) <= 0) {
            if (toastMessage) toast.setValue(new Event<>("数量必须大于 0"));
            return false;
        }

        if (hasCutInfo && (item.getCutInfo() == null)) {
            if (toastMessage) toast.setValue(new Event<>("请选择压切信息"));
            return false;
        }

        return true;
    }

    /**
     * Same order and rules as the other validate overload, with an extra height check after the
     * box length and width.
     */
    public boolean validateCarTonItem(CarTonItem item, boolean hasCutInfo, boolean toastMessage) {
        if (TextUtils.isEmpty(item.getBoxSizeX()) || TextUtils.isEmpty(item.getBoxSizeY())) {
            if (toastMessage) toast.setValue(new Event<>("请输入长宽"));
            return false;
        }
        if (TextUtils.isEmpty(item.getSizeH())) {
            if (toastMessage) toast.setValue(new Event<>("请输入高"));
            return false;
        }

        if (TextUtils.isEmpty(item.getQuantity())) {
            if (toastMessage) toast.setValue(new Event<>("请输入数量"));
            return false;
        }

        getProduct();
        if (Integer.valueOf(item.getQuantity()) <= 0) {
            if (toastMessage) toast.setValue(new Event<>("数量必须大于 0"));
            return false;
        }

        if (hasCutInfo && (item.getCutInfo() == null)) {
            if (toastMessage) toast.setValue(new Event<>("请选择压切信息"));
            return false;
        }

        return true;
    }

    /**
     * Used before submitting. Any toast explains the first failure only: a missing address, an
     * empty list, or the first row that fails its checks.
     */
    public boolean validate() {
        AddressListBean.AddressBean address = this.address.getValue();
        if (address == null) {
            toast.setValue(new Event<>("请选择收货地址"));
            return false;
        }

        if (specificationsList.size() == 0) {
            toast.setValue(new Event<>("请填写规格信息"));
            return false;
        }

        List<SpecificationAddBoxItem> items = specificationsList;
        for (int i = 0; i < items.size(); i++) {
            SpecificationAddBoxItem item = items.get(i);
            if (item.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                if (!validate(item.specificationItem, true, true)) return false;
            } else {
                if (!validateCarTonItem(item.carTonItem, true, true)) return false;
            }
        }

        return true;
    }

    //========================content 处理==================
    private void updateSpecificationItems(List<OrderProduct> orderProductList) {
        //ToDo 若输入不正确,则位置错乱
        List<SpecificationAddBoxItem> items = specificationsList;
        // The response is matched to rows by position among the rows that pass the same validation
        // performSpecificationDataRequest uses. With 3 rows of which 2 are valid, a 2-item
        // response is applied in order; any other count changes nothing.
        if ((orderProductList != null) && (orderProductList.size() > 0)) {
            List<SpecificationAddBoxItem> itemsFilter = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                SpecificationAddBoxItem item = items.get(i);
                if (item.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    if (validate(item.specificationItem, true, false)) {
                        itemsFilter.add(item);
                    }
                } else {
                    if (validateCarTonItem(item.carTonItem, true, false)) {
                        itemsFilter.add(item);
                    }
                }
            }

            if (orderProductList.size() == itemsFilter.size()) {
                for (int i = 0; i < orderProductList.size(); i++) {
                    OrderProduct orderProduct = orderProductList.get(i);
                    SpecificationAddBoxItem item = itemsFilter.get(i);
                    if (item.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                        // TAG_TAB_ZB rows take only the priced quantity, the product and its metre
                        // value from the response.
                        item.specificationItem.setRealQuantity(orderProduct.realQuantity + "");
                        item.specificationItem.setOrderProduct(orderProduct);
                        item.specificationItem.productMetre = orderProduct.productMetre;
                    } else {
                        item.carTonItem.setOrderProduct(orderProduct);
                        // The builder starts from the row's current cut info, so fields the
                        // response does not set are kept.
                        CutInfo.Builder builder = new CutInfo.Builder(item.carTonItem.getCutInfo());

                        item.carTonItem.setSizeX(orderProduct.sizeX);

                        // A non-empty carton breadth replaces both the width and the box width;
                        // otherwise the plain sizeY is used.
                        if (orderProduct.cartonParam == null || TextUtils.isEmpty(orderProduct.cartonParam.breadth)) {
                            item.carTonItem.setSizeY(orderProduct.sizeY);
                        } else {
                            item.carTonItem.setSizeY(orderProduct.cartonParam.breadth);
                            //ToDo breadth为临时字符串存放宽度
                            item.carTonItem.setBoxSizeY(orderProduct.cartonParam.breadth);
                        }

                        item.carTonItem.productMetre = orderProduct.productMetre;

                        item.carTonItem.setRealQuantity(orderProduct.realQuantity + "");
                        if (orderProduct.cartonParam != null) {
                            // If reading the carton quantity throws, the error is logged and the
                            // row keeps its old quantity.
                            try {
                                item.carTonItem.setQuantity(orderProduct.cartonParam.getQuantity());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Only cutting mode 1 rebuilds line settings from the response; other
                        // modes keep the row's existing cut info.
                        if (orderProduct.cuttingMode == 1) {
                            //ToDo 线型
                            builder.cutMode(orderProduct.cuttingMode).build();
                            builder.lineMode(orderProduct.lineMode).build();
                            builder.lineDepth(orderProduct.lineDepth).build();
                            builder.lineCount(orderProduct.lineNumber).build();
                            // Line sizes A to F go to slots 0 to 5, and zero values are skipped.
                            // An exception stops the remaining slots, but the cut info is still
                            // built from what was set.
                            try {
                                if (orderProduct.lineSizeA.doubleValue() != 0) builder.lineSize(0, orderProduct.lineSizeA).build();
                                if (orderProduct.lineSizeB.doubleValue() != 0) builder.lineSize(1, orderProduct.lineSizeB).build();
                                if (orderProduct.lineSizeC.doubleValue() != 0) builder.lineSize(2, orderProduct.lineSizeC).build();
                                if (orderProduct.lineSizeD.doubleValue() != 0) builder.lineSize(3, orderProduct.lineSizeD).build();
                                if (orderProduct.lineSizeE.doubleValue() != 0) builder.lineSize(4, orderProduct.lineSizeE).build();
                                if (orderProduct.lineSizeF.doubleValue() != 0) builder.lineSize(5, orderProduct.lineSizeF).build();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            item.carTonItem.setCutInfo(builder.build());//新建一个压切信息
                        }
                    }
                }
            }
        } else {
            // A null or empty product list detaches the server result from every row, and
            // TAG_TAB_ZB rows also lose their cut info.
            for (int i = 0; i < items.size(); i++) {
                SpecificationAddBoxItem item = items.get(i);
                if (item.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    item.specificationItem.setOrderProduct(null);
                    //ToDo 自定义的时候需要删除压切信息
                    item.specificationItem.setCutInfo(null);
                } else {
                    item.carTonItem.setOrderProduct(null);
                }
            }
        }
    }

    /**
     * Does nothing until both config and product are present. It fills specificationsList only
     * while the list is empty: from buyAgain if set, otherwise from the "group" cache entry for
     * this product, otherwise with one blank row. Later calls only wrap the existing rows again.
     */
    private void buildOrderItems() {
        PaperboardConfigBean paperboardConfig = getPaperboardConfig();
        boolean isCMInchUnit = AppOrderFactoryAdapter.isCentimeterUnit();
        ShoppingCart.Product product = getProduct();
        if (paperboardConfig != null && product != null) {
            ArrayList<OrderItem> orderItems = new ArrayList<>();
            AddressListBean.AddressBean address = GroupPurchaseOrdersViewModel.this.address.getValue();//默认为空
            orderItems.add(new AddressItem(address));
            orderItems.add(new MaterialItem(product));

            if (specificationsList.size() == 0) {
                if (buyAgain == null) {
                    // The cache key is derived from the product under the "group" type, so saved
                    // rows are restored per product.
                    String sPKey = OrderCacheMemoryUtils.getInstance().getSpecificationKey(product, null, "", "group");
                    List<OrderCacheMemoryUtils.OrderItemParameterInfo> orderItemParameterInfoList = OrderCacheMemoryUtils.getInstance().getOrderCacheByTypeAndKey("group", sPKey);
                    if ((orderItemParameterInfoList != null) && (orderItemParameterInfoList.size() != 0)) {
                        double price = 0d;// 计算总价
                        // The running total is written after each cached row, so the final value
                        // is the sum of all attached prices.
                        for (OrderCacheMemoryUtils.OrderItemParameterInfo orderItem : orderItemParameterInfoList) {
                            SpecificationAddBoxItem item = new SpecificationAddBoxItem(product, paperboardConfig, specificationsList);
                            PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfigBean = getCuttingConfig(StringUtils.getLayerNum(orderItem.corrugatedType));
                            // The cached type picks the TAG_TAB_ZX or TAG_TAB_ZB form of the row;
                            // every other value restores a TAG_TAB_ZB row.
                            if (orderItem.type == SpecificationAddBoxItem.TAG_TAB_ZX) {
                                item.carTonItem.setSizeX(orderItem.sizeX);
                                item.carTonItem.setSizeY(orderItem.sizeY);
                                item.carTonItem.setQuantity(orderItem.quantity);
                                item.carTonItem.setRealQuantity(orderItem.quantity);
                                item.carTonItem.setBoxSizeX(orderItem.length + "");
                                item.carTonItem.setBoxSizeY(orderItem.breadth + "");
                                item.carTonItem.setSizeH(orderItem.sizeH + "");

                                item.carTonItem.type = orderItem.type;
                                item.carTonItem.tongue = orderItem.tongue;
                                item.carTonItem.shrinkage = orderItem.shrinkage;
                                item.carTonItem.widen = orderItem.widen;
                                item.carTonItem.typeText = orderItem.typeText;
                                item.carTonItem.attribute = orderItem.attribute;

                                item.carTonItem.setPiece(orderItem.piece);
                                item.carTonItem.setPieceText(orderItem.pieceText);

                                item.carTonItem.setCutInfo(orderItem.cutInfo);
                                item.carTonItem.setOrderProduct(orderItem.orderProduct);
                                item.carTonItem.productMetre = orderItem.orderProduct != null ? orderItem.orderProduct.productMetre : "";

                                if (item.carTonItem.getOrderProduct() != null)
                                price += item.carTonItem.getOrderProduct().productPrice;

                                // Copies the cached carton fields into the row's mapFileName so
                                // the field map matches the restored values.
                                OrderCacheMemoryUtils.getInstance().fillCartonParameter(item.carTonItem.mapFileName, orderItem);
                                item.carTonItem.setNote(orderItem.note);
                                item.carTonItem.setArtNo(orderItem.artNo);
                                item.carTonItem.setPoNo(orderItem.poNo);
                                item.carTonItem.setDeliveryRequire(orderItem.deliveryRequire);

                                item.type = SpecificationAddBoxItem.TAG_TAB_ZX;
                            } else {
                                item.specificationItem.setSizeX(orderItem.sizeX);
                                item.specificationItem.setSizeY(orderItem.sizeY);
                                item.specificationItem.setQuantity(orderItem.quantity);
                                item.specificationItem.setRealQuantity(orderItem.realQuantity);
                                item.specificationItem.setCutInfo(orderItem.cutInfo);
                                item.specificationItem.setOrderProduct(orderItem.orderProduct);
                                item.specificationItem.productMetre = orderItem.orderProduct != null ? orderItem.orderProduct.productMetre : "";

                                if (item.specificationItem.getOrderProduct() != null)
                                    price += item.specificationItem.getOrderProduct().productPrice;

                                item.specificationItem.setNote(orderItem.note);
                                item.specificationItem.setArtNo(orderItem.artNo);
                                item.specificationItem.setPoNo(orderItem.poNo);
                                item.specificationItem.setDeliveryRequire(orderItem.deliveryRequire);

                                item.type = SpecificationAddBoxItem.TAG_TAB_ZB;
                            }

                            totalPrice.setValue(price + "");
                            specificationsList.add(item);
                        }
                    } else {
                        // Same default as newSpecification: the config's defaultCarton flag picks
                        // the row type.
                        boolean needCarton = getPaperboardConfig().getPurchaseSpecification().defaultCarton;
                        SpecificationAddBoxItem item = new SpecificationAddBoxItem(product, paperboardConfig, specificationsList);
                        item.type = needCarton ? SpecificationAddBoxItem.TAG_TAB_ZX : SpecificationAddBoxItem.TAG_TAB_ZB;
                        specificationsList.add(item);
                    }

                } else {
                    // Repeat orders carry sizes in millimetres; millimeter2centimeter converts
                    // them for the unit that isCentimeterUnit reports. A product with cartonParam
                    // becomes a TAG_TAB_ZX row, and any other becomes TAG_TAB_ZB.
                    List<BuyAgain.OrderProduct> orderProductList = buyAgain.orderProductList;
                    for (int i = 0; i < orderProductList.size(); i++) {
                        SpecificationAddBoxItem item = new SpecificationAddBoxItem(product, paperboardConfig, specificationsList);
                        BuyAgain.OrderProduct orderProduct = orderProductList.get(i);
                        PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfigBean = getCuttingConfig(StringUtils.getLayerNum(orderProduct.corrugatedType));
                        //判断是纸箱还是纸板
                        if (orderProduct.cartonParam != null) {
                            item.carTonItem.setSizeX(StringUtils.millimeter2centimeter(orderProduct.sizeX, isCMInchUnit));
                            item.carTonItem.setSizeY(StringUtils.millimeter2centimeter(orderProduct.sizeY, isCMInchUnit));
                            item.carTonItem.setQuantity(orderProduct.cartonParam.quantity);
                            item.carTonItem.setRealQuantity(orderProduct.cartonParam.realQuantity);


                            item.carTonItem.setBoxSizeX(StringUtils.millimeter2centimeter(orderProduct.cartonParam.length, isCMInchUnit));
                            item.carTonItem.setBoxSizeY(StringUtils.millimeter2centimeter(orderProduct.cartonParam.breadth, isCMInchUnit));
                            item.carTonItem.setSizeH(StringUtils.millimeter2centimeter(orderProduct.cartonParam.height, isCMInchUnit));
                            // The carton type arrives as text and must parse as an int.
                            item.carTonItem.type = Integer.parseInt(orderProduct.cartonParam.type);
                            item.carTonItem.tongue = StringUtils.millimeter2centimeter(orderProduct.cartonParam.tongue, isCMInchUnit);
                            item.carTonItem.shrinkage = StringUtils.millimeter2centimeter(orderProduct.cartonParam.shrinkage, isCMInchUnit);
                            item.carTonItem.widen = StringUtils.millimeter2centimeter(orderProduct.cartonParam.widen, isCMInchUnit);
                            item.carTonItem.typeText = orderProduct.cartonParam.typeText;//纸箱的类型
                            item.carTonItem.attribute = StringUtils.millimeter2centimeter(orderProduct.cartonParam.attribute, isCMInchUnit);


                            // Stores the converted tongue, shrinkage, widen and attribute values
                            // under keys J, S, W and A so the field map matches the typed fields.
                            item.carTonItem.mapFileName.put("J", item.carTonItem.tongue);
                            item.carTonItem.mapFileName.put("S", item.carTonItem.shrinkage);
                            item.carTonItem.mapFileName.put("W", item.carTonItem.widen);
                            item.carTonItem.mapFileName.put("A", item.carTonItem.attribute);

                            item.carTonItem.setPiece(orderProduct.cartonParam.piece);
                            item.carTonItem.setPieceText(orderProduct.cartonParam.pieceText);

                            // Cut info is rebuilt from the order using the cutting config for its
                            // layer count.
                            item.carTonItem.setCutInfo(VOHelper.convertToCutInfo(orderProduct, layerCuttingConfigBean));
                            item.type = SpecificationAddBoxItem.TAG_TAB_ZX;
                        } else {
                            item.specificationItem.setSizeX(StringUtils.millimeter2centimeter(orderProduct.sizeX, isCMInchUnit));
                            item.specificationItem.setSizeY(StringUtils.millimeter2centimeter(orderProduct.sizeY, isCMInchUnit));
                            item.specificationItem.setQuantity(orderProduct.inputQuantity);
                            item.specificationItem.setCutInfo(VOHelper.convertToCutInfo(orderProduct, layerCuttingConfigBean));
                            item.type = SpecificationAddBoxItem.TAG_TAB_ZB;
                        }
                        specificationsList.add(item);
                    }
                    //计算得到
                    _calc.setValue(null);
                }

            }

            // Rows are added after the address and material items and before the addition item,
            // which gives the p - 2 offset between _items and specificationsList.
            orderItems.addAll(specificationsList);
            orderItems.add(new AdditionItem());
            _items.setValue(orderItems);
        }
    }

    @Nullable
    public PaperboardConfigBean.LayerCuttingConfigBean getCuttingConfig(int layerNumber) {
        PaperboardConfigBean paperboardConfig = getPaperboardConfig();
        PaperboardConfigBean.CuttingConfigBean cuttingConfig = paperboardConfig.getCuttingConfig();
        PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfig = null;
        switch (layerNumber) {
            case 2:
                layerCuttingConfig = cuttingConfig.getLayer2();
                break;
            case 3:
                layerCuttingConfig = cuttingConfig.getLayer3();
                break;
            case 4:
                layerCuttingConfig = cuttingConfig.getLayer4();
                break;
            case 5:
                layerCuttingConfig = cuttingConfig.getLayer5();
                break;
            case 6:
                layerCuttingConfig = cuttingConfig.getLayer6();
                break;
            case 7:
                layerCuttingConfig = cuttingConfig.getLayer7();
                break;
        }

        return layerCuttingConfig;
    }

}
