/*
 * Backs the home screen: trigger fields, each set to null or to a value, feed
 * Transformations.switchMap chains that issue repository requests. The banner, group-buy and
 * quotation results are then flattened into an ordered list of adapter items. The old mode fetches
 * banners and page data side by side from one trigger. The new mode runs a chain: new quotations,
 * then banners, then page data. Material, buy-now and offer clicks set orderType and fire an
 * order-invalidate request. orderType then decides whether that result forwards the chosen offer,
 * and which check startErpOrderInvalidate runs.
 */
package com.zalsabex.three.home;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.data.KV;
import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.AuthRepository;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.Banner;
import com.zalsabex.three.repo.api.BasicsQuoationBean;
import com.zalsabex.three.repo.api.BuyerOrder;
import com.zalsabex.three.repo.api.DialogInfoBean;
import com.zalsabex.three.repo.api.GroupActivity;
import com.zalsabex.three.repo.api.Home;
import com.zalsabex.three.repo.api.LenBean;
import com.zalsabex.three.repo.api.MerchantInfoBean;
import com.zalsabex.three.repo.api.OfferMaterialBean;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.repo.api.QuotationsDetailsBean;
import com.zalsabex.three.repo.api.QuotationsNewBean;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.repo.api.SingleConfigBean;
import com.zalsabex.three.repo.api.SupplierBean;
import com.zalsabex.three.repo.api.VersionCodeBean;
import com.zalsabex.three.repo.api.ZhibanAppListBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.utils.LenConvertUtils;
import com.zalsabex.three.utils.LocationCacheUtils;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields declared below the constructor, such as _buyNowClicked, checkOrder, quotationMaterial and
 * authRepository, are already set when the constructor body runs, because Java runs every field
 * initializer before it.
 */
public class HomeViewModel extends ViewModel {

    /**
     * Stays -1 until setHomeDataType is called, and refresh does nothing while it is -1. OLD_DATA
     * (0) selects the _refresh chain and any other value selects the _refreshNew chain.
     */
    private int homeDataType = -1; //控制切换数据模式

    /**
     * Values for orderType. The source that fired last sets it, and it decides where an ERP
     * invalidate request and a faked-order invalidate result are routed.
     */
    public static final int TYPE_BASE = 0;
    public static final int TYPE_FIX = 1;
    public static  final int TYPE_GROUP = 2;
    public static final int TYPE_NEW_ORDER = 3;

    public static int OLD_DATA = 0;//重组之前数据
    public static int NEW_DATA = 1;//重组之后数据
    /**
     * Starts at 0, which equals TYPE_BASE, so startErpOrderInvalidate runs the order check even
     * before any material or buy-now click.
     */
    private int orderType;
    /**
     * Void triggers work because setValue(null) still counts as a new emission, so each call
     * reruns the mapped request.
     */
    private final MutableLiveData<Void> _refresh = new MutableLiveData<>();

    //首页刷新新接口
    private final MutableLiveData<Void> _refreshNew = new MutableLiveData<>();


    /**
     * An empty or null id maps to AbsentLiveData, so no config request is made for it.
     */
    private final MutableLiveData<String> enterPriceId = new MutableLiveData<>();
    /**
     * Only filled from a successful paperBoardConfig result. Loading and error results leave the
     * previous list in place.
     */
    private final MediatorLiveData<List<LenBean>> lenList = new MediatorLiveData<>();
    private final MutableLiveData<Integer> progressBackgroundColor = new MutableLiveData<>();
    private final MutableLiveData<Void> refreshSupplierEvent = new MutableLiveData<>();
    private final MutableLiveData<Void> requestDialogInfo = new MutableLiveData<>();
    private final MutableLiveData<Void> reqCameraPicConfig = new MutableLiveData<>();
    private final MutableLiveData<Void> reqMerchantInfo = new MutableLiveData<>();
    private final MutableLiveData<Void> reqQuotationNewBean = new MutableLiveData<>();
    private MediatorLiveData<OfferMaterialBean> offerMaterial = new MediatorLiveData<>();
    private MutableLiveData<Void> toOfferQuotationDetail = new MutableLiveData<>();
    private OrderRepository orderRepository;

    /**
     * Merges four click sources into one request trigger. As with any MediatorLiveData, the
     * sources are only observed while fakerOrderInvalidateResult has an active observer.
     */
    private MediatorLiveData<Void> fakerOrderInvalidateRequest = new MediatorLiveData<>();

    private MutableLiveData<Void> erpOrderInvalidateRequest = new MutableLiveData<>();

    /**
     * Public and mutable, so anything that sets it fires a faked-order invalidate through the
     * mediator, not only onQuotationItemClick.
     */
    public MutableLiveData<OfferMaterialBean> offerMaterialParameter = new MutableLiveData<>();

    private final MutableLiveData<String> versionCode = new MutableLiveData<>();
    /**
     * Each call, even with an unchanged code, issues a new version-info request through
     * versionInfo.
     */
    public void setCode(String code) {

        versionCode.setValue(code);
    }

    public MutableLiveData<Integer> getProgressBackgroundColor() {

        return progressBackgroundColor;
    }

    public void setProgressBackgroundColor(int color) {
        progressBackgroundColor.setValue(color);
    }

    /**
     * The argument is not read. The list is rebuilt from the current values of banners and data,
     * and the same items instance is returned each time.
     */
    public List<HomeDataAdapter.HomeItem> convert(Home home) {

        return buildHomeItems();
    }

    /**
     * Returns the same rebuilt items list as the Home overload, whatever order is passed.
     */
    public List<HomeDataAdapter.HomeItem> convert(BuyerOrder order) {

        return buildHomeItems();
    }

    public List<HomeDataAdapter.HomeItem> convert(List<Banner> banner) {
        return buildHomeItems();
    }

    /**
     * Keeps a no-argument constructor for reflective creation by a default ViewModel factory,
     * taking the repository from Injection.
     */
    @Keep
    public HomeViewModel() {
        this(Injection.instance().getHomeRepository());
    }

    //新接口回调
    public  List<HomeDataAdapter.HomeItem> convertNew(Home home){
        // The argument is not read. The result comes from the current values of bannersNew,
        // dataNew and zhibanAppListBean.
        return buildHomeItemsNew();
    }

    //新接口回调banner
    public List<HomeDataAdapter.HomeItem> convertNew(List<Banner> banner){
        return buildHomeItemsNew();
    }

    /**
     * Wires each trigger to its request once. switchMap drops the previous inner LiveData when its
     * trigger emits again, so only the latest request's results reach observers.
     */
    public HomeViewModel(HomeRepository repository) {
        orderRepository = Injection.instance().getOrderRepository();
        // Only answers when the last order source was buy-now. It sends the product id from the
        // last clickBuyNow and the supplier_id stored in KV. Other order types get AbsentLiveData.
        checkRes = Transformations.switchMap(erpOrderInvalidateRequest, input -> {
            if (orderType != TYPE_GROUP) {
                return AbsentLiveData.create();
            }

            return repository.checkGroup(_buyNowClicked.getValue().toString(),
                    (String) KV.get("supplier_id")
                    );
        });

        userInfoRes = Transformations.switchMap(openRecordUserInfo,
                it -> repository.uploadInfo());

        // One _refresh emission starts both requests independently, and buildHomeItems reads
        // whichever values have arrived.
        data = Transformations.switchMap(_refresh, it -> repository.getHomePageData());
        banners = Transformations.switchMap(_refresh, it -> repository.getBanners());

        versionInfo = Transformations.switchMap(versionCode, s -> repository.getVersionInfo(versionCode.getValue()));

        // A new id replaces the previous config request; the empty case is skipped.
        paperBoardConfig = Transformations.switchMap(enterPriceId, s -> {
            if (TextUtils.isEmpty(s)) {
                return AbsentLiveData.create();
            }

            return repository.getConfig(s);
        });

        // Converts the corrugated type config into LenBean entries only for SUCCESS with non-null
        // data.
        lenList.addSource(paperBoardConfig, resource -> {
            if (resource != null && resource.status == Status.SUCCESS) {
                if (resource.data != null) {
                    lenList.setValue(LenConvertUtils.convertToLenBean(resource.data.getCorrugatedTypeConfig()));
                }
            }
        });

        // requirementOrderId is read when checkOrder fires, not when it was set, so
        // setRequirementOrderId must come before startErpOrderInvalidate.
        checkOrderResult = Transformations.switchMap(checkOrder, val -> {
            if (TextUtils.isEmpty(requirementOrderId)) {
                return AbsentLiveData.create();
            } else {
                return repository.checkedOrder(requirementOrderId);
            }
        });

        // Pairs with checkRes: an ERP request goes to the order check for TYPE_BASE and TYPE_FIX,
        // and to the group check for TYPE_GROUP. TYPE_NEW_ORDER gets neither.
        checkOrder.addSource(erpOrderInvalidateRequest, val -> {
            if (orderType == TYPE_BASE || orderType == TYPE_FIX) {
                checkOrder.setValue(null);
            }
        });
        // Uses the AuthRepository field, not the HomeRepository passed in.
        supplierInfo = Transformations.switchMap(refreshSupplierEvent, (it) -> authRepository.getSupplier());
        dialogInfo = Transformations.switchMap(requestDialogInfo, (it) -> repository.getDialogInfo());
        cameraConfig = Transformations.switchMap(reqCameraPicConfig, (it) -> {
            return repository.getSingleConfig();
        });
        merchantInfo = Transformations.switchMap(reqMerchantInfo, (it) -> {
            return repository.getMerchantInfo();
        });
        // First step of the new chain: it sends the cached location address with an empty second
        // argument.
        zhibanAppListBean = Transformations.switchMap(_refreshNew, (it) -> {
            return repository.getNewQuotations(LocationCacheUtils.getInstance().getLocationAddress(), "");
        });

        // Banners are requested only once the quotation call has finished, whether it succeeded or
        // failed. Other statuses, such as loading, map to AbsentLiveData and drop any banner
        // request already running.
        bannersNew = Transformations.switchMap(zhibanAppListBean, it -> {

            if (it.status == Status.SUCCESS || it.status == Status.ERROR) {
                return repository.getBanners();
            }

            return AbsentLiveData.create();
        });

        // Page data is requested only after the banners succeed, so a banner failure stops the new
        // chain and dataNew gets no value.
        dataNew = Transformations.switchMap(bannersNew, it -> {

            if (it == null || it.status != Status.SUCCESS) {
                return AbsentLiveData.create();
            }
            return repository.getHomePageData();
        });
        // Each emission of the merged request starts a new invalidate call on the order
        // repository.
        fakerOrderInvalidateResult = Transformations.switchMap(fakerOrderInvalidateRequest, input -> orderRepository.fakerOrderInvalidate());
        // A non-null quotation material marks the order as TYPE_FIX before firing; a null value is
        // ignored.
        fakerOrderInvalidateRequest.addSource(quotationMaterial, materialsBean -> {
            if (materialsBean != null) {
                orderType = TYPE_FIX;
                fakerOrderInvalidateRequest.setValue(null);
            }
        });

        // A non-null basic material marks the order as TYPE_BASE.
        fakerOrderInvalidateRequest.addSource(basicMaterial, material -> {
            if (material != null) {
                orderType = TYPE_BASE;
                fakerOrderInvalidateRequest.setValue(null);
            }
        });

        // Any product id from clickBuyNow marks the order as TYPE_GROUP.
        fakerOrderInvalidateRequest.addSource(_buyNowClicked, input -> {
            if (input != null) {
                orderType = TYPE_GROUP;
                fakerOrderInvalidateRequest.setValue(null);
            }
        });

        // Unlike the sources above, this fires even for a null parameter, and it leaves orderType
        // alone; onQuotationItemClick sets it to TYPE_NEW_ORDER.
        fakerOrderInvalidateRequest.addSource(offerMaterialParameter, input -> {
            fakerOrderInvalidateRequest.setValue(null);
        });

        // orderType is read when the result arrives, not when the request was fired, so a click of
        // another kind in between stops the offer from passing.
        offerMaterial.addSource(fakerOrderInvalidateResult, input -> {
            // The chosen offer is passed on only when the last trigger
            // was an offer item and the invalidate call succeeded.
            if (orderType == TYPE_NEW_ORDER && input.status == Status.SUCCESS) {
                offerMaterial.setValue(offerMaterialParameter.getValue());
            }
        });
    }

    /**
     * These final LiveData fields are assigned in the constructor above, even though they are
     * declared after it.
     */
    final LiveData<Resource<ShoppingCart>> checkRes;
    final LiveData<Resource<String>> userInfoRes;
    final LiveData<Resource<Home>> data;
    final LiveData<Resource<List<Banner>>> banners;
    public final LiveData<Resource<VersionCodeBean>> versionInfo;
    /**
     * Not final: setPaperBoardConfig swaps the reference that the getter returns, but lenList
     * keeps listening to the chain built in the constructor.
     */
    private LiveData<Resource<PaperboardConfigBean>> paperBoardConfig;
    private final LiveData<Resource<Boolean>> checkOrderResult;
    private final LiveData<Resource<SupplierBean>> supplierInfo;
    private final LiveData<Resource<DialogInfoBean>> dialogInfo;
    private final LiveData<Resource<SingleConfigBean>> cameraConfig;
    private final LiveData<Resource<MerchantInfoBean>> merchantInfo;
    private LiveData<Resource<ZhibanAppListBean>> zhibanAppListBean;
    //新接口
    public LiveData<Resource<List<Banner>>> bannersNew;
    final LiveData<Resource<Home>> dataNew;

    private LiveData<Resource<Boolean>> fakerOrderInvalidateResult;

    /**
     * Returned directly by buildHomeItems, so every caller holds the same instance, which is
     * cleared and refilled on each rebuild.
     */
    List<HomeDataAdapter.HomeItem> items = new ArrayList<>();           //所有数据

    /**
     * Kept between rebuilds and replaced only when banners succeed, so a failed refresh shows the
     * last banner items.
     */
    List<HomeDataAdapter.HomeItem> bannersitems = new ArrayList<>();       //banner数据

    /**
     * Like bannersitems, this is rebuilt only on successful page data.
     */
    List<HomeDataAdapter.HomeItem> homeResourceitems = new ArrayList<>();    //homeResource 数据

    //新数据
    List<HomeDataAdapter.HomeItem> itemsNew = new ArrayList<>();           //所有数据

    /**
     * Replaced only when bannersNew succeeds; otherwise the previous banner items are reused.
     */
    List<HomeDataAdapter.HomeItem> bannersitemsNew = new ArrayList<>();       //banner数据

    List<HomeDataAdapter.HomeItem> homeResourceitemsNew = new ArrayList<>();    //homeResource 数据

    /**
     * Set by whichever build ran last, old or new; isPriceIsEmpty reads it.
     */
    private boolean priceIsEmpty = false; //价格数据是否为空


    private final MutableLiveData<Event<String>> _moreActivitiesClicked = new MutableLiveData<>();
    final LiveData<Event<String>> moreActivitiesClicked = _moreActivitiesClicked;

    private final MutableLiveData<Event<GroupActivity>> _groupActivityClicked
            = new MutableLiveData<>();
    final LiveData<Event<GroupActivity>> groupActivityClicked
            = _groupActivityClicked;
    public MutableLiveData<Void> bannerClicked = new MutableLiveData<>();
    public MutableLiveData<Void> clicknoti = new MutableLiveData<>();

    private final MutableLiveData<Event<String>> _quotationsClicked = new MutableLiveData<>();
    final LiveData<Event<String>> quotationsClicked
            = _quotationsClicked;

    /**
     * Starts at an empty string, so an observer receives "" as soon as it attaches, before any
     * click.
     */
    private final MutableLiveData<String> _basePurchaseClicked = new MutableLiveData<>("");
    final LiveData<String> basePurchaseClicked
            = _basePurchaseClicked;

    private final MutableLiveData<String> _basePaperPurchaseClicked = new MutableLiveData<>("");

    final LiveData<String> basePaperPurchaseClicked
            = _basePaperPurchaseClicked;

    /**
     * Holds the last product id; checkRes also reads it when an ERP invalidate runs for a group
     * order.
     */
    private final MutableLiveData<Integer> _buyNowClicked = new MutableLiveData<>();

    private final MutableLiveData<Void> openRecordUserInfo = new MutableLiveData<>();

    private final MutableLiveData<QuotationsDetailsBean.ConsigneeBean> consignee = new MutableLiveData<>();
    /**
     * Read by checkOrderResult when the check fires; an empty id skips the check.
     */
    private String requirementOrderId = ""; //当前询价ID
    /**
     * Fires only through erpOrderInvalidateRequest, for TYPE_BASE and TYPE_FIX orders.
     */
    private final MediatorLiveData<Void> checkOrder = new MediatorLiveData<>();
    private String quotationEnterPriseId; //生成询价时的企业ID

    private final MutableLiveData<Boolean> isQuotation = new MutableLiveData<>(false);
    private final MutableLiveData<QuotationsDetailsBean.MaterialsBean> quotationMaterial = new MutableLiveData<>();

    private final MutableLiveData<BasicsQuoationBean.Material> basicMaterial = new MutableLiveData<>();

    private final AuthRepository authRepository = Injection.instance().getAuthRepository();

    /**
     * The fragment parameter is not read. The old mode refreshes only when KV holds a non-empty
     * supplier_id, and the new mode refreshes without that check.
     */
    public void refresh(HomeFragment fragment) {
        Log.d("Wawa", "refresh-----------------refresh");
        if (homeDataType == -1) return;  //未设置数据类型时不刷新

        if (homeDataType == OLD_DATA) {
            if (!TextUtils.isEmpty(KV.get("supplier_id", ""))) {
                Log.e("checkNew", "刷新旧数据");
                _refresh.setValue(null);
            }
        } else {
            Log.e("checkNew", "刷新新数据");
            _refreshNew.setValue(null);
        }
    }

    public void clickMoreActivities() {
        _moreActivitiesClicked.setValue(new Event<>(""));
    }

    public void clickGroupActivity(GroupActivity activity) {
        _groupActivityClicked.setValue(new Event<>(activity));
    }

    public void clickBanner() {
        bannerClicked.setValue(null);
    }

    public void clickQuotationsDetails(String quotationId) {
        _quotationsClicked.setValue(new Event<>(quotationId));
    }

    public void clickedBasePurchase(String shopId) {
        _basePurchaseClicked.setValue(shopId);
    }

    public void clickedBasePaperPurchase(String shopId) {
        _basePaperPurchaseClicked.setValue(shopId);
    }

    /**
     * Besides the click event, this marks the order as TYPE_GROUP and starts a faked-order
     * invalidate through the mediator.
     */
    public void clickBuyNow(int productId) {
        _buyNowClicked.setValue(productId);
    }

    public void openRecordUserInfo() {
        openRecordUserInfo.setValue(null);
    }

    public void setEnterPriceId(String enterPriceId) {
        this.enterPriceId.setValue(enterPriceId);
    }

    public MediatorLiveData<List<LenBean>> getLenList() {
        return lenList;
    }

    public LiveData<Resource<Boolean>> getCheckOrderResult() {
        return checkOrderResult;
    }

    public void setConsignee(QuotationsDetailsBean.ConsigneeBean bean) {
        consignee.setValue(bean);
    }

    /**
     * A bean is treated as absent when address, address id, name and phone are all empty. A bean
     * with only a phone set is returned as it is.
     */
    public QuotationsDetailsBean.ConsigneeBean getConsignee() {
        if (consignee.getValue() == null) {
            return null;
        }

        QuotationsDetailsBean.ConsigneeBean bean = consignee.getValue();
        if (TextUtils.isEmpty(bean.getAddress())
                && TextUtils.isEmpty(bean.getConsigneeAddressId())
                && TextUtils.isEmpty(bean.getName())
                && TextUtils.isEmpty(bean.getPhone())) {
            return null;
        }

        return bean;
    }

    public void setRequirementOrderId(String requirementOrderId) {
        this.requirementOrderId = requirementOrderId;
    }

    public String getRequirementOrderId() {
        return requirementOrderId;
    }

    public void setQuotationEnterPriseId(String enterPriceId) {
        this.quotationEnterPriseId = enterPriceId;
    }

    public String getQuotationEnterPriseId() {
        return quotationEnterPriseId;
    }

    public void setIsQuotation(boolean isQuotation) {
        this.isQuotation.setValue(isQuotation);
    }

    /**
     * A null value reads as false.
     */
    public boolean isQuotation() {
        return isQuotation.getValue() == null ? false : isQuotation.getValue();
    }

    public void setQuotationMaterial(QuotationsDetailsBean.MaterialsBean bean) {
        this.quotationMaterial.setValue(bean);
    }

    public LiveData<QuotationsDetailsBean.MaterialsBean> getQuotationMaterial() {
        return quotationMaterial;
    }

    public void setBasicMaterial(BasicsQuoationBean.Material material) {
        basicMaterial.setValue(material);
    }

    public LiveData<BasicsQuoationBean.Material> getBasicMaterial() {
        return basicMaterial;
    }

    public LiveData<Resource<PaperboardConfigBean>> getPaperBoardConfig() {

        return paperBoardConfig;
    }

    public void setPaperBoardConfig(LiveData<Resource<PaperboardConfigBean>> paperBoardConfig) {

        this.paperBoardConfig = paperBoardConfig;
    }

    public void refreshSuppler() {
        refreshSupplierEvent.setValue(null);
    }

    public LiveData<Resource<SupplierBean>> refreshCurrentSupplier() {
        return supplierInfo;
    }

    public void requestDialogInfo() {
        this.requestDialogInfo.setValue(null);
    }

    public LiveData<Resource<DialogInfoBean>> dialogInfo() {
        return dialogInfo;
    }

    public void reqCameraPicConfig() {
        this.reqCameraPicConfig.setValue(null);
    }

    public LiveData<Resource<SingleConfigBean>> getCameraConfig() {
        return cameraConfig;
    }

    /**
     * Each call starts a new merchant-info request through merchantInfo.
     */
    public void reqMerchantInfo() {

        Log.i("checkNew", "请求切换数据类型:");

        this.reqMerchantInfo.setValue(null);


    }

    public LiveData<Resource<MerchantInfoBean>> getMerchantInfo() {
        return merchantInfo;
    }


    /**
     * 报价单List 进入详情
     */
    public void onQuotationItemClick(boolean hasQuotationDetail, OfferMaterialBean offerQuotationListBean) {
        // With a detail page, only the navigation event fires and orderType is unchanged. Without
        // one, setting the parameter fires the invalidate request, and orderType becomes
        // TYPE_NEW_ORDER just after, which is the value the result callback checks.
        if (hasQuotationDetail) {
            toOfferQuotationDetail.setValue(null);
        } else {
            offerMaterialParameter.setValue(offerQuotationListBean);
            orderType = TYPE_NEW_ORDER;
        }
    }

    public LiveData<Void> getOfferQuotationEvent() {
        return toOfferQuotationDetail;
    }

    public LiveData<OfferMaterialBean> getOfferMaterial() {
        return offerMaterial;
    }

    public int getHomeDataType() {
        return homeDataType;
    }

    public void setHomeDataType(int type) {
        homeDataType = type;
    }


    /**
     * Rebuilds the old-mode list as banners first, then groups and prices. Each section is
     * replaced only when its own request has succeeded.
     */
    private List<HomeDataAdapter.HomeItem> buildHomeItems() {

        Log.e("checkNew", "重组旧数据");
        Resource<List<Banner>> banner = banners.getValue();
        // Only a successful banner result rebuilds this section, and a null or empty banner list
        // becomes one BannerEmpty item.
        if (banner != null && banner.status == Status.SUCCESS) {
            bannersitems.clear();
            if (banner != null && banner.data != null) {
                List<Banner> banners = banner.data;
                if (banners.size() > 0) {
                    HomeDataAdapter.BannerItem bannerItem = new HomeDataAdapter.BannerItem();
                    bannerItem.banners = banners;
                    bannersitems.add(bannerItem);
                } else {
                    HomeDataAdapter.BannerEmpty bannerEmpty = new HomeDataAdapter.BannerEmpty();
                    bannersitems.add(bannerEmpty);
                }
            } else {
                HomeDataAdapter.BannerEmpty bannerEmpty = new HomeDataAdapter.BannerEmpty();
                bannersitems.add(bannerEmpty);
            }
        }
        //homeResource
        List<HomeDataAdapter.HomeItem> groupsItem = new ArrayList<>();

        Resource<Home> resource = data.getValue();
        if (resource != null && resource.status == Status.SUCCESS) {
            homeResourceitems.clear();
            if (resource != null && resource.data != null) {

                Home home = resource.data;


                // The header's flag is true only when groups are non-null and non-empty.
                HomeDataAdapter.GroupsHeader groupsHeader = new HomeDataAdapter.GroupsHeader
                        (resource.data.groups != null && resource.data.groups.size() != 0
                        );
                homeResourceitems.add(groupsHeader);
                groupsItem.add(groupsHeader);
                if (home.groups != null && home.groups.size() > 0) {
                    HomeDataAdapter.GroupsItem group = new HomeDataAdapter.GroupsItem();
                    group.activities = home.groups;
                    homeResourceitems.add(group);
                    groupsItem.add(group);

                } else {
                    HomeDataAdapter.GroupsEmpty group = new HomeDataAdapter.GroupsEmpty();
                    homeResourceitems.add(group);
                    groupsItem.add(group);
                }

                List<HomeDataAdapter.HomeItem> priceItem = new ArrayList<>();

                // The price header is added only when both lists are present and empty. For
                // example, quotations = [] and paperQuotations = [] give PriceHeader then
                // PriceEmpty, but a null quotations gives PriceEmpty with no header.
                if (home.quotations != null && home.quotations.size() == 0
                        && home.paperQuotations != null && home.paperQuotations.size() == 0
                ) {
                    addPriceHeader(home, priceItem);
                }

                // Quotations win over paper quotations, so when both are non-empty only a
                // PriceItem is added.
                if (home.quotations != null && home.quotations.size() > 0) {
                    priceIsEmpty = false;
                    HomeDataAdapter.PriceItem price = new HomeDataAdapter.PriceItem();
                    price.activities = home.quotations;
                    homeResourceitems.add(price);
                    priceItem.add(price);
                } else if (home.paperQuotations != null && home.paperQuotations.size() > 0) {
                    priceIsEmpty = false;
                    HomeDataAdapter.PaperPriceItem paperPriceItem = new HomeDataAdapter.
                            PaperPriceItem();
                    paperPriceItem.activities = home.paperQuotations;
                    homeResourceitems.add(paperPriceItem);
                    priceItem.add(paperPriceItem);

                } else {
                    priceIsEmpty = true;
                    HomeDataAdapter.PriceEmpty price = new HomeDataAdapter.PriceEmpty();
                    homeResourceitems.add(price);
                    priceItem.add(price);
                }

                //团购为空时把团购模块移到末尾
                if ((home.groups == null || home.groups.size() == 0) && (home.quotations != null && home.quotations.size() > 0)) {
                    // Removing and re-adding moves the group block to the end. For example,
                    // GroupsHeader, GroupsEmpty, PriceItem becomes PriceItem, GroupsHeader,
                    // GroupsEmpty. This only happens when quotations, not paper quotations, are
                    // non-empty.
                    homeResourceitems.removeAll(groupsItem);
                    homeResourceitems.addAll(groupsItem);

                }
            }
        }


        // Banners always come before the home sections because the two lists are joined in this
        // order.
        items.clear();
        //把数据合起来
        items.addAll(bannersitems);
        items.addAll(homeResourceitems);
        return items;
    }


    /**
     * 重建新方法
     */
    private List<HomeDataAdapter.HomeItem> buildHomeItemsNew() {

        // Same layout as the old build, but groups and prices come from the new quotation payload
        // in zhibanAppListBean, and page data only feeds the price header.
        Log.e("checkNew", "重组数据");


//        判断banner数据
        Resource<List<Banner>> banner = bannersNew.getValue();
        // Only a successful bannersNew result rebuilds this section; otherwise the last banner
        // items are kept.
        if (banner != null && banner.status == Status.SUCCESS) {
            bannersitemsNew.clear();
            if (banner != null && banner.data != null) {
                List<Banner> banners = banner.data;
                if (banners.size() > 0) {
                    HomeDataAdapter.BannerItem bannerItem = new HomeDataAdapter.BannerItem();
                    bannerItem.banners = banners;
                    bannersitemsNew.add(bannerItem);
                } else {
                    HomeDataAdapter.BannerEmpty bannerEmpty = new HomeDataAdapter.BannerEmpty();
                    bannersitemsNew.add(bannerEmpty);
                }
            } else {
                HomeDataAdapter.BannerEmpty bannerEmpty = new HomeDataAdapter.BannerEmpty();
                bannersitemsNew.add(bannerEmpty);
            }
        }
        //homeResource
        List<HomeDataAdapter.HomeItem> groupsItem = new ArrayList<>();

//        判断SYS助手数据 和 pageData

        Resource<Home> resource = dataNew.getValue();
        // Without successful page data nothing is rebuilt, and the previous itemsNew contents are
        // returned.
        if (resource != null && resource.status == Status.SUCCESS) {
            homeResourceitemsNew.clear();


            // A missing quotation payload falls through to the fixed placeholder layout built by
            // addQuotationErrorResponseData.
            if (zhibanAppListBean != null &&
                    zhibanAppListBean.getValue() != null
                    && zhibanAppListBean.getValue().data != null
            ) { //统一判断 新助手数据是否为空
                ZhibanAppListBean oldBean = zhibanAppListBean.getValue().data;
                // Both names refer to the same object.
                ZhibanAppListBean newBean = oldBean;
                List<GroupActivity> groups = newBean.getGroups();

                Home home = resource.data;
                HomeDataAdapter.GroupsHeader groupsHeader = new HomeDataAdapter.GroupsHeader
                        (groups != null && groups.size() != 0 // 判断团购空状态
                        );
                homeResourceitemsNew.add(groupsHeader);
                groupsItem.add(groupsHeader);


                if (groups != null && groups.size() != 0) { //团购数据是否为空
                    HomeDataAdapter.GroupsItem group = new HomeDataAdapter.GroupsItem();
                    group.activities = groups;
                    homeResourceitemsNew.add(group);
                    groupsItem.add(group);
                } else {
                    HomeDataAdapter.GroupsEmpty groupsEmpty = new HomeDataAdapter.GroupsEmpty();
                    homeResourceitemsNew.add(groupsEmpty);
                    groupsItem.add(groupsEmpty);
                }

                List<HomeDataAdapter.HomeItem> priceItem = new ArrayList<>();

                //判断当前优惠数据是否为空
                QuotationsNewBean quotations = newBean.getQuotations();

                // The header is added when quotations are null, or when base-paper and material
                // lists are each null or empty. Unlike the old build, null lists count as empty
                // here.
                if (quotations == null ||
                        (quotations.getBasepaperInfos() == null || oldBean.getQuotations().getBasepaperInfos().size() == 0) &&
                        (quotations.getMaterialInfos() == null || newBean.getQuotations().getMaterialInfos().size() == 0)) {

                    addPriceHeaderNew(home, priceItem);
                }

//                其他优惠模块空状态
                if (newBean != null && newBean.getQuotations() != null && newBean.getQuotations().getMaterialInfos() != null && newBean.getQuotations().getMaterialInfos().size() > 0) {
                    // Material infos win over base-paper infos, so only one price item is added
                    // even when both are non-empty.
                    priceIsEmpty = false;
                    //复合材料数据不为空
                    HomeDataAdapter.NewPriceItem newPriceItem = new HomeDataAdapter.NewPriceItem();
                    newPriceItem.quotationsNewBean = newBean.getQuotations(); //获取数据源
                    homeResourceitemsNew.add(newPriceItem);
                    priceItem.add(newPriceItem);

                } else if (newBean != null && newBean.getQuotations() != null && newBean.getQuotations().getBasepaperInfos() != null && newBean.getQuotations().getBasepaperInfos().size() > 0) {
                    //纸板数据不为空
                    priceIsEmpty = false;
                    // Reached only when material infos are absent or empty and base-paper infos
                    // are non-empty.
                    HomeDataAdapter.NewPaperPriceItem newPriceItem = new HomeDataAdapter.NewPaperPriceItem();
                    newPriceItem.quotationsNewBean = newBean.getQuotations();
                    homeResourceitemsNew.add(newPriceItem);
                    priceItem.add(newPriceItem);
                } else {
                    //优惠为空的时候
                    priceIsEmpty = true;
                    // Reached when the payload has no quotations or both lists are empty.
                    HomeDataAdapter.PriceEmpty priceEmpty = new HomeDataAdapter.PriceEmpty();
                    homeResourceitemsNew.add(priceEmpty);
                    priceItem.add(priceEmpty);
                }

                //还原数据的位置判断
                //   团购空状态复合材料或纸板不为空
                if ((newBean.getGroups() == null || newBean.getGroups().size() == 0) && (newBean.getQuotations() != null && ((newBean.getQuotations().getBasepaperInfos() != null && newBean.getQuotations().getBasepaperInfos().size() > 0) || (newBean.getQuotations().getMaterialInfos() != null && newBean.getQuotations().getMaterialInfos().size() > 0)))) {

                    // Moves the group block to the end when groups are empty and either price list
                    // has entries, a wider rule than the old build, which checks quotations only.
                    homeResourceitemsNew.removeAll(groupsItem);
                    homeResourceitemsNew.addAll(groupsItem);

                }
            } else {
                //数据为空添加 报错数据源
                priceIsEmpty = true;
                // Produces banners, then a GroupsHeader(false), GroupsEmpty, PriceHeader and
                // PriceEmpty; the lines after the branch join the lists again in the same order.
                addQuotationErrorResponseData();
                Log.e("checkNew", "数据为空:");

            }

            // Banners come first, then the rebuilt home sections.
            itemsNew.clear();
            //把数据合起来
            itemsNew.addAll(bannersitemsNew);
            itemsNew.addAll(homeResourceitemsNew);
        }
        return itemsNew;
    }

    /**
     * 旧优惠头的判断
     */
    private void addPriceHeader(Home home, List<HomeDataAdapter.HomeItem> priceItem) {
        // Adds the header to both the section list and the caller's price group, so group moves
        // and clears treat it like the other price items.
        HomeDataAdapter.PriceHeader priceHeader = new HomeDataAdapter.PriceHeader();
        if (home.quotations != null && home.quotations.size() > 0) {
            priceHeader.activities = home.quotations;
        }
        homeResourceitems.add(priceHeader);
        priceItem.add(priceHeader);
    }

    /**
     * 新优惠头的判断
     */
    private void addPriceHeaderNew(Home home, List<HomeDataAdapter.HomeItem> priceItem) {
        // Reads quotations from the page data, even though the new build takes its price lists
        // from the quotation payload.
        HomeDataAdapter.PriceHeader priceHeader = new HomeDataAdapter.PriceHeader();
        if (home.quotations != null && home.quotations.size() > 0) {
            priceHeader.activities = home.quotations;
        }
        homeResourceitemsNew.add(priceHeader);
        priceItem.add(priceHeader);
    }

    /**
     * 数据为空时的数据源
     */
    private void addQuotationErrorResponseData() {
//        团购空状态
        HomeDataAdapter.GroupsHeader groupsHeader = new HomeDataAdapter.GroupsHeader
                (
                        false
                );
        // The header is built with false, so it is shown in its empty-groups state.
        homeResourceitemsNew.add(groupsHeader);

        HomeDataAdapter.GroupsEmpty group = new HomeDataAdapter.GroupsEmpty();
        homeResourceitemsNew.add(group);
//        优惠头
        HomeDataAdapter.PriceHeader priceHeader = new HomeDataAdapter.PriceHeader();
        homeResourceitemsNew.add(priceHeader);
//        优惠空状态
        HomeDataAdapter.PriceEmpty priceEmpty = new HomeDataAdapter.PriceEmpty();
        homeResourceitemsNew.add(priceEmpty);

        // Replaces itemsNew here as well, so this method leaves a complete list even on its own.
        itemsNew.clear();
        //把数据合起来
        itemsNew.addAll(bannersitemsNew);
        itemsNew.addAll(homeResourceitemsNew);
    }

    public void startErpOrderInvalidate() {
        // Routed by the current orderType: base and fix orders run checkOrderResult, group orders
        // run checkRes, and new-offer orders run neither.
        erpOrderInvalidateRequest.setValue(null);
    }

    public LiveData<Resource<Boolean>> getFakerOrderInvalidateResult() {
        return fakerOrderInvalidateResult;
    }


    /**
     * Reflects whichever build ran last, old or new; it stays false until a build has run.
     */
    public boolean isPriceIsEmpty() {
        return priceIsEmpty;
    }
}
