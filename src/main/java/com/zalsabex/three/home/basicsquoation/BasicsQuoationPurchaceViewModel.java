/*
 * Holds the state of a purchase quotation screen: a list of materials, each carrying specs that
 * are either board entries (TAG_TAB_ZB, read from specificationItem) or carton entries
 * (TAG_TAB_ZX, read from carTonItem), plus the delivery address and a running total price. Setting
 * the enterprise id loads the paperboard config, and setUpdateAddress loads an address; each
 * change of config, address or the materials list makes buildOrderItem rebuild items as an address
 * item, the materials, then an addition item. Setting _calc, directly or through the edit
 * callbacks, sends every spec that passes validation to calculateOrder, and
 * updateSpecificationItems writes the result back before items and totalPrice are republished.
 * triggerNext sends the same request only after full validation with toasts. The enterprise id
 * must be numeric and the config loaded before calculations or cutting-config lookups run.
 */
package com.zalsabex.three.home.basicsquoation;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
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
import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.neworder.BasePaperMaterialLayerBean;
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
import com.zalsabex.three.utils.OrderCacheMemoryUtils;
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

public class BasicsQuoationPurchaceViewModel extends ViewModel {

    /**
     * Source of every network-backed LiveData here: config, addresses, searches, order calculation
     * and the basic paper material check.
     */
    private final HomeRepository homeRepository;
    /**
     * Non-null only when seeding from an earlier order; buildOrderItem then builds one material
     * from it instead of from productList, and only while the materials list is still empty.
     */
    private BuyAgain buyAgain;

    //请求采购基础纸回显需要的参数
    public String requirementOrderId;
    /**
     * Corrugated type that upDateBasicPaperMaterialCode copies onto the selected material and all
     * of its specs, together with the current basic paper material code.
     */
    public String corrugate;

    /**
     * 选择的材质以及瓦楞型
     */
    public MutableLiveData<Integer> positionItem = new MutableLiveData<>(0);
    public MutableLiveData<Boolean> flagExpectData = new MutableLiveData<>();
    private MutableLiveData<Integer> groupPositionData = new MutableLiveData<>();
    private MutableLiveData<Integer> childPositionData = new MutableLiveData<>();
    /**
     * Group and child index of the spec whose cut info was last set or whose keyboard was last
     * hidden; the calc error handler uses them to find that spec, and a successful calc resets
     * them to null.
     */
    private MutableLiveData<Integer> cutInfoParentPosition = new MutableLiveData<>();
    private MutableLiveData<Integer> cutInfoChildPosition = new MutableLiveData<>();
    /**
     * Holds TAG_TAB_ZB after setCutInfo changed a board spec, and the layer number from
     * StringUtils.getLayerNum after notifyKeyboardHidden; the calc error handler clears cut info
     * only when this equals TAG_TAB_ZB.
     */
    private MutableLiveData<Integer> currentType = new MutableLiveData<>();

    /**
     * Drives paperboardConfig and the searches, and is parsed with Integer.valueOf for every
     * request, so it must hold digits before any spec passes validation and a calc runs.
     */
    private MutableLiveData<String> enterpriceId = new MutableLiveData<>("");
    public MutableLiveData<String> corrugatedData = new MutableLiveData<>("");
    /**
     * Pure trigger: setUpdateAddress sets null to make addressList fetch again; the value itself
     * is never read.
     */
    private MutableLiveData<Void> updateAddress = new MutableLiveData<>();
    /**
     * Current delivery address, fed both by addressList and directly by setAddress;
     * performSpecificationDataRequest and validate read it.
     */
    private MediatorLiveData<AddressListBean.AddressBean> addressBean = new MediatorLiveData<>();
    /**
     * List the screen renders; rebuilt by buildOrderItem on each change of config, address,
     * materials or a calc result.
     */
    public MediatorLiveData<List<OrderItem>> items = new MediatorLiveData<>();
    /**
     * Trigger for calcResult: each setValue(null) starts a fresh calculateOrder request over all
     * currently valid specs.
     */
    public MutableLiveData<Void> _calc = new MutableLiveData<>();
    public MutableLiveData<String> totalPrice = new MutableLiveData<>();
    private final MutableLiveData<Void> _next = new MutableLiveData<>();
    private MutableLiveData<Boolean> isShowMaterial = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isSelectedMaterial = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> isShowCorrugatedType = new MutableLiveData<>(false);
    /**
     * Search keywords; each new value makes searchMaterial or searchCurrugatedType query again
     * with the current enterprise id.
     */
    private MutableLiveData<String> searchKeyMaterial = new MutableLiveData<>();
    private MutableLiveData<String> searchKeyCurrugated = new MutableLiveData<>();
    private MutableLiveData<Integer> searchKeyCurrugatedPosition = new MutableLiveData<>(-1);
    /**
     * Validation and address messages wrapped in Event objects for the view to show.
     */
    private MutableLiveData<Event<String>> toast = new MutableLiveData<>();

    public final LiveData<Resource<PaperboardConfigBean>> paperboardConfig;
    private final LiveData<Resource<AddressListBean.AddressBean>> addressList;
    public final LiveData<Resource<List<String>>> searchMaterial;
    public final LiveData<Resource<List<String>>> searchCurrugatedType;
    public final LiveData<Resource<CalcResult>> calcResult;
    /**
     * Same request as calcResult, but gated by the full validate(), so missing fields produce a
     * toast instead of a call.
     */
    public final LiveData<Resource<CalcResult>> nextResult;

    //记录没有填写详细地址的地址信息
    public MutableLiveData<AddressListBean.AddressBean> badAddress = new MutableLiveData<>();

    //从chiose界面中选择的所有数据
    private List<BasicsQuoationBean.Material> productList = new ArrayList<>();

    //缓存请求信息，第一次加载之后
    private boolean cacheOrderInfoPrepare = false;


    /**
     * Code of the basic paper material just chosen; an empty or null code yields AbsentLiveData
     * instead of the enable check.
     */
    private MutableLiveData<String> basicPaperMaterialCode = new MutableLiveData<>();
    private LiveData<Resource<BasePaperMaterialLayerBean>> basicPaperMaterialEnable;

    public LiveData<Resource<BasePaperMaterialLayerBean>> getBasicPaperMaterialEnable() {
        return basicPaperMaterialEnable;
    }

    /**
     * Every call restarts the enable check, even with the same code, because switchMap reacts to
     * each setValue.
     */
    public void setBasicPaperMaterialCode(String code){
        basicPaperMaterialCode.setValue(code);
    }


    @Keep
    public BasicsQuoationPurchaceViewModel() {
        this(Injection.instance().getHomeRepository());
    }

    public BasicsQuoationPurchaceViewModel(HomeRepository homeRepository) {
        this.homeRepository = homeRepository;

        // Every new enterprise id replaces the config request; switchMap drops the previous
        // source, so a late response for an old id is not delivered.
        paperboardConfig = Transformations.switchMap(enterpriceId,
                (d) -> homeRepository.getConfig(enterpriceId.getValue()));

        // Each updateAddress trigger fetches the address again; the lambda ignores the trigger
        // value.
        addressList = Transformations.switchMap(updateAddress,
                (ignore) -> homeRepository.getAddressLists());

        // The address string is split on '^'; four parts or fewer counts as lacking a detailed
        // address, so the bean is also published on badAddress for the view, while addressBean is
        // set in both cases. Example: 'a^b^c^d' gives 4 parts and is flagged, 'a^b^c^d^e' gives 5
        // and is not.
        addressBean.addSource(addressList, listResource -> {
            if (addressList.getValue().data != null) {
                String[] split = addressList.getValue().data.getAddress().split("\\^");
                if (split.length <= 4) {
                    badAddress.setValue(addressList.getValue().data);
                    addressBean.setValue(addressList.getValue().data);
                }else {
                    addressBean.setValue(addressList.getValue().data);
                }

            }
        });

        // Each keyword change starts a new search scoped to the current enterprise id; results of
        // the previous search stop being delivered.
        searchMaterial = Transformations.switchMap(searchKeyMaterial,
                (d) -> homeRepository.getSearchMaterial(enterpriceId.getValue(),searchKeyMaterial.getValue()));
        searchCurrugatedType = Transformations.switchMap(searchKeyCurrugated,
                (d) -> homeRepository.getSearchCorrugateedType(enterpriceId.getValue(),searchKeyCurrugated.getValue()));
        // Each _calc trigger builds the request list from the materials as they are at that
        // moment, so every edit made before the trigger is included.
        calcResult = Transformations.switchMap(_calc,
                (ignore) -> performSpecificationDataRequest());

        nextResult = Transformations.switchMap(_next,
                (ignore) -> {
                    // validate() shows the first problem as a toast; on failure an AbsentLiveData
                    // is returned and no request is made.
                    if (validate()) {
                        return performSpecificationDataRequest();
                    } else {
                        return AbsentLiveData.create();
                    }
                });

        // Starts as an empty list so getItems is non-null before the config arrives;
        // buildOrderItem returns early until then.
        items.setValue(Collections.emptyList());
        items.addSource(paperboardConfig, (r) -> buildOrderItem());
        items.addSource(addressBean, (r) -> buildOrderItem());
        // materials is declared further down, but all field initializers run before the
        // constructor body, so it is already non-null here; every materials.setValue thus rebuilds
        // the items.
        items.addSource(materials,(r) -> buildOrderItem());
        // Adding calcResult as a source also keeps it active while items is observed. Results that
        // are neither SUCCESS nor ERROR fall through both branches and change nothing.
        items.addSource(calcResult, (r) -> {
            if (r != null) {
                if (r.status == Status.SUCCESS) {
                    if (r.data != null) {

                        // Prices and sizes are written back into the specs first, so the rebuilt
                        // items show them, then the order total from the server is published.
                        updateSpecificationItems(r.data.orderProductList);
                        buildOrderItem();

                        totalPrice.setValue(r.data.orderData.totalPrice);

                    }
                    // The position bookkeeping only matters for the error path below, so success
                    // clears it.
                    cutInfoParentPosition.setValue(null);
                    cutInfoChildPosition.setValue(null);
                    currentType.setValue(null);
                } else if (r.status == Status.ERROR) {
                    // Only a failure after setCutInfo on a board spec, which sets both positions
                    // and currentType to TAG_TAB_ZB, removes that spec's cut info; other failures
                    // keep the inputs and only zero the total.
                    if (cutInfoParentPosition.getValue() != null && cutInfoChildPosition.getValue() != null){
                        if (currentType.getValue() != null && currentType.getValue() == SpecificationAddBoxItem.TAG_TAB_ZB){
                            //请求失败时清空当前规格的刀模图
                            SpecificationAddBoxItem specificationAddBoxItem = materialItemList.get(cutInfoParentPosition.getValue()).getBasicsMaterials().getSpecificationItems().get(cutInfoChildPosition.getValue());
                            // The lookup above relies on the recorded indexes still matching
                            // materialItemList when the response arrives.
                            specificationAddBoxItem.specificationItem.setCutInfo(null);
                            cutInfoParentPosition.setValue(null);
                            cutInfoChildPosition.setValue(null);
                            currentType.setValue(null);
                        }
                    }
                    buildOrderItem();
                    // A failed calculation shows a zero total rather than the previous one.
                    totalPrice.setValue("0.00");
                }
            }
        });

        // requirementOrderId is read at the moment the code changes, so it has to be set before
        // setBasicPaperMaterialCode.
        basicPaperMaterialEnable = Transformations.switchMap(basicPaperMaterialCode, baiscPaperMaterialcode -> {
            if (TextUtils.isEmpty(baiscPaperMaterialcode)) {
                return AbsentLiveData.create();
            }
            return homeRepository.checkBasicPaperMaterialEnable(requirementOrderId, baiscPaperMaterialcode);
        });
    }

    /**
     * Returns null while the config is loading, has failed or is absent; newMaterial and
     * buildOrderItem check this first and do nothing without it.
     */
    public PaperboardConfigBean getPaperboardConfig() {
        Resource<PaperboardConfigBean> resource = paperboardConfig.getValue();
        if (resource != null && resource.data != null) {
            return resource.data;
        } else {
            return null;
        }
    }
    public void setCorrugatedData(String s){
        corrugatedData.setValue(s);
    }

    /**
     * A new id reloads the config and rescopes later searches and requests.
     */
    public void setEnterpriceId(String s){ enterpriceId.setValue(s); }

    public void setUpdateAddress() {
        updateAddress.setValue(null);
    }

    public AddressListBean.AddressBean getAddress() {
        return addressBean.getValue();
    }

    /**
     * Publishing the address also rebuilds items, and the recalculation that follows uses the new
     * address id.
     */
    public void setAddress(AddressListBean.AddressBean address) {
        addressBean.setValue(address);
        _calc.setValue(null);
    }

    public List<OrderItem> getItems() {
        return items.getValue();
    }

    /**
     * Returns the backing list itself, so changes made through it are seen by every method here.
     */
    public List<BasicsMaterialItem> getList(){
        return materialItemList;
    }

    public LiveData<String> getTotalPrice() {
        return totalPrice;
    }


    /**
     * Starts nextResult: full validation, then the same request as calcResult.
     */
    public void triggerNext() {
        _next.setValue(null);
    }

    public void setIsShowMaterial(boolean isShow){
        isShowMaterial.setValue(isShow);
    }
    /**
     * The value starts as false and the setter takes a primitive, so the unboxing here never meets
     * null.
     */
    public boolean getIsShowMaterial(){
        return isShowMaterial.getValue();
    }
    public void setIsSelectedMaterial(boolean isSHow){
        isSelectedMaterial.setValue(isSHow);
    }
    public void setIsShowCorrugatedType(boolean isShow){
        isShowCorrugatedType.setValue(isShow);
    }
    public void setSearchKeyMaterial(String key){
        searchKeyMaterial.setValue(key);
    }
    public void setSearchKeyCurrugated(String key){
        searchKeyCurrugated.setValue(key);
    }

    public String getSearchKeyCurrugated(){
        return searchKeyCurrugated.getValue();
    }
    public void setSearchKeyCurrugatedPosition(Integer key){
        searchKeyCurrugatedPosition.setValue(key);

    }

    public Integer getSearchKeyCurrugatedPosition(){
        return searchKeyCurrugatedPosition.getValue();
    }
    public MutableLiveData<Event<String>> getToast() {
        return toast;
    }


    /**
     * Time of the last handled keyboard hide, in milliseconds; it starts at 0, so the first call
     * always passes the one-second check.
     */
    long systemTime = 0;

    /**
     * monitor keyboard event
     *
     * @param specificationAddBoxItem
     */
    public void notifyKeyboardHidden(SpecificationAddBoxItem specificationAddBoxItem) {
        // Calls within 1000 ms of the last handled one are dropped. Example: handled at t, a call
        // at t+600 returns here, while one at t+1200 runs and becomes the new reference.
        if (System.currentTimeMillis() - systemTime < 1000) {
            return;
        }
        // Records which spec was edited so a calc error can find it; currentType gets the layer
        // count of its corrugated type.
        setCurPosition(specificationAddBoxItem.getGroupPosition(),specificationAddBoxItem.getChildPosition());
        currentType.setValue(StringUtils.getLayerNum(specificationAddBoxItem.specificationItem.getCorrugatedType()));
        systemTime = System.currentTimeMillis();

        // Only the edited spec is checked, with cut info required and no toast; if it passes, the
        // request over all valid specs is sent, otherwise the total shows zero without a request.
        if (specificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
            if (validate(specificationAddBoxItem.specificationItem, true, false)) {
                _calc.setValue(null);
            } else {
                totalPrice.setValue("0.00");
            }
        } else {
            if (validateCarTonItem(specificationAddBoxItem.carTonItem, true, false)) {
                _calc.setValue(null);
            } else {
                totalPrice.setValue("0.00");
            }
        }

    }

    /**
     * A groupPostion of -1 means no material and is ignored. The value always goes into
     * carTonItem.mapFileName whatever the spec type, an empty value is stored as the text 'null',
     * and no recalculation is triggered.
     */
    public void notifyFieldChange(String key, String value, int groupPostion, int childPositon) {
        if (groupPostion == -1){
            return;
        }
        BasicsMaterialItem mBasicsMaterialItem = materialItemList.get(groupPostion);
        List<SpecificationAddBoxItem> mSpecificationAddBoxItems = mBasicsMaterialItem.getBasicsMaterials().getSpecificationItems();
        SpecificationAddBoxItem mSpecificationAddBoxItem = mSpecificationAddBoxItems.get(childPositon);
        mSpecificationAddBoxItem.carTonItem.mapFileName.put(key, TextUtils.isEmpty(value) ? "null" : value);
    }

    public static void notifyLengthAndWidth(String lengthFormula, String widthFormula,
                                            TextView sizeTv, Map<String, PaperboardConfigBean.Fields> mapFileName) {
        // Each formula gets its letters replaced by field defaults through notifyCalculation
        // before evaluation.
        double length = notifyCalculation(lengthFormula, mapFileName);
        double width = notifyCalculation(widthFormula, mapFileName);

        // The pattern has no grouping and keeps up to eleven fraction digits without trailing
        // zeros, e.g. 300.0 formats as '300' and 12.5 as '12.5'.
        DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
        String strLength = decimalFormat.format(length);
        String strWidth = decimalFormat.format(width);

        String sizeStr = "";
        // The TextView tag must be a Boolean; true puts width before length, and a null or
        // non-Boolean tag makes this cast or unboxing throw.
        if ((Boolean) sizeTv.getTag()) {
            sizeStr = "纸板规格      " + strWidth + "mm*" + strLength + "mm";
        } else {
            sizeStr = "纸板规格      " + strLength + "mm*" + strWidth + "mm";
        }
    }

    /**
     * The expression is split on ':' into segments joined back with '+'. A segment of at most one
     * character is looked up directly and its raw default appended; a longer one has each letter
     * replaced by its field default, empty as '0', is evaluated by StringUtils.calculate and
     * formatted. Example: 'A:B*2:A' with A=10 and B=5 appends '10', the formatted result of '5*2',
     * then '10'.
     */
    public static void notifyWireSize(String lineSize, TextView wireSize, Map<String, PaperboardConfigBean.Fields> mapFileName) {
        DecimalFormat decimalFormat = new DecimalFormat("###################.###########");
        double valueSize = 0; //参数的值（内垄线，中隔线等）

        String[] sizeList = lineSize.split(":");
        StringBuilder sizeStr = new StringBuilder("");
        for (int i = 0; i < sizeList.length; i++) {
            String size = sizeList[i];
            if (size.length() <= 1) {
                PaperboardConfigBean.Fields s = mapFileName.get(size);
                if (s != null) {
                    sizeStr.append(s.defaultValue);
                }
                sizeStr.append("+");
            } else {
                for (int j = 0; j < size.length(); j++) {
                    char ch = size.charAt(j);
                    if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
                        String regex = String.valueOf(ch);
                        PaperboardConfigBean.Fields fields = mapFileName.get(regex);
                        if (fields != null) {
                            size = size.replaceAll(regex, TextUtils.isEmpty(fields.defaultValue) ? "0" : fields.defaultValue);
                        }
                    }
                }
                valueSize = StringUtils.calculate(size);
                sizeStr.append(decimalFormat.format(valueSize)).append("+");
            }
        }
        // substring drops the trailing '+' left by the loop; an empty expression still yields one
        // empty segment, so the builder holds at least '+' and the index stays in range.
        String str = "压线尺寸      " + sizeStr.substring(0, sizeStr.length() - 1);
    }

    /**
     * Each ASCII letter is replaced everywhere in the formula by its field's defaultValue, empty
     * as '0'; letters without a field stay as they are, and a repeated letter is already gone
     * after its first replacement. Example: 'L+2*B' with L=300 and B=200 becomes '300+2*200',
     * which is handed to StringUtils.calculate.
     */
    public static double notifyCalculation(String lengthFormula, Map<String, PaperboardConfigBean.Fields> mapFileName) {
        String length = lengthFormula;
        for (int i = 0; i < lengthFormula.length(); i++) {
            char ch = lengthFormula.charAt(i);
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
                String regex = String.valueOf(ch);
                PaperboardConfigBean.Fields fields = mapFileName.get(regex);
                if (fields != null) {
                    length = length.replaceAll(regex, TextUtils.isEmpty(fields.defaultValue) ? "0" : fields.defaultValue);
                }
            }
        }
        return StringUtils.calculate(length);
    }


    public BuyAgain getBuyAgain() {
        return buyAgain;
    }

    /**
     * Observers see every materials.setValue, each of which carries materialItemList itself.
     */
    public LiveData<List<BasicsMaterialItem>> getCurrentMaterial(){
        return materials;
    }
    public void newMaterial() {
        // Without the config there is no spec template, so nothing is added. The new material's
        // default tab follows defaultCarton; publishing materials rebuilds items, but no
        // calculation runs for the still empty entry.
        if (getPaperboardConfig()==null){
            return;
        }
        BasicsMaterialItem mBasicsMaterialItem = new BasicsMaterialItem(materialItemList);
        boolean defaultCarton = getPaperboardConfig().getPurchaseSpecification().defaultCarton;

        if (defaultCarton) {
            mBasicsMaterialItem.getBasicsMaterials().setSizeBeanList(null, getPaperboardConfig(), SpecificationAddBoxItem.TAG_TAB_ZX);
        } else {
            mBasicsMaterialItem.getBasicsMaterials().setSizeBeanList(null, getPaperboardConfig(), SpecificationAddBoxItem.TAG_TAB_ZB);
        }
        materialItemList.add(mBasicsMaterialItem);
        materials.setValue(materialItemList);
    }

    /**
     * 删除空材质
     * @param nullBasicsMaterialItem
     */
    public void removeMaterial(BasicsMaterialItem nullBasicsMaterialItem) {
        // Removes the material by equality from the backing list, republishes and recalculates so
        // the total drops its specs. If this empties the list, the next buildOrderItem seeds it
        // again as on first entry.
        if (nullBasicsMaterialItem == null){
            return;
        }
        materialItemList.remove(nullBasicsMaterialItem);
        materials.setValue(materialItemList);
        _calc.setValue(null);
    }

    //删除空的specification 之后要重新计算规格
    public void removeSpecificationItem() {
        // The caller has already removed the spec from its material; this only recalculates the
        // total.
        _calc.setValue(null);
    }

    public void removeCurrentMaterial(int groupPosition,int childPosition){
        // Removes the spec at childPosition from the material at groupPosition, then republishes
        // and recalculates.
        BasicsMaterialItem basicsMaterialItem = materialItemList.get(groupPosition);
        basicsMaterialItem.getBasicsMaterials().getSpecificationItems().remove(childPosition);
        materials.setValue(materialItemList);
        _calc.setValue(null);
    }

    public void upDateBasicPaperMaterialCode(){
        Log.d("wawa","upDateBasicPaperMaterialCode: "+positionItem.getValue());
        // posi is the selected material index from positionItem, which starts at 0.
        Integer posi = positionItem.getValue();
        String  basicPaperMaterial = basicPaperMaterialCode.getValue();
        if (null == posi){
            return;
        }
        // The code and corrugated type go onto the material and onto both the board and the carton
        // side of each of its specs.
        materialItemList.get(posi).setMaterialCode(basicPaperMaterial);
        materialItemList.get(posi).setCorrugatedType(corrugate);
        List<SpecificationAddBoxItem> specificationItems = materialItemList.get(posi).getBasicsMaterials().getSpecificationItems();
        for (SpecificationAddBoxItem sab:specificationItems
             ) {
            sab.specificationItem.setMaterialCode(basicPaperMaterial);
            sab.carTonItem.setMaterialCode(basicPaperMaterial);
            sab.specificationItem.setCorrugatedType(corrugate);
            sab.carTonItem.setCorrugatedType(corrugate);
        }
        // Only rebuilds items; no recalculation is triggered here.
        caleUpdateSpecificationstr();
    }

    public void setBuyAgain(BuyAgain buyAgain) {
        this.buyAgain = buyAgain;
    }

    public void setProductList(List<BasicsQuoationBean.Material> productList) {
        // A null or empty list is ignored and the previous products stay; otherwise the elements
        // are copied into the owned list, so later changes to the argument list do not affect it.
        if (productList == null || productList.size() == 0){
            return;
        }
        this.productList.clear();
        this.productList.addAll(productList);
    }

    public List<BasicsQuoationBean.Material> getProductList() {
        return productList;
    }
    /**
     *
     * 初始化设置集合中其它子集
     */
    private List<BasicsMaterialItem> materialItemList = new ArrayList<>();
    /**
     * materialItemList above is the single model of materials and specs, addressed by index
     * throughout. This LiveData publishes that same list on each change; every setValue is a new
     * version, so observers are notified although the reference never changes.
     */
    private MutableLiveData<List<BasicsMaterialItem>> materials = new MutableLiveData<>();
    public void setMaterialList(List<BasicsMaterialItem> materialItems) {
        // Appends a material built from the given list without publishing materials, so items are
        // not rebuilt until another source fires; a non-empty list also makes buildOrderItem skip
        // its first-entry seeding.
        BasicsMaterialItem basicsMaterialItem = new BasicsMaterialItem(materialItems);
        materialItemList.add(basicsMaterialItem);
    }


    public void setCutInfo(int groupPosition,int childPosition,CutInfo cutInfo,int type){
        // Board specs record their type and position so a failed calc clears this cut info again;
        // carton specs keep theirs on failure. Both paths recalculate.
        if (type == SpecificationAddBoxItem.TAG_TAB_ZB) {
            currentType.setValue(type);
            setCurPosition(groupPosition,childPosition);
            BasicsMaterialItem mBasicsMaterialItem = materialItemList.get(groupPosition);
            List<SpecificationAddBoxItem> mSpecificationAddBoxItems = mBasicsMaterialItem.getBasicsMaterials().getSpecificationItems();
            SpecificationAddBoxItem mSpecificationAddBoxItem = mSpecificationAddBoxItems.get(childPosition);
            mSpecificationAddBoxItem.specificationItem.setCutInfo(cutInfo);
            _calc.setValue(null);
        } else {
            BasicsMaterialItem mBasicsMaterialItem = materialItemList.get(groupPosition);
            List<SpecificationAddBoxItem> mSpecificationAddBoxItems = mBasicsMaterialItem.getBasicsMaterials().getSpecificationItems();
            SpecificationAddBoxItem mSpecificationAddBoxItem = mSpecificationAddBoxItems.get(childPosition);
            mSpecificationAddBoxItem.carTonItem.setCutInfo(cutInfo);
            _calc.setValue(null);
        }
    }

    //设置刀模图需要的一组和一项的相关信息
    public void setCurPosition(int groupPosition,int childPosition){
        // Read by the calc error handler together with currentType.
        cutInfoParentPosition.setValue(groupPosition);
        cutInfoChildPosition.setValue(childPosition);
    }

    public void setExpectTime(int groupPosition, int childPosition, String date, int type) {
        // Carton tabs store the date on carTonItem, any other type on specificationItem;
        // republishing rebuilds items, but no recalculation runs.
        if (type == SpecificationAddBoxItem.TAG_TAB_ZX) {
            BasicsMaterialItem mBasicsMaterialItem = materialItemList.get(groupPosition);
            List<SpecificationAddBoxItem> mSpecificationAddBoxItems = mBasicsMaterialItem.getBasicsMaterials().getSpecificationItems();
            SpecificationAddBoxItem mSpecificationAddBoxItem = mSpecificationAddBoxItems.get(childPosition);
            mSpecificationAddBoxItem.carTonItem.setExpectedDeliveryTime(date);
            materials.setValue(materialItemList);
        } else {
            BasicsMaterialItem mBasicsMaterialItem = materialItemList.get(groupPosition);
            List<SpecificationAddBoxItem> mSpecificationAddBoxItems = mBasicsMaterialItem.getBasicsMaterials().getSpecificationItems();
            SpecificationAddBoxItem mSpecificationAddBoxItem = mSpecificationAddBoxItems.get(childPosition);
            mSpecificationAddBoxItem.specificationItem.setExpectedDeliveryTime(date);
            materials.setValue(materialItemList);
        }
    }

    /**
     * 布局订单信息需要的数据
     */
    public void buildOrderItem() {
        // Returns without touching items until the config has loaded, since every spec is built
        // from it.
        if (null == getPaperboardConfig()){
            return;
        }
        List<OrderItem> mOrderItems = new ArrayList<>();
        // The address item always comes first, even while the address is still null.
        AddressListBean.AddressBean addressBean = this.addressBean.getValue();
        mOrderItems.add(new AddressItem(addressBean));//添加地址


        //第一次进入需要显示的
        if (materialItemList.size() == 0) {
            // Materials are seeded only while the list is empty: on first entry, and again
            // whenever every material has been removed. Without an earlier order, products from
            // productList are used, or a single empty material if there are none; with one, that
            // order is copied.
            if (buyAgain == null) {
                boolean isNeetWrap = getPaperboardConfig().getPurchaseSpecification().defaultCarton;
                // The default tab follows defaultCarton, but basic paper entry always uses the
                // board tab TAG_TAB_ZB.
                int type = isNeetWrap ? SpecificationAddBoxItem.TAG_TAB_ZX : SpecificationAddBoxItem.TAG_TAB_ZB;
                //基础纸厂进来使用纸板规格
                type = BasicsQuoationPurchaceFragment.isBasicPaper ? SpecificationAddBoxItem.TAG_TAB_ZB : type;
                // Sum of cached product prices, published as text after the product loop; with no
                // cached prices it reads '0.0'.
                double totalPrice = 0;
                if (productList.size() != 0) {
                    // One material per product; groupPosition counts them from 0 in the order of
                    // productList.
                    int groupPosition = 0;
                    for (int j = 0; j < productList.size(); j++) {
                        //采购基础纸的缓存KEY（用于在返回的时候拿到缓存信息，不用重写填写）
                        BasicsQuoationBean.Material item = productList.get(j);
                        // Cache lookup under the 'basic' type, so values entered earlier for this
                        // product can be restored.
                        String key = OrderCacheMemoryUtils.getInstance().getSpecificationKey(null, item, "", "basic");
                        List<OrderCacheMemoryUtils.OrderItemParameterInfo> orderItemParameterCache = OrderCacheMemoryUtils
                                .getInstance().getOrderCacheByTypeAndKey("basic", key);
                        // 无缓冲信息，就填默认值, 如果是基础纸厂进来也不读缓存
                        if (orderItemParameterCache == null || orderItemParameterCache.size() == 0 || BasicsQuoationPurchaceFragment.isBasicPaper) {
                            // No cache, or basic paper entry: one spec at child position 0,
                            // carrying the product's corrugated type and material code on both its
                            // board and carton side.
                            List<SpecificationAddBoxItem> mSpecificationAddBoxItems = new ArrayList<>();
                            SpecificationAddBoxItem specificationAddBoxItem = new SpecificationAddBoxItem(getPaperboardConfig(), mSpecificationAddBoxItems);
                            specificationAddBoxItem.type = type;

                            specificationAddBoxItem.setGroupPosition(groupPosition);
                            groupPosition++;
                            specificationAddBoxItem.setChildPosition(0);
                            mSpecificationAddBoxItems.add(specificationAddBoxItem);
                            specificationAddBoxItem.specificationItem.setCorrugatedType(item.getCorrugatedType());
                            specificationAddBoxItem.specificationItem.setMaterialCode(item.getMaterialCode());
                            specificationAddBoxItem.carTonItem.setCorrugatedType(item.getCorrugatedType());
                            specificationAddBoxItem.carTonItem.setMaterialCode(item.getMaterialCode());
                            specificationAddBoxItem.carTonItem.updata(item.getCorrugatedType());

                            BasicsMaterialItem basicsMaterialItem = new BasicsMaterialItem(materialItemList);
                            basicsMaterialItem.getBasicsMaterials().setCorrugatedType(item.getCorrugatedType());
                            basicsMaterialItem.getBasicsMaterials().setMaterialCode(item.getMaterialCode());
                            basicsMaterialItem.getBasicsMaterials().
                                    setSizeBeanList(mSpecificationAddBoxItems, getPaperboardConfig(), type);
                            basicsMaterialItem.setMaterialCode(item.getMaterialCode());
                            basicsMaterialItem.setCorrugatedType(item.getCorrugatedType());
                            materialItemList.add(basicsMaterialItem);
                        } else {
                            // 填写缓存的信息
                            BasicsMaterialItem mBasicsMaterialItem = new BasicsMaterialItem(materialItemList);
                            // Rebuilds each cached spec in cache order with child position i,
                            // restoring its inputs, cut info and last priced OrderProduct, whose
                            // price is added to totalPrice.
                            mBasicsMaterialItem.setCorrugatedType(item.getCorrugatedType());
                            mBasicsMaterialItem.setMaterialCode(item.getMaterialCode());
                            List<SpecificationAddBoxItem> sizeBeanList = new ArrayList<>();
                            for (int i = 0; i < orderItemParameterCache.size(); i++) {
                                SpecificationAddBoxItem specificationAddBoxItem = new SpecificationAddBoxItem(getPaperboardConfig(), sizeBeanList);
                                specificationAddBoxItem.setGroupPosition(groupPosition);
                                OrderCacheMemoryUtils.OrderItemParameterInfo orderItemParameter = orderItemParameterCache.get(i);
                                // Cached carton entries fill carTonItem; every other cached type
                                // fills specificationItem and becomes TAG_TAB_ZB.
                                if (orderItemParameter.type == SpecificationAddBoxItem.TAG_TAB_ZX) {
                                    specificationAddBoxItem.carTonItem.setQuantity(orderItemParameter.quantity);
                                    specificationAddBoxItem.carTonItem.setRealQuantity(orderItemParameter.quantity);
                                    specificationAddBoxItem.carTonItem.setBoxSizeX(orderItemParameter.length);
                                    specificationAddBoxItem.carTonItem.setBoxSizeY(orderItemParameter.breadth);
                                    specificationAddBoxItem.carTonItem.setSizeH(orderItemParameter.sizeH);
                                    specificationAddBoxItem.carTonItem.type = orderItemParameter.boxType;
                                    specificationAddBoxItem.carTonItem.tongue = orderItemParameter.tongue;
                                    specificationAddBoxItem.carTonItem.shrinkage = orderItemParameter.shrinkage;
                                    specificationAddBoxItem.carTonItem.widen = orderItemParameter.widen;
                                    specificationAddBoxItem.carTonItem.attribute = orderItemParameter.attribute;
                                    specificationAddBoxItem.carTonItem.setPiece(orderItemParameter.piece);
                                    specificationAddBoxItem.carTonItem.setPieceText(orderItemParameter.pieceText);
                                    specificationAddBoxItem.carTonItem.typeText = orderItemParameter.typeText;
                                    specificationAddBoxItem.carTonItem.setSizeX(orderItemParameter.sizeX);
                                    specificationAddBoxItem.carTonItem.setSizeY(orderItemParameter.sizeY);
                                    specificationAddBoxItem.carTonItem.setCutInfo(orderItemParameter.cutInfo);
                                    specificationAddBoxItem.carTonItem.setOrderProduct(orderItemParameter.orderProduct);
                                    // productMetre falls back to an empty string when no priced
                                    // product was cached.
                                    specificationAddBoxItem.carTonItem.productMetre = orderItemParameter.orderProduct != null ?
                                            orderItemParameter.orderProduct.productMetre : "";
                                    if (specificationAddBoxItem.carTonItem.getOrderProduct() != null) {
                                        totalPrice += specificationAddBoxItem.carTonItem.getOrderProduct().productPrice;
                                    }

                                    // Restores the custom formula inputs into mapFileName from the
                                    // cached parameters.
                                    OrderCacheMemoryUtils.getInstance().fillCartonParameter(specificationAddBoxItem.carTonItem.mapFileName, orderItemParameter);
                                    specificationAddBoxItem.carTonItem.setRequirementMaterialId(item.getRequirementMaterialId());
                                    specificationAddBoxItem.carTonItem.setNote(orderItemParameter.note);
                                    specificationAddBoxItem.carTonItem.setArtNo(orderItemParameter.artNo);
                                    specificationAddBoxItem.carTonItem.setPoNo(orderItemParameter.poNo);
                                    specificationAddBoxItem.carTonItem.setDeliveryRequire(orderItemParameter.deliveryRequire);

                                    specificationAddBoxItem.carTonItem.setCorrugatedType(orderItemParameter.corrugatedType);
                                    specificationAddBoxItem.carTonItem.setMaterialCode(orderItemParameter.materialCode);
                                    // updata receives the product's corrugated type, while the
                                    // setters just above use the cached one.
                                    specificationAddBoxItem.carTonItem.updata(item.getCorrugatedType());
                                    specificationAddBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZX;
                                    specificationAddBoxItem.setChildPosition(i);
                                    sizeBeanList.add(specificationAddBoxItem);
                                    // Called after each added spec, so the type passed last is
                                    // that of the last cached spec.
                                    mBasicsMaterialItem.getBasicsMaterials().setSizeBeanList(sizeBeanList, getPaperboardConfig(), specificationAddBoxItem.type);
                                } else {
                                    specificationAddBoxItem.specificationItem.setSizeX(orderItemParameter.sizeX);
                                    specificationAddBoxItem.specificationItem.setSizeY(orderItemParameter.sizeY);
                                    specificationAddBoxItem.specificationItem.setRealQuantity(orderItemParameter.realQuantity);
                                    specificationAddBoxItem.specificationItem.setQuantity(orderItemParameter.quantity);
                                    specificationAddBoxItem.specificationItem.setInputQuantity(orderItemParameter.inputQuantity);
                                    specificationAddBoxItem.specificationItem.setCutInfo(orderItemParameter.cutInfo);
                                    specificationAddBoxItem.specificationItem.setRequirementMaterialId(item.getRequirementMaterialId());
                                    specificationAddBoxItem.specificationItem.setOrderProduct(orderItemParameter.orderProduct);
                                    specificationAddBoxItem.specificationItem.productMetre = orderItemParameter.orderProduct != null ?
                                            orderItemParameter.orderProduct.productMetre : "";
                                    if (specificationAddBoxItem.specificationItem.getOrderProduct() != null) {
                                        totalPrice += specificationAddBoxItem.specificationItem.getOrderProduct().productPrice;
                                    }

                                    specificationAddBoxItem.specificationItem.setNote(orderItemParameter.note);
                                    specificationAddBoxItem.specificationItem.setArtNo(orderItemParameter.artNo);
                                    specificationAddBoxItem.specificationItem.setPoNo(orderItemParameter.poNo);
                                    specificationAddBoxItem.specificationItem.setDeliveryRequire(orderItemParameter.deliveryRequire);

                                    specificationAddBoxItem.specificationItem.setCorrugatedType(orderItemParameter.corrugatedType);
                                    specificationAddBoxItem.specificationItem.setMaterialCode(orderItemParameter.materialCode);
                                    specificationAddBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZB;
                                    specificationAddBoxItem.setChildPosition(i);
                                    sizeBeanList.add(specificationAddBoxItem);
                                    mBasicsMaterialItem.getBasicsMaterials().setSizeBeanList(sizeBeanList, getPaperboardConfig(), specificationAddBoxItem.type);
                                }
                            }
                            groupPosition++;
                            materialItemList.add(mBasicsMaterialItem);
                        }
                    }
                    // Example: cached prices 12.5 and 3.0 publish '15.5'. This replaces whatever
                    // total was shown before.
                    this.totalPrice.setValue(totalPrice+"");
                } else {
                    // No products and no earlier order: one material built from the config with
                    // the default tab.
                    BasicsMaterialItem mBasicsMaterialItem = new BasicsMaterialItem(materialItemList);
                    mBasicsMaterialItem.getBasicsMaterials().setSizeBeanList(null, getPaperboardConfig(), type);
                    materialItemList.add(mBasicsMaterialItem);
                }
            } else {
                // An earlier order seeds one material from the single spec built below, then
                // requests a fresh calculation.
                BuyAgain.OrderProduct orderProduct = buyAgain.orderProduct;

                BasicsMaterialItem mBasicsMaterialItem = new BasicsMaterialItem(materialItemList);
                mBasicsMaterialItem.setMaterialCode(orderProduct.materialCode);
                mBasicsMaterialItem.setCorrugatedType(orderProduct.corrugatedType);

                List<SpecificationAddBoxItem> mSpecificationAddBoxItems = new ArrayList<>();
                SpecificationAddBoxItem specificationAddBoxItem = new SpecificationAddBoxItem(getPaperboardConfig(), mSpecificationAddBoxItems);

                // The layer count from the corrugated type selects the cutting config used to
                // convert the order's cut data; getCuttingConfig returns null for counts outside 2
                // to 7.
                int layerNum = (StringUtils.getLayerNum(orderProduct.corrugatedType)); //通过瓦楞型，获取相应的层级数。然后获取配置文件中数据
                PaperboardConfigBean.LayerCuttingConfigBean cuttingConfig = getCuttingConfig(layerNum);


                // Stored sizes are passed through StringUtils.millimeter2centimeter together with
                // this unit flag.
                boolean isCentricUnit = AppOrderFactoryAdapter.isCentimeterUnit();	// 是否是厘米单位
                // cartonParam present means the order was a carton: its dimensions and extras fill
                // carTonItem and the tab becomes TAG_TAB_ZX.
                if (buyAgain.cartonParam != null) {
                    specificationAddBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZX;
                    specificationAddBoxItem.carTonItem.setQuantity(buyAgain.cartonParam.quantity);
                    specificationAddBoxItem.carTonItem.setBoxSizeX(StringUtils.millimeter2centimeter(buyAgain.cartonParam.length, isCentricUnit));
                    specificationAddBoxItem.carTonItem.setBoxSizeY(StringUtils.millimeter2centimeter(buyAgain.cartonParam.breadth, isCentricUnit));
                    specificationAddBoxItem.carTonItem.setSizeH(StringUtils.millimeter2centimeter(buyAgain.cartonParam.height, isCentricUnit));
                    // type must be an integer string; anything else makes parseInt throw
                    // NumberFormatException.
                    specificationAddBoxItem.carTonItem.type = Integer.parseInt(buyAgain.cartonParam.type);
                    specificationAddBoxItem.carTonItem.tongue = StringUtils.millimeter2centimeter(buyAgain.cartonParam.tongue, isCentricUnit);
                    specificationAddBoxItem.carTonItem.shrinkage = StringUtils.millimeter2centimeter(buyAgain.cartonParam.shrinkage, isCentricUnit);
                    specificationAddBoxItem.carTonItem.widen = StringUtils.millimeter2centimeter(buyAgain.cartonParam.widen, isCentricUnit);
                    specificationAddBoxItem.carTonItem.typeText = buyAgain.cartonParam.typeText;
                    specificationAddBoxItem.carTonItem.attribute = StringUtils.millimeter2centimeter(buyAgain.cartonParam.attribute, isCentricUnit);
                    // The converted tongue, shrinkage, widen and attribute values are mirrored
                    // into mapFileName under single-letter keys.
                    specificationAddBoxItem.carTonItem.mapFileName.put("J", specificationAddBoxItem.carTonItem.tongue);
                    specificationAddBoxItem.carTonItem.mapFileName.put("S", specificationAddBoxItem.carTonItem.shrinkage);
                    specificationAddBoxItem.carTonItem.mapFileName.put("W", specificationAddBoxItem.carTonItem.widen);
                    specificationAddBoxItem.carTonItem.mapFileName.put("A", specificationAddBoxItem.carTonItem.attribute);
                    // 针对类型选择
                    specificationAddBoxItem.carTonItem.setPiece(buyAgain.cartonParam.piece);
                    specificationAddBoxItem.carTonItem.setPieceText(buyAgain.cartonParam.pieceText);
                    // 刀模图数据
                    specificationAddBoxItem.carTonItem.setSizeX(StringUtils.millimeter2centimeter(buyAgain.orderProduct.sizeX, isCentricUnit));
                    specificationAddBoxItem.carTonItem.setSizeY(StringUtils.millimeter2centimeter(buyAgain.orderProduct.sizeY, isCentricUnit));
                    specificationAddBoxItem.carTonItem.setCutInfo(VOHelper.convertToCutInfo(orderProduct,  cuttingConfig));
                } else {
                    // Without cartonParam the order was a board: inputQuantity, sizes and cut info
                    // fill specificationItem.
                    specificationAddBoxItem.type = SpecificationAddBoxItem.TAG_TAB_ZB;
                    specificationAddBoxItem.specificationItem.setQuantity(orderProduct.inputQuantity);
                    //需要返回至APP中，将单位换算一下
                    specificationAddBoxItem.specificationItem.setSizeX(StringUtils.millimeter2centimeter(orderProduct.sizeX, isCentricUnit));
                    specificationAddBoxItem.specificationItem.setSizeY(StringUtils.millimeter2centimeter(orderProduct.sizeY, isCentricUnit));
                    specificationAddBoxItem.specificationItem.setCutInfo(VOHelper.convertToCutInfo(orderProduct, cuttingConfig));
                }
                // Both the board and the carton side get the order's material code and corrugated
                // type.
                specificationAddBoxItem.specificationItem.setCorrugatedType(orderProduct.corrugatedType);
                specificationAddBoxItem.specificationItem.setMaterialCode(orderProduct.materialCode);
                specificationAddBoxItem.carTonItem.setCorrugatedType(orderProduct.corrugatedType);
                specificationAddBoxItem.carTonItem.setMaterialCode(orderProduct.materialCode);
                mSpecificationAddBoxItems.add(specificationAddBoxItem);


                // Inside this branch buyAgain is non-null, so type follows only whether
                // cartonParam is present, matching the tab set above.
                boolean isEdit = buyAgain != null;
                boolean defaultCarton = getPaperboardConfig().getPurchaseSpecification().defaultCarton;
                int type = isEdit ? ((buyAgain.cartonParam != null)?SpecificationAddBoxItem.TAG_TAB_ZX:SpecificationAddBoxItem.TAG_TAB_ZB) :
                        defaultCarton?SpecificationAddBoxItem.TAG_TAB_ZX: SpecificationAddBoxItem.TAG_TAB_ZB;
                mBasicsMaterialItem.getBasicsMaterials().setSizeBeanList(mSpecificationAddBoxItems, getPaperboardConfig(), type);
                materialItemList.add(mBasicsMaterialItem);
                // A recalculation prices the restored spec right away.
                _calc.setValue(null);
            }
        }
        // The list order is address, every material, then the addition item.
        mOrderItems.addAll(materialItemList);//添加材质
        mOrderItems.add(new AdditionItem());
        items.setValue(mOrderItems);
        // Registers the materials with the order cache once per ViewModel; basic paper entry skips
        // this and leaves the flag false, so the check repeats on each build.
        if (!cacheOrderInfoPrepare) {
            if (!BasicsQuoationPurchaceFragment.isBasicPaper){
                cacheOrderInfoPrepare = true;
                OrderCacheMemoryUtils.getInstance().setCurrentBasicList(materialItemList); //开辟内存 进行缓存
            }
        }
    }

    /**
     * 收到校验之后数据,判断是否存在BasicsMaterialItem是否为空
     * 只有当Specification存在的时候才去校验和重新填写规格信息
     * @param getOrderProduct
     */
    public void updateSpecificationItems(List<OrderProduct> getOrderProduct) {
        // A non-empty server list is matched to specs by position, so the same filter as
        // performSpecificationDataRequest (cut info required, no toast) is applied here in the
        // same material and spec order.
        if (getOrderProduct != null && getOrderProduct.size() > 0) {
            //首先将specification里面的各个项目存入流程List
            List<SpecificationAddBoxItem> mAllSpecificationList = new ArrayList<SpecificationAddBoxItem>();
            for (int i = 0; i < materialItemList.size(); i++) {
                List<SpecificationAddBoxItem> mSpecificationAddBoxItems = materialItemList.get(i).getBasicsMaterials().getSpecificationItems();
                mAllSpecificationList.addAll(mSpecificationAddBoxItems);
            }

            //然后创建一个新的List 来接收校验通过的规则
            List<SpecificationAddBoxItem> mValidateSpecificationArr = new ArrayList<SpecificationAddBoxItem>();
            for (int i = 0; i < mAllSpecificationList.size(); i++) {
                SpecificationAddBoxItem mSpecificationAddBoxItem = mAllSpecificationList.get(i);

                if (mSpecificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    if (validate(mSpecificationAddBoxItem.specificationItem, true, false)) {
                        mValidateSpecificationArr.add(mSpecificationAddBoxItem);
                    }
                } else {
                    if (validateCarTonItem(mSpecificationAddBoxItem.carTonItem, true, false)) {
                        mValidateSpecificationArr.add(mSpecificationAddBoxItem);
                    }
                }
            }

            // Write-back happens only when the counts match; if a spec's validity changed since
            // the request was built, nothing is updated. Example: three valid specs and three
            // products pair first with first, second with second, third with third.
            if (getOrderProduct.size() == mValidateSpecificationArr.size()) {
                for (int i = 0; i < getOrderProduct.size(); i++) {
                    OrderProduct orderProduct = getOrderProduct.get(i);
                    SpecificationAddBoxItem mSpecificationAddBoxItem = mValidateSpecificationArr.get(i);
                    // Board specs take the server's real quantity, priced product and
                    // productMetre.
                    if (mSpecificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                        mSpecificationAddBoxItem.specificationItem.setRealQuantity(orderProduct.realQuantity + "");
                        mSpecificationAddBoxItem.specificationItem.setOrderProduct(orderProduct);
                        mSpecificationAddBoxItem.specificationItem.productMetre = orderProduct.productMetre;
                    } else {
                        // Carton specs take the priced product, productMetre, real quantity and
                        // the server's sizes.
                        mSpecificationAddBoxItem.carTonItem.setOrderProduct(orderProduct);

                        if (mSpecificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                            mSpecificationAddBoxItem.specificationItem.setOrderProduct(orderProduct);
                            mSpecificationAddBoxItem.specificationItem.productMetre = orderProduct.productMetre;
                        } else {
                            mSpecificationAddBoxItem.carTonItem.productMetre = orderProduct.productMetre;
                            mSpecificationAddBoxItem.carTonItem.setOrderProduct(orderProduct);
                            mSpecificationAddBoxItem.carTonItem.setRealQuantity(orderProduct.realQuantity + "");
                            CutInfo.Builder builder = new CutInfo.Builder(mSpecificationAddBoxItem.carTonItem.getCutInfo());
                            // A non-empty cartonParam.breadth replaces both sizeY and boxSizeY;
                            // otherwise sizeY comes from the product.
                            if (TextUtils.isEmpty(orderProduct.cartonParam.breadth)) {
                                mSpecificationAddBoxItem.carTonItem.setSizeY(orderProduct.sizeY);
                            } else {
                                mSpecificationAddBoxItem.carTonItem.setSizeY(orderProduct.cartonParam.breadth);
                                mSpecificationAddBoxItem.carTonItem.setBoxSizeY(orderProduct.cartonParam.breadth);
                            }
                            mSpecificationAddBoxItem.carTonItem.setSizeX(orderProduct.sizeX);
                            // Only cuttingMode 1 rebuilds the cut info, starting from the current
                            // one and copying line mode, depth, count and each non-zero line size
                            // into slots 0 to 5. Example: lineSizeA 30 and lineSizeC 40 fill slots
                            // 0 and 2 only.
                            if (orderProduct.cuttingMode == 1) {
                                builder.cutMode(orderProduct.cuttingMode).build();
                                builder.lineMode(orderProduct.lineMode).build();
                                builder.lineDepth(orderProduct.lineDepth).build();
                                builder.lineCount(orderProduct.lineNumber).build();
                                // An exception from one slot is printed, and the cut info is still
                                // saved with the slots set before it.
                                try {
                                    if (orderProduct.lineSizeA != 0) {
                                        builder.lineSize(0, orderProduct.lineSizeA).build();
                                    }
                                    if (orderProduct.lineSizeB != 0) {
                                        builder.lineSize(1, orderProduct.lineSizeB).build();
                                    }
                                    if (orderProduct.lineSizeC != 0) {
                                        builder.lineSize(2, orderProduct.lineSizeC).build();
                                    }
                                    if (orderProduct.lineSizeD != 0) {
                                        builder.lineSize(3, orderProduct.lineSizeD).build();
                                    }
                                    if (orderProduct.lineSizeE != 0) {
                                        builder.lineSize(4, orderProduct.lineSizeE).build();
                                    }
                                    if (orderProduct.lineSizeF != 0) {
                                        builder.lineSize(5, orderProduct.lineSizeF).build();
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                mSpecificationAddBoxItem.carTonItem.setCutInfo(builder.build());
                            }
                        }
                    }
                }
            }
        } else {
            //没有返回数据时清空当前材质下规格的计算结果
            List<SpecificationAddBoxItem> mSpecificationAddBoxItems = materialItemList.get(positionItem.getValue()).getBasicsMaterials().getSpecificationItems();
            // Empty or null list: only the material at positionItem is cleared; board specs lose
            // their priced product and cut info, carton specs only their priced product.
            for (int i = 0; i < mSpecificationAddBoxItems.size(); i++) {
                SpecificationAddBoxItem mSpecificationAddBoxItem = mSpecificationAddBoxItems.get(i);
                if (mSpecificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    mSpecificationAddBoxItem.specificationItem.setOrderProduct(null);
                    mSpecificationAddBoxItem.specificationItem.setCutInfo(null);
                } else {
                    mSpecificationAddBoxItem.carTonItem.setOrderProduct(null);
                }
            }
        }
    }

    /**
     * 发起请求刀模计算
     *
     * @return
     */
    private LiveData<Resource<CalcResult>> performSpecificationDataRequest() {
        // One request per valid spec, each holding a single SizeBean. materialNum and specNum are
        // 1-based positions, e.g. the third spec of the second material is sent as 2 and 3.
        List<SpecificationDataRequest> requestList = new ArrayList<>();
        int materialNum = 0;
        for (int i = 0; i < materialItemList.size(); i++) {
            List<SpecificationAddBoxItem> mSpecificationAddBoxItems = materialItemList.get(i).getBasicsMaterials().getSpecificationItems();
            int specNum = 0;
            //材质编号
            materialNum = i + 1;
            for (int j = 0; j < mSpecificationAddBoxItems.size(); j++) {
                //规格编号
                specNum = j + 1;
                SpecificationAddBoxItem mSpecificationAddBoxItem = mSpecificationAddBoxItems.get(j);
                if (mSpecificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    // Specs failing validation (cut info required, no toast) are left out, so a
                    // partly filled screen still prices the rest.
                    if (validate(mSpecificationAddBoxItem.specificationItem, true, false)) {
                        List<SizeBean> sizeBeans = new ArrayList<>();
                        SizeBean sizeBean = VOHelper.convertToBasicsSizeBean(mSpecificationAddBoxItem.specificationItem);
                        sizeBean.setInputQuantity(mSpecificationAddBoxItem.specificationItem.getQuantity());

                        sizeBean.setMaterialNum(materialNum);
                        sizeBean.setSpecNum(specNum);

                        // isEstimate adds an estimated delivery time, taken from the carton side
                        // even for board specs.
                        if (mSpecificationAddBoxItem.isEstimate) {
                            sizeBean.setEstimateDeliveryTime(mSpecificationAddBoxItem.carTonItem.getEstimateDeliveryTime(2));
                        }
                        sizeBeans.add(sizeBean);

                        // Integer.valueOf throws NumberFormatException unless the enterprise id is
                        // numeric.
                        SpecificationDataRequest mSpecificationDataRequest = new SpecificationDataRequest(sizeBeans, Integer.valueOf(enterpriceId.getValue()));
                        // Basic paper entry ties each request to requirementOrderId.
                        if (BasicsQuoationPurchaceFragment.isBasicPaper) {
                            mSpecificationDataRequest.requirementOrderId = requirementOrderId;
                        }
                        requestList.add(mSpecificationDataRequest);
                    }
                } else {
                    if (validateCarTonItem(mSpecificationAddBoxItem.carTonItem, true, false)) {
                        List<SizeBean> sizeBeans = new ArrayList<>();
                        SizeBean sizeBean = VOHelper.convertToBasicsSizeBeanZx(mSpecificationAddBoxItem.carTonItem);
                        sizeBean.setInputQuantity(mSpecificationAddBoxItem.carTonItem.getQuantity());

                        sizeBean.setSpecNum(specNum);
                        sizeBean.setMaterialNum(materialNum);
                        sizeBeans.add(sizeBean);

                        SpecificationDataRequest mSpecificationDataRequest = new SpecificationDataRequest(sizeBeans, Integer.valueOf(enterpriceId.getValue()));
                        if (BasicsQuoationPurchaceFragment.isBasicPaper) {
                            mSpecificationDataRequest.requirementOrderId = requirementOrderId;
                        }
                        requestList.add(mSpecificationDataRequest);
                    }
                }
            }
        }
        AddressListBean.AddressBean addressBean = getAddress();
        // A request goes out only with at least one valid spec and an address of more than four
        // '^'-separated parts; a shorter address is published on badAddress instead.
        if (requestList.size()!=0&&addressBean!=null){
                String[] split = addressBean.getAddress().split("\\^");
                if (split.length > 4) {
                    // The address id and enterprise id scope the calculation; the other arguments
                    // are fixed.
                    return homeRepository.calculateOrder("", requestList, 1, getAddress().getAddressId(), enterpriceId.getValue(),"");
                } else {
                    badAddress.setValue(addressBean);
                    return AbsentLiveData.create();
                }

        }else {
            // Only a missing address raises a toast; with no valid spec no request is made.
            if (addressBean==null){
                toast.setValue(new Event<>("请选择收货地址"));
            }
            return AbsentLiveData.create();
        }

    }

    public boolean validate() {
        // Checks in order and stops at the first failure, so one toast appears: address, then each
        // material needing at least one spec, then each spec with toasts. An empty material list
        // passes once an address is set.
        if (addressBean.getValue() == null) {
            toast.setValue(new Event<>("请选择收货地址"));
            return false;
        }
        for (int i = 0; i < materialItemList.size(); i++) {
            if (materialItemList.get(i).getBasicsMaterials().getSpecificationItems().size() == 0) {
                toast.setValue(new Event<>("请填写规格信息"));
                return false;
            }

            List<SpecificationAddBoxItem> mSpecificationAddBoxItems = materialItemList.get(i).getBasicsMaterials().getSpecificationItems();
            for (int j = 0; j < mSpecificationAddBoxItems.size(); j++) {
                SpecificationAddBoxItem mSpecificationAddBoxItem = mSpecificationAddBoxItems.get(j);
                if (mSpecificationAddBoxItem.type == SpecificationAddBoxItem.TAG_TAB_ZB) {
                    if (!validate(mSpecificationAddBoxItem.specificationItem, true, true)) {
                        return false;
                    }
                } else {
                    if (!validateCarTonItem(mSpecificationAddBoxItem.carTonItem, true, true)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Fields are checked in a fixed order and the first failure returns false, toasting only when
     * show is true. Example: quantity '0' fails the positive check, '12' passes.
     */
    public boolean validate(SpecificationItem specificationItem, boolean checkCutInfo, boolean show) {
        if (TextUtils.isEmpty(specificationItem.getMaterialCode())) {
            if (show) {
                toast.setValue(new Event<>("请输入材质"));
            }
            return false;
        }
        if (TextUtils.isEmpty(specificationItem.getCorrugatedType())) {
            if (show) {
                toast.setValue(new Event<>("请选择楞型"));
            }
            return false;
        }
        if (TextUtils.isEmpty(specificationItem.getSizeX()) || TextUtils.isEmpty(specificationItem.getSizeY())) {
            if (show) {
                toast.setValue(new Event<>("请输入长宽"));
            }
            return false;
        }

        if (TextUtils.isEmpty(specificationItem.getQuantity())) {
            if (show) {
                toast.setValue(new Event<>("请输入数量"));
            }
            return false;
        }
        // Quantity must be an integer string; text such as '1.5' makes Integer.valueOf throw
        // instead of returning false.
        if (Integer.valueOf(specificationItem.getQuantity()) <= 0) {
            if (show) {
                toast.setValue(new Event<>("数量必须大于 0"));
            }
            return false;
        }
        // checkCutInfo allows specs without chosen cut info to pass; every call in this class
        // passes true.
        if (checkCutInfo && specificationItem.getCutInfo() == null) {
            if (show) {
                toast.setValue(new Event<>("请选择压切信息"));
            }
            return false;
        }
        return true;
    }

    /**
     * Carton version of the spec check: boxSizeX and boxSizeY stand in for sizeX and sizeY, and a
     * height is also required, in the same first-failure order.
     */
    public boolean validateCarTonItem(CarTonItem carTonItem, boolean checkCutInfo, boolean show) {
        if (TextUtils.isEmpty(carTonItem.getMaterialCode())) {
            if (show) {
                toast.setValue(new Event<>("请输入材质"));
            }
            return false;
        }
        if (TextUtils.isEmpty(carTonItem.getCorrugatedType())) {
            if (show) {
                toast.setValue(new Event<>("请选择楞型"));
            }
            return false;
        }
        if (TextUtils.isEmpty(carTonItem.getBoxSizeX()) || TextUtils.isEmpty(carTonItem.getBoxSizeY())) {
            if (show) {
                toast.setValue(new Event<>("请输入长宽"));
            }
            return false;
        }

        if (TextUtils.isEmpty(carTonItem.getSizeH())) {
            if (show) {
                toast.setValue(new Event<>("请输入高"));
            }
            return false;
        }
        if (TextUtils.isEmpty(carTonItem.getQuantity())) {
            if (show) {
                toast.setValue(new Event<>("请输入数量"));
            }
            return false;
        }
        if (Integer.valueOf(carTonItem.getQuantity()) <= 0) {
            if (show) {
                toast.setValue(new Event<>("数量必须大于 0"));
            }
            return false;
        }
        if (checkCutInfo && carTonItem.getCutInfo() == null) {
            if (show) {
                toast.setValue(new Event<>("请选择压切信息"));
            }
            return false;
        }
        return true;
    }


    /**
     * Builds the board size text as first side 'mm*' third side 'mm' from the given dimensions.
     */
    public static String calculationSpecificationStr(double size_w, double borderSealing, double wireSize, double quantity, double wireGroove, double size_h,
                                                     int layerNum, int type) {
        String specificationSize = "";
        double borderSealingSize = 0;
        //计算纸板一边尺寸
        borderSealingSize = quantity + size_w + size_w + borderSealing + borderSealing - wireGroove;
        // First side is quantity + 2*size_w + 2*borderSealing - wireGroove. Example: 100, 50, 10
        // and 5 give 215, and String.valueOf's '215.0' goes through StringUtils.getNotEndZero; a
        // zero sum is written as '0mm*'.
        if (borderSealingSize != 0) {
            specificationSize = StringUtils.getNotEndZero(String.valueOf(borderSealingSize)) + "mm*";
        } else {
            specificationSize = "0mm*";
        }

        /**
         * 计算第三边的规格（高度），
         *
         * 单层和双层的计算公式不同
         */
        double thirdSize;
        // Single layer with type 2, 3, 4, 5 or 7: the two halves add back to borderSealing +
        // size_h + wireSize, e.g. 10, 30 and 40 give 20 + (40 + 20) = 80. Two layers:
        // 2*borderSealing + wireSize, e.g. 10 and 40 give 60. Any other combination gives 0.
        if (layerNum == 1 && (type == 2 || type == 3) || layerNum == 1 && (type == 4 || type == 5 || type == 7)) {
            double size_half = (borderSealing + size_h) / 2;
            thirdSize = size_half + (wireSize + size_half);
        } else if (layerNum == 2) {
            thirdSize = borderSealing + borderSealing + wireSize;
        } else {
            thirdSize = 0;
        }
        if (thirdSize != 0) {
            specificationSize += StringUtils.getNotEndZero(String.valueOf(thirdSize)) + "mm";
        } else {
            specificationSize += "0mm";
        }
        return specificationSize;
    }

    /**
     * 判断压线尺寸
     *
     * @param wireSize_1
     * @param wireSize_2
     * @param wireSize_3
     * @param i
     * @return
     */
    public static String calculationWireSizeStr(double wireSize_1, double wireSize_2, double wireSize_3, int i) {
        // The outer values are the average of the first and third size when i is 1, otherwise the
        // first size alone, with the second size in the middle. Example: 10, 50, 20 with i = 1 put
        // (10+20)/2 = 15 on both ends and 50 between, each passed through
        // StringUtils.getNotEndZero; the third size is unused when i is not 1.
        String wireSizeStr = "";
        if (i == 1) {
            wireSizeStr = StringUtils.getNotEndZero(String.valueOf((wireSize_1 + wireSize_3) / 2));
        } else {
            wireSizeStr = StringUtils.getNotEndZero(String.valueOf(wireSize_1));
        }
        wireSizeStr = wireSizeStr + "+" + StringUtils.getNotEndZero(String.valueOf(wireSize_2)) + "+" + wireSizeStr;
        return wireSizeStr;

    }

    public void caleUpdateSpecificationstr() {
        // Only rebuilds items; it recalculates nothing.
        buildOrderItem();
    }

    /**
     * 层级配置
     */
    public PaperboardConfigBean.LayerCuttingConfigBean getCuttingConfig(int layerNum) {
        // Needs the loaded config, since its cutting config is read without a null check; layer
        // counts 2 to 7 pick the matching layer config and any other count returns null.
        PaperboardConfigBean paperboardConfig = getPaperboardConfig();
        PaperboardConfigBean.CuttingConfigBean cuttingConfigXml = paperboardConfig.getCuttingConfig();
        PaperboardConfigBean.LayerCuttingConfigBean cuttingConfig = null;
        switch (layerNum) {
            case 2:
                cuttingConfig = cuttingConfigXml.getLayer2();
                break;
            case 3:
                cuttingConfig = cuttingConfigXml.getLayer3();
                break;
            case 4:
                cuttingConfig = cuttingConfigXml.getLayer4();
                break;
            case 5:
                cuttingConfig = cuttingConfigXml.getLayer5();
                break;
            case 6:
                cuttingConfig = cuttingConfigXml.getLayer6();
                break;
            case 7:
                cuttingConfig = cuttingConfigXml.getLayer7();
                break;
        }
        return cuttingConfig;
    }

    /**
     * Fills the size and wire-size views of one carton spec from the layer config chosen by the
     * spec's cartonPosition and the given corrugated type; nothing happens when that layer config
     * is missing.
     */
    @SuppressLint("SetTextI18n")
    public void notifyCalculation(List<PaperboardConfigBean.CartonConfigs> mCartonConfigs, String corrugatedType, EditText weight, EditText width, EditText hight,
                                  TextView tv_size, TextView tv_wire_size,LinearLayout ll_custom,SpecificationAddBoxItem specificationAddBoxItem) {
        // cartonPosition must be a valid index into mCartonConfigs.
        PaperboardConfigBean.LayerConfigs layerConfigs = mCartonConfigs.get(specificationAddBoxItem.carTonItem.cartonPosition).layerConfigs.get(corrugatedType);

        String weightS = weight.getText().toString();
        String widthS = width.getText().toString();
        String hightS = hight.getText().toString();
        if (layerConfigs != null) {
            String lengthFormula = "";
            String widthFormula = "";
            Map<String, PaperboardConfigBean.Fields> fields = null;
            String lineSizeExpression = "";
            // Without pieces the layer config's own formulas and fields are used; with pieces, the
            // piece picked below supplies them.
            if (layerConfigs.pieces == null) {
                lengthFormula = layerConfigs.lengthExpression;
                widthFormula = layerConfigs.breadthExpression;
                // The inputs are written into the config's Fields objects (width text into B,
                // weight text into L, height text into H, empty as '0'), so the loaded config
                // itself changes and keeps these values for later calls.
                PaperboardConfigBean.Fields fieldB = layerConfigs.fields.get("B");
                if (fieldB!=null){
                    fieldB.defaultValue = TextUtils.isEmpty(widthS) ? "0" : widthS;
                }
                PaperboardConfigBean.Fields fieldL = layerConfigs.fields.get("L");
                if (fieldL!=null){
                    fieldL.defaultValue = TextUtils.isEmpty(weightS) ? "0" : weightS;
                }
                // Each custom EditText child must carry a tag naming its field; the spec's own
                // mapDefaultValue wins when non-empty, otherwise the field's getDefaultValue is
                // written back.
                for (int i = 0; i < ll_custom.getChildCount(); i++) {
                    View childAt = ll_custom.getChildAt(i);
                    if (childAt instanceof EditText) {
                        EditText mEditText  = (EditText) childAt;
                        Object tag = mEditText.getTag();
                        PaperboardConfigBean.Fields fieldV = layerConfigs.fields.get(tag.toString());
                        if (fieldV != null){
                            if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.mapDefaultValue.get(tag.toString()))){
                                fieldV.defaultValue = specificationAddBoxItem.carTonItem.mapDefaultValue.get(tag.toString());
                            }else{
                                fieldV.defaultValue = Objects.requireNonNull(layerConfigs.fields.get(tag.toString())).getDefaultValue();
                            }
                        }
                    }
                }

                PaperboardConfigBean.Fields fieldH = layerConfigs.fields.get("H");
                if (fieldH!=null){
                    fieldH.defaultValue = TextUtils.isEmpty(hightS) ? "0" : hightS;
                }
                fields = layerConfigs.fields;
                lineSizeExpression = layerConfigs.lineSizeExpression;
            } else {
                // The second piece is used when the spec's piece is '2'; anything else, including
                // null, uses the first.
                int index = 0;
                if ("2".equals(specificationAddBoxItem.carTonItem.getPiece())){
                    index = 1;
                }
                lengthFormula = layerConfigs.pieces.get(index).lengthExpression;
                widthFormula = layerConfigs.pieces.get(index).breadthExpression;
                PaperboardConfigBean.Fields fieldB = layerConfigs.pieces.get(index).fields.get("B");
                if (fieldB!=null){
                    fieldB.defaultValue = TextUtils.isEmpty(widthS) ? "0" : widthS;
                }
                PaperboardConfigBean.Fields fieldL = layerConfigs.pieces.get(index).fields.get("L");
                if (fieldL!=null){
                    fieldL.defaultValue = TextUtils.isEmpty(weightS) ? "0" : weightS;
                }
                PaperboardConfigBean.Fields fieldH = layerConfigs.pieces.get(index).fields.get("H");
                if (fieldH!=null){
                    fieldH.defaultValue = TextUtils.isEmpty(hightS) ? "0" : hightS;
                }

                // Same custom-field handling as above, applied to the chosen piece's fields.
                for (int i = 0; i < ll_custom.getChildCount(); i++) {
                    View childAt = ll_custom.getChildAt(i);
                    if (childAt instanceof EditText) {
                        EditText mEditText  = (EditText) childAt;
                        Object tag = mEditText.getTag();
                        PaperboardConfigBean.Fields fieldV = layerConfigs.pieces.get(index).fields.get(tag.toString());
                        if (fieldV != null){
                            if (!TextUtils.isEmpty(specificationAddBoxItem.carTonItem.mapDefaultValue.get(tag.toString()))){
                                fieldV.defaultValue = specificationAddBoxItem.carTonItem.mapDefaultValue.get(tag.toString());
                            }else{
                                fieldV.defaultValue = Objects.requireNonNull(layerConfigs.pieces.get(index).fields.get(tag.toString())).getDefaultValue();
                            }
                        }
                    }
                }


                fields = layerConfigs.pieces.get(index).fields;
                lineSizeExpression = layerConfigs.pieces.get(index).lineSizeExpression;
            }
            CarTonItem carTonItem = specificationAddBoxItem.carTonItem;
            // With a priced product the labels show its server sizes, swapped when the size view's
            // Boolean tag is true, in cm or mm by the unit flag; without one they show zeros.
            if (carTonItem != null
                    && carTonItem.getOrderProduct() != null) {
                OrderProduct orderProduct = carTonItem.getOrderProduct();
                String l = orderProduct.sizeX;
                String w = orderProduct.sizeY;
                boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
                if (!TextUtils.isEmpty(l)) {
                    boolean tag = (Boolean) tv_size.getTag();
                    String format = new StringBuilder().append("纸板规格      ")
                            .append(tag ? w : l).append(centimeterUnit ? "cm" : "mm").append("*")
                            .append(tag ? l : w).append(!centimeterUnit ? "mm" : "cm").toString();
                    tv_size.setText(format);
                }
                tv_wire_size.setText("压线尺寸      "+ StringUtils.getCardboardLineSizeByOrderProduct(orderProduct));
            } else {
                tv_size.setText("纸板规格      "+0+"mm"+"*"+0+"mm");
                tv_wire_size.setText("压线尺寸      "+0+"+"+0+"+"+0);
            }

            // Runs the formula helpers with the fields just updated.
            notifyLengthAndWidth(lengthFormula, widthFormula, tv_size, fields);
            notifyWireSize(lineSizeExpression, tv_wire_size, fields);
        }

    }

}
