/*
 * Holds state that callers store and read back: the checked cart products, paperboard
 * configuration, chosen addresses and pay method, order-entry lists, trading records, and the
 * filter values for four order lists (main and sub orders, each online and offline). Plain fields
 * hold values that callers fetch on demand, while the MutableLiveData and MediatorLiveData fields
 * carry values or bare Void events that observers react to. The show*, getCuttingConfig and
 * length-limit helpers all read the stored PaperboardConfigBean, so setPaperboardConfig must run
 * before the show* helpers and getCuttingConfig, which dereference it without a null check.
 * resetAllOrderFilter returns every order filter field, status LiveData, selection list and flag
 * to its empty state in one call.
 */
package com.zalsabex.three.home;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.home.order.BasicsMaterialItem;
import com.zalsabex.three.home.order.CutInfo;
import com.zalsabex.three.home.order.SpecificationAddBoxItem;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.BasicsQuoationBean;
import com.zalsabex.three.repo.api.BuyAgain;
import com.zalsabex.three.repo.api.LenBean;
import com.zalsabex.three.repo.api.OrderListBean;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.repo.api.TradingRecordBean;
import com.zalsabex.three.repo.api.TradingRecordItemBean;
import com.zalsabex.three.repo.data.entity.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the AndroidX ViewModel, so one instance outlives configuration changes of the owner it
 * is scoped to, and the state below persists across those recreations.
 */
public class ShareModel extends ViewModel {
    /**
     * Only stored and returned through setOrderListDirty and isOrderListDirty; nothing in this
     * class sets it on its own, so it starts false.
     */
    private boolean orderListDirty;

    private User user;

    private List<ShoppingCart.Product> checkedProducts;
    private PaperboardConfigBean paperboardConfig;
    private CutInfo cutInfo;
    private AddressListBean.AddressBean selectedClicked;
    private String payMethod;
    private AddressListBean.AddressBean updateClicked;
    /**
     * Carries no data: refreshAddressList() sets null, and LiveData still dispatches that null to
     * active observers, so the change itself is the signal.
     */
    private MutableLiveData<Void> refreshAddressList = new MutableLiveData<>();
    /**
     * Starts as an empty string, unlike orderProductIdReal, which stays null until
     * setOrderProductReal is called.
     */
    private String productId = "";
    private String orderProductIdReal;
    /**
     * Starts as an empty string, so an observer attached before setBankName receives "" rather
     * than null.
     */
    private MutableLiveData<String> bankName = new MutableLiveData<>("");
    /**
     * Public and mutable with no accessor, so callers read and change this list directly.
     */
    public List<String> listCity= new ArrayList<>();
    public String bankcode = "";
    private List<SpecificationAddBoxItem> orderInfo = null;  //规格型号 数据
    private List<BasicsMaterialItem> basicsOrderInfo = null; //基础材料 数据
    /**
     * All three order-entry lists start null and are only replaced by their setters, so readers
     * must handle null before the first set.
     */
    private List<ShoppingCart.Product> fixationOrderInfo = null; //規格数據

    private BuyAgain buyAgain;//再次购买

    /**
     * Defaults to an empty string and has no reset path in this class other than its setter.
     */
    private String vehicleMaximumLength ="";//车长

    private String cancelOrderReason =""; //取消订单原因

    /**
     * The unsuffixed start/end time, height, width, number, cut info and distanceDay fields form
     * the main online filter group; resetAllOrderFilter sets them back to these same "" and 0
     * defaults.
     */
    private String startTime="";

    private String endTime="";

    private String companyShortNameOnLine;
    private String buyerOnLine;
    /**
     * The OffLine-suffixed fields from here through distanceDayOffLine are the main offline filter
     * group, with the same "" and 0 defaults that the reset restores.
     */
    private String startTimeOffLine = "";
    private String endTimeOffLine = "";
    private String proprietaryFlag = "";
    private String inputHeightOffLine = "";
    private String inputWidthOffLine = "";
    private String inputNumOffLine = "";
    private String inputCutuInfoOffLine = "";
    private String inputHeight = "";
    private String inputWidth = "";
    private String inputNum = "";
    private String inputCutuInfo = "";
    private Integer distanceDay = 0;
    private Integer distanceDayOffLine=0;

    /**
     * The sub-order filter fields below have no initializer, so most start null (the distance
     * dates start at 0) until set; after resetAllOrderFilter they hold "" or 0 instead.
     */
    private String companyShortNameOffLine;
    private String buyerOffLine;
    private Integer subDistanceDateOnLine =0;
    private Integer subDistanceDateOffLine=0;
    private String proprietaryFlagSubOnLine;
    private String subStartTimeOnLine;
    private String subEndTimeOnLine;
    private String subHeightOnLine;
    private String subWidthOffLine;
    private String subWidthOnLine;
    private String subEndTimeOffLine;
    private String subStartTimeOffLine;
    private String subQuantityOnLine;
    private String subHeightOffLine;
    private String subQuantityOffLine;
    private String subCutInfoOnLine;
    /**
     * Not touched by resetAllOrderFilter, so it keeps its value across filter resets.
     */
    private String siezY;
    private String subBranchFactoryNameOffLine;

    private String subCutInfoOffLine;
    private String subBranchFactoryIdOnLine;
    private String subBranchFactoryIdOffLine;
    private String subBranchFactoryNameOnLine;
    private String subBuyerNameOnLine;


    /**
     * Public and never reassigned; setMaterialList refills this same list, so a reference a caller
     * already holds sees the new contents.
     */
    public List<BasicsQuoationBean.Material> materialList = new ArrayList<>();
    private MutableLiveData<List<String>> cartIdFromOrder = new MutableLiveData<>(); //來自訂單列表的cartId
    private MutableLiveData<AddressListBean.AddressBean> addressFromOrder = new MutableLiveData<>();
    /**
     * Only setValue is called on these mediators within this class, so here they behave as plain
     * mutable holders.
     */
    private MediatorLiveData<OrderListBean.OrderStatusNum> onLineOrderCount = new MediatorLiveData<>(); //在線訂單數量
    private MediatorLiveData<OrderListBean.OrderStatusNum> offLineOrderCount = new MediatorLiveData<>();//離線訂單數量

    /**
     * These status holders start without a value, so observers get nothing until a caller or
     * resetAllOrderFilter sets one; the reset writes "".
     */
    private MutableLiveData<String> onlineOrderStatus = new MutableLiveData<>();
    private MutableLiveData<String> offlineOrderStatus = new MutableLiveData<>();
    private MutableLiveData<String> subOnlineOrderStatus = new MutableLiveData<>();
    private MutableLiveData<String> subOfflineOrderStatus = new MutableLiveData<>();
    /**
     * Getters hand out these list instances themselves, so callers add and remove selections in
     * place, and resetAllOrderFilter's clear() empties the lists callers hold.
     */
    private List<String> mainOnLineSelected = new ArrayList<>();        //主線訂單的多選條件集合
    private List<String> mainOffLineSelected = new ArrayList<>();
    private List<String> subOnLineSelected = new ArrayList<>();        //子單訂單的多選條件集合
    private List<String> subOffLineSelected = new ArrayList<>();

    /**
     * Public flags read and written directly by callers; resetAllOrderFilter sets all eight back
     * to false.
     */
    public boolean mainOnlineAll = false;    //主單訂單:多選條件 -【全部】 是否選中
    public boolean mainOfflineAll = false;
    public boolean subOnlineAll = false;         //子單訂單:多選條件 -【全部】 是否選中
    public boolean subOfflineAll = false;

    public boolean mainOnlineAllSelected = false;//主單訂單:單選條件 -【全部】 是否選中
    public boolean mainOfflineAllSelected = false;
    public boolean subOnlineAllSelected = false;  //子單訂單:單選條件 -【全部】 是否選中
    public boolean subOfflineAllSelected = false;


    private MutableLiveData<Boolean> moreStatusCLick = new MutableLiveData<>();

    /**
     * Created empty and never replaced; getLenConfig returns this instance, so callers fill and
     * read it in place.
     */
    private List<LenBean> lenConfig = new ArrayList<>();//长度配置总

    /**
     * Void event channels like refreshAddressList: a caller triggers them with setValue(null) on
     * the holder returned by the getter.
     */
    private MutableLiveData<Void> setPasswordStatus = new MutableLiveData<>();//设置密碼狀態

    private MutableLiveData<Void> shoppingCartRefreshEvent = new MutableLiveData<>();//购物车数据变化

    /**
     * 訂單列表過濾、選擇按鈕的狀態
     * Map<訂單編號, Map<選項名稱, 選中狀態>>
     */
    private MutableLiveData<Map<String, Map<String, Boolean>>> classificationOptions = new MutableLiveData<>(new HashMap());

    /**
     * 当前选择的订单编号
     */
    MutableLiveData<String> optionsOderId = new MutableLiveData<>();

    private TradingRecordBean.ListBean tradingBean;//交易記錄數據
    private TradingRecordItemBean tradingBeanItem;//交易記錄詳情數據

    /**
     * LiveData.setValue must run on the main thread; switching the id makes later putOptions and
     * getOptions calls read and write a different order's option map.
     */
    public void setOptionsOderId(String id) {
        optionsOderId.setValue(id);
    }

    public MutableLiveData<String> getOptionsOderId() {
        return optionsOderId;
    }

    /**
     * Stores the flag under the current order id, creating the inner map on first use. Example:
     * with id "A" holding nothing, putOptions("x", false) stores {"x": false} under "A"; a second
     * call with the same tag overwrites that entry. A null id is accepted because HashMap permits
     * a null key.
     */
    public void putOptions(String tag, boolean select) {
        Map<String, Map<String, Boolean>> cacheMap = classificationOptions.getValue();
        Map<String, Boolean> cache = cacheMap.get(optionsOderId.getValue());
        if (cache == null) {
            Map<String, Boolean> newCache = new HashMap<>();
            newCache.put(tag, select);
            cacheMap.put(optionsOderId.getValue(), newCache);
        } else {
            cache.put(tag, select);
        }

    }

    /**
     * Falls back to true when the current order has no map or the tag has no entry. Example: after
     * putOptions("x", false) under "A", getOptions("x") returns false, getOptions("y") returns
     * true, and any other order id returns true. Each call also writes this instance's toString to
     * the error log.
     */
    public Boolean getOptions(String tag) {
        Map<String, Boolean> cache = classificationOptions.getValue().get(optionsOderId.getValue());
        Log.e("ShareModel",this.toString());
        if (cache == null) {
            return true;
        } else {
            return cache.get(tag) != null ? cache.get(tag) : true;
        }
    }


    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show up here.
     */
    public void setCheckedProducts(List<ShoppingCart.Product> checkedProducts) {
        this.checkedProducts = checkedProducts;
    }

    public List<ShoppingCart.Product> getCheckedProducts() {
        return checkedProducts;
    }

    public void setPaperboardConfig(PaperboardConfigBean config) {
        paperboardConfig = config;
    }

    public PaperboardConfigBean getPaperboardConfig() {
        return paperboardConfig;
    }

    public CutInfo getCutInfo() {
        return cutInfo;
    }

    public void setCutInfo(CutInfo cutInfo) {
        this.cutInfo = cutInfo;
    }

    public String getsiezY() {
        return siezY;
    }

    public void setsiezY(String siezY) {
        this.siezY = siezY;
    }

    /**
     * Kept separate from updateClicked, so choosing an address and editing one do not overwrite
     * each other.
     */
    public void setSelectededAddress(AddressListBean.AddressBean address) {
        selectedClicked = address;
    }

    public AddressListBean.AddressBean getSelectedAddress() {
        return selectedClicked;
    }

    public void setSelectPayMethod(String type) {
        payMethod = type;
    }

    /**
     * Maps both null and the empty string to "", so callers never receive null.
     */
    public String getSelectPayMethod() {
        return TextUtils.isEmpty(payMethod) ? "" : payMethod;

    }

    public void setUpdateAddress(AddressListBean.AddressBean address) {
        updateClicked = address;
    }

    public AddressListBean.AddressBean getUpdateedAddress() {
        return updateClicked;
    }

    /**
     * Fires the address-list refresh event described on the field; like every setValue here, it
     * must run on the main thread.
     */
    public void refreshAddressList() {
        refreshAddressList.setValue(null);
    }

    public MutableLiveData<Void> getRefreshAddressList() {
        return refreshAddressList;
    }


    /**
     * Two separate ids are kept: this one, defaulting to "", and orderProductIdReal, set via
     * setOrderProductReal.
     */
    public void setOrderProductId(String id) {
        productId = id;
    }

    public String getOrderProductId() {
        return productId;
    }

    public void setOrderProductReal(String productIdReal) {
        orderProductIdReal = productIdReal;
    }

    public String getOrderProductIdReal() {
        return orderProductIdReal;
    }

    public void setOrderListDirty(boolean dirty) {
        orderListDirty = dirty;
    }

    public boolean isOrderListDirty() {
        return orderListDirty;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    /**
     * Routes through the LiveData so observers of getBankName see each new name; the getter
     * exposes only the read-only LiveData type.
     */
    public void setBankName(String bankName) {
        this.bankName.setValue(bankName);
    }

    public LiveData<String> getBankName() {
        return bankName;
    }

    /**
     * Returns null until setOrderInfo has been called.
     */
    public List<SpecificationAddBoxItem> getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(List<SpecificationAddBoxItem> orderInfo) {
        this.orderInfo = orderInfo;
    }

    public List<BasicsMaterialItem> getBasicsOrderInfo() {
        return basicsOrderInfo;
    }

    public void setBasicsOrderInfo(List<BasicsMaterialItem> basicsOrderInfo) {
        this.basicsOrderInfo = basicsOrderInfo;
    }

    public List<ShoppingCart.Product> getFixationOrderInfo() {
        return fixationOrderInfo;
    }

    public void setFixationOrderInfo(List<ShoppingCart.Product> fixationOrderInfo) {
        this.fixationOrderInfo = fixationOrderInfo;
    }

    public void setBuyAgain(BuyAgain buyAgain) {
        this.buyAgain = buyAgain;
    }

    public BuyAgain getBuyAgain() {
        return buyAgain;
    }


    public void setVehicleMaximumLength(String vehicleMaximumLength) {
        this.vehicleMaximumLength = vehicleMaximumLength;
    }

    public String getVehicleMaximumLength() {
        return vehicleMaximumLength;
    }


    public void setCancelOrderReason(String cancelOrderReason) {
        this.cancelOrderReason = cancelOrderReason;
    }

    public String getCancelOrderReason() {
        return cancelOrderReason;
    }



    /**
     * Plain index holder that defaults to 0; nothing in this class reads it besides getPosition.
     */
    private int position;
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Main online filter date range; both values default to "" and resetAllOrderFilter restores
     * "".
     */
    public void setStartTime(String startTime){
        this.startTime = startTime;
    }

    public String getStartTime(){
        return startTime;
    }

    public void setEndTime(String endTime){
        this.endTime  = endTime;
    }

    public String getEndTime(){
        return endTime;
    }


    /**
     * From here to setSubCutInfoOffLine the accessors only store and return the sub-order filter
     * values; resetAllOrderFilter is the only method here that writes them besides these setters.
     */
    public String getSubBranchFactoryNameOnLine() {
        return subBranchFactoryNameOnLine;
    }

    public void setSubBranchFactoryNameOnLine(String subBranchFactoryNameOnLine) {
        this.subBranchFactoryNameOnLine = subBranchFactoryNameOnLine;
    }

    public String getSubBranchFactoryNameOffLine() {
        return subBranchFactoryNameOffLine;
    }

    public void setSubBranchFactoryNameOffLine(String subBranchFactoryNameOffLine) {
        this.subBranchFactoryNameOffLine = subBranchFactoryNameOffLine;
    }

    public String getSubBranchFactoryIdOnLine() {
        return subBranchFactoryIdOnLine;
    }

    public void setSubBranchFactoryIdOnLine(String subBranchFactoryIdOnLine) {
        this.subBranchFactoryIdOnLine = subBranchFactoryIdOnLine;
    }

    public String getSubBranchFactoryIdOffLine() {
        return subBranchFactoryIdOffLine;
    }

    public void setSubBranchFactoryIdOffLine(String subBranchFactoryIdOffLine) {
        this.subBranchFactoryIdOffLine = subBranchFactoryIdOffLine;
    }

    public String getSubBuyerNameOnLine() {
        return subBuyerNameOnLine;
    }

    public void setSubBuyerNameOnLine(String subBuyerNameOnLine) {
        this.subBuyerNameOnLine = subBuyerNameOnLine;
    }

    public Integer getSubDistanceDateOnLine() {
        return subDistanceDateOnLine;
    }

    public void setSubDistanceDateOnLine(Integer subDistanceDateOnLine) {
        this.subDistanceDateOnLine = subDistanceDateOnLine;
    }

    public Integer getSubDistanceDateOffLine() {
        return subDistanceDateOffLine;
    }

    public void setSubDistanceDateOffLine(Integer subDistanceDateOffLine) {
        this.subDistanceDateOffLine = subDistanceDateOffLine;
    }

    public String getProprietaryFlagSubOnLine() {
        return proprietaryFlagSubOnLine;
    }

    public void setProprietaryFlagSubOnLine(String proprietaryFlagSubOnLine) {
        this.proprietaryFlagSubOnLine = proprietaryFlagSubOnLine;
    }

    public String getCompanyShortNameOffLine() {
        return companyShortNameOffLine;
    }

    public void setCompanyShortNameOffLine(String companyShortNameOffLine) {
        this.companyShortNameOffLine = companyShortNameOffLine;
    }

    public String getBuyerOffLine() {
        return buyerOffLine;
    }

    public void setBuyerOffLine(String buyerOffLine) {
        this.buyerOffLine = buyerOffLine;
    }

    public String getSubStartTimeOnLine() {
        return subStartTimeOnLine;
    }

    public void setSubStartTimeOnLine(String subStartTimeOnLine) {
        this.subStartTimeOnLine = subStartTimeOnLine;
    }

    public String getSubStartTimeOffLine() {
        return subStartTimeOffLine;
    }

    public void setSubStartTimeOffLine(String subStartTimeOffLine) {
        this.subStartTimeOffLine = subStartTimeOffLine;
    }

    public String getSubEndTimeOnLine() {
        return subEndTimeOnLine;
    }

    public void setSubEndTimeOnLine(String subEndTimeOnLine) {
        this.subEndTimeOnLine = subEndTimeOnLine;
    }

    public String getSubEndTimeOffLine() {
        return subEndTimeOffLine;
    }

    public void setSubEndTimeOffLine(String subEndTimeOffLine) {
        this.subEndTimeOffLine = subEndTimeOffLine;
    }

    public String getSubWidthOnLine() {
        return subWidthOnLine;
    }

    public void setSubWidthOnLine(String subWidthOnLine) {
        this.subWidthOnLine = subWidthOnLine;
    }

    public String getSubWidthOffLine() {
        return subWidthOffLine;
    }

    public void setSubWidthOffLine(String subWidthOffLine) {
        this.subWidthOffLine = subWidthOffLine;
    }

    public String getSubHeightOnLine() {
        return subHeightOnLine;
    }

    public void setSubHeightOnLine(String subHeightOnLine) {
        this.subHeightOnLine = subHeightOnLine;
    }

    public String getSubHeightOffLine() {
        return subHeightOffLine;
    }

    public void setSubHeightOffLine(String subHeightOffLine) {
        this.subHeightOffLine = subHeightOffLine;
    }

    public String getSubQuantityOnLine() {
        return subQuantityOnLine;
    }

    public void setSubQuantityOnLine(String subQuantityOnLine) {
        this.subQuantityOnLine = subQuantityOnLine;
    }

    public String getSubQuantityOffLine() {
        return subQuantityOffLine;
    }

    public void setSubQuantityOffLine(String subQuantityOffLine) {
        this.subQuantityOffLine = subQuantityOffLine;
    }

    public String getSubCutInfoOnLine() {
        return subCutInfoOnLine;
    }

    public void setSubCutInfoOnLine(String subCutInfoOnLine) {
        this.subCutInfoOnLine = subCutInfoOnLine;
    }

    public String getSubCutInfoOffLine() {
        return subCutInfoOffLine;
    }

    public void setSubCutInfoOffLine(String subCutInfoOffLine) {
        this.subCutInfoOffLine = subCutInfoOffLine;
    }

    /**
     * Although these look like main online fields, resetAllOrderFilter clears
     * companyShortNameOnLine and buyerOnLine together with the sub online group.
     */
    public void setCompanyShortNameOnLine(String companyShortNameOnLine){
        this.companyShortNameOnLine = companyShortNameOnLine;
    }

    public void setBuyerOnLine(String buyerOnLine){
        this.buyerOnLine = buyerOnLine;
    }

    public String getCompanyShortNameOnLine(){
        return companyShortNameOnLine;
    }

    public String getBuyerOnLine(){
        return buyerOnLine;
    }

    public void setStartTimeOffLine(String startTimeOffLine) {
        this.startTimeOffLine = startTimeOffLine;
    }

    public String getStartTimeOffLine() {
        return startTimeOffLine;
    }

    public void setEndTimeOffLine(String endTimeOffLine) {
        this.endTimeOffLine = endTimeOffLine;
    }

    public String getEndTimeOffLine() {
        return endTimeOffLine;
    }

    public void setProprietaryFlag(String proprietaryFlag) {
        this.proprietaryFlag = proprietaryFlag;
    }

    public String getProprietaryFlag() {
        return proprietaryFlag;
    }

    public void setInputHeightOffLine(String inputHeightOffLine) {
        this.inputHeightOffLine = inputHeightOffLine;
    }

    public String getInputHeightOffLine() {
        return inputHeightOffLine;
    }

    public void setInputWidthOffLine(String inputWidthOffLine) {
        this.inputWidthOffLine = inputWidthOffLine;
    }

    public String getInputWidthOffLine() {
        return inputWidthOffLine;
    }

    public void setInputNumOffLine(String inputNumOffLine) {
        this.inputNumOffLine = inputNumOffLine;
    }

    public String getInputNumOffLine() {
        return inputNumOffLine;
    }

    /**
     * Writes inputCutuInfoOffLine; the accessor names drop the "input" prefix, and
     * setCutuInfo/getCutuInfo below do the same for the online field.
     */
    public void setCutuInfoOffLine(String inputCutuInfoOffLine) {
        this.inputCutuInfoOffLine = inputCutuInfoOffLine;
    }

    public String getCutuInfoOffLine() {
        return inputCutuInfoOffLine;
    }

    public void setInputHeight(String inputHeight) {
        this.inputHeight = inputHeight;
    }

    public String getInputHeight() {
        return inputHeight;
    }

    public void setInputWidth(String inputWidth) {
        this.inputWidth = inputWidth;
    }

    public String getInputWidth() {
        return inputWidth;
    }

    public void setInputNum(String inputNum) {
        this.inputNum = inputNum;
    }

    public String getInputNum() {
        return inputNum;
    }

    public void setCutuInfo(String inputCutuInfo) {
        this.inputCutuInfo = inputCutuInfo;
    }

    public String getCutuInfo() {
        return inputCutuInfo;
    }

    /**
     * Returns the boxed Integer as stored, so a null passed to setDistanceDay comes back as null
     * rather than 0.
     */
    public Integer getDistanceDay() {
        return distanceDay;
    }

    public void setDistanceDay(Integer distanceDay){
        this.distanceDay = distanceDay;
    }


    public Integer getDistanceDayOffLine() {
        return distanceDayOffLine;
    }

    public void setDistanceDayOffLine(Integer distanceDayOffLine){
        this.distanceDayOffLine = distanceDayOffLine;
    }

    /**
     * Clears and refills the existing list rather than replacing it. A null argument throws
     * NullPointerException from addAll after the list has already been emptied.
     */
    public void setMaterialList(List<BasicsQuoationBean.Material> list) {
        materialList.clear();
        materialList.addAll(list);
    }

    public List<BasicsQuoationBean.Material> getMaterialList() {
        return materialList;
    }

    /**
     * Each show* method asks isShowInput about one fixed field key and returns false when that key
     * is not configured.
     */
    public boolean showExpectedDeliveryTime() { //預計送到時間
        return isShowInput("expectedDeliveryTime");
    }

    public boolean showPoNo() { //PoNo
        return isShowInput("poNo");
    }

    public boolean showArticleNumber() { //款号
        return isShowInput("articleNumber");
    }

    public boolean showDeliveryRequirement() { //送货要求
        return isShowInput("deliveryRequirement");
    }

    public boolean showProductRemark() { //单件备注
        return isShowInput("productRemark");
    }

    public boolean showWidth() { //宽
        return isShowInput("width");
    }

    public boolean showCutNumber() { //成型信息
        return isShowInput("cutNumber");
    }


    /**
     * Returns the enabled flag of the first config entry whose field equals the key, or false when
     * the list is null or has no match. Example: with entries [{poNo, enabled}], showPoNo() is
     * true and showWidth() is false. paperboardConfig itself must be non-null.
     */
    private boolean isShowInput(String field) {
        if (paperboardConfig.getOrderParamConfig() != null) {
            for (PaperboardConfigBean.OrderParamConfigBean config : paperboardConfig.getOrderParamConfig()) {
                if (field.equals(config.getField())) {
                    return config.isEnabled();
                }
            }
        }
        return false;
    }


    public TradingRecordItemBean getTradingBeanItem() {
        return tradingBeanItem;
    }

    /**
     * Record list item and record detail are stored separately; neither setter touches the other
     * field.
     */
    public void setTradingBeanItem(TradingRecordItemBean tradingBeanItem) {
        this.tradingBeanItem = tradingBeanItem;
    }

    public TradingRecordBean.ListBean getTradingBean() {
        return tradingBean;
    }

    public void setTradingBean(TradingRecordBean.ListBean tradingBean) {
        this.tradingBean = tradingBean;
    }

    /**
     * Maps a layer count of 2 to 7 onto the matching layer configuration; any other key leaves
     * layerBean null. Example: key 5 returns getLayer5(), key 1 returns null. The paperboard
     * config and its cutting config must both be set, since neither is null-checked.
     */
    public PaperboardConfigBean.LayerCuttingConfigBean getCuttingConfig(int key) {
        PaperboardConfigBean.CuttingConfigBean bean = getPaperboardConfig().getCuttingConfig();
        PaperboardConfigBean.LayerCuttingConfigBean layerBean = null;

        switch (key) {
            case 2:
                layerBean = bean.getLayer2();
                break;
            case 3:
                layerBean = bean.getLayer3();
                break;
            case 4:
                layerBean = bean.getLayer4();
                break;
            case 5:
                layerBean = bean.getLayer5();
                break;
            case 6:
                // A null layer 6 leaves layerBean null, the same result a direct assignment would
                // give.
                if (bean.getLayer6() != null) {
                    layerBean = bean.getLayer6();
                }
                break;
            case 7:
                layerBean = bean.getLayer7();
                break;
        }
        return layerBean;

    }

    /**
     * Returns 0 when the config or its remark field config is missing, or when the limit itself is
     * 0; otherwise returns the limit, e.g. 200 gives 200. Callers therefore cannot tell "not
     * configured" from "configured as 0".
     */
    public int getRemarkLengthLimit() {    //獲取選中商品 productRemark 長度限制
        if (paperboardConfig == null)
            return 0;
        if (paperboardConfig.getRemarkFieldConfigVO() == null)
            return 0;
        if (paperboardConfig.getRemarkFieldConfigVO().getProductRemarkLimit() == 0)
            return 0;

        return paperboardConfig.getRemarkFieldConfigVO().getProductRemarkLimit();
    }

    /**
     * Same null-guard chain as getRemarkLengthLimit, applied to the poNo limit.
     */
    public int getPoNoLengthLimit() {    //獲取商品 poNo 長度限制
        if (paperboardConfig == null)
            return 0;
        if (paperboardConfig.getRemarkFieldConfigVO() == null)
            return 0;
        if (paperboardConfig.getRemarkFieldConfigVO().getPoNoLimit() == 0)
            return 0;

        return paperboardConfig.getRemarkFieldConfigVO().getPoNoLimit();
    }

    /**
     * Same null-guard chain again, applied to the delivery-requirements limit.
     */
    public int getRequirementLengthLimit() {    //獲取商品 deliveryRequirement 長度限制
        if (paperboardConfig == null)
            return 0;
        if (paperboardConfig.getRemarkFieldConfigVO() == null)
            return 0;
        if (paperboardConfig.getRemarkFieldConfigVO().getDeliveryRequirementsLimit() == 0)
            return 0;

        return paperboardConfig.getRemarkFieldConfigVO().getDeliveryRequirementsLimit();
    }

    /**
     * Publishes the ids through LiveData on the main thread; the matching getter is spelled
     * getCartIdFormOrder.
     */
    public void setCartIdFromOrder(List<String> cartIds) {
        cartIdFromOrder.setValue(cartIds);
    }

    public MutableLiveData<List<String>> getCartIdFormOrder() {
        return cartIdFromOrder;
    }

    /**
     * Publishes the address through setValue, so active observers of getAddressFromOrder receive
     * it at once.
     */
    public void setAddressFromOrder(AddressListBean.AddressBean address) {
        addressFromOrder.setValue(address);
    }

    public LiveData<AddressListBean.AddressBean> getAddressFromOrder() {
        return addressFromOrder;
    }

    /**
     * Online and offline counts go to separate holders, so observers of one list are not woken by
     * the other's count.
     */
    public void setOnLineOrderCount(OrderListBean.OrderStatusNum onLineOrderCount) {
        this.onLineOrderCount.setValue(onLineOrderCount);
    }

    public void setOffLineOrderCount(OrderListBean.OrderStatusNum offLineOrderCount) {
        this.offLineOrderCount.setValue(offLineOrderCount);
    }

    public LiveData<OrderListBean.OrderStatusNum> getOnLineOrderCount() {
        return onLineOrderCount;
    }

    public LiveData<OrderListBean.OrderStatusNum> getOffLineOrderCount() {
        return offLineOrderCount;
    }


    /**
     * Resets four groups in turn: main online, sub online, main offline and sub offline. Each
     * group's status LiveData and moreStatusCLick use setValue, so this must run on the main
     * thread. Observers of those holders are notified during the call. It does not touch
     * classificationOptions, optionsOderId, siezY or the non-filter fields.
     */
    public void resetAllOrderFilter() {   //重置所有訂單篩選數據

        setProprietaryFlag("");
        setInputHeight("");
        setInputNum("");
        setInputWidth("");
        setStartTime("");
        setEndTime("");

        // Distance values go back to 0, not null, matching their field defaults.
        setDistanceDay(0);
        setCutuInfo("");
        // Setting "" rather than skipping the write makes observers of the status receive a
        // cleared value.
        onlineOrderStatus.setValue("");
        mainOnLineSelected.clear();
        mainOnlineAll = false;
        mainOnlineAllSelected = false;


        // The sub online group also clears buyerOnLine and companyShortNameOnLine.
        setProprietaryFlagSubOnLine("");
        setSubHeightOnLine("");
        setSubQuantityOnLine("");
        setSubWidthOnLine("");
        setSubStartTimeOnLine("");
        setSubEndTimeOnLine("");

        setSubDistanceDateOnLine(0);
        setSubBranchFactoryNameOnLine("");
        setSubBranchFactoryIdOnLine("");
        setSubBuyerNameOnLine("");
        setSubCutInfoOnLine("");
        setBuyerOnLine("");
        setCompanyShortNameOnLine("");
        subOnlineOrderStatus.setValue("");
        subOnLineSelected.clear();
        subOnlineAll = false;
        subOnlineAllSelected = false;


        // The main offline group mirrors the main online one, with its own status holder,
        // selection list and flags.
        setDistanceDayOffLine(0);
        setStartTimeOffLine("");
        setEndTimeOffLine("");
        setInputHeightOffLine("");
        setInputWidthOffLine("");
        setCutuInfoOffLine("");
        setInputNumOffLine("");
        offlineOrderStatus.setValue("");
        mainOffLineSelected.clear();
        mainOfflineAll = false;
        mainOfflineAllSelected = false;

        // The sub offline group includes companyShortNameOffLine and buyerOffLine, which sit
        // outside the Sub-prefixed fields.
        setSubDistanceDateOffLine(0);
        setSubStartTimeOffLine("");
        setSubEndTimeOffLine("");
        setSubHeightOffLine("");
        setSubWidthOffLine("");
        setSubCutInfoOffLine("");
        setSubQuantityOffLine("");
        setCompanyShortNameOffLine("");
        setBuyerOffLine("");
        setSubBranchFactoryNameOffLine("");
        setSubBranchFactoryIdOffLine("");
        subOfflineOrderStatus.setValue("");
        subOffLineSelected.clear();
        subOfflineAll = false;
        subOfflineAllSelected = false;

        // Written last, so an observer of this flag sees every other filter value already reset.
        moreStatusCLick.setValue(false);
    }

    /**
     * Returns the mutable holder, so callers can set the status directly and observers of the same
     * holder react.
     */
    public MutableLiveData<String> getOnlineOrderStatus() {
        return onlineOrderStatus;
    }

    public MutableLiveData<String> getOfflineOrderStatus() {
        return offlineOrderStatus;
    }

    public MutableLiveData<String> getSubOnlineOrderStatus() {
        return subOnlineOrderStatus;
    }

    public MutableLiveData<String> getSubOfflineOrderStatus() {
        return subOfflineOrderStatus;
    }

    public MutableLiveData<Boolean> getMoreStatusClick() {
        return moreStatusCLick;
    }

    /**
     * Returns the backing list, not a copy.
     */
    public List<String> getMainOnLineSelected() {
        return mainOnLineSelected;
    }

    public List<String> getMainOffLineSelected() {
        return mainOffLineSelected;
    }

    public List<String> getSubOnLineSelected() {
        return subOnLineSelected;
    }

    public List<String> getSubOffLineSelected() {
        return subOffLineSelected;
    }

    /**
     * The same instance is returned on every call.
     */
    public List<LenBean> getLenConfig() {
        return lenConfig;
    }

    public MutableLiveData<Void> getSetPasswordStatus() {
        return setPasswordStatus;
    }

    /**
     * Callers trigger the cart refresh by setting null on this holder; observers react to the
     * dispatch itself.
     */
    public MutableLiveData<Void> getShoppingCartRefreshEvent() { return shoppingCartRefreshEvent; }

}
