/*
 * Drives a paperboard purchase quotation screen: it keeps a list of material groups, each holding
 * specification entries that are either TAG_TAB_ZB entries (backed by specificationItem) or
 * TAG_TAB_ZX entries (backed by carTonItem). Setters push values into trigger LiveData such as
 * enterpriceId, updateAddress, the search keys, _calc and _next, and Transformations.switchMap
 * turns each trigger into a HomeRepository call. The items mediator listens to the config, the
 * address, the materials and the price result, and rebuilds the rendered list through
 * buildOrderItem. materialItemList is shared state that is changed in place and then reposted
 * through materials. The static helpers fill letter fields into size expressions to produce the
 * on-screen size labels.
 */
package com.zalsabex.three.home.paper;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.home.order.AdditionItem;
import com.zalsabex.three.home.order.AddressItem;
import com.zalsabex.three.home.order.BasicsMaterialItem;
import com.zalsabex.three.home.order.CarTonItem;
import com.zalsabex.three.home.order.CutInfo;
import com.zalsabex.three.home.order.OrderItem;
import com.zalsabex.three.home.order.SpecificationAddBoxItem;
import com.zalsabex.three.home.order.SpecificationItem;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.BasicsQuoationBean;
import com.zalsabex.three.repo.api.BuyAgain;
import com.zalsabex.three.repo.api.CalcResult;
import com.zalsabex.three.repo.api.OrderProduct;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.repo.api.SizeBean;
import com.zalsabex.three.repo.api.SpecificationDataRequest;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;
import com.zalsabex.three.vo.VOHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BasicsPaperQuotationPurchaseViewModel extends ViewModel {

    private final HomeRepository homeRepository;

    /**
     * Reloaded each time setEnterpriceId fires. Because switchMap drops the previous source, only
     * the latest enterprise's config reaches observers.
     */
    public final LiveData<Resource<PaperboardConfigBean>> paperboardConfig;

    /**
     * Returns null until a resource carrying data has arrived. newMaterial and buildOrderItem do
     * nothing while it is null, and getCuttingConfig expects it to be non-null.
     */
    public PaperboardConfigBean getPaperboardConfig() {
        Resource<PaperboardConfigBean> resource = paperboardConfig.getValue();
        if (resource != null && resource.data != null) {
            return resource.data;
        }
        return null;
    }


    /**
     * When set before the config arrives, the first buildOrderItem with an empty material list
     * seeds one material from this order instead of a default or imported one.
     */
    private BuyAgain buyAgain;

    /**
     * Picks the material group whose entries are reset when a successful price result carries no
     * products. It starts at 0, the first group.
     */
    public MutableLiveData<Integer> positionItem = new MutableLiveData<>(0);

    public MutableLiveData<Boolean> flagExpectData = new MutableLiveData<>();

    /**
     * Together with cutInfoChildPosition and currentType, this remembers the entry whose cut info
     * was last set through the TAG_TAB_ZB path of setCutInfo. If the following calculation fails,
     * that cut info can then be cleared. All three are reset to null after a successful result.
     */
    private MutableLiveData<Integer> cutInfoParentPosition = new MutableLiveData<>();
    private MutableLiveData<Integer> cutInfoChildPosition = new MutableLiveData<>();
    private MutableLiveData<Integer> currentType = new MutableLiveData<>();

    /**
     * Receives an address whose address string, split on "^", has four or fewer parts. It is set
     * both when addresses load and when a calculation is attempted.
     */
    public MutableLiveData<AddressListBean.AddressBean> badAddress = new MutableLiveData<>();

    public MutableLiveData<String> corrugatedData = new MutableLiveData<>("");

    /**
     * Source list for imported products. buildOrderItem turns it into one material group per
     * product, but only while materialItemList is still empty.
     */
    private List<BasicsQuoationBean.Material> productList = new ArrayList<>();

    /**
     * Passed to every repository call and also parsed with Integer.valueOf into each calculation
     * request, so it must hold an integer string by the time a calculation runs.
     */
    private MutableLiveData<String> enterpriceId = new MutableLiveData<>("");

    private final LiveData<Resource<AddressListBean.AddressBean>> addressList;
    /**
     * Any setValue, even null, makes addressList fetch the address list again.
     */
    private MutableLiveData<Void> updateAddress = new MutableLiveData<>();


    /**
     * Holds the currently chosen address. It is fed by addressList results and by setAddress, and
     * its value is read when requests are built and when the order items are built.
     */
    private MediatorLiveData<AddressListBean.AddressBean> addressBean = new MediatorLiveData<>();

    /**
     * Rendered list in a fixed shape: one AddressItem, then every material group in order, then
     * one AdditionItem.
     */
    public MediatorLiveData<List<OrderItem>> items =
            new MediatorLiveData<>();

    /**
     * Reposts the same materialItemList instance after in-place edits, so that items rebuilds.
     * materialItemList is the list that is actually edited.
     */
    private MutableLiveData<List<BasicsMaterialItem>> materials = new MutableLiveData<>();
    private List<BasicsMaterialItem> materialItemList = new ArrayList<>();


    /**
     * Every edit that affects the price sets this to null. That fires calcResult, which sends the
     * request again for all entries that currently pass validation.
     */
    public MutableLiveData<Void> _calc = new MutableLiveData<>();
    public MutableLiveData<String> totalPrice = new MutableLiveData<>();


    public final LiveData<Resource<CalcResult>> calcResult;

    /**
     * Only triggerNext sets this. Unlike _calc, the request behind it runs only after the full
     * validate() with toasts has passed.
     */
    private final MutableLiveData<Void> _next = new MutableLiveData<>();
    public final LiveData<Resource<CalcResult>> nextResult; // Result of _next click, validated before the request

    /**
     * Starts false and only holds what setIsShowMaterial stores. getIsShowMaterial unboxes it, so
     * it must stay non-null.
     */
    private MutableLiveData<Boolean> isShowMaterial = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> isSelectedMaterial = new MutableLiveData<>(true);

    public MutableLiveData<Boolean> isShowCorrugatedType = new MutableLiveData<>(false);

    /**
     * Each new key starts a material search scoped to the current enterpriceId.
     */
    private MutableLiveData<String> searchKeyMaterial = new MutableLiveData<>();


    public final LiveData<Resource<List<String>>> searchMaterial;

    private MutableLiveData<String> searchKeyCurrugated = new MutableLiveData<>();

    /**
     * Starts at -1 and is only stored and read back through its setter and getter in this class.
     */
    private MutableLiveData<Integer> searchKeyCurrugatedPosition = new MutableLiveData<>(-1);


    public final LiveData<Resource<List<String>>> searchCurrugatedType;

    /**
     * One-shot messages for the screen. validation and the address checks post them here.
     */
    private MutableLiveData<Event<String>> toast = new MutableLiveData<>();


    @Keep
    public BasicsPaperQuotationPurchaseViewModel() {
        this(Injection.instance().getHomeRepository());
    }

    /**
     * Time in milliseconds of the last notifyKeyboardHidden call that passed the one-second
     * throttle.
     */
    long systemTime = 0;

    public BasicsPaperQuotationPurchaseViewModel(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;

        this.paperboardConfig = Transformations.switchMap(enterpriceId, input -> homeRepository.getConfig(enterpriceId.getValue()));

        this.addressList = Transformations.switchMap(updateAddress,
                input -> homeRepository.getAddressLists());

        //初始化
        addressBean.addSource(addressList, resource -> {
            // Both branches store the loaded address. Addresses with four or fewer "^"-separated
            // parts are also posted to badAddress. For example, "a^b^c^d" splits into 4 parts and
            // is flagged, while "a^b^c^d^e" splits into 5 and is not.
            if (addressList.getValue().data != null) {
                if (addressList.getValue().data.getAddress().split("\\^").length <= 4) {
                    badAddress.setValue(addressList.getValue().data);
                    addressBean.setValue(addressList.getValue().data);
                } else {
                    addressBean.setValue(addressList.getValue().data);
                }
            }
        });

        // 搜索材料
        this.searchMaterial = Transformations.switchMap(searchKeyMaterial, key -> homeRepository.getSearchMaterial(enterpriceId.getValue(), searchKeyMaterial.getValue()));


        // 搜索楞型
        this.searchCurrugatedType = Transformations.switchMap(searchKeyCurrugated, key -> homeRepository.getSearchCorrugateedType(enterpriceId.getValue(), searchKeyCurrugated.getValue()));


        // Calculate the order items
        calcResult = Transformations.switchMap(_calc, input -> {
            // A new request is built from the current entries each time _calc fires. switchMap
            // drops the source of any earlier request, so only the newest result reaches items.
            return performSpecificationDataRequest();
        });

        // If validate() fails, it has already posted a toast. An absent source is returned so that
        // no request is sent.
        nextResult = Transformations.switchMap(_next, input -> {
            if (validate()) {
                return performSpecificationDataRequest();
            } else {
                return AbsentLiveData.create();
            }
        });


        // Starts empty so that getItems returns a list before the config has loaded.
        items.setValue(Collections.emptyList());

        // Rebuilding is harmless before the config data arrives, because buildOrderItem returns
        // without changes while getPaperboardConfig is null.
        items.addSource(paperboardConfig, paperboardConfigBeanResource -> {
            buildOrderItem();

        });
        items.addSource(addressBean, address -> buildOrderItem());
        items.addSource(materials, basicsMaterialItems -> {
            buildOrderItem();

        });
        // A null result, such as one from an absent source, is ignored and leaves the current
        // items and price unchanged.
        items.addSource(calcResult, result -> {
            if (result == null) {
                return;
            }
            // On success, returned products are first paired with local entries and then the list
            // is rebuilt. The order matters because the rebuild renders the updated entries. A
            // success without data still clears the remembered cut-info position.
            if (result.status == Status.SUCCESS) {
                if (result.data != null) {
                    updateSpecificationItems(result.data.orderProductList);
                    buildOrderItem();
                    totalPrice.setValue(result.data.orderData.totalPrice);
                }
                cutInfoParentPosition.setValue(null);
                cutInfoChildPosition.setValue(null);
                currentType.setValue(null);
            } else if (result.status == Status.ERROR) {
                // Only a failure right after a TAG_TAB_ZB setCutInfo clears that entry's cut info.
                // Without cut info, that entry fails the next validation and is left out of later
                // requests.
                if (cutInfoParentPosition.getValue() != null
                        && cutInfoChildPosition.getValue() != null
                        && currentType.getValue() != null && currentType.getValue() == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    SpecificationAddBoxItem boxItem = materialItemList.get(cutInfoParentPosition.getValue()).getBasicsMaterials().getSpecificationItems().get(cutInfoChildPosition.getValue());
                    boxItem.specificationItem.setCutInfo(null);
                    cutInfoParentPosition.setValue(null);
                    cutInfoChildPosition.setValue(null);
                    currentType.setValue(null);
                }
                // Failures of every kind rebuild the list and show "0.00" as the total price.
                buildOrderItem();
                totalPrice.setValue("0.00");

            }
        });
    }

    public void setCorrugatedData(String data) {
        corrugatedData.setValue(data);
    }

    public void setEnterpriceId(String id) {
        enterpriceId.setValue(id);
    }


    /**
     * Each call refetches the address list, and the first loaded address replaces the current one.
     */
    public void setUpdateAddress() {
        updateAddress.setValue(null);
    }


    public AddressListBean.AddressBean getAddress() {
        return addressBean.getValue();
    }

    /**
     * Sets the address, then recalculates, because the price request carries the address id.
     */
    public void setAddress(AddressListBean.AddressBean address) {
        addressBean.setValue(address);
        _calc.setValue(null);
    }


    public List<OrderItem> getItems() {
        return items.getValue();
    }

    /**
     * Returns the live list that this ViewModel edits, not a copy. Changes made through it only
     * show after something reposts materials or rebuilds items.
     */
    public List<BasicsMaterialItem> getList() {
        return materialItemList;
    }

    public LiveData<String> getTotalPrice() {
        return totalPrice;
    }

    /**
     * Runs full validation with toasts and then the price request. The result is published on
     * nextResult rather than calcResult.
     */
    public void triggerNext() {
        _next.setValue(null);
    }

    public void setIsShowMaterial(boolean isShow) {
        isShowMaterial.setValue(isShow);
    }

    /**
     * Unboxes isShowMaterial, which starts false.
     */
    public boolean getIsShowMaterial() {
        return isShowMaterial.getValue();
    }


    public void setIsSelectedMaterial(boolean isSelect) {
        isSelectedMaterial.setValue(isSelect);
    }


    public void setIsShowCorrugatedType(boolean isShow) {
        isShowCorrugatedType.setValue(isShow);
    }

    public void setSearchKeyMaterial(String key) {
        searchKeyMaterial.setValue(key);
    }

    public void setSearchKeyCurrugated(String type) {
        searchKeyCurrugated.setValue(type);
    }

    public String getSearchKeyCurrugated() {
        return searchKeyCurrugated.getValue();
    }

    public void setSearchKeyCurrugatedPosition(Integer position) {
        searchKeyCurrugatedPosition.setValue(position);
    }

    public Integer getSearchKeyCurrugatedPosition() {
        return searchKeyCurrugatedPosition.getValue();
    }

    public MutableLiveData<Event<String>> getToast() {
        return toast;
    }


    /**
     * Calls within 1000 ms of the last accepted call are ignored. For example, with calls at t=0,
     * 600 and 1200, the one at 600 is dropped and the one at 1200 runs. Only the given entry is
     * validated, with cut info required and no toast. If it passes, prices are recalculated for
     * every valid entry. If it fails, the total simply shows "0.00".
     */
    public void notifyKeyboardHidden(SpecificationAddBoxItem item) {
        if (System.currentTimeMillis() - systemTime < 1000) {
            return;
        }
        systemTime = System.currentTimeMillis();
        if (item.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
            if (validate(item.specificationItem, true, false)) {
                _calc.setValue(null);
            } else {
                // 空值的无提示
                totalPrice.setValue("0.00");
            }
        } else {
            if (validateCarTonItem(item.carTonItem, true, false)) {
                _calc.setValue(null);
            } else {
                // 空值的无提示
                totalPrice.setValue("0.00");
            }
        }
    }


    /**
     * Writes into the carTonItem of the entry at that group and child index. An empty value is
     * stored as the literal string "null", not removed.
     */
    public void notifyFieldChange(String key, String value, int position, int childItem) {
        SpecificationAddBoxItem item = materialItemList.get(position).getBasicsMaterials().getSpecificationItems().get(childItem);
        item.carTonItem.mapFileName.put(key, TextUtils.isEmpty(value) ? "null" : value);
    }


    // Notify calculation of specification
    public static void notifyLengthAndWidth(String allLength, String allWidth, TextView numSpecificationTv, Map<String, PaperboardConfigBean.Fields> mapFileName) {
        // Each expression has its letter fields replaced by their current defaultValue and is then
        // evaluated.
        double dLength = notifyCalculation(allLength, mapFileName);
        double dWidth = notifyCalculation(allWidth, mapFileName);
        // A pattern of '#' only drops trailing zeros and shows up to eleven fraction digits. For
        // example, 350.0 formats as "350" and 12.5 as "12.5".
        DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
        String allLengthVal = decimalFormat.format(dLength);
        String allWidthVal = decimalFormat.format(dWidth);
        // 长宽切换
        if ((boolean) numSpecificationTv.getTag()) {
            // The label's tag must be a Boolean. When it is true, width is printed before length.
            numSpecificationTv.setText("纸板规格      " + allWidthVal + "mm" + "*" + allLengthVal + "mm");
        } else {
            numSpecificationTv.setText("纸板规格      " + allLengthVal + "mm" + "*" + allWidthVal + "mm");
        }

    }

    /**
     * Splits the expression on ':' and evaluates each segment into one part of a "+"-joined label.
     * For example, "A:B+5:A" with A=20 and B=100 gives "20+105+20".
     */
    public static void notifyWireSize(String compressSize, TextView compressLineTv, Map<String, PaperboardConfigBean.Fields> mapFileName) {
        DecimalFormat decimalFormat = new DecimalFormat("###################.###########");

        String[] compressSizeArr = compressSize.split(":");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < compressSizeArr.length; i++) {
            String temp = compressSizeArr[i];
            // Segments of at most one character are looked up directly, and their raw defaultValue
            // is appended without the "0" fallback. An unknown key appends nothing but still adds
            // a "+".
            if (temp.length() <= 1) {
                PaperboardConfigBean.Fields fields = mapFileName.get(temp);
                if (fields != null) {
                    stringBuilder.append(fields.defaultValue);
                }
                stringBuilder.append("+");
                continue;
            }
            for (int j = 0; j < temp.length(); j++) {
                char c = temp.charAt(j);
                // Each letter with a matching field is replaced everywhere in the segment. An
                // empty default becomes "0" so the expression can still be evaluated.
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                    String key = String.valueOf(c);
                    PaperboardConfigBean.Fields fields = mapFileName.get(key);
                    if (fields != null) {
                        temp = temp.replaceAll(key, TextUtils.isEmpty(fields.defaultValue) ? "0" : fields.defaultValue);
                    }
                }
            }
            double result = StringUtils.calculate(temp);
            stringBuilder.append(decimalFormat.format(result)).append("+");
        }
        // Drops the final "+". For an empty expression, the single empty segment appends only "+",
        // so the label ends up with no size.
        compressLineTv.setText("压线尺寸      " + stringBuilder.substring(0, stringBuilder.length() - 1));
    }

    /**
     * Replaces every letter that has a field with that field's defaultValue, using "0" when it is
     * empty, and passes the result to StringUtils.calculate. For example, "L+2*B" with L=300 and
     * B=200 becomes "300+2*200". Letters without a field stay in the text.
     */
    public static double notifyCalculation(String digitInput, Map<String, PaperboardConfigBean.Fields> mapFileName) {
        String finalInput = digitInput;
        for (int i = 0; i < digitInput.length(); i++) {
            char c = digitInput.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                String key = String.valueOf(c);
                PaperboardConfigBean.Fields fields = mapFileName.get(key);
                if (fields != null) {
                    finalInput = finalInput.replaceAll(key, TextUtils.isEmpty(fields.defaultValue) ? "0" : fields.defaultValue);
                }
            }
        }
        return StringUtils.calculate(finalInput);
    }

    public BuyAgain getBuyAgain() {
        return buyAgain;
    }

    /**
     * Adds one more material group with a default entry list. The entry type comes from the
     * config: defaultCarton true gives TAG_TAB_ZX, false gives TAG_TAB_ZB. Nothing happens before
     * the config has loaded.
     */
    public void newMaterial() {
        if (getPaperboardConfig() != null) {
            BasicsMaterialItem materialItem = new BasicsMaterialItem(materialItemList);
            boolean defaultCarton = getPaperboardConfig().getPurchaseSpecification().defaultCarton;
            int type = defaultCarton
                    ? SpecificationAddBoxItem.TAG_TAB_ZX : SpecificationAddBoxItem.TAG_TAB_ZB;
            materialItem.getBasicsMaterials().setSizeBeanList(null, getPaperboardConfig(), type);
            materialItemList.add(materialItem);
            // Reposting the list makes items rebuild, so the new group appears. No price request
            // is sent, because the new group has no filled-in values yet.
            materials.setValue(materialItemList);
        }
    }

    /**
     * 移除当前整个规格信息 可能有多规格
     */
    public void removeMaterial(BasicsMaterialItem materialItem) {
        // A null argument is ignored. Otherwise the group is removed, the list is rebuilt, and
        // prices are recalculated without it.
        if (materialItem != null) {
            materialItemList.remove(materialItem);
            materials.setValue(materialItemList);
            _calc.setValue(null);
        }
    }

    /**
     * Only triggers a price recalculation. It does not change the lists itself.
     */
    public void removeSpecificationItem() {
        _calc.setValue(null);
    }

    /**
     * 移除当前规格信息
     */
    public void removeCurrentMaterial(int position, int childPosition) {
        // Removes the entry by index before reposting and recalculating, so both the rebuilt list
        // and the next request leave it out.
        materialItemList.get(position).getBasicsMaterials().getSpecificationItems().remove(childPosition);
        materials.setValue(materialItemList);
        _calc.setValue(null);
    }


    /**
     * 再次购买
     *
     * @param buyAgain
     */
    public void setBuyAgain(BuyAgain buyAgain) {
        // Reads logistics from the given order, so that field must be non-null. Call this before
        // the config loads for the order to seed the first material group.
        this.buyAgain = buyAgain;
        this.consigneeAddressId = buyAgain.logistics.consigneeAddressId;
    }

    /**
     * 智能导入，赋值数据源
     *
     * @param list
     */
    public void setProductList(List<BasicsQuoationBean.Material> list) {
        // Null or empty input is ignored and keeps the previous product list. Otherwise the stored
        // list is replaced.
        if (list == null || list.size() == 0) {
            return;
        }
        productList.clear();
        productList.addAll(list);
    }

    /**
     * 智能导入，赋值数据源
     *
     * @param materialList
     */
    public void setMaterialList(List<BasicsMaterialItem> materialList) {
        // Appends one group built from the given list without reposting materials. It shows up at
        // the next rebuild.
        BasicsMaterialItem materialItem = new BasicsMaterialItem(materialList);
        materialItemList.add(materialItem);
    }


    /**
     * For TAG_TAB_ZB the type and position are recorded first, so a failed recalculation can clear
     * this cut info again. Other types only set the cut info on carTonItem. Both paths then
     * recalculate.
     */
    public void setCutInfo(int position, int childPosition, CutInfo cutInfo, int type) {
        if (type == SpecificationAddBoxItem.TAG_TAB_ZB) {
            // 铜版纸箱需要
            currentType.setValue(type);
            cutInfoParentPosition.setValue(position);
            cutInfoChildPosition.setValue(childPosition);
            SpecificationAddBoxItem item = materialItemList.get(position).getBasicsMaterials().getSpecificationItems().get(childPosition);
            item.specificationItem.setCutInfo(cutInfo);
            _calc.setValue(null);
        } else {
            // 瓦楞箱
            SpecificationAddBoxItem item = materialItemList.get(position).getBasicsMaterials().getSpecificationItems().get(childPosition);
            item.carTonItem.setCutInfo(cutInfo);
            _calc.setValue(null);
        }
    }

    /**
     * Sets the positions but not currentType, so the error cleanup in the constructor still needs
     * a TAG_TAB_ZB setCutInfo to run.
     */
    public void setCurPosition(int position, int childPosition) {
        cutInfoParentPosition.setValue(position);
        cutInfoChildPosition.setValue(childPosition);
    }

    /**
     * TAG_TAB_ZX entries keep the time on carTonItem, and every other type keeps it on
     * specificationItem. The list is rebuilt, but no price request is sent.
     */
    public void setExpectTime(int position, int childPosition, String expectTime, int type) {
        if (type == SpecificationAddBoxItem.TAG_TAB_ZX) {
            SpecificationAddBoxItem item = materialItemList.get(position).getBasicsMaterials().getSpecificationItems().get(childPosition);
            item.carTonItem.setExpectedDeliveryTime(expectTime);
            materials.setValue(materialItemList);
        } else {
            SpecificationAddBoxItem item = materialItemList.get(position).getBasicsMaterials().getSpecificationItems().get(childPosition);
            item.specificationItem.setExpectedDeliveryTime(expectTime);
            materials.setValue(materialItemList);
        }
    }

    private String consigneeAddressId;


    /**
     * Builds the rendered list only after the config has loaded. When no material groups exist
     * yet, it first seeds them once: from buy-again data, from imported products, or as one
     * default group. Because seeding adds groups, later calls skip it and only reassemble the
     * list.
     */
    public void buildOrderItem() {
        if (getPaperboardConfig() != null) {
            List<OrderItem> orderItemList = new ArrayList<>();
            AddressListBean.AddressBean address = addressBean.getValue();
            // The address may still be null here, and the AddressItem is added either way.
            orderItemList.add(new AddressItem(address));
            // 仅第一次创建订单时初始加载
            if (materialItemList.size() == 0) {
                if (buyAgain == null) {
                    // 选择默认模式
                    boolean defaultCarton = getPaperboardConfig().getPurchaseSpecification().defaultCarton;
                    int type = defaultCarton
                            ? SpecificationAddBoxItem.TAG_TAB_ZX : SpecificationAddBoxItem.TAG_TAB_ZB;
                    // 智能导入时 需要自动生成多条产品规格
                    if (productList.size() != 0) {
                        // Each imported product becomes its own group holding a single entry. For
                        // example, three products give group positions 0, 1 and 2, each with child
                        // position 0.
                        int materialPosition = 0;
                        for (BasicsQuoationBean.Material materialInfo : productList) {
                            List<SpecificationAddBoxItem> specificationAddBoxItemList = new ArrayList<>();
                            // 大材料里面只有一条空的规格信息
                            SpecificationAddBoxItem boxItem = new SpecificationAddBoxItem(getPaperboardConfig(), specificationAddBoxItemList);
                            boxItem.type = defaultCarton
                                    ? SpecificationAddBoxItem.TAG_TAB_ZX : SpecificationAddBoxItem.TAG_TAB_ZB;
                            boxItem.setGroupPosition(materialPosition++);
                            boxItem.setChildPosition(0);
                            specificationAddBoxItemList.add(boxItem);
                            // The material code and corrugated type are copied into both halves of
                            // the entry, so they stay filled whichever entry type is shown.
                            boxItem.specificationItem.setCorrugatedType(materialInfo.getCorrugatedType());
                            boxItem.specificationItem.setMaterialCode(materialInfo.getMaterialCode());
                            //  指定瓦楞
                            boxItem.carTonItem.setCorrugatedType(materialInfo.getCorrugatedType());
                            boxItem.carTonItem.setMaterialCode(materialInfo.getMaterialCode());
                            boxItem.carTonItem.updata(materialInfo.getCorrugatedType());

                            BasicsMaterialItem item = new BasicsMaterialItem(materialItemList);
                            // 智能导入 进来展示一条材料
                            item.getBasicsMaterials().setCorrugatedType(materialInfo.getCorrugatedType());
                            item.getBasicsMaterials().setMaterialCode(materialInfo.getMaterialCode());
                            item.getBasicsMaterials().setSizeBeanList(specificationAddBoxItemList, getPaperboardConfig(), type);
                            // 存储材料信息
                            item.setMaterialCode(materialInfo.getMaterialCode());
                            item.setCorrugatedType(materialInfo.getCorrugatedType());
                            materialItemList.add(item);
                        }
                    } else {
                        BasicsMaterialItem item = new BasicsMaterialItem(materialItemList);
                        item.getBasicsMaterials().setSizeBeanList(null, getPaperboardConfig(), type);
                        materialItemList.add(item);
                    }
                } else {
                    //再次购买
                    BuyAgain.OrderProduct orderProduct = buyAgain.orderProduct;
                    BasicsMaterialItem item = new BasicsMaterialItem(materialItemList);
                    item.setMaterialCode(orderProduct.materialCode);
                    item.setCorrugatedType(orderProduct.corrugatedType);
                    List<SpecificationAddBoxItem> specificationAddBoxItemList = new ArrayList<>();
                    SpecificationAddBoxItem boxItem = new SpecificationAddBoxItem(getPaperboardConfig(), specificationAddBoxItemList);
                    // Picks the cutting configuration by layer count. getCuttingConfig returns
                    // null for counts outside 2 to 7.
                    PaperboardConfigBean.LayerCuttingConfigBean cuttingConfigBean = getCuttingConfig(StringUtils.getLayerNum(orderProduct.corrugatedType));

                    // Whether cartonParam is present decides the entry type. When present, the
                    // carton fields are filled from it. Otherwise quantity and size come from
                    // orderProduct.
                    if (buyAgain.cartonParam != null) {
                        boxItem.type = SpecificationAddBoxItem.TAG_TAB_ZX;
                        // 瓦楞设置参数
                        boxItem.carTonItem.setQuantity(buyAgain.cartonParam.quantity);
                        boxItem.carTonItem.setBoxSizeX(buyAgain.cartonParam.length + "");
                        boxItem.carTonItem.setBoxSizeY(buyAgain.cartonParam.breadth + "");
                        boxItem.carTonItem.setSizeH(buyAgain.cartonParam.height + "");
                        boxItem.carTonItem.type = Integer.parseInt(buyAgain.cartonParam.type);// 型号
                        boxItem.carTonItem.tongue = buyAgain.cartonParam.tongue;
                        boxItem.carTonItem.shrinkage = buyAgain.cartonParam.shrinkage;
                        boxItem.carTonItem.widen = buyAgain.cartonParam.widen;
                        boxItem.carTonItem.typeText = buyAgain.cartonParam.typeText;
                        boxItem.carTonItem.attribute = buyAgain.cartonParam.attribute;
                        boxItem.carTonItem.setPiece(buyAgain.cartonParam.piece);// 结实型或普通型
                        boxItem.carTonItem.setPieceText(buyAgain.cartonParam.pieceText);
                        boxItem.carTonItem.setSizeX(buyAgain.orderProduct.sizeX);
                        boxItem.carTonItem.setSizeY(buyAgain.orderProduct.sizeY);
                        boxItem.carTonItem.setCutInfo(VOHelper.convertToCutInfo(orderProduct, cuttingConfigBean));

                    } else {
                        boxItem.type = SpecificationAddBoxItem.TAG_TAB_ZB;
                        boxItem.specificationItem.setQuantity(orderProduct.inputQuantity);
                        boxItem.specificationItem.setSizeX(orderProduct.sizeX);
                        boxItem.specificationItem.setSizeY(orderProduct.sizeY);
                        boxItem.specificationItem.setCutInfo(VOHelper.convertToCutInfo(orderProduct, cuttingConfigBean));
                    }
                    boxItem.specificationItem.setCorrugatedType(orderProduct.corrugatedType);
                    boxItem.specificationItem.setMaterialCode(orderProduct.materialCode);
                    //  指定瓦楞
                    boxItem.carTonItem.setCorrugatedType(orderProduct.corrugatedType);
                    boxItem.carTonItem.setMaterialCode(orderProduct.materialCode);
                    specificationAddBoxItemList.add(boxItem);
                    // This branch only runs when buyAgain is non-null, so the type follows
                    // cartonParam: TAG_TAB_ZX when it is present and TAG_TAB_ZB otherwise,
                    // matching boxItem.type above.
                    boolean isBuyAgain = buyAgain == null ? false : true;
                    boolean defaultCarton = getPaperboardConfig().getPurchaseSpecification().defaultCarton;
                    int type = isBuyAgain
                            ? (buyAgain.cartonParam != null)
                            ? SpecificationAddBoxItem.TAG_TAB_ZX : SpecificationAddBoxItem.TAG_TAB_ZB : defaultCarton
                            ? SpecificationAddBoxItem.TAG_TAB_ZX : SpecificationAddBoxItem.TAG_TAB_ZB;

                    item.getBasicsMaterials().setSizeBeanList(specificationAddBoxItemList, getPaperboardConfig(), type);
                    // Once this group is added, the list is no longer empty, so the rebuild after
                    // the buy-again price result does not seed a second group.
                    materialItemList.add(item);
                    // 再次购买的单独请求
                    _calc.setValue(null);
                }
            }
            // For example, two material groups produce four items: the address, the two groups,
            // and the addition item.
            orderItemList.addAll(materialItemList);
            orderItemList.add(new AdditionItem());
            items.setValue(orderItemList);

        }
    }


    /**
     * @param orderProductList 与本地校验通过的规格按顺序一一对应
     */
    public void updateSpecificationItems(List<OrderProduct> orderProductList) {
        // Results are paired by position, not by key. All entries are flattened in group order,
        // and only those passing the same cut-info-required check used when building requests are
        // kept. For example, entries [valid, invalid, valid] with two products map product 0 to
        // the first entry and product 1 to the third.
        if (orderProductList != null && orderProductList.size() > 0) {

            List<SpecificationAddBoxItem> totalList = new ArrayList<SpecificationAddBoxItem>();
            for (int i = 0; i < materialItemList.size(); i++) {
                List<SpecificationAddBoxItem> specificationAddBoxItemList = materialItemList.get(i).getBasicsMaterials().getSpecificationItems();
                totalList.addAll(specificationAddBoxItemList);
            }


            //获取界面上 本地所有规格信息
            List<SpecificationAddBoxItem> locationList = new ArrayList<>();
            for (int i = 0; i < totalList.size(); i++) {
                SpecificationAddBoxItem item = totalList.get(i);
                if (item.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    // 铜版箱
                    if (validate(item.specificationItem, true, false)) {
                        locationList.add(item);
                    }
                } else {
                    // 瓦楞箱
                    if (validateCarTonItem(item.carTonItem, true, false)) {
                        locationList.add(item);
                    }
                }

            }


            // If the counts differ, for example because an entry changed while the request was in
            // flight, no entry is updated.
            if (orderProductList.size() == locationList.size()) {
                for (int i = 0; i < orderProductList.size(); i++) {
                    OrderProduct orderProduct = orderProductList.get(i);
                    SpecificationAddBoxItem boxItem = locationList.get(i);
                    // TAG_TAB_ZB entries receive the real quantity, the product and the product
                    // metre.
                    if (boxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                        // 铜版箱
                        boxItem.specificationItem.setRealQuantity(orderProduct.realQuantity + "");
                        boxItem.specificationItem.setOrderProduct(orderProduct);
                        boxItem.specificationItem.productMetre = orderProduct.productMetre;
                    } else {
                        // 瓦楞纸箱
                        boxItem.carTonItem.setOrderProduct(orderProduct);
                        // 瓦楞箱
                        if (boxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                            boxItem.specificationItem.setOrderProduct(orderProduct);
                            boxItem.specificationItem.productMetre = orderProduct.productMetre;
                        } else {
                            // Carton entries receive the metre, the product and the real quantity,
                            // then sizes and cut info from the returned product.
                            boxItem.carTonItem.productMetre = orderProduct.productMetre;
                            boxItem.carTonItem.setOrderProduct(orderProduct);
                            boxItem.carTonItem.setRealQuantity(orderProduct.realQuantity + "");


                            // 刀模结果
                            CutInfo.Builder builder = new CutInfo.Builder(boxItem.carTonItem.getCutInfo());

                            // When the returned carton breadth is empty, sizeY comes from the
                            // product. Otherwise the breadth sets both sizeY and boxSizeY.
                            // orderProduct.cartonParam must be non-null here.
                            if (TextUtils.isEmpty(orderProduct.cartonParam.breadth)) {
                                boxItem.carTonItem.setSizeY(orderProduct.sizeY);
                            } else {
                                boxItem.carTonItem.setSizeY(orderProduct.cartonParam.breadth);
                                boxItem.carTonItem.setBoxSizeY(orderProduct.cartonParam.breadth);
                            }
                            boxItem.carTonItem.setSizeX(orderProduct.sizeX);


                            // The cut info is rebuilt only for cutting mode 1. It starts from the
                            // entry's current cut info, sets mode, line mode, depth and count,
                            // then adds line sizes at indexes 0 to 5 only where they are non-zero.
                            if (orderProduct.cuttingMode == 1) {
                                builder.cutMode(orderProduct.cuttingMode).build();
                                builder.lineMode(orderProduct.lineMode).build();
                                builder.lineDepth(orderProduct.lineDepth).build();
                                builder.lineCount(orderProduct.lineNumber).build();
                                try {
                                    if (orderProduct.lineSizeA.doubleValue() != 0) {
                                        builder.lineSize(0, orderProduct.lineSizeA).build();
                                    }
                                    if (orderProduct.lineSizeB.doubleValue() != 0) {
                                        builder.lineSize(1, orderProduct.lineSizeB).build();
                                    }
                                    if (orderProduct.lineSizeC.doubleValue() != 0) {
                                        builder.lineSize(2, orderProduct.lineSizeC).build();
                                    }
                                    if (orderProduct.lineSizeD.doubleValue() != 0) {
                                        builder.lineSize(3, orderProduct.lineSizeD).build();
                                    }
                                    if (orderProduct.lineSizeE.doubleValue() != 0) {
                                        builder.lineSize(4, orderProduct.lineSizeE).build();
                                    }
                                    if (orderProduct.lineSizeF.doubleValue() != 0) {
                                        builder.lineSize(5, orderProduct.lineSizeF).build();
                                    }
                                } catch (Exception e) {
                                    // An exception from any line size, such as a null value, is
                                    // printed. The sizes applied before it are still kept in the
                                    // stored cut info.
                                    e.printStackTrace();
                                }
                                boxItem.carTonItem.setCutInfo(builder.build());
                            }
                        }
                    }
                }
            }
        } else {
            // An empty or null product list clears the stored products of the group at
            // positionItem. TAG_TAB_ZB entries also lose their cut info.
            List<SpecificationAddBoxItem> specificationAddBoxItemList = materialItemList.get(positionItem.getValue()).getBasicsMaterials().getSpecificationItems();
            for (int i = 0; i < specificationAddBoxItemList.size(); i++) {
                SpecificationAddBoxItem item = specificationAddBoxItemList.get(i);
                if (item.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    item.specificationItem.setOrderProduct(null);
                    item.specificationItem.setCutInfo(null);
                } else {
                    item.carTonItem.setOrderProduct(null);
                }

            }
        }
    }

    /**
     * Builds one request per valid entry, each holding a one-element size list. Material and spec
     * numbers are 1-based, so the second entry of the first group is sent as materialNum 1 and
     * specNum 2.
     */
    private LiveData<Resource<CalcResult>> performSpecificationDataRequest() {
        List<SpecificationDataRequest> specificationDataRequests = new ArrayList<>();

        for (int i_material = 0; i_material < materialItemList.size(); i_material++) {

            List<SpecificationAddBoxItem> specificationAddBoxItemList = materialItemList.get(i_material).getBasicsMaterials().getSpecificationItems();
            for (int i_spec = 0; i_spec < specificationAddBoxItemList.size(); i_spec++) {

                SpecificationAddBoxItem item = specificationAddBoxItemList.get(i_spec);
                if (item.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    // 如果是铜版箱模式
                    if (validate(item.specificationItem, true, false)) {
                        List<SizeBean> sizeList = new ArrayList<>();
                        SizeBean sizeBean = VOHelper.convertToBasicsSizeBean(item.specificationItem);
                        sizeBean.setInputQuantity(item.specificationItem.getQuantity());
                        sizeBean.setMaterialNum(i_material + 1);
                        sizeBean.setSpecNum(i_spec + 1);
                        // 预估模式，设置预估交期
                        if (item.isEstimate) {
                            sizeBean.setEstimateDeliveryTime(item.carTonItem.getEstimateDeliveryTime(2));
                        }
                        sizeList.add(sizeBean);
                        // enterpriceId is parsed here, once for each request.
                        specificationDataRequests.add(new SpecificationDataRequest(sizeList, Integer.valueOf(enterpriceId.getValue())));
                    }
                } else {
                    // 瓦楞箱
                    if (validateCarTonItem(item.carTonItem, true, false)) {
                        List<SizeBean> sizeList = new ArrayList<>();
                        SizeBean sizeBean = VOHelper.convertToBasicsSizeBeanZx(item.carTonItem);
                        sizeBean.setInputQuantity(item.carTonItem.getQuantity());
                        sizeBean.setSpecNum(i_spec + 1);
                        sizeBean.setMaterialNum(i_material + 1);
                        sizeList.add(sizeBean);
                        specificationDataRequests.add(new SpecificationDataRequest(sizeList, Integer.valueOf(enterpriceId.getValue())));
                    }

                }
            }
        }

        AddressListBean.AddressBean address = getAddress();

        // A request is sent only when at least one entry is valid and an address is set.
        if (specificationDataRequests.size() != 0 && address != null) {
            // 地址不完整
            if (address.getAddress().split("\\^").length <= 4) {
                badAddress.setValue(address);
                return AbsentLiveData.create();
            }
            return homeRepository.calculateOrder("",specificationDataRequests,1, getAddress().getAddressId(),enterpriceId.getValue(),"");
        } else {
            // 没收货地址也不调用接口
            if (address == null) {
                toast.setValue(new Event<>("请选择收货地址"));
            }
            return AbsentLiveData.create();
        }
    }


    /**
     * Requires an address and at least one entry in every group, then checks entries in order with
     * toasts enabled, stopping at the first failure. An empty group list passes as long as an
     * address is set.
     */
    public boolean validate() {
        if (addressBean.getValue() == null) {
            toast.setValue(new Event<>("请选择收货地址"));
            return false;
        }
        for (int x = 0; x < materialItemList.size(); x++) {
            if (materialItemList.get(x).getBasicsMaterials().getSpecificationItems().size() == 0) {
                toast.setValue(new Event<>("请填写规格信息"));
                return false;
            }
            List<SpecificationAddBoxItem> specificationAddBoxItemList = materialItemList.get(x).getBasicsMaterials().getSpecificationItems();
            for (int i = 0; i < specificationAddBoxItemList.size(); i++) {
                SpecificationAddBoxItem item = specificationAddBoxItemList.get(i);
                if (item.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    if (!validate(item.specificationItem, true, true)) {
                        return false;
                    }
                } else {
                    if (!validateCarTonItem(item.carTonItem, true, true)) {
                        return false;
                    }

                }
            }
        }
        return true;
    }

    /**
     * The checks run in this order: material code, corrugated type, both sizes, quantity present,
     * quantity above zero, then cut info when required. The first failure returns false and toasts
     * only if enabled. For example, a quantity of "0" passes the presence check but fails the next
     * one.
     */
    public boolean validate(SpecificationItem item, boolean isRequiredRectangle, boolean enableToast) {
        if (TextUtils.isEmpty(item.getMaterialCode())) {
            if (enableToast) {
                toast.setValue(new Event<>("请输入材质"));
            }
            return false;
        }
        if (TextUtils.isEmpty(item.getCorrugatedType())) {
            if (enableToast) {
                toast.setValue(new Event<>("请选择楞型"));
            }
            return false;
        }
        if (TextUtils.isEmpty(item.getSizeX())
                || TextUtils.isEmpty(item.getSizeY())) {
            if (enableToast) {
                toast.setValue(new Event<>("请输入长宽"));
            }
            return false;
        }
        if (TextUtils.isEmpty(item.getQuantity())) {
            if (enableToast) {
                toast.setValue(new Event<>("请输入数量"));
            }
            return false;
        }
        if (Integer.valueOf(item.getQuantity()) <= 0) {
            if (enableToast) {
                toast.setValue(new Event<>("数量必须大于 0"));
            }
            return false;
        }
        if (isRequiredRectangle) {
            if (item.getCutInfo() == null) {
                if (enableToast) {
                    toast.setValue(new Event<>("请选择压切信息"));
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Mirrors the entry check but reads the box length and width, adds a required height, and
     * checks carTonItem's quantity and cut info.
     */
    public boolean validateCarTonItem(CarTonItem item, boolean isRequiredRectangle, boolean enableToast) {
        if (TextUtils.isEmpty(item.getMaterialCode())) {
            if (enableToast) {
                toast.setValue(new Event<>("请输入材质"));
            }
            return false;
        }
        if (TextUtils.isEmpty(item.getCorrugatedType())) {
            if (enableToast) {
                toast.setValue(new Event<>("请选择楞型"));
            }
            return false;
        }
        if (TextUtils.isEmpty(item.getBoxSizeX())
                || TextUtils.isEmpty(item.getBoxSizeY())) {
            if (enableToast) {
                toast.setValue(new Event<>("请输入长宽"));
            }
            return false;
        }
        if (TextUtils.isEmpty(item.getSizeH())) {
            if (enableToast) {
                toast.setValue(new Event<>("请输入高"));
            }
            return false;
        }
        if (TextUtils.isEmpty(item.getQuantity())) {
            if (enableToast) {
                toast.setValue(new Event<>("请输入数量"));
            }
            return false;
        }
        if (Integer.valueOf(item.getQuantity()) <= 0) {
            if (enableToast) {
                toast.setValue(new Event<>("数量必须大于 0"));
            }
            return false;
        }
        if (isRequiredRectangle) {
            if (item.getCutInfo() == null) {
                if (enableToast) {
                    toast.setValue(new Event<>("请选择压切信息"));
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 计算规格字符串（边长mm*高mm）
     */
    public static String calculationSpecificationStr(double B1, double B2, double B3, double L1, double L2, double L3, int lineMode, int fitPosition) {
        // 边长
        double sideLength = L1 + B1 + B1 + B2 + B2 - L2;

        // 高
        double height = 0;

        // The side length is L1 + 2·B1 + 2·B2 − L2. Height depends on lineMode. Mode 1 with
        // fitPosition 2, 3, 4, 5 or 7 gives B2 + L3 + B3. Mode 2 gives 2·B2 + B3. Anything else
        // leaves 0. For example, B1=10, B2=20, L1=100, L2=5 give a side of 155, and mode 2 with
        // B3=50 gives a height of 90.
        if (lineMode == 1) {
            if (fitPosition == 2 || fitPosition == 3 || fitPosition == 4 || fitPosition == 5 || fitPosition == 7) {
                double half = (B2 + L3) / 2;
                height = half + (B3 + half);
            }
        } else if (lineMode == 2) {
            height = B2 + B2 + B3;
        }

        String sizestr = "";
        // --------------边长-------------------
        if (sideLength != 0) {
            sizestr = sizestr + StringUtils.getNotEndZero(String.valueOf(sideLength)) + "mm*";
        } else {
            sizestr = sizestr + 0 + "mm*";
        }

        // 高----------------
        if (height != 0) {
            sizestr = sizestr + StringUtils.getNotEndZero(String.valueOf(height)) + "mm";
        } else {
            sizestr = sizestr + 0 + "mm";
        }


        return sizestr;

    }


    /**
     * 计算压线尺寸字符串
     */
    public static String calculationWireSizeStr(double B3, double L3, double C3, int type) {
        String sideSize = "";
        // Type 1 uses the average of B3 and C3 for both sides, and other types use B3. For
        // example, type 1 with B3=30, C3=40 and L3=200 gives sides of 35, so the result reads
        // 35+200+35.
        if (type == 1) {
            double averageSize = (B3 + C3) / 2;
            sideSize = StringUtils.getNotEndZero(String.valueOf(averageSize));
        } else {
            sideSize = StringUtils.getNotEndZero(String.valueOf(B3));
        }
        return sideSize + "+" + StringUtils.getNotEndZero(String.valueOf(L3)) + "+" + sideSize;
    }

    /**
     * Only rebuilds the rendered list. It sends no request.
     */
    public void caleUpdateSpecificationstr() {
        buildOrderItem();
    }

    /**
     * Maps a layer count of 2 to 7 to its cutting configuration and returns null for any other
     * count. The config must already be loaded.
     */
    public PaperboardConfigBean.LayerCuttingConfigBean getCuttingConfig(int position) {

        PaperboardConfigBean.CuttingConfigBean cuttingConfig = getPaperboardConfig().getCuttingConfig();

        // 根据楞数获取对应的压切配置

        PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfigBean = null;
        switch (position) {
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
        }
        return layerCuttingConfigBean;
    }


    /**
     * Looks up the layer configuration by key for the entry's carton type. If there is none,
     * nothing changes. The result fills the fields with the typed length, width and height ("0"
     * when empty) and any values from dynamically added inputs, then refreshes both size labels.
     * These writes change the shared config field objects, so later evaluations that read the same
     * fields see these values.
     */
    public void notifyCalculation(List<PaperboardConfigBean.CartonConfigs> cartonConfigs, String key, EditText et_length, EditText et_wide, EditText et_height, TextView compressLineTv, TextView numSpecificationTv, LinearLayout ll_param, SpecificationAddBoxItem item) {
        PaperboardConfigBean.LayerConfigs twoLayer = cartonConfigs.get(item.carTonItem.cartonPosition).layerConfigs.get(key);

        String length = et_length.getText().toString();
        String wide = et_wide.getText().toString();
        String height = et_height.getText().toString();
        String allLength;
        String allWidth;
        String compressSize;
        Map<String, PaperboardConfigBean.Fields> mapFileName;

        if (twoLayer != null) {

            // 判断结实型和普通型
            List<PaperboardConfigBean.LayerConfigs.PiecesBean> piece = twoLayer.pieces;

            // Without piece variants, the layer's own expressions and fields are used. Otherwise
            // one variant is chosen below.
            if (piece == null) {


                // 如果为空那就是普通型
                allLength = twoLayer.lengthExpression;
                allWidth = twoLayer.breadthExpression;

                //长宽 如果没输入，传 0
                PaperboardConfigBean.Fields fieldsB = twoLayer.fields.get("B");
                if (fieldsB != null) {
                    fieldsB.defaultValue = TextUtils.isEmpty(wide) ? "0" : wide;
                }
                PaperboardConfigBean.Fields fieldsL = twoLayer.fields.get("L");
                if (fieldsL != null) {
                    fieldsL.defaultValue = TextUtils.isEmpty(length) ? "0" : length;
                }

                // 遍历获取中间动态写入的的值
                for (int i = 0; i < ll_param.getChildCount(); i++) {
                    // Only EditText children are read. Each one's tag must be non-null and name a
                    // field. A non-empty value remembered in mapDefaultValue overrides the field's
                    // default.
                    View view = ll_param.getChildAt(i);
                    if (view instanceof EditText) {
                        EditText editText = (EditText) view;
                        Object tag = editText.getTag();
                        PaperboardConfigBean.Fields fields = twoLayer.fields.get(tag.toString());
                        if (fields != null) {
                            // 如果key对应的map里面的有值且value不为空，那就重新赋值
                            if (!TextUtils.isEmpty(item.carTonItem.mapDefaultValue.get(tag.toString()))) {
                                fields.defaultValue = item.carTonItem.mapDefaultValue.get(tag.toString());
                            } else {
                                fields.defaultValue = Objects.requireNonNull(twoLayer.fields.get(tag.toString())).defaultValue;
                            }
                        }
                    }
                }

                //高
                PaperboardConfigBean.Fields fieldsH = twoLayer.fields.get("H");
                if (fieldsH != null) {
                    fieldsH.defaultValue = !TextUtils.isEmpty(height) ? height : "0";
                }
                mapFileName = twoLayer.fields;
                // 获取压线尺寸
                compressSize = twoLayer.lineSizeExpression;

            } else {

                // 切换结实型， 给list<PiecesBean> pieces 对象进行赋值
                int position = "2".equals(item.carTonItem.getPiece()) ? 1 :0;

                // A piece value of "2" selects variant 1, and any other value selects variant 0.
                // Expressions, fields and the wire-size expression then all come from that
                // variant.
                allLength = twoLayer.pieces.get(position).lengthExpression;
                allWidth = twoLayer.pieces.get(position).breadthExpression;

                //长宽 如果没输入，传 0
                PaperboardConfigBean.Fields fieldsB = twoLayer.pieces.get(position).fields.get("B");
                if (fieldsB != null) {
                    fieldsB.defaultValue = TextUtils.isEmpty(wide) ? "0" : wide;
                }
                PaperboardConfigBean.Fields fieldsL = twoLayer.pieces.get(position).fields.get("L");
                if (fieldsL != null) {
                    fieldsL.defaultValue = TextUtils.isEmpty(length) ? "0" : length;
                }

                //高
                PaperboardConfigBean.Fields fieldsH = twoLayer.pieces.get(position).fields.get("H");
                if (fieldsH != null) {
                    fieldsH.defaultValue = !TextUtils.isEmpty(height) ? height : "0";
                }

                // 遍历获取中间动态写入的的值
                for (int i = 0; i < ll_param.getChildCount(); i++) {
                    View view = ll_param.getChildAt(i);
                    if (view instanceof EditText) {
                        EditText editText = (EditText) view;
                        Object tag = editText.getTag();
                        PaperboardConfigBean.Fields fields = twoLayer.pieces.get(position).fields.get(tag.toString());
                        if (fields != null) {
                            // 如果key对应的map里面的有值且value不为空，那就重新赋值
                            if (!TextUtils.isEmpty(item.carTonItem.mapDefaultValue.get(tag.toString()))) {
                                fields.defaultValue = item.carTonItem.mapDefaultValue.get(tag.toString());
                            } else {
                                fields.defaultValue = Objects.requireNonNull(twoLayer.pieces.get(position).fields.get(tag.toString())).defaultValue;
                            }
                        }
                    }
                }
                mapFileName = twoLayer.pieces.get(position).fields;
                compressSize = twoLayer.pieces.get(position).lineSizeExpression;
            }

            // Both labels are computed from the same filled-in field map, so they stay consistent
            // with each other.
            notifyLengthAndWidth(allLength, allWidth, numSpecificationTv, mapFileName);
            notifyWireSize(compressSize, compressLineTv, mapFileName);
        }
    }
}
