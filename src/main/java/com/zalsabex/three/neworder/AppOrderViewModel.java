/*
 * Drives an order-entry screen for cardboard and carton specifications: UI inputs are posted to
 * MutableLiveData triggers, Transformations.switchMap turns each trigger into a HomeRepository
 * request, and MediatorLiveData sources fold the responses into the values the screen observes.
 * Posting an enterprise id loads the factory config; on success the config is stored in
 * AppOrderFactory and buildOrderInfo builds the material list, whose selected entry feeds
 * selectedSpecificationList with deep copies of its specifications. Edit callbacks then change
 * those specification beans, and specificationCalculation validates the first one and posts either
 * a price-calculation or an add-to-cart parameter list. currentOrderType, requirementOrderId,
 * offerOrder and the two flags are plain fields that are read when a request or list is built, so
 * they must be set before the matching trigger fires.
 */
package com.zalsabex.three.neworder;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.api.AddressListBean;
import com.zalsabex.three.repo.api.OrderTagBean;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.utils.AbsentLiveData;
import com.zalsabex.three.utils.LenConvertUtils;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.UnitTranslationUtils;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the architecture-components ViewModel, so the LiveData chains built in the constructor
 * live as long as the hosting screen's ViewModelStore and are not rebuilt when the view is
 * recreated.
 */
public class AppOrderViewModel extends ViewModel {
    /**
     * Taken once at construction; every switchMap below delegates its network or cache request to
     * this repository.
     */
    private HomeRepository homeRepository = Injection.instance().getHomeRepository();
    private MediatorLiveData<AddressListBean.AddressBean> addressInfo;
    private MutableLiveData<String> enterprisesId;
    /**
     * A Void trigger: posting null is enough to make the switchMap that uses it fetch the address
     * list again.
     */
    private MutableLiveData<Void> requestNormalAddress;
    private LiveData<Resource<AddressListBean.AddressBean>> normalAddress;
    /**
     * Also a Void trigger; updateShoppingCartCount posts null here to refetch the cart count.
     */
    private MutableLiveData<Void> shoppingCartRequestNumber;
    private MediatorLiveData<Integer> shoppingCartNumber;
    private LiveData<Resource<String>> shoppingCartNumberResult;
    /**
     * Read, not observed: changeMaterialVisibly, the price-lookup order type, getPlaceType,
     * buildOrderInfo and the product-id choice all branch on it, and changing it later does not
     * re-run any chain.
     */
    public int currentOrderType;
    /**
     * Sent with calculation parameters, used as the cache key in loadCacheData, and used in place
     * of the product id for base-paper orders.
     */
    public String requirementOrderId;
    //传入的原始数据，没有经过缓存数据兼容
    public List<AppOrderProductBean> appOrderProductList = new ArrayList<>();
    //加入采购车请求参数
    private MutableLiveData<List<AppOrderCalculationParameter>> shoppingCartParameter;
    private LiveData<Resource<ArrayList<String>>> addToShoppingCartResult;
    private LiveData<Resource<PaperboardConfigBean>> factoryConfig;
    /**
     * When true, the material switcher is always hidden and loadCacheData keeps the passed product
     * list unchanged.
     */
    private boolean fromShoppingCart = false;
    /**
     * When true, loadCacheData skips the cache merge, as it does for fromShoppingCart.
     */
    private boolean isBuyAgain = false;
    /**
     * Read when a trigger fires: it routes price lookup, material search and corrugated search to
     * the offer endpoints instead of the enterprise-scoped ones.
     */
    public boolean offerOrder = false;
    //计算请求参数
    private MutableLiveData<List<AppOrderCalculationParameter>> calculationParameter;
    private LiveData<Resource<CalculationResultBean>> calculationResult;
    private MediatorLiveData<CalculateInfoBean> calculationInfo;
    /**
     * Holds the total amount plus the first item's original and difference amounts; reset to an
     * empty CalculationPriceInfo on errors and failed validation.
     */
    private MediatorLiveData<CalculationResultBean.CalculationPriceInfo> totalPrice;
    //箱型纸箱的宽度计算公式不合法
    private MutableLiveData<CartonBean> cartonBreathInvalidate;
    /**
     * Only written when AppOrderFactoryAdapter.actualPriceEnable() is true: the first item's
     * transaction price on success, an empty string on error.
     */
    private MutableLiveData<String> actualPrice;
    //查询对应数量的规格价格参数
    private MutableLiveData<List<RequestProductPriceBean>> productPriceParameter;
    private LiveData<Resource<List<RequestProductPriceBean>>> requestProductPrice;
    /**
     * The material entries the screen lists; at most one is expected to be selected, and its
     * specifications drive selectedSpecificationList.
     */
    private MediatorLiveData<List<MaterialBean>> materialInfoList;
    private MediatorLiveData<Boolean> changeMaterialVisibly;
    /**
     * Carries user-facing validation messages; some paths post short keys such as
     * "doorWidthUnable" or a "lineSize"-prefixed string instead of plain text.
     */
    private MutableLiveData<String> errorInfo;
    /**
     * Index into materialInfoList; posting it re-marks which material is selected.
     */
    private MutableLiveData<Integer> selectedPosition;
    /**
     * Working copy of the selected material's specifications that the edit callbacks change; index
     * 0 is the one specificationCalculation uses.
     */
    private MediatorLiveData<List<OrderSpecificationBean>> selectedSpecificationList;
    private MutableLiveData<String> basicMaterialSearchKey;
    private LiveData<Resource<List<String>>> basicMaterialSearchResultList;
    private MutableLiveData<String> basicCorrugatedSearchClick;
    private LiveData<Resource<List<String>>> basicCorrugatedSearchResultList;
    //原纸材质层数查询
    private LiveData<Resource<BasePaperMaterialLayerBean>> basePaperMaterialEnable;
    private MutableLiveData<String> basePaperMaterialKey;
    //纸板楞型配置转换
    private MediatorLiveData<List<String>> basePaperCorrugatedList;
    //订单标签名称列表
    private MediatorLiveData<List<String>> orderTagsReal;
    private MutableLiveData<Void> orderTagRequest;
    private LiveData<Resource<List<OrderTagBean>>> orderTags;
    //查询特殊工艺配置
    private MediatorLiveData<ArrayList<PaperboardConfigBean.SpecialProcessBean>> specialProcess;
    //getSelectedValue 的取值类型
    public static final int VALUE_SPECIFICATION = 0;
    /**
     * Each VALUE_ constant selects which field of a selected AppOrderSelectedBean getSelectedValue
     * returns.
     */
    public static final int VALUE_CUTTING_MODEL = 1;
    public static final int VALUE_LINE_MODEL = 2;
    public static final int VALUE_LINE_DEPTH = 3;
    public static final int VALUE_PIECE = 4;

    /**
     * Every LiveData is created before any addSource or switchMap call, because the mediators
     * below need their sources to exist; factoryConfig in particular must exist before three
     * mediators subscribe to it.
     */
    public AppOrderViewModel() {
        shoppingCartRequestNumber = new MutableLiveData<>();
        shoppingCartNumber = new MediatorLiveData<>();
        enterprisesId = new MutableLiveData<>();
        addressInfo = new MediatorLiveData<>();
        requestNormalAddress = new MutableLiveData<>();
        calculationInfo = new MediatorLiveData<>();
        totalPrice = new MediatorLiveData<>();
        cartonBreathInvalidate = new MutableLiveData<>();
        actualPrice = new MutableLiveData<>();
        productPriceParameter = new MutableLiveData<>();
        changeMaterialVisibly = new MediatorLiveData<>();
        errorInfo = new MutableLiveData<>();
        selectedPosition = new MutableLiveData<>();
        selectedSpecificationList = new MediatorLiveData<>();
        basicMaterialSearchKey = new MutableLiveData<>();
        basicCorrugatedSearchClick = new MutableLiveData<>();
        basePaperCorrugatedList = new MediatorLiveData<>();
        basePaperMaterialKey = new MutableLiveData<>();
        orderTagsReal = new MediatorLiveData<>();
        materialInfoList = new MediatorLiveData<>();
        shoppingCartParameter = new MutableLiveData<>();
        calculationParameter = new MutableLiveData<>();
        orderTagRequest = new MutableLiveData<>();
        specialProcess = new MediatorLiveData<>();
        // An empty id yields AbsentLiveData, so no config request is made; otherwise the current
        // field value, the id just posted, is sent to getConfig.
        factoryConfig = Transformations.switchMap(enterprisesId, enterprisesId -> {
            if (TextUtils.isEmpty(enterprisesId)) return AbsentLiveData.create();
            return homeRepository.getConfig(this.enterprisesId.getValue());
        });

        // One config response feeds three mediators (this one, basePaperCorrugatedList and
        // specialProcess); as with any MediatorLiveData, a source is only observed while its
        // mediator has an active observer.
        materialInfoList.addSource(factoryConfig, config -> {
            if (config == null) return;
            // Loading and error states are ignored; the static AppOrderFactory config is set
            // before buildOrderInfo because the specification builders read it.
            if (config.status == Status.SUCCESS && config.data != null) {
                AppOrderFactory.setPaperboardConfig(config.data);
                buildOrderInfo();
            }
        });

        //选中项改变
        materialInfoList.addSource(selectedPosition, input -> {
            if (input == null) return;
            List<MaterialBean> materialBeanList = materialInfoList.getValue();
            if (materialBeanList == null || materialBeanList.size() == 0) return;
            for (MaterialBean materialBean : materialBeanList) {
                if (materialBean.isSelected()) {
                    materialBean.setSelected(false);
                }
            }
            // The index is not range-checked; posting 2 when the list holds 2 entries throws
            // IndexOutOfBoundsException.
            materialBeanList.get(input).setSelected(true);
            materialInfoList.setValue(materialBeanList);
        });

        //选中项发生改变的列表
        selectedSpecificationList.addSource(materialInfoList, materialBeans -> {
            if (materialBeans == null || materialBeans.size() == 0) return;
            for (MaterialBean materialBean : materialBeans) {
                if (materialBean.isSelected()) {
                    List<OrderSpecificationBean> copyList = new ArrayList<>();
                    // A material with no specifications gets one default specification built for
                    // currentOrderType, with -1 and null as the factory's extra arguments.
                    if (materialBean.getOrderInfoList() == null || materialBean.getOrderInfoList().size() == 0) {
                        OrderSpecificationBean orderSpecificationBean = new OrderSpecificationBean();
                        orderSpecificationBean.setSpecificationList(AppOrderFactory.getDefaultSpecificationList(currentOrderType, -1, null));
                        copyList.add(orderSpecificationBean);
                    } else {
                        for (OrderSpecificationBean orderSpecificationBean : materialBean.getOrderInfoList()) {
                            // Each specification is round-tripped through Gson, so edits to the
                            // working copy do not change the lists stored on the MaterialBean
                            // until replaceOrAdd2List writes them back.
                            String convertGson = GsonProvider.getInstance().getGsonString(orderSpecificationBean);
                            orderSpecificationBean = GsonProvider.getInstance().getInstanceFormJsonString(convertGson, OrderSpecificationBean.class);
                            copyList.add(orderSpecificationBean);
                        }
                    }
                    // Posted from inside the loop, so if several entries were marked selected the
                    // last one would win.
                    selectedSpecificationList.setValue(copyList);
                }
            }
        });

        // Decides whether the material switcher is shown, re-evaluated each time the material list
        // is set.
        changeMaterialVisibly.addSource(materialInfoList, input -> {
            if (fromShoppingCart) {
                changeMaterialVisibly.setValue(false);
                return;
            }
            // Basic and base-paper orders show the switcher with one entry or more, other types
            // only with two or more; with a single material it is visible for a basic order and
            // hidden for a group order.
            if (currentOrderType == AppOrderFragment.ORDER_TYPE_BASIC || currentOrderType == AppOrderFragment.ORDER_TYPE_BASE_PAPER) {
                changeMaterialVisibly.setValue(input != null && input.size() >= 1);
            } else {
                changeMaterialVisibly.setValue(input != null && input.size() > 1);
            }
        });

        //获取地址信息
        normalAddress = Transformations.switchMap(requestNormalAddress, data -> homeRepository.getAddressLists());
        addressInfo.addSource(normalAddress, address -> {
            if (address == null) return;
            // Only a successful load replaces the address; errors keep whatever setAddressInfo or
            // an earlier load stored, which is the value the request builders read for the address
            // id.
            if (address.status == Status.SUCCESS) {
                addressInfo.setValue(address.data);
            }
        });

        //根据规格参数的改变，重新计算规格（价格）
        calculationResult = Transformations.switchMap(calculationParameter, parameter -> {
            if (parameter == null) return AbsentLiveData.create();
            return homeRepository.specificationCalculation(parameter);
        });
        calculationInfo.addSource(calculationResult, result -> {
            if (result == null) return;
            // On success, the calculation info and a price summary are published; the summary
            // takes its original and difference amounts only from item 0 and leaves them unset
            // when there are no items.
            if (result.status == Status.SUCCESS && result.data != null) {
                calculationInfo.setValue(result.data.getCalculationInfo());
                CalculationResultBean.CalculationPriceInfo priceInfo = new CalculationResultBean.CalculationPriceInfo();
                priceInfo.setTotalAmount(result.data.getTotalAmount());
                if (result.data.getItems() != null && result.data.getItems().size() != 0) {
                    priceInfo.setOriginalOrderProductAmount(result.data.getItems().get(0).getOriginalOrderProductAmount());
                    priceInfo.setOrderProductAmountDifferenceAmount(result.data.getItems().get(0).getOrderProductAmountDifferenceAmount());
                }
                totalPrice.setValue(priceInfo);
                if (AppOrderFactoryAdapter.actualPriceEnable() && result.data.getItems() != null && result.data.getItems().size() != 0) {
                    actualPrice.setValue(result.data.getItems().get(0).getCalTransactionPrice());
                }
            } else if (result.status == Status.ERROR) {
                calculationInfo.setValue(null);
                totalPrice.setValue(new CalculationResultBean.CalculationPriceInfo());
                if (AppOrderFactoryAdapter.actualPriceEnable()) {
                    actualPrice.setValue("");
                }
            }
        });


        //规格加入采购车
        addToShoppingCartResult = Transformations.switchMap(shoppingCartParameter, parameter -> {
            if (parameter == null || parameter.size() == 0) return AbsentLiveData.create();
            return homeRepository.addToShoppingCart(parameter);
        });

        //查询数量对应价格
        requestProductPrice = Transformations.switchMap(productPriceParameter, data -> {
            if (data == null || data.size() == 0) return AbsentLiveData.create();
            if (offerOrder) {
                return homeRepository.offerGetMaterialPrice(data);
            }
            // The order type code is chosen from currentOrderType: group sends "0", quotation "4",
            // basic "5", base paper "10", and any other type sends an empty string.
            String orderType = "";
            if (currentOrderType == AppOrderFragment.ORDER_TYPE_GROUP) {
                orderType = "0";
            } else if (currentOrderType == AppOrderFragment.ORDER_TYPE_QUOTATION) {
                orderType = "4";
            } else if (currentOrderType == AppOrderFragment.ORDER_TYPE_BASIC) {
                orderType = "5";
            } else if (currentOrderType == AppOrderFragment.ORDER_TYPE_BASE_PAPER) {
                orderType = "10";
            }
            return homeRepository.requestProductPrice(orderType, data);
        });

        shoppingCartNumberResult = Transformations.switchMap(shoppingCartRequestNumber, data -> homeRepository.shoppingCartShowCount());
        shoppingCartNumber.addSource(shoppingCartNumberResult, result -> {
            if (result == null) return;
            // An empty or "0" count becomes 0; any other text is parsed with Integer.parseInt,
            // which throws NumberFormatException if the server sends a non-numeric count.
            if (result.data != null && result.status == Status.SUCCESS) {
                if (TextUtils.isEmpty(result.data) || "0".equals(result.data)) {
                    shoppingCartNumber.setValue(0);
                    return;
                }
                shoppingCartNumber.setValue(Integer.parseInt(result.data));
            }
        });

        // An empty search key makes no request; otherwise offer orders search the offer catalogue
        // and other orders search within the current enterprise id.
        basicMaterialSearchResultList = Transformations.switchMap(basicMaterialSearchKey, data -> {
            if (TextUtils.isEmpty(data)) return AbsentLiveData.create();
            if (offerOrder) {
                return homeRepository.offerMaterialSearch(data);
            }
            return homeRepository.getSearchMaterial(enterprisesId.getValue(), data);
        });

        // Unlike the material search there is no empty check, so every posted value, including
        // null or an empty string, is forwarded to a search request.
        basicCorrugatedSearchResultList = Transformations.switchMap(basicCorrugatedSearchClick, data -> {
            if (offerOrder) {
                return homeRepository.offerCorrugateTypeSearch(data);
            }
            return homeRepository.getSearchCorrugateedType(enterprisesId.getValue(), data);
        });

        // Converts the config's corrugated-type settings into the selectable labels for base-paper
        // ordering through LenConvertUtils; the empty list created first is always replaced by the
        // conversion result.
        basePaperCorrugatedList.addSource(factoryConfig, config -> {
            if (config == null) return;
            if (config.status == Status.SUCCESS && config.data != null) {
                List<String> supportedLenList = new ArrayList<>();
                supportedLenList = LenConvertUtils.convertLen2SelectedContent(LenConvertUtils.convertToLenBean(config.data.getCorrugatedTypeConfig()));

                basePaperCorrugatedList.setValue(supportedLenList);
            }
        });

        //基纸点击搜索验证
        basePaperMaterialEnable = Transformations.switchMap(basePaperMaterialKey, data -> {
            if (TextUtils.isEmpty(data)) {
                errorInfo.setValue("请输入正确的原纸代码");
                return AbsentLiveData.create();
            }
            return homeRepository.getBasePaperMaterialLayerNumber(requirementOrderId, data);
        });

        orderTags = Transformations.switchMap(orderTagRequest, data -> homeRepository.getOrderTags());
        // Only a successful response with data is published, as the tag names in response order;
        // an empty tag list publishes an empty list, a null list publishes nothing.
        orderTagsReal.addSource(orderTags, orderTagData -> {
            if (orderTagData == null) return;
            if (orderTagData.status == Status.SUCCESS) {
                List<String> tagsString = new ArrayList<>();
                if (orderTagData.data != null) {
                    for (OrderTagBean orderTag : orderTagData.data) {
                        tagsString.add(orderTag.getTagName());
                    }
                    orderTagsReal.setValue(tagsString);
                }
            }
        });


        // Publishes the config's crafts list as the selectable special processes whenever a config
        // load succeeds.
        specialProcess.addSource(factoryConfig, config -> {
            if (config == null) return;
            if (config.status == Status.SUCCESS && config.data != null) {
                specialProcess.setValue(config.data.getCraftsList());
            }
        });
    }

    /**
     * Each post re-runs the config switchMap, which on success rebuilds the whole material list
     * through buildOrderInfo.
     */
    public void setEnterprisesId(String id) {
        enterprisesId.setValue(id);
    }

    public void setAddressInfo(AddressListBean.AddressBean addressInfo) {
        this.addressInfo.setValue(addressInfo);
    }

    /**
     * Must be called before the config response arrives, because buildOrderInfo reads this list
     * then and loadCacheData may replace it.
     */
    public void setAppOrderProductList(List<AppOrderProductBean> appOrderProductList) {
        this.appOrderProductList = appOrderProductList;
    }

    /**
     * The argument value is irrelevant; any call, usually with null, refetches the address list.
     */
    public void setRequestNormalAddress(Void requestNormalAddress) {
        this.requestNormalAddress.setValue(requestNormalAddress);
    }

    /**
     * The position must be a valid index into materialInfoList, or the selection source throws.
     */
    public void setSelectedPosition(int position) {
        selectedPosition.setValue(position);
    }

    public void setProductPriceParameter(List<RequestProductPriceBean> productPriceParameter) {
        this.productPriceParameter.setValue(productPriceParameter);
    }

    /**
     * Must be set before the config load completes, since both buildOrderInfo's cache merge and
     * the switcher visibility read it.
     */
    public void setFromShoppingCart(boolean fromShoppingCart) {
        this.fromShoppingCart = fromShoppingCart;
    }

    public void setIsBuyAgain(boolean isBuyAgain) {
        this.isBuyAgain = isBuyAgain;
    }


    public void setBasicMaterialSearchKey(String basicMaterialSearchKey) {
        this.basicMaterialSearchKey.setValue(basicMaterialSearchKey);
    }

    public void setBasicCorrugatedSearchClick(String basicCorrugatedSearchClick) {
        this.basicCorrugatedSearchClick.setValue(basicCorrugatedSearchClick);
    }

    /**
     * Stored without notifying anything; it takes effect the next time a request or cache merge
     * reads it.
     */
    public void setRequirementOrderId(String requirementOrderId) {
        this.requirementOrderId = requirementOrderId;
    }

    public void setBasePaperMaterialKey(String searchMaterialKey) {
        this.basePaperMaterialKey.setValue(searchMaterialKey);
    }

    /**
     * Posting null fires the count switchMap; the result arrives through getShoppingCartNumber.
     */
    public void updateShoppingCartCount() {
        shoppingCartRequestNumber.setValue(null);
    }

    /**
     * Posting null fires the tag switchMap; the names arrive through getOrderTags.
     */
    public void requestOrderTag() {
        orderTagRequest.setValue(null);
    }


    public LiveData<Resource<PaperboardConfigBean>> getFactoryConfig() {
        return factoryConfig;
    }

    public LiveData<List<MaterialBean>> materialInfoList() {
        return materialInfoList;
    }


    public LiveData<Boolean> materialVisibly() {
        return changeMaterialVisibly;
    }

    public LiveData<String> getErrorInfo() {
        return errorInfo;
    }

    public LiveData<AddressListBean.AddressBean> getAddressInfo() {
        return addressInfo;
    }

    public LiveData<Integer> getShoppingCartNumber() {
        return shoppingCartNumber;
    }

    public LiveData<Resource<CalculationResultBean>> getCalculationResult() {
        return calculationResult;
    }

    public LiveData<CalculateInfoBean> getCalculationInfo() {
        return calculationInfo;
    }

    public LiveData<CalculationResultBean.CalculationPriceInfo> getTotalPrice() {
        return totalPrice;
    }

    public LiveData<String> getActualPrice() {
        return actualPrice;
    }

    public LiveData<Resource<ArrayList<String>>> getAdd2ShoppingCartResult() {
        return addToShoppingCartResult;
    }

    public LiveData<Resource<List<RequestProductPriceBean>>> getProductPriceResult() {
        return requestProductPrice;
    }

    public LiveData<List<OrderSpecificationBean>> getSelectedSpecificationList() {
        return selectedSpecificationList;
    }

    public String getBasicMaterialSearchKey() {
        return basicMaterialSearchKey.getValue();
    }

    public LiveData<Resource<List<String>>> getBasicMaterialSearchResultList() {
        return basicMaterialSearchResultList;
    }

    public LiveData<Resource<List<String>>> getBasicCorrugatedSearchResultList() {
        return basicCorrugatedSearchResultList;
    }

    public LiveData<Resource<BasePaperMaterialLayerBean>> getBasePaperMaterialEnable() {
        return basePaperMaterialEnable;
    }

    public String getRequirementOrderId() {
        return requirementOrderId;
    }

    public String getBasePaperSearchMaterial() {
        return basePaperMaterialKey.getValue();
    }


    public LiveData<CartonBean> getCartonBreathInvalidate() {
        return cartonBreathInvalidate;
    }

    public LiveData<List<String>> getOrderTags() {
        return orderTagsReal;
    }

    /**
     * Returned as the mediator itself, not as read-only LiveData, so callers can also post values
     * to it.
     */
    public MediatorLiveData<ArrayList<PaperboardConfigBean.SpecialProcessBean>> getSpecialProcess() {
        return specialProcess;
    }


    //构建规格信息
    private void buildOrderInfo() {
        List<MaterialBean> materialList = new ArrayList<>();
        // With no products, the single entry has no material or corrugated type; replaceOrAdd2List
        // later recognises this blank entry and fills it in place.
        if (appOrderProductList == null || appOrderProductList.size() == 0) {
            MaterialBean materialBean = new MaterialBean();
            materialBean.setOrderInfoList(AppOrderFactory.getOrderSpecificationListByMaterialList(appOrderProductList, currentOrderType));
            materialList.add(materialBean);
        } else {
            // The cache merge runs before the loop, so the beans are built from the possibly
            // replaced list.
            loadCacheData();
            for (AppOrderProductBean orderProduct : appOrderProductList) {
                MaterialBean materialBean = new MaterialBean();
                materialBean.setMaterial(orderProduct.getMaterialCode());
                materialBean.setCorrugated(orderProduct.getCorrugateType());
                materialBean.setPrice(orderProduct.getPrice());
                // Each product is wrapped in a one-item list, so every material entry starts with
                // exactly the specifications derived from that product; three products give three
                // entries with index 0 selected.
                List<AppOrderProductBean> singleAppOrderProductList = new ArrayList<>();
                singleAppOrderProductList.add(orderProduct);
                materialBean.setOrderInfoList(AppOrderFactory.getOrderSpecificationListByMaterialList(singleAppOrderProductList, currentOrderType));
                materialList.add(materialBean);
            }
        }
        if (materialList.size() != 0) {
            materialList.get(0).setSelected(true);
        }
        materialInfoList.setValue(materialList);
    }

    //加载缓存数据
    private void loadCacheData() {
        // Orders coming from the shopping cart or a buy-again flow keep their passed data; other
        // orders may have values swapped for cached ones keyed by requirementOrderId and
        // currentOrderType.
        if (fromShoppingCart || isBuyAgain) return;
        appOrderProductList = AppOrderCacheUtils.getInstance().convert2CacheValueIfNeed(appOrderProductList,
                requirementOrderId,
                currentOrderType);
    }

    /**
     * Reloads the piece options for a new box type, then the carton expressions and fields, and
     * publishes the list once at the end.
     */
    public void onBoxTypeChanged(int boxType, String corrugatedType, String piece, int position) {
        if (selectedSpecificationList.getValue() == null) return;
        // Only the list is copied; the specification beans are shared with the current value, so
        // the setters below change the published beans directly.
        List<OrderSpecificationBean> copyList = new ArrayList<>(selectedSpecificationList.getValue());
        List<AppOrderSelectedBean> pieceList = AppOrderFactory.getCartonPieceTypeList(boxType, corrugatedType, piece);
        copyList.get(position).getCartonInfo().setPieceList(pieceList);
        // getSelectedValue returns -1 when no piece option is selected, which is turned into an
        // empty piece string; a selected option with piece "2" stores "2".
        String pieceData = getSelectedValue(copyList.get(position).getCartonInfo().getPieceList(), VALUE_PIECE) + "";
        if ("-1".equals(pieceData)) {
            pieceData = "";
        }
        copyList.get(position).getCartonInfo().setPiece(pieceData);
        // Called with false so the nested methods do not publish; the single setValue below
        // notifies observers after all three updates.
        onCartonExpressionChanged(boxType, corrugatedType, pieceData, position, false);
        selectedSpecificationList.setValue(copyList);
    }

    /**
     * Stores the length, breadth and line-size formulas for the box type and piece, then the
     * formula fields; the flag only decides whether this method publishes the list.
     */
    public void onCartonExpressionChanged(int boxType, String corrugatedType, String piece, int position, boolean needSnackBar) {
        Map<String, String> map = AppOrderFactory.getCartonExpression(boxType, corrugatedType, piece);
        // When the factory has no formulas for this combination the method returns early, leaving
        // the previous formulas and fields in place.
        if (map.size() == 0) return;
        String tempLength = map.get("length");
        String tempBreath = map.get("breath");
        String tempLineSize = map.get("lineSize");
        if (selectedSpecificationList.getValue() == null) return;
        List<OrderSpecificationBean> copyList = new ArrayList<>(selectedSpecificationList.getValue());
        copyList.get(position).getCartonInfo().setLengthExpression(tempLength);
        copyList.get(position).getCartonInfo().setBreathExpression(tempBreath);
        copyList.get(position).getCartonInfo().setLineSizeExpression(tempLineSize);
        // Again called with false, so at most one publication happens, from this method when
        // needSnackBar is true.
        onCartonExpressionFieldsChanged(boxType, corrugatedType, piece, position, false);
        if (needSnackBar) {
            selectedSpecificationList.setValue(copyList);
        }
    }

    /**
     * Replaces the carton's map of formula fields, which getExpressionValue later reads for
     * default values.
     */
    public void onCartonExpressionFieldsChanged(int boxType, String corrugatedType, String piece, int position, boolean needSnackBar) {
        Map<String, PaperboardConfigBean.Fields> expressionMap = new HashMap<>();
        expressionMap = AppOrderFactory.getCartonFieldsMap(boxType, corrugatedType, piece);
        // An empty map from the factory leaves the existing fields untouched; the HashMap created
        // above is always replaced by the factory result.
        if (expressionMap.size() == 0) return;
        if (selectedSpecificationList.getValue() == null || selectedSpecificationList.getValue().size() == 0)
            return;
        List<OrderSpecificationBean> copyList = new ArrayList<>(selectedSpecificationList.getValue());
        copyList.get(position).getCartonInfo().setExpressionMap(expressionMap);
        if (needSnackBar) {
            selectedSpecificationList.setValue(copyList);
        }
    }

    /**
     * The bound list itself is changed and re-set, not copied, so the same list object is
     * dispatched again.
     */
    public void onCardboardLineCountChanged(int position, int lineSize) {
        if (selectedSpecificationList.getValue() == null || selectedSpecificationList.getValue().size() == 0)
            return;
        //触发切线类型改变，直接重置原来的数据
        List<OrderSpecificationBean> copyList = selectedSpecificationList.getValue();
        // Clearing the entered line sizes before setting the new count keeps entries from the old
        // count from being sent with the new one.
        copyList.get(position).getCardBoardInfo().clearLineSizeInputInfo();
        copyList.get(position).getCardBoardInfo().setCutCount(lineSize);
        selectedSpecificationList.setValue(copyList);
    }

    /**
     * Updates the allowed line config and cut count after the breadth changes, without publishing,
     * so the field being typed in is not redrawn.
     */
    public void notifyCardboardBreathChangedNoRefresh(int position, String corrugatedType, String breath, int lineSize) {
        if (TextUtils.isEmpty(breath)) return;
        //触发门幅切头改变，重新设置切头数值但是不刷新数据
        PaperboardConfigBean.Lines lines = AppOrderFactory.getLineConfigsByCorrugateType(corrugatedType, breath);
        List<OrderSpecificationBean> copyList = selectedSpecificationList.getValue();
        if (copyList == null || copyList.size() == 0) return;
        CardBoardBean cardBoardBean = copyList.get(position).getCardBoardInfo();
        // Chooses the count: 0 when the config offers no line numbers, the current count if
        // allowed, else 2 if allowed, else the first allowed value; allowed [1,3] with current 2
        // gives 1, and allowed [2,4] with current 3 gives 2.
        int targetLineSize;
        if (lines == null || lines.getLineNumbers() == null || lines.getLineNumbers().size() == 0) {
            targetLineSize = 0;
        } else {
            if (lines.getLineNumbers().contains(lineSize)) {
                targetLineSize = lineSize;
            } else {
                if (lines.getLineNumbers().contains(2)) {
                    targetLineSize = 2;
                } else {
                    //默认设置行数集合的第一个行数
                    targetLineSize = lines.getLineNumbers().get(0);
                }
            }
        }
        // The new config is stored in every case, even when the count stays the same.
        cardBoardBean.setLinesLimitConfig(lines);
        //如果修改值与原值相等，不重置设置切头信息，保存用户输入的数据
        if (lineSize != 0 && lineSize == targetLineSize) return;
        cardBoardBean.clearLineSizeInputInfo();
        cardBoardBean.setCutCount(targetLineSize);
    }

    /**
     * Returns the index of a material entry matching both material and corrugated type, or -1 when
     * either is blank or the list is empty.
     */
    public int containsMaterialCorrugate(String material, String corrugated) {
        int findIndex = -1;
        if (TextUtils.isEmpty(material) || TextUtils.isEmpty(corrugated)) return findIndex;
        if (materialInfoList.getValue() == null || materialInfoList.getValue().size() == 0)
            return findIndex;
        // The loop has no break, so with duplicate entries the last matching index is returned.
        for (int i = 0; i < materialInfoList.getValue().size(); i++) {
            if (material.equals(materialInfoList.getValue().get(i).getMaterial()) && corrugated.equals(materialInfoList.getValue().get(i).getCorrugated())) {
                findIndex = i;
            }
        }
        return findIndex;
    }

    /**
     * Writes a specification back into the material list, either into an existing entry or as a
     * new selected entry; only the first item of originList is used.
     */
    public void replaceOrAdd2List(List<OrderSpecificationBean> originList, int index, boolean valueChanged) {
        if (originList == null || originList.size() == 0) return;
        // The material list must already hold a value here, since its size is read without a null
        // check.
        if (index < 0 || index > materialInfoList.getValue().size()) return;
        // The specification is deep-copied through Gson so the stored entry does not share beans
        // with the working list.
        String convertGson = GsonProvider.getInstance().getGsonString(originList.get(0));
        OrderSpecificationBean convertedBean = GsonProvider.getInstance().getInstanceFormJsonString(convertGson, OrderSpecificationBean.class);
        List<OrderSpecificationBean> copyList = new ArrayList<>();
        copyList.add(convertedBean);
        // A single entry with blank material and corrugated type is the placeholder built by
        // buildOrderInfo; it is filled in place whatever index and valueChanged say, and nothing
        // is published.
        if (materialInfoList.getValue().size() == 1
                && TextUtils.isEmpty(materialInfoList.getValue().get(0).getMaterial())
                && TextUtils.isEmpty(materialInfoList.getValue().get(0).getCorrugated())) {
            MaterialBean targetMaterialBean = materialInfoList.getValue().get(0);
            OrderSpecificationBean inputSpecification = copyList.get(0);
            targetMaterialBean.setMaterial(inputSpecification.getMaterialCode());
            targetMaterialBean.setCorrugated(inputSpecification.getCorrugatedType());
            targetMaterialBean.setSelected(true);
            targetMaterialBean.setPrice(inputSpecification.getPrice());
            targetMaterialBean.setOrderInfoList(copyList);
            return;
        }
        // With valueChanged true, only the entry's specification list is replaced, again without
        // notifying observers.
        if (valueChanged) {
            materialInfoList.getValue().get(index).setOrderInfoList(copyList);
        } else {
            // Otherwise every entry is deselected and a new selected entry appended;
            // setSelectedPosition then re-marks the last entry and publishes the list, which
            // rebuilds selectedSpecificationList from the new entry.
            for (MaterialBean materialBean : materialInfoList.getValue()) {
                materialBean.setSelected(false);
            }
            MaterialBean targetMaterial = new MaterialBean();
            targetMaterial.setSelected(true);
            targetMaterial.setMaterial(copyList.get(0).getMaterialCode());
            targetMaterial.setCorrugated(copyList.get(0).getCorrugatedType());
            targetMaterial.setPrice(copyList.get(0).getPrice());
            targetMaterial.setOrderInfoList(copyList);
            materialInfoList.getValue().add(targetMaterial);
            setSelectedPosition(materialInfoList.getValue().size() - 1);
        }
    }

    /**
     * Updates the stored price on the matching entry in place; unmatched or blank keys are
     * ignored, and observers are not notified.
     */
    public void onMaterialPriceChanged(String price, String material, String corrugatedType) {
        int index = containsMaterialCorrugate(material, corrugatedType);
        if (index == -1) return;
        materialInfoList.getValue().get(index).setPrice(price);
    }

    /**
     * Writes through setPrice as well, so the entry's single price field ends up holding whichever
     * of the two values was set last.
     */
    public void onMaterialActualPriceChanged(String actualPrice, String material, String corrugatedType) {
        int index = containsMaterialCorrugate(material, corrugatedType);
        if (index == -1) return;
        materialInfoList.getValue().get(index).setPrice(actualPrice);
    }

    /**
     * Reloads every corrugated-type dependent option of the specification at groupPosition, for
     * both its cardboard and carton parts, from the factory config; nothing is published here.
     */
    public void onCorrugatedChanged(int type, int groupPosition, String material, String corrugatedType) {
        // selectedSpecificationList must hold a value and groupPosition must be in range, or this
        // line throws.
        OrderSpecificationBean targetInfo = selectedSpecificationList.getValue().get(groupPosition);
        if (targetInfo == null) return;
        CardBoardBean cardBoardBean = targetInfo.getCardBoardInfo();
        cardBoardBean.setPressureTypeList(AppOrderFactory.getPressureTypeListByCorrugatedType(corrugatedType, true));
        cardBoardBean.setPressureDeepList(AppOrderFactory.getPressureDeepListByCorrugatedType(corrugatedType));
        cardBoardBean.setBreathLimitConfig(AppOrderFactory.getBreathLimitConfig(corrugatedType));
        cardBoardBean.setWidthOrderEnable(AppOrderFactory.isWidthOrderEnable(corrugatedType));
        cardBoardBean.setWidthConfig(AppOrderFactory.getWidthConfigByLayerNumber(StringUtils.getLayerNum(corrugatedType)));
        cardBoardBean.setInchWidthLimit(AppOrderFactory.getInchWidthLimit(StringUtils.getLayerNum(corrugatedType)));
        // Width ordering uses the width-specific line config; otherwise the config depends on the
        // breath already entered.
        if (cardBoardBean.isWidthOrderEnable()) {
            cardBoardBean.setLinesLimitConfig(AppOrderFactory.getWidthLineConfigByCorrugateType(corrugatedType));
        } else {
            cardBoardBean.setLinesLimitConfig(AppOrderFactory.getLineConfigsByCorrugateType(corrugatedType, cardBoardBean.getBreath()));
        }

        if (cardBoardBean.getLinesLimitConfig() != null && cardBoardBean.getLinesLimitConfig().getLineNumbers() != null && cardBoardBean.getLinesLimitConfig().getLineNumbers().size() != 0) {
            // A count of 0 or -1 is left alone, but any other count not allowed by the new config
            // has its entered sizes cleared.
            if (cardBoardBean.getCutCount() != 0 && cardBoardBean.getCutCount() != -1 && !cardBoardBean.getLinesLimitConfig().getLineNumbers().contains(cardBoardBean.getCutCount())) {
                cardBoardBean.clearLineSizeInputInfo();
                cardBoardBean.setCutCount(0);
            }
            // The count is then always set from the config: the second allowed value when there
            // are several, else the only one; allowed [1,2,3] gives 2 and allowed [4] gives 4.
            cardBoardBean.setCutCount(cardBoardBean.getLinesLimitConfig().getLineNumbers().size() > 1 ? cardBoardBean.getLinesLimitConfig().getLineNumbers().get(1) : cardBoardBean.getLinesLimitConfig().getLineNumbers().get(0));
        }
        int cuttingModel = 0;
        int lineModel = 0;
        int lineDepth = 0;
        // Each value comes from the option marked selected in its list; -1 means nothing was
        // selected and is stored as 0 below.
        cuttingModel = getSelectedValue(cardBoardBean.getPressureTypeList(), VALUE_CUTTING_MODEL);
        lineModel = getSelectedValue(cardBoardBean.getPressureTypeList(), VALUE_LINE_MODEL);
        lineDepth = getSelectedValue(cardBoardBean.getPressureDeepList(), VALUE_LINE_DEPTH);
        if (cuttingModel == -1) {
            cardBoardBean.setCuttingModel(0);
        } else {
            cardBoardBean.setCuttingModel(cuttingModel);
        }

        if (lineModel == -1) {
            cardBoardBean.setLineMode(0);
        } else {
            cardBoardBean.setLineMode(lineModel);
        }

        if (lineDepth == -1) {
            cardBoardBean.setLineDepth(0);
        } else {
            cardBoardBean.setLineDepth(lineDepth);
        }


        // The carton part is rebuilt the same way, with pressure types loaded with false instead
        // of true, and its box type kept so the piece list matches it.
        CartonBean cartonBean = targetInfo.getCartonInfo();
        int boxType = cartonBean.getBoxType();
        cartonBean.setPressureTypeList(AppOrderFactory.getPressureTypeListByCorrugatedType(corrugatedType, false));
        cartonBean.setPressureDeepList(AppOrderFactory.getPressureDeepListByCorrugatedType(corrugatedType));
        cartonBean.setBreathLimitConfig(AppOrderFactory.getBreathLimitConfig(corrugatedType));
        List<AppOrderSelectedBean> pieceList = AppOrderFactory.getCartonPieceTypeList(boxType, corrugatedType, cartonBean.getPiece());
        cartonBean.setPieceList(pieceList);
        // The selected piece, or -1 when none is selected, is stored as a string.
        cartonBean.setPiece(getSelectedValue(cartonBean.getPieceList(), VALUE_PIECE) + "");


        cuttingModel = 0;
        lineModel = 0;
        lineDepth = 0;
        cuttingModel = getSelectedValue(cartonBean.getPressureTypeList(), VALUE_CUTTING_MODEL);
        lineModel = getSelectedValue(cartonBean.getPressureTypeList(), VALUE_LINE_MODEL);
        lineDepth = getSelectedValue(cartonBean.getPressureDeepList(), VALUE_LINE_DEPTH);
        if (cuttingModel == -1) {
            cartonBean.setCuttingModel(0);
        } else {
            cartonBean.setCuttingModel(cuttingModel);
        }

        if (lineModel == -1) {
            cartonBean.setLineMode(0);
        } else {
            cartonBean.setLineMode(lineModel);
        }

        if (lineDepth == -1) {
            cartonBean.setLineDepth(0);
        } else {
            cartonBean.setLineDepth(lineDepth);
        }

        // Formulas use the carton bean's own stored corrugated type and the piece just chosen;
        // unlike onCartonExpressionChanged, the fields map is stored even when the factory returns
        // it empty.
        Map<String, String> map = AppOrderFactory.getCartonExpression(boxType, cartonBean.getCorrugatedType(), cartonBean.getPiece());
        if (map.size() != 0) {
            cartonBean.setLengthExpression(map.get("length"));
            cartonBean.setBreathExpression(map.get("breath"));
            cartonBean.setLineSizeExpression(map.get("lineSize"));
        }
        Map<String, PaperboardConfigBean.Fields> expressionMap = AppOrderFactory.getCartonFieldsMap(boxType, cartonBean.getCorrugatedType(), cartonBean.getPiece());
        cartonBean.setExpressionMap(expressionMap);
    }

    /**
     * Clears the specification's entered data after a corrugated-type change, changing the bean in
     * place without publishing.
     */
    public void onCorrugateChangedClearData(int groupPosition) {
        if (selectedSpecificationList.getValue() == null || selectedSpecificationList.getValue().size() == 0)
            return;
        selectedSpecificationList.getValue().get(groupPosition).clearDataByChangedCorrugate();
    }


    /**
     * Marks as selected the entries whose material and corrugated type match the arguments and
     * deselects the others, without notifying observers.
     */
    public void onGetMaterialChangedList(String material, String corrugated) {
        // Blank arguments become the text "null", so they only match entries whose fields hold
        // that text.
        if (TextUtils.isEmpty(material)) {
            material = "null";
        }
        if (TextUtils.isEmpty(corrugated)) {
            corrugated = "null";
        }
        if (materialInfoList.getValue() == null || materialInfoList.getValue().size() == 0) {
            return;
        }
        for (MaterialBean materialBean : materialInfoList.getValue()) {
            // Entries with a blank material or corrugated type are skipped, so a blank placeholder
            // keeps its current selection state.
            if (TextUtils.isEmpty(materialBean.getMaterial()) || TextUtils.isEmpty(materialBean.getCorrugated())) {
                continue;
            }
            if (materialBean.getMaterial().equals(material) && materialBean.getCorrugated().equals(corrugated)) {
                materialBean.setSelected(true);
                continue;
            }
            materialBean.setSelected(false);
        }
    }


    /**
     * After a successful cart add, resets the working specification to a fresh one for the same
     * material, corrugated type, price and product id, so the next order starts clean.
     */
    public void onAddShoppingCartSuccessClearData() {
        List<OrderSpecificationBean> specificationList = selectedSpecificationList.getValue();
        if (specificationList == null || specificationList.size() == 0) return;
        String originMaterial = specificationList.get(0).getMaterialCode();
        String originCorrugated = specificationList.get(0).getCorrugatedType();
        // The actual price is cleared on the old bean before the new specification is built.
        specificationList.get(0).setActualPrice("");
        int changedMaterialPosition = containsMaterialCorrugate(originMaterial, originCorrugated);
        List<AppOrderProductBean> originData = new ArrayList<>();
        AppOrderProductBean defaultItem = new AppOrderProductBean();
        defaultItem.setPrice(specificationList.get(0).getPrice());
        defaultItem.setMaterialCode(originMaterial);
        defaultItem.setCorrugateType(originCorrugated);
        defaultItem.setProductId(specificationList.get(0).getCardBoardInfo().getProductId());
        originData.add(defaultItem);
        List<OrderSpecificationBean> result = AppOrderFactory.getOrderSpecificationListByMaterialList(originData, currentOrderType);
        // The fresh specification is stored back on the matching entry only if one exists; the
        // working list is published either way.
        if (changedMaterialPosition != -1) {
            replaceOrAdd2List(result, changedMaterialPosition, true);
        }
        selectedSpecificationList.setValue(result);
    }

    /**
     * Validates one specification and, if it passes, posts the calculation or cart request;
     * shoppingCart chooses which of the two triggers receives it.
     */
    public void specificationCalculation(int position, boolean needSnackBar, boolean shoppingCart) {
        if (selectedSpecificationList.getValue() == null || selectedSpecificationList.getValue().size() == 0) {
            return;
        }
        //只取第一条数据计算
        if (position > 0) {
            position = 0;
        }
        OrderSpecificationBean targetSpecification = selectedSpecificationList.getValue().get(position);
        if (targetSpecification == null) return;
        int type = targetSpecification.getType();
        // Specifications of other types fall through the switch and nothing is requested.
        switch (type) {
            case OrderSpecificationBean.TYPE_CARTON:
                cartonValidate(targetSpecification, needSnackBar, shoppingCart);
                break;
            case OrderSpecificationBean.TYPE_CARD_BOARD:
                cardboardValidate(targetSpecification, needSnackBar, shoppingCart);
                break;
        }

    }

    /**
     * Checks run in a fixed order and the first failure returns false, so errorInfo shows only the
     * first broken rule; needSnackBar only hides the messages for missing fields, while range and
     * format failures always post a message.
     */
    private boolean cardBoardParameterValidate(CardBoardBean cardBoardParameter, boolean needSnackBar) {
        if (TextUtils.isEmpty(cardBoardParameter.getMaterialCode())) {
            if (needSnackBar) {
                errorInfo.setValue("请先选择材质");
            }
            return false;
        }
        if (TextUtils.isEmpty(cardBoardParameter.getCorrugatedType())) {
            if (needSnackBar) {
                errorInfo.setValue("请先选择楞型");
            }
            return false;
        }
        if (TextUtils.isEmpty(cardBoardParameter.getLength())) {
            if (needSnackBar) {
                errorInfo.setValue("请先输入长");
            }
            return false;
        }
        // With inch breadth and no width ordering, a missing inch limit list or a breadth outside
        // the limits fails with a "lineSize"-prefixed message carrying the allowed range.
        if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
            if (!cardBoardParameter.isWidthOrderEnable()) {
                if (cardBoardParameter.getInchWidthLimit() == null || cardBoardParameter.getInchWidthLimit().size() == 0 || !AppOrderFragment.inchWidthInvalidate(cardBoardParameter.getBreadthInValue(), cardBoardParameter)) {
                    errorInfo.setValue(String.format("lineSize%s", cardBoardParameter.getIncWidthLimitString()));
                    return false;
                }
            }
        }
        // Read as (blank breath without width ordering) or (width ordering with cutting model 1 or
        // 4 and blank breath); a width order with cutting model 2 and blank breath passes here and
        // is caught by the later net-edge check.
        if (TextUtils.isEmpty(cardBoardParameter.getBreath()) && !cardBoardParameter.isWidthOrderEnable() || cardBoardParameter.isWidthOrderEnable() && (cardBoardParameter.getCuttingModel() == 1 || cardBoardParameter.getCuttingModel() == 4) && TextUtils.isEmpty(cardBoardParameter.getBreath())) {
            if (needSnackBar) {
                String snackInfo;
                if (cardBoardParameter.isWidthOrderEnable()) {
                    snackInfo = "请先输入压线信息";
                } else {
                    snackInfo = "请先输入宽";
                }
                errorInfo.setValue(snackInfo);
            }
            return false;
        }

        if (cardBoardParameter.isWidthOrderEnable()) {
            if (TextUtils.isEmpty(cardBoardParameter.getDoorWidth())) {
                if (needSnackBar) {
                    errorInfo.setValue("请先输入幅宽");
                }
                return false;
            } else if (!TextUtils.isEmpty(cardBoardParameter.getDoorWidth()) && !AppOrderFragment.doorWidthInvalidate(cardBoardParameter.getDoorWidth(), cardBoardParameter)) {
                errorInfo.setValue("当前输入的幅宽不在配置范围内,\n 请重新修改幅宽");
                return false;
            }
        }
        if (TextUtils.isEmpty(cardBoardParameter.getQuantity())) {
            if (needSnackBar) {
                errorInfo.setValue("请先输入纸板数量");
            }
            return false;
        }

        if (cardBoardParameter.isWidthOrderEnable()) {
            // For width orders, the cut-line layout must fit the door width; the message is built
            // from the width-order limit tip plus the door width value.
            if (!CardboardCutLineCalculationUnits.doorWidthOrderCutLineInvalidate(cardBoardParameter)) {
                errorInfo.setValue(CardboardCutLineCalculationUnits.getBreadthLimitTipWidthOrder(cardBoardParameter, String.format("不能大于幅宽：%s", cardBoardParameter.getDoorWidthTipValue())));
                return false;
            }
        }

        if (cardBoardParameter.isWidthOrderEnable()) {
            // Cutting model 2 with width ordering needs a breadth greater than 0; "0" or an
            // unparsable value fails.
            if (cardBoardParameter.getCuttingModel() == 2) {
                if (TextUtils.isEmpty(cardBoardParameter.getBreath()) || StringUtils.parseDouble(cardBoardParameter.getBreath()) <= 0) {
                    errorInfo.setValue("净边无压线小片宽必填");
                    return false;
                }
            }
        }

        if (cardBoardParameter.isWidthOrderEnable()) {
            if (cardBoardParameter.getCuttingModel() == 1 || cardBoardParameter.getCuttingModel() == 4) {
                // For cutting models 1 and 4 under width ordering, the line config must be set,
                // and when it allows decimals the summed line sizes must use at most the decimals
                // the unit permits.
                if (cardBoardParameter.getLinesLimitConfig().isSupportDecimal()) {
                    boolean invalidate = CardboardCutLineCalculationUnits.cuttingLineSumInvalidate(CardboardCutLineCalculationUnits.cutLineSum(cardBoardParameter), AppOrderFactoryAdapter.isCentimeterUnit());
                    if (!invalidate) {
                        errorInfo.setValue(CardboardCutLineCalculationUnits.getBreadthLimitTipWidthOrder(cardBoardParameter, AppOrderFactoryAdapter.isCentimeterUnit() ?
                                "最多支持一位小数" : "不支持小数"));
                        return false;
                    }
                }
            }
        }

        if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
            if (cardBoardParameter.getCuttingModel() == 1 || cardBoardParameter.getCuttingModel() == 4) {
                // In inch mode the net breadth must be at least the sum of the line sizes; breadth
                // 10 with line sizes 4 and 7, summing to 11, fails.
                if (CardboardCutLineCalculationUnits.getDoubleValueByString(cardBoardParameter.getBreath()) < CardboardCutLineCalculationUnits.cutLineSum(cardBoardParameter)) {
                    errorInfo.setValue("英寸下单时压线尺寸之和不能大于净宽");
                    return false;
                }
            }
        }

        if (cardBoardParameter.getCuttingModel() == 1 || cardBoardParameter.getCuttingModel() == 4) {
            // Cutting models 1 and 4 are the ones that carry line sizes, so the first cutCount+1
            // entries must all be filled in.
            if (!lineSizeEnable(cardBoardParameter.getLineSizeInputList(), cardBoardParameter.getCutCount())) {
                if (needSnackBar) {
                    errorInfo.setValue("请先输入正确的压线信息");
                }
                return false;
            }
        }


        return true;
    }

    /**
     * A failed check also clears any shown calculation result so an old price is not left for
     * invalid input.
     */
    private void cardboardValidate(OrderSpecificationBean responseData, boolean needSnackBar, boolean shoppingCart) {
        CardBoardBean cardBoardParameter = responseData.getCardBoardInfo();
        if (!cardBoardParameterValidate(cardBoardParameter, needSnackBar)) {
            clearCalculationInfo(cardBoardParameter);
            return;
        }
        AppOrderCalculationParameter calculationParameter = getCardboardParameter(cardBoardParameter);
        calculationTotalPrice(calculationParameter, shoppingCart);
    }

    private void calculationTotalPrice(AppOrderCalculationParameter calculationParameter, boolean shoppingCart) {
        // The single parameter is wrapped in a new list; posting it makes the chosen switchMap
        // start a new request.
        List<AppOrderCalculationParameter> parameter = new ArrayList<>();
        parameter.add(calculationParameter);
        if (!shoppingCart) {
            this.calculationParameter.setValue(parameter);
        } else {
            this.shoppingCartParameter.setValue(parameter);
        }
    }

    /**
     * Converts the cardboard bean into the request body shared by price calculation and cart add;
     * cart id and key are filled so the same object works for both.
     */
    private AppOrderCalculationParameter getCardboardParameter(CardBoardBean input) {
        AppOrderCalculationParameter tempParameter = new AppOrderCalculationParameter();
        tempParameter.setOrderUnit(AppOrderFactory.getOrderUnit() + "");
        //加入采购车需要的参数
        tempParameter.setCartId(input.getCartId());
        tempParameter.setKey(input.getKey());
        tempParameter.setPlaceType(getPlaceType());
        tempParameter.setSpecType(input.getCardboardType());
        // Cutting mode is sent only when pressure types are offered; line mode, line depth and
        // line sizes are sent only for cutting models 1 and 4, and depth only when depth options
        // exist.
        if (input.getPressureTypeList() != null && input.getPressureTypeList().size() != 0) {
            tempParameter.setCuttingMode(input.getCuttingModel() + "");
            if (input.getCuttingModel() == 1 || input.getCuttingModel() == 4) {
                tempParameter.setLineMode(input.getLineMode() + "");
            }
        }
        if ((input.getCuttingModel() == 1 || input.getCuttingModel() == 4) && (input.getPressureDeepList() != null && input.getPressureDeepList().size() != 0)) {
            tempParameter.setLineDepth(input.getLineDepth() + "");
        }
        if (input.getCuttingModel() == 1 || input.getCuttingModel() == 4) {
            tempParameter.setLineSize(getLineSizeParameter(input.getLineSizeInputList(), input.getCutCount()));
        }
        // A blank delivery time or the text "null" is sent as an empty string.
        tempParameter.setExpectedDeliveryTime((!TextUtils.isEmpty(input.getExpectedDeliveryTime()) && (!TextUtils.isEmpty(input.getExpectedDeliveryTime()) && !"null".equals(input.getExpectedDeliveryTime()))) ? input.getExpectedDeliveryTime() : "");
        tempParameter.setDeliveryRequirement(input.getDeliveryRequire());
        tempParameter.setArticleNumber(input.getArtNo());
        tempParameter.setPoNo(input.getPoNo());
        tempParameter.setProductRemark(input.getNote());
        tempParameter.setQuantity(input.getQuantity());
        tempParameter.setLength(input.getLength());
        // This provisional breadth is overwritten below by the unit-converted breadth.
        tempParameter.setBreadth(input.isWidthOrderEnable() && TextUtils.isEmpty(input.getBreath()) ? "0" : input.getBreath());
        tempParameter.setMaterialCode(input.getMaterialCode());
        tempParameter.setCorrugatedType(input.getCorrugatedType());
        // Base-paper orders send requirementOrderId as the product id, and a blank id falls back
        // to "0".
        tempParameter.setProductId(currentOrderType == AppOrderFragment.ORDER_TYPE_BASE_PAPER ? requirementOrderId : input.getProductId());
        if (TextUtils.isEmpty(tempParameter.getProductId())) {
            tempParameter.setProductId("0");
        }
        tempParameter.setRequirementOrderId(requirementOrderId);
        // The address id comes from the current address value, or is empty when none has been
        // loaded or set.
        tempParameter.setAddressId(addressInfo.getValue() != null ? addressInfo.getValue().getAddressId() : "");
        if (input.isWidthOrderEnable()) {
            // The door width is converted to the breadth unit: inch values are sent as entered,
            // and for cm or mm the value is converted only when the entry unit reported by
            // isCentimeterUnit differs from the config unit.
            if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
                tempParameter.setDoorWidth(input.getDoorWidth());
            } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
                tempParameter.setDoorWidth(AppOrderFactory.isCentimeterUnit() ? input.getDoorWidth() : UnitTranslationUtils.MMConvert2CM(input.getDoorWidth()));
            } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_MM) {
                tempParameter.setDoorWidth(AppOrderFactory.isCentimeterUnit() ? UnitTranslationUtils.CMConvert2MM(input.getDoorWidth()) : input.getDoorWidth());
            }
            tempParameter.setDoorWidthOrder("1");
        } else {
            tempParameter.setDoorWidthOrder("0");
        }
        tempParameter.setLengthUnit(AppOrderFactory.getCardboardLengthUnit());
        tempParameter.setBreadthUnit(AppOrderFactory.getCardboardBreadthUnit());
        tempParameter.setInchCalculateMethod(AppOrderFactory.getInchCalculateMethod());
        // Length follows the same rule with the length unit, except that inch mode sends the
        // separately held inch value from getLengthInValue.
        if (AppOrderFactory.getCardboardLengthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
            tempParameter.setLength(input.getLengthInValue());
        } else if (AppOrderFactory.getCardboardLengthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
            tempParameter.setLength(AppOrderFactory.isCentimeterUnit() ? input.getLength() : UnitTranslationUtils.MMConvert2CM(input.getLength()));
        } else if (AppOrderFactory.getCardboardLengthUnit() == AppOrderFactoryAdapter.UNIT_MM) {
            tempParameter.setLength(AppOrderFactory.isCentimeterUnit() ? UnitTranslationUtils.CMConvert2MM(input.getLength()) : input.getLength());
        }
        // Without width ordering, inch mode sends the inch breadth value; with width ordering the
        // raw breath is sent in inch mode, and an empty result is replaced by "0".
        if (!input.isWidthOrderEnable()) {
            if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
                tempParameter.setBreadth(input.getBreadthInValue());
            } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
                tempParameter.setBreadth(AppOrderFactory.isCentimeterUnit() ? input.getBreath() : UnitTranslationUtils.MMConvert2CM(input.getBreath()));
            } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_MM) {
                tempParameter.setBreadth(AppOrderFactory.isCentimeterUnit() ? UnitTranslationUtils.CMConvert2MM(input.getBreath()) : input.getBreath());
            }
        } else {
            if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
                tempParameter.setBreadth(input.getBreath());
            } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
                tempParameter.setBreadth(AppOrderFactory.isCentimeterUnit() ? input.getBreath() : UnitTranslationUtils.MMConvert2CM(input.getBreath()));
            } else if (AppOrderFactory.getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_MM) {
                tempParameter.setBreadth(AppOrderFactory.isCentimeterUnit() ? UnitTranslationUtils.CMConvert2MM(input.getBreath()) : input.getBreath());
            }
            if (TextUtils.isEmpty(tempParameter.getBreadth())) {
                tempParameter.setBreadth("0");
            }
        }
        // The order mark is left unset when blank or equal to the text "null".
        if (!TextUtils.isEmpty(input.getOrderMark()) && !"null".equals(input.getOrderMark())) {
            tempParameter.setOrderMark(input.getOrderMark());
        }
        tempParameter.setCrafts(input.getCrafts());
        return tempParameter;
    }

    /**
     * Same first-failure order as the cardboard checks; the door-width check always posts the key
     * "doorWidthUnable" regardless of needSnackBar.
     */
    private boolean cartonParameterValidate(CartonBean responseData, boolean needSnackBar) {
        if (TextUtils.isEmpty(responseData.getMaterialCode())) {
            if (needSnackBar) {
                errorInfo.setValue("请先选择材质");
            }
            return false;
        }
        if (TextUtils.isEmpty(responseData.getCorrugatedType())) {
            if (needSnackBar) {
                errorInfo.setValue("请先选择楞型");
            }
            return false;
        }

        if (AppOrderFactory.showCartonDoorWidthOrderUnableTip(responseData.getCorrugatedType(), -2)) {
            errorInfo.setValue("doorWidthUnable");
            return false;
        }

        if (TextUtils.isEmpty(responseData.getLength())) {
            if (needSnackBar) {
                errorInfo.setValue("请先输入长");
            }
            return false;
        }
        if (TextUtils.isEmpty(responseData.getBreath())) {
            if (needSnackBar) {
                errorInfo.setValue("请先输入宽");
            }
            return false;
        }
        if (TextUtils.isEmpty(responseData.getHeight())) {
            if (needSnackBar) {
                errorInfo.setValue("请先输入高");
            }
            return false;
        }
        if (TextUtils.isEmpty(responseData.getQuantity())) {
            if (needSnackBar) {
                errorInfo.setValue("请先输入数量");
            }
            return false;
        }

        String lengthExpressionString = responseData.getLengthExpression();
        String breadthExpressionString = responseData.getBreathExpression();
        String lineSizeExpressionString = responseData.getLineSizeExpression();
        // All three formulas are needed because the request carries formula parameters; they are
        // filled by onCartonExpressionChanged or onCorrugatedChanged.
        if (TextUtils.isEmpty(lengthExpressionString) || TextUtils.isEmpty(breadthExpressionString) || TextUtils.isEmpty(lineSizeExpressionString)) {
            if (needSnackBar) {
                errorInfo.setValue("未成功获取计算公式");
            }
            return false;
        }


        return true;
    }

    private void cartonValidate(OrderSpecificationBean responseData, boolean needSnackBar, boolean shoppingCart) {
        CartonBean parameterInfo = responseData.getCartonInfo();
        if (!cartonParameterValidate(parameterInfo, needSnackBar)) {
            clearCalculationInfo(parameterInfo);
            return;
        }

        // The breadth-limit check runs only for price calculation, not for cart adds, and only
        // when a limit config exists and the carton size is neither blank nor "00".
        if (!shoppingCart) {
            if (parameterInfo.getBreathLimitConfig() != null && !TextUtils.isEmpty(parameterInfo.getCartonSizeX()) && !"00".equals(parameterInfo.getCartonSizeX())) {
                if (!checkCartonBreath(parameterInfo)) {
                    // A failed check posts the bean for the UI and stops before any request is
                    // built.
                    this.cartonBreathInvalidate.setValue(parameterInfo);
                    return;
                }
            }
        }
        AppOrderCalculationParameter calculationParameter = getCartonParameter(parameterInfo);
        calculationTotalPrice(calculationParameter, shoppingCart);
    }

    /**
     * Returns false when there is no limit config; otherwise the result of the config's own
     * breadth check, where false blocks the request.
     */
    private boolean checkCartonBreath(CartonBean parameterInfo) {
        if (parameterInfo.getBreathLimitConfig() == null) return false;
        return parameterInfo.getBreathLimitConfig().cartonBreathInvalidate(parameterInfo.getCartonSizeX());
    }

    /**
     * Builds the carton request; unlike the cardboard version it sends length, breadth and height
     * as entered and uses the order unit for both length and breadth.
     */
    private AppOrderCalculationParameter getCartonParameter(CartonBean parameterInfo) {
        AppOrderCalculationParameter tempParameter = new AppOrderCalculationParameter();
        tempParameter.setOrderUnit(AppOrderFactory.getOrderUnit() + "");
        //加入采购车需要的参数
        tempParameter.setCartId(parameterInfo.getCartId());
        tempParameter.setKey(parameterInfo.getKey());
        tempParameter.setPlaceType(getPlaceType());
        // The box type doubles as the spec type.
        tempParameter.setSpecType(parameterInfo.getBoxType() + "");
        if (parameterInfo.getPressureTypeList() != null && parameterInfo.getPressureTypeList().size() != 0) {
            tempParameter.setCuttingMode(parameterInfo.getCuttingModel() + "");
            if (parameterInfo.getCuttingModel() == 1 || parameterInfo.getCuttingModel() == 4) {
                tempParameter.setLineMode(parameterInfo.getLineMode() + "");
            }
        }
        if ((parameterInfo.getCuttingModel() == 1 || parameterInfo.getCuttingModel() == 4) && (parameterInfo.getPressureDeepList() != null && parameterInfo.getPressureDeepList().size() != 0)) {
            tempParameter.setLineDepth(parameterInfo.getLineDepth() + "");
        }

        tempParameter.setExpectedDeliveryTime((!TextUtils.isEmpty(parameterInfo.getExpectedDeliveryTime()) && (!TextUtils.isEmpty(parameterInfo.getExpectedDeliveryTime()) && !"null".equals(parameterInfo.getExpectedDeliveryTime()))) ? parameterInfo.getExpectedDeliveryTime() : "");
        tempParameter.setDeliveryRequirement(parameterInfo.getDeliveryRequire());
        tempParameter.setArticleNumber(parameterInfo.getArtNo());
        tempParameter.setPoNo(parameterInfo.getPoNo());
        tempParameter.setProductRemark(parameterInfo.getNote());
        tempParameter.setQuantity(parameterInfo.getQuantity());
        tempParameter.setLength(parameterInfo.getLength());
        tempParameter.setBreadth(parameterInfo.getBreath());
        tempParameter.setHeight(parameterInfo.getHeight());
        tempParameter.setMaterialCode(parameterInfo.getMaterialCode());
        tempParameter.setCorrugatedType(parameterInfo.getCorrugatedType());
        tempParameter.setRequirementOrderId(requirementOrderId);
        // A formula parameter is sent only when the length or breadth formula mentions its letter;
        // a letter in both formulas sets the same value twice.
        String lengthExpressionString = parameterInfo.getLengthExpression();
        if (!TextUtils.isEmpty(lengthExpressionString)) {
            if (lengthExpressionString.contains("J")) {
                tempParameter.setTongue(getExpressionValue("J", parameterInfo));
            }
            if (lengthExpressionString.contains("S")) {
                tempParameter.setShrinkage(getExpressionValue("S", parameterInfo));
            }
            if (lengthExpressionString.contains("W")) {
                tempParameter.setWiden(getExpressionValue("W", parameterInfo));
            }
            if (lengthExpressionString.contains("A")) {
                tempParameter.setAttribute(getExpressionValue("A", parameterInfo));
            }
        }
        String breadthExpressionString = parameterInfo.getBreathExpression();
        if (!TextUtils.isEmpty(breadthExpressionString)) {
            if (breadthExpressionString.contains("J")) {
                tempParameter.setTongue(getExpressionValue("J", parameterInfo));
            }
            if (breadthExpressionString.contains("S")) {
                tempParameter.setShrinkage(getExpressionValue("S", parameterInfo));
            }
            if (breadthExpressionString.contains("W")) {
                tempParameter.setWiden(getExpressionValue("W", parameterInfo));
            }
            if (breadthExpressionString.contains("A")) {
                tempParameter.setAttribute(getExpressionValue("A", parameterInfo));
            }
        }
        tempParameter.setPiece(parameterInfo.getPiece());
        tempParameter.setProductId(currentOrderType == AppOrderFragment.ORDER_TYPE_BASE_PAPER ? requirementOrderId : parameterInfo.getProductId());
        if (TextUtils.isEmpty(tempParameter.getProductId())) {
            tempParameter.setProductId("0");
        }
        tempParameter.setAddressId(addressInfo.getValue() != null ? addressInfo.getValue().getAddressId() : "");
        tempParameter.setLengthUnit(AppOrderFactory.getOrderUnit());
        tempParameter.setBreadthUnit(AppOrderFactory.getOrderUnit());
        tempParameter.setInchCalculateMethod(AppOrderFactory.getInchCalculateMethod());
        if (!TextUtils.isEmpty(parameterInfo.getOrderMark()) && !"null".equals(parameterInfo.getOrderMark())) {
            tempParameter.setOrderMark(parameterInfo.getOrderMark());
        }
        tempParameter.setCrafts(parameterInfo.getCrafts());
        return tempParameter;

    }


    /**
     * The calculation info LiveData is cleared only when the bean held a result, while the total
     * price is always reset to an empty summary.
     */
    private void clearCalculationInfo(AbstractOrderSpecificationBean updateBean) {
        if (updateBean.getCalculateInfo() != null) {
            updateBean.setCalculateInfo(null);
            calculationInfo.setValue(null);
        }
        totalPrice.setValue(new CalculationResultBean.CalculationPriceInfo());
    }

    /**
     * Returns the user's value for J, S, W or A, or the configured default when it is blank; an
     * unknown letter gives an empty string.
     */
    private String getExpressionValue(String type, CartonBean parameterInfo) {
        String result = "";
        // A missing fields map or letter entry throws here, and the catch leaves result empty
        // instead of failing the request build.
        try {
            switch (type) {
                case "J":
                    result = TextUtils.isEmpty(parameterInfo.getTongue()) ? parameterInfo.getExpressionMap().get("J").getDefaultValue() : parameterInfo.getTongue();
                    break;
                case "S":
                    result = TextUtils.isEmpty(parameterInfo.getShrinkage()) ? parameterInfo.getExpressionMap().get("S").getDefaultValue() : parameterInfo.getShrinkage();
                    break;
                case "W":
                    result = TextUtils.isEmpty(parameterInfo.getWiden()) ? parameterInfo.getExpressionMap().get("W").getDefaultValue() : parameterInfo.getWiden();
                    break;
                case "A":
                    result = TextUtils.isEmpty(parameterInfo.getAttribute()) ? parameterInfo.getExpressionMap().get("A").getDefaultValue() : parameterInfo.getAttribute();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every result, including the empty fallback, is passed through StringUtils.getNotEndZero
        // before being returned.
        return StringUtils.getNotEndZero(result);
    }

    /**
     * Takes the first count+1 entered sizes; count 2 yields 3 sizes, and a source shorter than
     * that throws from subList.
     */
    private List<String> getLineSizeParameter(List<String> source, int count) {
        List<String> tempSizeList = new ArrayList<>();
        List<String> copyList = source.subList(0, count + 1);
        if (copyList.size() == 0) return tempSizeList;
        // The entries are copied out of the subList view so the request list does not share
        // storage with the bean's input list.
        tempSizeList.addAll(copyList);
        return tempSizeList;
    }

    /**
     * True only when the count is non-zero and the first cutCount+1 sizes are all non-empty;
     * cutCount 2 with sizes "5", "", "3" returns false.
     */
    private boolean lineSizeEnable(List<String> lineSizeInputList, int cutCount) {
        if (lineSizeInputList == null || lineSizeInputList.size() == 0) return false;
        boolean containsNull = false;
        if (cutCount == 0) {
            return false;
        }
        for (String lineSize : lineSizeInputList.subList(0, cutCount + 1)) {
            if (TextUtils.isEmpty(lineSize)) {
                containsNull = true;
            }
        }
        return !containsNull;
    }

    /**
     * Maps currentOrderType to the place type sent with requests; any unlisted type sends an empty
     * string.
     */
    private String getPlaceType() {
        return currentOrderType == AppOrderFragment.ORDER_TYPE_GROUP ?
                "GROUP" :
                currentOrderType == AppOrderFragment.ORDER_TYPE_QUOTATION ?
                        "FIXED" :
                        currentOrderType == AppOrderFragment.ORDER_TYPE_BASIC ?
                                "BASIC" :
                                currentOrderType == AppOrderFragment.ORDER_TYPE_BASE_PAPER ?
                                        "BASE_PAPER"
                                        : "";
    }

    /**
     * Returns the chosen field of the selected option, or -1 when the list is null, empty or has
     * no selected option; if several are selected the last one wins.
     */
    public static int getSelectedValue(List<AppOrderSelectedBean> tempList, int type) {
        int selectedValue = -1;
        if (tempList == null || tempList.size() == 0) return selectedValue;
        for (AppOrderSelectedBean info : tempList) {
            if (info.isSelected()) {
                switch (type) {
                    case VALUE_SPECIFICATION://规格
                        selectedValue = info.getType();
                        break;
                    case VALUE_CUTTING_MODEL://切线类型
                        selectedValue = info.getCuttingModel();
                        break;
                    case VALUE_LINE_MODEL://压线/切线/不切
                        selectedValue = info.getLineModel();
                        break;
                    case VALUE_LINE_DEPTH://线深
                        selectedValue = info.getLineDepth();
                        break;
                    case VALUE_PIECE://纸箱片型数量，空字符串时保留原值
                        // A selected option with a blank piece leaves the value as it was, -1 or
                        // an earlier match; a non-numeric piece throws NumberFormatException.
                        selectedValue = TextUtils.isEmpty(info.getPiece()) ? selectedValue : Integer.parseInt(info.getPiece());
                        break;
                }
            }
        }
        return selectedValue;
    }
}
