/*
 * Holds one server-supplied paperboard configuration in static state and turns it into the
 * defaults for the app's order screens. setPaperboardConfig stores the config and recomputes the
 * field-visibility flags; until it is called, the getters answer -1, false, empty text or null.
 * The main path starts at getOrderSpecificationListByMaterialList. For each draft, cart or repeat
 * product it builds the selectable specification list, then a carton bean and a cardboard bean
 * from per-layer cutting, line, width and carton configs. clearAndSelected restores each saved
 * choice or falls back to the first option. Layer lookups map a layer count of 2 to 7 onto the
 * matching layer field, and other counts find nothing.
 */
package com.zalsabex.three.neworder;

import android.text.TextUtils;
import android.util.Log;

import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.utils.StringUtils;
import com.zalsabex.three.utils.UnitTranslationUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: APP下单的一些默认数据实例工厂
 */
class AppOrderFactory {

    /**
     * Selector value for clearAndSelected's selectedType that compares
     * AppOrderSelectedBean.getType(), where 0 is the cardboard entry and other values are carton
     * types.
     */
    public static final int SELECTED_SPECIFICATION = 0;
    /**
     * Makes clearAndSelected match on cutting model, and also on line mode when the passed bean's
     * line mode is non-zero, copying both back onto that bean.
     */
    public static final int SELECTED_CUTTING_MODEL = 1;
    /**
     * Makes clearAndSelected match on line depth and copy the chosen depth onto the passed bean.
     */
    public static final int SELECTED_LINE_DEPTH    = 2;
    /**
     * Display text of the cardboard entry that getDefaultSpecificationList puts first in a
     * specification list; the field is not final, so reassigning it changes the text of every list
     * built afterwards.
     */
    public static       String CARDBOARD_SPECIFICATION_NAME = "常规纸板";

    /**
     * The single config every lookup here reads; it is only replaced through setPaperboardConfig,
     * and null means none has been set yet.
     */
    private static PaperboardConfigBean paperboardConfig;
    /** 是否显示标签 */
    private static boolean orderMarketEnable;
    /** 是否显示特殊工艺 */
    private static boolean specialProcessEnable;
    /**
     * Whether line depth choices are offered; when false, getPressureDeepListByCorrugatedType
     * returns an empty list and the order builders copy the product's saved depth straight onto
     * the bean.
     */
    private static boolean lineDepthEnable;
    /** 生产备注是否显示 */
    private static boolean productRemarkShowEnable;
    /** PO单号是否显示 */
    private static boolean poNoShowEnable;
    /**
     * Visibility of the article number field, taken from the articleNumber order-param entry.
     */
    private static boolean articleNumberShowEnable;
    /**
     * Visibility of the delivery requirement field, taken from the deliveryRequirement order-param
     * entry.
     */
    private static boolean deliveryRequirementShowEnable;

    /**
     * Gates getExpectedDeliveryTime; taken from the expectedDeliveryTime order-param entry.
     */
    private static boolean expectDeliveryTimeEnable;
    /**
     * Gates getEstimateDeliveryTime; taken from the estimateDeliveryTime order-param entry.
     */
    private static boolean estimateDeliveryTimeEnable;

    /**
     * Set only through setOfferOrderEnable and not touched by preInit, so it survives a config
     * swap; when false, a base paper order gets only the preselected cardboard specification.
     */
    private static boolean offerOrderEnable;

    /**
     * Replaces the config and rebuilds every visibility flag from it; passing null leaves every
     * flag reading false afterwards.
     */
    public static void setPaperboardConfig(PaperboardConfigBean config) {
        paperboardConfig = config;
        preInit();
    }

    /**
     * Returns the stored config as is, or null before setPaperboardConfig has been called.
     */
    public static PaperboardConfigBean getPaperBoardConfig() {
        return paperboardConfig;
    }

    /**
     * 预先初始化，App一些默认参数的设置
     */
    private static void preInit() {
        // Clearing first means a field missing from the new config reads false instead of keeping
        // the previous config's value.
        resetOrderParamsConfig();
        // 下单参数配置是否显示/生效初始化赋值
        orderParamsConfigPreInit();
    }

    /**
     * Walks the order-param entries and sets each flag whose field name matches; if the same field
     * appears twice the later entry wins, and unknown field names are ignored.
     */
    private static void orderParamsConfigPreInit() {
        if (paperboardConfig == null) {
            return;
        }
        List<PaperboardConfigBean.OrderParamConfigBean> params = paperboardConfig.getOrderParamConfig();
        // A null or empty list leaves every flag at the false value set by resetOrderParamsConfig.
        if (params == null || params.size() == 0) {
            return;
        }
        for (PaperboardConfigBean.OrderParamConfigBean bean : params) {
            // 是否显示标签
            if ("orderMark".equals(bean.getField())) {
                orderMarketEnable = bean.isEnabled();
            }
            // 是否显示特殊工艺
            if ("crafts".equals(bean.getField())) {
                specialProcessEnable = bean.isEnabled();
            }
            if ("lineDepth".equals(bean.getField())) {
                lineDepthEnable = bean.isEnabled();
            }
            // 生产备注是否显示
            if ("productRemark".equals(bean.getField())) {
                productRemarkShowEnable = bean.isEnabled();
            }
            if ("poNo".equals(bean.getField())) {
                poNoShowEnable = bean.isEnabled();
            }
            if ("articleNumber".equals(bean.getField())) {
                articleNumberShowEnable = bean.isEnabled();
            }
            if ("deliveryRequirement".equals(bean.getField())) {
                deliveryRequirementShowEnable = bean.isEnabled();
            }
            if ("expectedDeliveryTime".equals(bean.getField())) {
                expectDeliveryTimeEnable = bean.isEnabled();
            }
            if ("estimateDeliveryTime".equals(bean.getField())) {
                estimateDeliveryTimeEnable = bean.isEnabled();
            }
        }
    }

    /**
     * Sets all nine visibility flags to false; offerOrderEnable is not among them.
     */
    private static void resetOrderParamsConfig() {
        orderMarketEnable = false;
        specialProcessEnable = false;
        lineDepthEnable = false;
        productRemarkShowEnable = false;
        poNoShowEnable = false;
        articleNumberShowEnable = false;
        deliveryRequirementShowEnable = false;
        expectDeliveryTimeEnable = false;
        estimateDeliveryTimeEnable = false;
    }

    /**
     * 是否显示纵向翻转功能，默认关闭
     */
    public static boolean isLwReversion() {
        if (paperboardConfig != null) {
            return paperboardConfig.isLwReversion();
        }
        return false;
    }

    /**
     * App下单是否使用的是厘米单位(下单单位计价)
     */
    public static boolean isCentimeterUnit() {
        if (paperboardConfig == null) {
            return false;
        }
        // True only when the configured order unit equals AppOrderFactoryAdapter.UNIT_CM; with no
        // config it is false, and getCardboardByOrderProduct then takes its millimeter conversion
        // path.
        return paperboardConfig.getOrderUnit() == AppOrderFactoryAdapter.UNIT_CM;
    }

    /**
     * 获取App下单的计量单位
     */
    public static int getOrderUnit() {
        // -1 marks a missing config; otherwise the configured order unit is passed through
        // unchanged.
        if (paperboardConfig == null) {
            return -1;
        }
        return paperboardConfig.getOrderUnit();
    }

    /**
     * 获取App实际下单的计价单位
     */
    public static int getActualPriceType() {
        // -1 marks a missing config; otherwise the configured price type is passed through
        // unchanged.
        if (paperboardConfig == null) {
            return -1;
        }
        return paperboardConfig.getPriceType();
    }

    /**
     * 纸板是否可进行门幅下单
     */
    public static boolean isWidthOrderEnable(String corrugatedType) {
        // Width ordering needs a config, a corrugated type and width configs; the layer count
        // comes from the corrugated type through StringUtils.getLayerNum.
        if (paperboardConfig == null) {
            return false;
        }

        if (TextUtils.isEmpty(corrugatedType)) {
            return false;
        }
        if (paperboardConfig.getWidthConfigs() == null) {
            return false;
        }

        // This call returns null when paperboardConfig is null. It can also change the returned
        // config object in place.
        PaperboardConfigBean.WidthConfigs.WidthConfig config = getWidthConfigByLayerNumber(StringUtils.getLayerNum(corrugatedType));
        if (config == null) {
            return false;
        }

        // 开门的下单，只能是寸做门幅
        if (getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN && config.userSelectedModel()) {
            return true;
        }

        return config.isEnabled() && config.userSelectedModel();
    }

    public static boolean isShowOrderTagSelected() {
        return orderMarketEnable;
    }

    /**
     * 纸板长度的下单单位
     */
    public static int getCardboardLengthUnit() {
        // -1 marks a missing config, matching the other unit getters.
        if (paperboardConfig == null) {
            return -1;
        }
        return paperboardConfig.getLengthUnit();
    }

    /**
     * 纸板门幅下单对应的单位
     */
    public static int getCardboardBreadthUnit() {
        // -1 marks a missing config; getWidthConfigByLayerNumber and getCardboardByOrderProduct
        // compare this value with AppOrderFactoryAdapter.UNIT_IN.
        if (paperboardConfig == null) {
            return -1;
        }
        return paperboardConfig.getBreadthUnit();
    }

    /**
     * -1 without a config; otherwise the configured inch calculation method is passed through
     * unchanged.
     */
    public static int getInchCalculateMethod() {
        if (paperboardConfig == null) {
            return -1;
        }
        return paperboardConfig.getInchCalculateMethod();
    }

    /**
     * Flag from the crafts entry; getContainsSpecialProcessValue also reads it.
     */
    public static boolean isShowSpecialProcess() {
        return specialProcessEnable;
    }

    /**
     * Flag from the lineDepth entry, read by both bean builders and by
     * getPressureDeepListByCorrugatedType.
     */
    public static boolean isLineDepthShow() {
        return lineDepthEnable;
    }

    /**
     * 获取已选中的特殊工艺(文字显示)
     */
    public static String getSpecialProcessSelectedText(String selectedStr) {
        List<String> selectedList = new ArrayList<>();
        // Returns empty text when there is no crafts list to look values up in, or when nothing is
        // selected.
        if (paperboardConfig == null
            || paperboardConfig.getCraftsList() == null
            || paperboardConfig.getCraftsList().size() == 0) {
            return "";
        }
        if (TextUtils.isEmpty(selectedStr)) {
            return "";
        }

        StringBuilder selectedSPBuilder = new StringBuilder();
        List<PaperboardConfigBean.SpecialProcessBean> specialProcessBeans = paperboardConfig.getCraftsList();
        String[] selectedArray;
        // Values are comma separated; a selection of just a comma splits to an empty array, which
        // the length check below turns into empty text.
        if (selectedStr.contains(",")) {
            selectedArray = selectedStr.split(",");
        } else {
            selectedArray = new String[]{ selectedStr };
        }
        if (selectedArray.length == 0) {
            return "";
        }

        // The outer loop runs over the configured crafts, so labels come out in config order, not
        // selection order. Example: crafts (a, X) and (b, Y) with selection "b,a" give "X、Y". An
        // unknown value adds nothing, and a value selected twice adds its label twice.
        for (PaperboardConfigBean.SpecialProcessBean bean : specialProcessBeans) {
            for (String item: selectedArray) {
                if (bean.getValue().equals(item)) {
                    selectedSPBuilder.append(bean.getText());
                    selectedSPBuilder.append("、");
                }
            }
        }

        String resultText = selectedSPBuilder.toString();
        // Removes the single trailing separator the loop leaves behind.
        if (!TextUtils.isEmpty(resultText) && resultText.endsWith("、")) {
            resultText = resultText.substring(0, resultText.length() - 1);
        }
        return resultText;
    }

    /**
     * 获取订单字段(保存/下单/缓存使用)中已选的特殊标签值(英文)
     */
    public static String getContainsSpecialProcessValue(String selectedStr) {
        // Unlike getSpecialProcessSelectedText, this also returns empty text when the crafts
        // option is hidden, so getCardboardByOrderProduct stores no crafts value while the field
        // is off.
        if (TextUtils.isEmpty(selectedStr)) {
            return "";
        }
        if (paperboardConfig == null
            || !isShowSpecialProcess()
            || paperboardConfig.getCraftsList() == null
            || paperboardConfig.getCraftsList().size() == 0) {
            return "";
        }

        String[] selectedArray;
        if (selectedStr.contains(",")) {
            selectedArray = selectedStr.split(",");
        } else {
            selectedArray = new String[]{ selectedStr };
        }
        if (selectedArray.length == 0) {
            return "";
        }

        StringBuilder selectedSPBuilder = new StringBuilder();
        List<PaperboardConfigBean.SpecialProcessBean> specialProcessBeans = paperboardConfig.getCraftsList();
        // Keeps only values that exist in the crafts list, re-joined with commas in config order.
        // Example: selection "z,b,a" with configured values a and b gives "a,b".
        for (PaperboardConfigBean.SpecialProcessBean bean : specialProcessBeans) {
            for (String item: selectedArray) {
                if (bean.getValue().equals(item)) {
                    selectedSPBuilder.append(item);
                    selectedSPBuilder.append(",");
                }
            }
        }
        String resultText = selectedSPBuilder.toString();
        if (!TextUtils.isEmpty(resultText) && resultText.endsWith(",")) {
            resultText = resultText.substring(0, resultText.length() - 1);
        }
        return resultText;
    }

    /**
     * 获取门幅配置规则
     */
    public static PaperboardConfigBean.WidthConfigs.WidthConfig getWidthConfigByLayerNumber(int layerNumber) {
        // Maps layer counts 2 to 7 onto the matching width config; any other count yields null.
        if (paperboardConfig == null) {
            return null;
        }
        PaperboardConfigBean.WidthConfigs widthConfigs = paperboardConfig.getWidthConfigs();
        if (widthConfigs == null) {
            return null;
        }
        PaperboardConfigBean.WidthConfigs.WidthConfig widthConfig = null;
        switch (layerNumber) {
            case 2:
                widthConfig = widthConfigs.getLayer2();
                break;
            case 3:
                widthConfig = widthConfigs.getLayer3();
                break;
            case 4:
                widthConfig = widthConfigs.getLayer4();
                break;
            case 5:
                widthConfig = widthConfigs.getLayer5();
                break;
            case 6:
                widthConfig = widthConfigs.getLayer6();
                break;
            case 7:
                widthConfig = widthConfigs.getLayer7();
                break;
        }

        // With an inch breadth unit, the returned config's allProductDoorWidth is overwritten on
        // every call with the inch width list for the same layer from the quotation config, and
        // that list may be null.
        if (getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN && widthConfig != null) {
            widthConfig.setAllProductDoorWidth(getIncDoorWidthLimit(layerNumber));
        }
        return widthConfig;
    }

    /**
     * Reads the quotation config's inch width list for the given layer; null when there is no
     * config, no quotation config or no entry for that layer.
     */
    private static List<String> getIncDoorWidthLimit(int layerNumber) {
        if (paperboardConfig != null && paperboardConfig.getQuotationConfig() != null) {
            PaperboardConfigBean.QuotationConfigBean configBean = paperboardConfig.getQuotationConfig();
            PaperboardConfigBean.QuotationConfigBean.layerConfigBean layerConfigBean = null;
            switch (layerNumber) {
                case 2:
                    layerConfigBean = configBean.getLayer2();
                    break;
                case 3:
                    layerConfigBean = configBean.getLayer3();
                    break;
                case 4:
                    layerConfigBean = configBean.getLayer4();
                    break;
                case 5:
                    layerConfigBean = configBean.getLayer5();
                    break;
                case 6:
                    layerConfigBean = configBean.getLayer6();
                    break;
                case 7:
                    layerConfigBean = configBean.getLayer7();
                    break;
            }
            if (layerConfigBean == null) {
                return null;
            }
            return layerConfigBean.getInchWidthLimitList();
        }
        return null;
    }

    /**
     * Same layer lookup as getIncDoorWidthLimit, but returns the width entries holding inch and
     * millimeter text that getInchDoorWidthMmValue also searches.
     */
    public static List<PaperboardConfigBean.QuotationConfigBean.layerConfigBean.PaperboardWidthConfigBean> getInchWidthLimit(int layerNumber) {
        if (paperboardConfig == null) {
            return null;
        }
        PaperboardConfigBean.QuotationConfigBean configBean = paperboardConfig.getQuotationConfig();
        if (configBean == null) {
            return null;
        }
        PaperboardConfigBean.QuotationConfigBean.layerConfigBean layerConfigBean = null;
        switch (layerNumber) {
            case 2:
                layerConfigBean = configBean.getLayer2();
                break;
            case 3:
                layerConfigBean = configBean.getLayer3();
                break;
            case 4:
                layerConfigBean = configBean.getLayer4();
                break;
            case 5:
                layerConfigBean = configBean.getLayer5();
                break;
            case 6:
                layerConfigBean = configBean.getLayer6();
                break;
            case 7:
                layerConfigBean = configBean.getLayer7();
                break;
        }
        if (layerConfigBean == null) {
            return null;
        }
        return layerConfigBean.getPaperboardInchWidthLimit();
    }

    /**
     * Read by getDefaultSpecificationList; nothing in this class resets it.
     */
    public static void setOfferOrderEnable(boolean enable) {
        offerOrderEnable = enable;
    }

    /**
     * 获取对应分类的-期望交货时间
     */
    public static String getExpectedDeliveryTime(boolean isGroupOrder) {
        // Returns empty text unless a config with order params exists and the expected-time field
        // is enabled. isGroupOrder picks the group-buying config over the quotation config, and if
        // the chosen one is missing the result is also empty text.
        if (paperboardConfig == null) {
            return "";
        }
        List<PaperboardConfigBean.OrderParamConfigBean> params = paperboardConfig.getOrderParamConfig();
        if (params == null || params.size() == 0) {
            return "";
        }
        if (! expectDeliveryTimeEnable) {
            return "";
        }

        if (isGroupOrder && paperboardConfig.getGroupBuyingConfig() == null) {
            return "";
        }

        if (!isGroupOrder && paperboardConfig.getQuotationConfig() == null) {
            return "";
        }

        String time = isGroupOrder ? paperboardConfig.getGroupBuyingConfig().getGroupDeliveryDate()
                      :paperboardConfig.getQuotationConfig().getQuotationDeliveryDate();
        // An enabled field with no configured date yields the four-letter text null, not empty
        // text, so a caller testing TextUtils.isEmpty on the result sees a non-empty value.
        if (expectDeliveryTimeEnable && TextUtils.isEmpty(time)) {
            time = "null";
        }
        return time;
    }

    /**
     * 获取对应分类的-预计交货时间
     */
    public static String getEstimateDeliveryTime(boolean isGroupOrder) {
        // Same gating as getExpectedDeliveryTime but with the estimate flag, and an empty
        // configured value is returned as is.
        if (paperboardConfig == null) {
            return "";
        }
        List<PaperboardConfigBean.OrderParamConfigBean> params = paperboardConfig.getOrderParamConfig();
        if (params == null || params.size() == 0) {
            return "";
        }
        if (! estimateDeliveryTimeEnable) {
            return "";
        }

        if (isGroupOrder && paperboardConfig.getGroupBuyingConfig() == null) {
            return "";
        }

        if (!isGroupOrder && paperboardConfig.getQuotationConfig() == null) {
            return "";
        }
        String time = isGroupOrder ? paperboardConfig.getGroupBuyingConfig().getEstimateDeliveryTime()
                : paperboardConfig.getQuotationConfig().getEstimateDeliveryTime();
        return time;
    }

    /**
     * Unlike the two delivery-time getters above, the range texts ignore the order-param flags and
     * need only the config for the chosen order kind.
     */
    public static String getStartExpectDeliveryDate(boolean isGroupOrder) {
        if (paperboardConfig == null) {
            return "";
        }

        if (isGroupOrder && paperboardConfig.getGroupBuyingConfig() == null) {
            return "";
        }

        if (!isGroupOrder && paperboardConfig.getQuotationConfig() == null) {
            return "";
        }

        return isGroupOrder ? paperboardConfig.getGroupBuyingConfig().getRequireDeliveryBeginText()
                : paperboardConfig.getQuotationConfig().getRequireDeliveryBeginText();
    }

    /**
     * End of the same range, with the same checks and the same choice between group-buying and
     * quotation config.
     */
    public static String getEndExpectDeliveryDate(boolean isGroupOrder) {
        if (paperboardConfig == null) {
            return "";
        }

        if (isGroupOrder && paperboardConfig.getGroupBuyingConfig() == null) {
            return "";
        }

        if (!isGroupOrder && paperboardConfig.getQuotationConfig() == null) {
            return "";
        }

        return isGroupOrder ? paperboardConfig.getGroupBuyingConfig().getRequireDeliveryEndText()
                : paperboardConfig.getQuotationConfig().getRequireDeliveryEndText();
    }

    public static boolean isShowRemark() {
        return productRemarkShowEnable;
    }

    public static boolean isShowPoNo() {
        return poNoShowEnable;
    }

    public static boolean isShowArticleNumber() {
        return articleNumberShowEnable;
    }

    public static boolean isShowDeliveryRequirement() {
        return deliveryRequirementShowEnable;
    }

    /**
     * Falls back to 50 characters when the config or its remark-field config is missing; the PO
     * number and delivery requirement limits below use the same fallback.
     */
    public static int getProductRemakeLengthLimit() {
        if (paperboardConfig == null || paperboardConfig.getRemarkFieldConfigVO() == null) {
            return 50;
        }
        return paperboardConfig.getRemarkFieldConfigVO().getProductRemarkLimit();
    }

    public static int getPoNoLengthLimit() {
        if (paperboardConfig == null || paperboardConfig.getRemarkFieldConfigVO() == null) {
            return 50;
        }
        return paperboardConfig.getRemarkFieldConfigVO().getPoNoLimit();
    }

    public static int getDeliveryRequirementLengthLimit() {
        if (paperboardConfig == null || paperboardConfig.getRemarkFieldConfigVO() == null) {
            return 50;
        }
        return paperboardConfig.getRemarkFieldConfigVO().getDeliveryRequirementsLimit();
    }

    /**
     * Fixed at 20 and not read from the config.
     */
    public static int getArticleNumberLengthLimit() {
        return 20;
    }

    /**
     * 初始化下单规格默认值
     */
    public static List<AppOrderSelectedBean> getDefaultSpecificationList(
            int orderType, int specType, AppOrderProductBean bean) {
        // The returned list is never null; it stays empty when there is no purchase specification
        // text to read.
        List<AppOrderSelectedBean> selectedList = new ArrayList<>();

        if (paperboardConfig == null) {
            return selectedList;
        }

        if (paperboardConfig.getPurchaseSpecification() == null) {
            return selectedList;
        }

        if (TextUtils.isEmpty(paperboardConfig.getPurchaseSpecification().purchaseSpecification)) {
            return selectedList;
        }
        // The purchase specification text is searched for substrings, so one text can enable both
        // the cardboard entry and the carton entries.
        boolean isCardboard = paperboardConfig.getPurchaseSpecification().purchaseSpecification.contains("CARDBOARD");
        boolean isCartons = paperboardConfig.getPurchaseSpecification().purchaseSpecification.contains("CARTON");

        // A base paper order without offer ordering gets a single cardboard entry that is already
        // selected, and the saved-choice check below is skipped.
        if (orderType == AppOrderFragment.ORDER_TYPE_BASE_PAPER && !offerOrderEnable) {
            // 仅返回已选中的常规纸板规格
            AppOrderSelectedBean selectedBean = new AppOrderSelectedBean();
            selectedBean.setContent(CARDBOARD_SPECIFICATION_NAME);
            selectedBean.setType(0);
            selectedBean.setSelected(true);
            selectedList.add(selectedBean);
        } else {
            // When present, the cardboard entry sits at index 0 with type 0, ahead of the carton
            // entries in config order; SpecificationInvalidate and the defaultCarton branch rely
            // on that position.
            if (isCardboard) {
                AppOrderSelectedBean appOrderSelectedBean = new AppOrderSelectedBean();
                appOrderSelectedBean.setContent(CARDBOARD_SPECIFICATION_NAME);
                appOrderSelectedBean.setType(0);
                selectedList.add(appOrderSelectedBean);
            }

            if (isCartons
                    && paperboardConfig.cartonConfigs != null
                    && paperboardConfig.cartonConfigs.size() != 0) {
                for (PaperboardConfigBean.CartonConfigs config : paperboardConfig.getCartonConfigs()) {
                    AppOrderSelectedBean appOrderSelectedBean = new AppOrderSelectedBean();
                    appOrderSelectedBean.setType(config.getType());
                    appOrderSelectedBean.setContent(config.getTypeText());
                    selectedList.add(appOrderSelectedBean);
                }
            }

            // With defaultCarton set, the first carton is preselected, which is index 1 when the
            // cardboard entry is present. Example: cardboard plus cartons of type 5 and 7 selects
            // type 5, and if only the cardboard entry exists it is selected instead. On an empty
            // list get(0) throws, the catch logs it, and the empty list is returned.
            try {
                if (paperboardConfig.getPurchaseSpecification().defaultCarton) {
                    if (isCardboard && selectedList.size() > 1) { // 默认箱型时跳过首位的纸板
                        selectedList.get(1).setSelected(true);
                    } else {
                        selectedList.get(0).setSelected(true);
                    }
                } else {
                    selectedList.get(0).setSelected(true);
                }

                // Only a product with a known spec type is checked against the list; -1 means
                // there is no saved choice to restore.
                if (specType != -1) {
                    SpecificationInvalidate(bean, selectedList);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("wawa", "---获取默认箱型数据，设置默认箱型选中时，数组越界");
            }
        }
        return selectedList;
    }

    /**
     * 根据草稿等情况的规格与当前服务器返回的可选规格互斥对比
     */
    public static List<OrderSpecificationBean> getOrderSpecificationListByMaterialList
            (List<AppOrderProductBean> orderProductBeans, int orderType) {
        // One OrderSpecificationBean per product; with no products, a single blank entry is built
        // from defaults.
        List<OrderSpecificationBean> orderSpecificationList = new ArrayList<>();

        if (orderProductBeans == null || orderProductBeans.size() == 0) {
            OrderSpecificationBean orderSpecificationBean = new OrderSpecificationBean();
            orderSpecificationBean.setSpecificationList(AppOrderFactory.getDefaultSpecificationList(orderType, -1, null));

            // getSelectedBoxType maps a selected cardboard entry to the first carton type, so the
            // blank carton bean still gets that carton's pieces and expressions.
            CartonBean cartonBean = getCartonByOrderProduct(null,
                    getSelectedBoxType(orderSpecificationBean.getSpecificationList()), orderType);
            CardBoardBean cardBoardBean = getCardboardByOrderProduct(null, orderType);

            initSpecificationIsFold(orderSpecificationBean);
            orderSpecificationBean.setCardBoardInfo(cardBoardBean);
            orderSpecificationBean.setCartonInfo(cartonBean);
            orderSpecificationList.add(orderSpecificationBean);
        } else {
            for (AppOrderProductBean bean : orderProductBeans) {
                // The product's spec type text is parsed with Integer.parseInt, so a non-numeric
                // value throws NumberFormatException out of this method; empty text counts as -1.
                OrderSpecificationBean orderSpecificationBean = new OrderSpecificationBean();
                // 初始化sku的可选规格
                List<AppOrderSelectedBean> specifications = getDefaultSpecificationList(orderType,
                        TextUtils.isEmpty(bean.getSpecType()) ? -1 : Integer.parseInt(bean.getSpecType()), bean);
                orderSpecificationBean.setSpecificationList(specifications);

                // getAppOrderProductAfterEvent hands the product itself to the side that matches
                // its spec type and the copyMainData result to the other side.
                CartonBean cartonBean = getCartonByOrderProduct(getAppOrderProductAfterEvent(bean, false)
                        , getSelectedBoxType(orderSpecificationBean.getSpecificationList()), orderType);
                CardBoardBean cardBoardBean = getCardboardByOrderProduct(getAppOrderProductAfterEvent(bean, true), orderType);
                // Runs after the specification list is final, because the fold flag depends on the
                // selected index.
                initSpecificationIsFold(orderSpecificationBean);
                orderSpecificationBean.setCardBoardInfo(cardBoardBean);
                orderSpecificationBean.setCartonInfo(cartonBean);
                // Material, corrugated type and price are copied from the product only in this
                // branch; the blank entry leaves them unset.
                orderSpecificationBean.setMaterialCode(bean.getMaterialCode());
                orderSpecificationBean.setCorrugatedType(bean.getCorrugateType());
                orderSpecificationBean.setPrice(bean.getPrice());
                orderSpecificationList.add(orderSpecificationBean);
            }
        }

        return orderSpecificationList;
    }

    /**
     * 初始化箱型，纸板是否折叠
     */
    private static void initSpecificationIsFold(OrderSpecificationBean orderSpecificationBean) {
        // Folds lists of four or more entries when the selection is at index 0, 1 or 2. Example:
        // six entries with index 1 selected fold. The same list with nothing selected gives index
        // 6 and stays unfolded, as does any three-entry list.
        if (orderSpecificationBean != null
                && orderSpecificationBean.getSpecificationList() != null
                && orderSpecificationBean.getSpecificationList().size() >= 4) {
            int pos = getSelectedSpecificationIndex(orderSpecificationBean);

            if (pos <= 2 && pos != -1) {
                orderSpecificationBean.setFold(true);
            }
        }
    }

    /**
     * 当前的缓存草稿数据是否满足当前服务器返回的可选规格
     */
    private static void SpecificationInvalidate(AppOrderProductBean bean, List<AppOrderSelectedBean> specificationList) {
        // Nothing to restore when there is no product, no saved spec type, the -1 marker or an
        // empty list.
        if (bean == null || TextUtils.isEmpty(bean.getSpecType()) || "-1".equals(bean.getSpecType()) || specificationList == null || specificationList.size() == 0) {
            return;
        }

        // Reached only from getDefaultSpecificationList after its null checks, so the config and
        // purchase specification are present; a parse failure is caught and leaves the list as it
        // was already selected.
        try {
            int specType = Integer.parseInt(bean.getSpecType());

            boolean isCardboard = paperboardConfig.getPurchaseSpecification().purchaseSpecification.contains("CARDBOARD");
            boolean isCartons = paperboardConfig.getPurchaseSpecification().purchaseSpecification.contains("CARTON");

            // 草稿箱不在规格里面
            if (specType == 0 && !isCardboard) {
                // A saved cardboard choice that the config no longer offers: the product's
                // dependent data is cleared and the first entry, which is then a carton, is
                // selected.
                bean.clearDataBySpecificationInvalidate();
                clearAndSelected(specificationList, specificationList.get(0).getType(), SELECTED_SPECIFICATION, null);
                return;
            }

            // 草稿箱不在规格里面
            if (specType != 0 && !isCartons) {
                // A saved carton choice when cartons are not offered: the same reset is applied,
                // selecting the first entry, which is the cardboard one here.
                bean.clearDataBySpecificationInvalidate();
                clearAndSelected(specificationList, specificationList.get(0).getType(), SELECTED_SPECIFICATION, null);
                return;
            }

            if (specType != 0) {
                // A carton type no longer in the list falls back to the first carton, at index 1
                // behind the cardboard entry or index 0 without it. Example: saved type 9 with
                // list [cardboard 0, carton 5] selects 5 after clearDataNotTheSameBox.
                if (!containsSpecification(specificationList, specType)) {
                    int carton = isCardboard ? specificationList.get(1).getType() : specificationList.get(0).getType();
                    bean.clearDataNotTheSameBox();
                    clearAndSelected(specificationList, carton, SELECTED_SPECIFICATION, null);
                } else {
                    // A carton type still offered is reselected as saved, with no data cleared.
                    clearAndSelected(specificationList, specType, SELECTED_SPECIFICATION, null);
                }
            } else {
                // A saved cardboard choice that is still offered is reselected by type 0.
                clearAndSelected(specificationList, specType, SELECTED_SPECIFICATION, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan that is true if any entry has the type and false for a null or empty list.
     */
    private static boolean containsSpecification(List<AppOrderSelectedBean> appOrderSelectedBeans, int type) {
        if (appOrderSelectedBeans == null || appOrderSelectedBeans.size() == 0) {
            return false;
        }

        boolean contains = false;
        for (AppOrderSelectedBean bean : appOrderSelectedBeans) {
            if (bean.getType() == type) contains = true;
        }
        return contains;
    }

    /**
     * 规格切换后的 - 后置值保留
     */
    @SuppressWarnings("ConstantConditions")
    private static AppOrderProductBean getAppOrderProductAfterEvent(AppOrderProductBean bean, boolean cardboard) {
        if (bean == null) {
            return null;
        }

        // 非购物车、非缓存、非再次购买的数据直接使用原数据
        if (TextUtils.isEmpty(bean.getCartId()) && !bean.isCacheData() && !bean.isBuyAgain()) {
            return bean;
        }

        // Spec type "0" is cardboard. Cart, cached and buy-again products go as themselves to the
        // side matching their saved spec type, and the other side gets copyMainData's result
        // instead.
        if ("0".equals(bean.getSpecType())) {
            return cardboard ? bean : bean.copyMainData();
        } else {
            return cardboard ? bean.copyMainData() : bean;
        }
    }

    /**
     * 获取当前已选中的箱型
     */
    public static int getSelectedBoxType(List<AppOrderSelectedBean> list) {
        // Returns the type of the last selected entry, or -1 if none is selected.
        if (list == null || list.size() == 0) {
            return -1;
        }

        int currentSelectedType = -1;
        int nextCartonType = -1;
        for (AppOrderSelectedBean bean : list) {
            if (bean.isSelected()) {
                currentSelectedType = bean.getType();
            }
            // Records the first entry whose type is neither 0 nor -1, used when the cardboard
            // entry is the selected one. Example: [cardboard selected, carton 5, carton 7] gives
            // 5, while a list with only the cardboard entry gives -1.
            if (bean.getType() != 0 && bean.getType() != -1 && nextCartonType == -1) {
                nextCartonType = bean.getType();
            }
        }
        if (currentSelectedType == 0) {
            currentSelectedType = nextCartonType;
        }
        return currentSelectedType;
    }

    /**
     * 初始化 - 云箱子(箱型)
     */
    public static CartonBean getCartonByOrderProduct(AppOrderProductBean bean, int boxType, int orderType) {
        // Builds a carton bean from the product, or from defaults when bean is null. With a null
        // bean every text field is empty, and the empty corrugated type makes the pressure lists
        // come from the fixed no-corrugate lists.
        CartonBean cartonBean = new CartonBean();

        final boolean isNull = bean == null;

        cartonBean.setKey(isNull ? "" : bean.getKey());
        cartonBean.setCartId(isNull ? "" : bean.getCartId());

        String materialCode = isNull ? "" : bean.getMaterialCode();
        String corrugatedType = isNull ? "" : bean.getCorrugateType();

        cartonBean.setProductId(isNull ? "" : bean.getProductId());
        // Passing false builds the carton variant, which leaves out the cutting modes offered only
        // to cardboard orders.
        cartonBean.setPressureTypeList(AppOrderFactory.getPressureTypeListByCorrugatedType(corrugatedType, false));
        cartonBean.setPressureDeepList(AppOrderFactory.getPressureDeepListByCorrugatedType(corrugatedType));

        // getBreathLimitConfig returns null for an empty corrugated type.
        cartonBean.setBreathLimitConfig(AppOrderFactory.getBreathLimitConfig(corrugatedType));
        cartonBean.setMaterialCode(materialCode);
        cartonBean.setCorrugatedType(corrugatedType);

        // 当入参有值的时候，下单的交货时间需要用订单传过来的值
        String expectTime = isNull ? "" : bean.getExpectedDeliveryTime();
        String estimateTime = isNull ? "" : bean.getEstimateDeliveryTime();
        // A time saved on the product wins; otherwise the config default for group or quotation
        // orders is used, chosen by comparing orderType with ORDER_TYPE_GROUP.
        cartonBean.setExpectedDeliveryTime(
                TextUtils.isEmpty(expectTime) ? getExpectedDeliveryTime(orderType == AppOrderFragment.ORDER_TYPE_GROUP) : expectTime
        );
        cartonBean.setEstimateDeliveryTime(
                TextUtils.isEmpty(estimateTime) ? getEstimateDeliveryTime(orderType == AppOrderFragment.ORDER_TYPE_GROUP) : estimateTime
        );

        cartonBean.setLength(isNull ? "" : bean.getLength());
        cartonBean.setBreath(isNull ? "" : bean.getBreadth());
        cartonBean.setHeight(isNull ? "" : bean.getHeight());
        cartonBean.setPiece(isNull ? "" : bean.getPiece());
        cartonBean.setQuantity(isNull ? "" : bean.getQuantity());
        cartonBean.setTongue(isNull ? "" : bean.getTongue());
        cartonBean.setWiden(isNull ? "" : bean.getWiden());
        cartonBean.setShrinkage(isNull ? "" : bean.getShrinkage());
        cartonBean.setAttribute(isNull ? "" : bean.getAttribute());

        // 初始化刀片信息
        cartonBean.setPieceList(AppOrderFactory.getCartonPieceTypeList(boxType, corrugatedType, cartonBean.getPiece()));
        // The piece list must exist before the expressions below, which are looked up by the
        // selected piece; the piece text is then reset from the list's selected entry through
        // AppOrderViewModel.getSelectedValue.
        cartonBean.setPiece("" + AppOrderViewModel.getSelectedValue(cartonBean.getPieceList(), AppOrderViewModel.VALUE_PIECE));

        cartonBean.setBoxType(boxType);
        // Empty cutting and line mode texts count as 0; a non-numeric one throws
        // NumberFormatException.
        cartonBean.setCuttingModel(isNull || TextUtils.isEmpty(bean.getCuttingMode()) ? 0 : Integer.parseInt(bean.getCuttingMode()));
        cartonBean.setLineMode(isNull || TextUtils.isEmpty(bean.getLineMode()) ? 0 : Integer.parseInt(bean.getLineMode()));
        // Selects the saved cutting and line mode in the list and writes the selected entry's
        // modes back onto the bean; if no entry matches, the first entry's modes replace the saved
        // ones.
        AppOrderFactory.clearAndSelected(cartonBean.getPressureTypeList(), cartonBean.getCuttingModel(), SELECTED_CUTTING_MODEL, cartonBean);

        int pressDepth = isNull || TextUtils.isEmpty(bean.getLineDepth()) ? 0 : Integer.parseInt(bean.getLineDepth());
        // With line depth hidden the depth list is empty and clearAndSelected below returns at
        // once, so the saved depth is copied here directly. When depth is shown, clearAndSelected
        // sets it, falling back to the first option.
        if (! AppOrderFactory.isLineDepthShow()) {
            cartonBean.setLineDepth(pressDepth);
        }
        // Matches against the value read from the order, as the cardboard path does.
        AppOrderFactory.clearAndSelected(cartonBean.getPressureDeepList(), pressDepth, SELECTED_LINE_DEPTH, cartonBean);

        // 获取计算公式
        Map<String, String> box_expression_map_data = getCartonExpression(
                boxType,
                cartonBean.getCorrugatedType(),
                cartonBean.getPiece()
        );
        // An empty map leaves the three expressions as the new bean had them; this happens for
        // cardboard types, an unknown box type or a piece that matches none.
        if (box_expression_map_data.size() != 0) {
            cartonBean.setLengthExpression(box_expression_map_data.get("length"));
            cartonBean.setBreathExpression(box_expression_map_data.get("breath"));
            cartonBean.setLineSizeExpression(box_expression_map_data.get("lineSize"));
        }
        // The field map comes from the same box type, layer and piece lookup; for piece-based
        // configs, getCartonFieldsMap also merges in the box default values.
        cartonBean.setExpressionMap(AppOrderFactory.getCartonFieldsMap(
                boxType,
                cartonBean.getCorrugatedType(),
                cartonBean.getPiece()
        ));

        // Remarks, PO number, article number and delivery requirement are carried over only for
        // cached or cart products.
        if (!isNull && (bean.isCacheData() || !TextUtils.isEmpty(bean.getCartId()))) {
            cartonBean.setNote(bean.getProductRemark());
            cartonBean.setPoNo(bean.getPoNo());
            cartonBean.setArtNo                   (bean.getArticleNumber());
            cartonBean.setDeliveryRequire         (bean.getDeliveryRequirement());
        }

        // A missing product stores the four-letter text null as the order mark.
        cartonBean.setOrderMark(isNull ? "null" : bean.getOrderMark());
        // Crafts are copied unfiltered here, while the cardboard bean filters them through
        // getContainsSpecialProcessValue.
        cartonBean.setCrafts(isNull ? "" : bean.getCrafts());

        return cartonBean;
    }


    /**
     * Builds a cardboard bean for the product, or blank defaults when bean is null. Order matters:
     * the breadth is settled first, because the line configs chosen later and the lines limit
     * config at the end both depend on it.
     */
    public static CardBoardBean getCardboardByOrderProduct(AppOrderProductBean bean, int orderType) {
        CardBoardBean cardBoardBean = new CardBoardBean();

        final boolean isNull = bean == null;

        final String materialCode = bean == null ? "" : bean.getMaterialCode();
        final String corrugatedType = bean == null ? "" : bean.getCorrugateType();

        // 纸板门幅下单是否可选
        cardBoardBean.setWidthOrderEnable(AppOrderFactory.isWidthOrderEnable(corrugatedType));

        // The width config for the layer; under an inch breadth unit this call also refreshes the
        // config's door width list.
        cardBoardBean.setWidthConfig(AppOrderFactory.getWidthConfigByLayerNumber(StringUtils.getLayerNum(corrugatedType)));
        // 原长原门宽需要保存当前单位下的值，原门可以被切割，所以需要保存
        cardBoardBean.setLengthInValue(isNull ? "" : bean.getLengthInValue());
        cardBoardBean.setBreadthInValue(isNull ? "" : bean.getBreadthInValue());

        // Inch width entries for the layer, the same list that getInchDoorWidthMmValue searches.
        cardBoardBean.setInchWidthLimit(AppOrderFactory.getInchWidthLimit(StringUtils.getLayerNum(corrugatedType)));

        cardBoardBean.setKey(isNull ? "" : bean.getKey());
        cardBoardBean.setCartId(isNull ? "" : bean.getCartId());
        cardBoardBean.setProductId(isNull ? "" : bean.getProductId());

        // Passing true also allows cardboard-only cutting modes, and for an empty corrugated type
        // it yields the five-entry fallback list.
        List<AppOrderSelectedBean> pressureTypeList = AppOrderFactory.getPressureTypeListByCorrugatedType(corrugatedType, true);
        cardBoardBean.setPressureTypeList(pressureTypeList);
        cardBoardBean.setPressureDeepList(AppOrderFactory.getPressureDeepListByCorrugatedType(corrugatedType));

        cardBoardBean.setBreathLimitConfig(AppOrderFactory.getBreathLimitConfig(corrugatedType));


        cardBoardBean.setMaterialCode(materialCode);
        cardBoardBean.setCorrugatedType(corrugatedType);
        cardBoardBean.setQuantity(isNull ? "" : bean.getQuantity());

        // Blank products get empty dimensions and cached products keep their values as saved.
        // Other products are converted below from their own length and breadth units into the
        // app's order unit.
        if (isNull) {
            cardBoardBean.setLength("");
            cardBoardBean.setBreath("");
            cardBoardBean.setDoorWidth("");
        } else if (bean.isCacheData()) {
            // 缓存计算过数据, 直接赋值 - 开门可选门幅
            cardBoardBean.setLength(bean.getLength());
            cardBoardBean.setBreath(bean.getBreadth());
            cardBoardBean.setDoorWidth(bean.getDoorWidth());
            // The millimeter value for an inch door width is looked up from the quotation entries,
            // and no match gives empty text.
            cardBoardBean.setDoorWidthMmValue(getInchDoorWidthMmValue(StringUtils.getLayerNum(cardBoardBean.getCorrugatedType()), cardBoardBean));
        } else {
            // 非缓存数据，需要重新把计算单位切换为APP单位计算后显示
            boolean cmUnit = isCentimeterUnit();
            // 长度计算
            if (bean.getLengthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
                // 重新切换纸板的单位 - 长度
                cardBoardBean.setLengthInValue(bean.getLengthInValue());
                // 设置APP下单的单位 - 长度
                cardBoardBean.setLength(cmUnit ? UnitTranslationUtils.INConvert2CM(bean.getLengthInValue())
                        : UnitTranslationUtils.INConvert2MM(bean.getLengthInValue()));
            } else if (bean.getLengthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
                // Centimeter input is kept as is in centimeter mode and converted to millimeters
                // otherwise; the millimeter branch below mirrors this. Inch input is converted
                // from the saved inch value. A length unit that matches none of the three leaves
                // the length unset.
                cardBoardBean.setLength(cmUnit ? bean.getLength()
                        : UnitTranslationUtils.CMConvert2MM(bean.getLength()));
            } else if (bean.getLengthUnit() == AppOrderFactoryAdapter.UNIT_MM) {
                cardBoardBean.setLength(cmUnit ? UnitTranslationUtils.MMConvert2CM(bean.getLength())
                        : bean.getLength());
            }
            // 门幅计算
            if (bean.getBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
                // 开门门幅可选，计算需要判断门幅的记录单位有冲突，需要特殊处理
                if (cardBoardBean.isWidthOrderEnable() && getCardboardBreadthUnit() == AppOrderFactoryAdapter.UNIT_IN) {
                    // Inch door width ordering under an inch breadth unit keeps the door width and
                    // breadth as saved and only looks up the door width's millimeter value.
                    cardBoardBean.setDoorWidth(bean.getDoorWidth());
                    cardBoardBean.setDoorWidthMmValue(getInchDoorWidthMmValue(StringUtils.getLayerNum(cardBoardBean.getCorrugatedType()), cardBoardBean));
                    cardBoardBean.setBreath(bean.getBreadth());
                } else {
                    // 重新切换纸板的单位 - 门幅
                    cardBoardBean.setBreadthInValue(bean.getBreadthInValue());
                    // 设置APP下单的单位 - 门幅
                    String mm_breath = AppOrderFragment.getIncWidthMmValue(cardBoardBean.getBreadthInValue(), cardBoardBean);
                    // Otherwise the saved inch breadth is converted to millimeters by
                    // AppOrderFragment.getIncWidthMmValue, then to centimeters when the app orders
                    // in centimeters.
                    cardBoardBean.setBreath(cmUnit ? UnitTranslationUtils.MMConvert2CM(mm_breath) : mm_breath);
                }
            } else if (bean.getBreadthUnit() == AppOrderFactoryAdapter.UNIT_CM) {
                // For centimeter and millimeter breadths, the door width is converted with the
                // same rule as the breadth.
                cardBoardBean.setBreath(cmUnit ? bean.getBreadth()
                        : UnitTranslationUtils.CMConvert2MM(bean.getBreadth()));
                cardBoardBean.setDoorWidth(cmUnit ? bean.getDoorWidth()
                        : UnitTranslationUtils.CMConvert2MM(bean.getDoorWidth()));
            } else if (bean.getBreadthUnit() == AppOrderFactoryAdapter.UNIT_MM) {
                cardBoardBean.setBreath(cmUnit ? UnitTranslationUtils.MMConvert2CM(bean.getBreadth())
                        : bean.getBreadth());
                cardBoardBean.setDoorWidth(cmUnit ? UnitTranslationUtils.MMConvert2CM(bean.getDoorWidth())
                        : bean.getDoorWidth());
            }
        }

        cardBoardBean.setOrderMark(isNull ? "null" : bean.getOrderMark());
        // Crafts pass through getContainsSpecialProcessValue, so unknown values are dropped and
        // the field is emptied while crafts are hidden.
        cardBoardBean.setCrafts(AppOrderFactory.getContainsSpecialProcessValue(isNull ? "" : bean.getCrafts()));

        int cuttingModel = isNull || TextUtils.isEmpty(bean.getCuttingMode()) ? 0 : Integer.parseInt(bean.getCuttingMode());
        int lineMode = isNull || TextUtils.isEmpty(bean.getLineMode()) ? 0 : Integer.parseInt(bean.getLineMode());

        cardBoardBean.setCuttingModel(cuttingModel);
        cardBoardBean.setLineMode(lineMode);
        // Same restore rule as the carton bean: the list's selected entry, or the first one when
        // nothing matches, overwrites the cutting and line modes just set.
        AppOrderFactory.clearAndSelected(cardBoardBean.getPressureTypeList(), cuttingModel, AppOrderFactory.SELECTED_CUTTING_MODEL, cardBoardBean);

        int pressDepth = isNull || TextUtils.isEmpty(bean.getLineDepth()) ? 0 : Integer.parseInt(bean.getLineDepth());
        if (! AppOrderFactory.isLineDepthShow()) {
            cardBoardBean.setLineDepth(pressDepth);
        }
        // Same depth rule as the carton bean: the saved depth is copied directly while depth is
        // hidden; otherwise it is matched in the list, with the first option as fallback.
        AppOrderFactory.clearAndSelected(cardBoardBean.getPressureDeepList(), pressDepth, AppOrderFactory.SELECTED_LINE_DEPTH, cardBoardBean);

        // The saved cut count; empty text counts as 0, meaning no count has been chosen.
        int lineSizeModel = isNull || TextUtils.isEmpty(bean.getCutCount()) ? 0 : Integer.parseInt(bean.getCutCount());
        cardBoardBean.setCutCount(lineSizeModel);

        // 设置下线
        if (! isNull) {
            // Restores the saved line size input before the cut count checks, which may clear it
            // again.
            cardBoardBean.onLineSizeInputVararg(bean.getLineSize());
        }

        // 判断是门幅下单
        if (cardBoardBean.isWidthOrderEnable()) {
            // 切割模式为 2、3 时，仅在未设置线数时取默认线数
            if (cardBoardBean.getCuttingModel() == 2 || cardBoardBean.getCuttingModel() == 3) {
                // Cutting models 2 and 3 keep any saved count, even one outside the configured
                // numbers, and only a zero count gets a default, unless 0 itself is configured.
                // Default rule: 2 if the union of configured line numbers contains it, else the
                // first number in that union.
                if (cardBoardBean.getCutCount() == 0) {
                    // 平均切割线数不能为空 - 重新进行取默认值
                    PaperboardConfigBean.Lines lines = getWidthLineConfigByCorrugateType(cardBoardBean.getCorrugatedType());
                    if (lines != null && lines.getLineNumbers() != null && lines.getLineNumbers().size() != 0
                            && ! lines.getLineNumbers().contains(cardBoardBean.getCutCount())) {
                        if (lines.getLineNumbers().contains(2)) {
                            cardBoardBean.setCutCount(2);
                        } else {
                            cardBoardBean.setCutCount(lines.getLineNumbers().get(0));
                        }
                    }
                }
            } else {
                // Other cutting models drop a saved count that is not in the union, clearing the
                // line size inputs too, then apply the same default. Example: union {3, 4} with
                // saved 5 clears to 0, then becomes whichever of 3 or 4 the union lists first;
                // union {2, 3} with nothing saved gives 2.
                PaperboardConfigBean.Lines allLines = getWidthLineConfigByCorrugateType(cardBoardBean.getCorrugatedType());

                if (allLines != null && allLines.getLineNumbers() != null && allLines.getLineNumbers().size() != 0
                        && ! allLines.getLineNumbers().contains(lineSizeModel)) {
                    cardBoardBean.clearLineSizeInputInfo();
                    cardBoardBean.setCutCount(0);
                }

                // 第一次进来的，做默认线规的处理
                if (cardBoardBean.getCutCount() == 0
                        && allLines != null) {
                    if (allLines.getLineNumbers() != null && allLines.getLineNumbers().size() != 0) {
                        if (! allLines.getLineNumbers().contains(cardBoardBean.getCutCount())) {
                            if (allLines.getLineNumbers().contains(2)) {
                                cardBoardBean.setCutCount(2);
                            } else {
                                cardBoardBean.setCutCount(allLines.getLineNumbers().get(0));
                            }
                        }
                    }
                }
            }

            // In width ordering, the breadth becomes the sum of the line size inputs, added
            // through BigDecimal so that inputs such as 100.1 and 200.2 total 300.3 without binary
            // rounding noise. A zero total keeps the breadth set earlier.
            List<String> widthList = cardBoardBean.getLineSizeInputList();
            if (widthList != null && widthList.size() != 0) {
                // 把最终的门幅宽度 - 计算
                double breathTotal = 0;
                for (String item : widthList) {
                    breathTotal = BigDecimal.valueOf(breathTotal)
                            .add(BigDecimal.valueOf(StringUtils.parseDouble(item)))
                            .doubleValue();
                }
                if (breathTotal != 0) {
                    cardBoardBean.setBreath(StringUtils.getValidateStringValue(String.valueOf(breathTotal)));
                }
            }
        } else {
            // 按门幅获取线规配置，线数不在配置内时清空
            PaperboardConfigBean.Lines allLines = getLineConfigsByCorrugateType(
                    cardBoardBean.getCorrugatedType(),
                    cardBoardBean.getBreath()
            );
            // Outside width ordering, the line config is the interval that contains the breadth; a
            // count not allowed there is cleared, then defaulted as above. No matching interval,
            // or an empty breadth, gives null and leaves the saved count untouched.
            if (allLines != null && allLines.getLineNumbers() != null && allLines.getLineNumbers().size() != 0
                    && ! allLines.getLineNumbers().contains(lineSizeModel)) {
                cardBoardBean.clearLineSizeInputInfo();
                cardBoardBean.setCutCount(0);
            }

            // 第一次进来的，做默认线规的处理
            if (cardBoardBean.getCutCount() == 0
                    && allLines != null) {
                if (allLines.getLineNumbers() != null && allLines.getLineNumbers().size() != 0) {
                    if (! allLines.getLineNumbers().contains(cardBoardBean.getCutCount())) {
                        if (allLines.getLineNumbers().contains(2)) {
                            cardBoardBean.setCutCount(2);
                        } else {
                            cardBoardBean.setCutCount(allLines.getLineNumbers().get(0));
                        }
                    }
                }
            }
        }

        String expectTime = isNull ? "" : bean.getExpectedDeliveryTime();
        String estimateTime = isNull ? "" : bean.getEstimateDeliveryTime();
        // 当入参有值的时候，下单的交货时间需要用订单传过来的值
        cardBoardBean.setExpectedDeliveryTime(
                TextUtils.isEmpty(expectTime) ? AppOrderFactory.getExpectedDeliveryTime(orderType == AppOrderFragment.ORDER_TYPE_GROUP) : expectTime
        );
        cardBoardBean.setEstimateDeliveryTime(
                TextUtils.isEmpty(estimateTime) ? AppOrderFactory.getEstimateDeliveryTime(orderType == AppOrderFragment.ORDER_TYPE_GROUP) : estimateTime
        );

        // The stored limit config follows the same choice. Width ordering uses the union over the
        // whole layer; otherwise it uses the breadth interval, taken from the breadth as it stands
        // after the summing above.
        if (cardBoardBean.isWidthOrderEnable()) {
            cardBoardBean.setLinesLimitConfig(AppOrderFactory.getWidthLineConfigByCorrugateType(corrugatedType));
        } else {
            cardBoardBean.setLinesLimitConfig(AppOrderFactory.getLineConfigsByCorrugateType(corrugatedType, cardBoardBean.getBreath()));
        }

        // Text fields carry over only for cached or cart products, as in the carton builder.
        if (!isNull && (bean.isCacheData() || !TextUtils.isEmpty(bean.getCartId()))) {
            cardBoardBean.setNote(bean.getProductRemark());
            cardBoardBean.setPoNo(bean.getPoNo());
            cardBoardBean.setArtNo(bean.getArticleNumber());
            cardBoardBean.setDeliveryRequire(bean.getDeliveryRequirement());
        }

        return cardBoardBean;
    }

    /**
     * 根据楞型获取可选的切割模式
     * @param isCardOrderType 是否属于纸板订单
     * */
    public static List<AppOrderSelectedBean> getPressureTypeListByCorrugatedType(String corrugatedType, boolean isCardOrderType) {
        // Builds the cutting-mode options for a layer. Example with cutting modes [1, 3] and line
        // modes [1, 2]: a cardboard order gets 净边凹凸压线, 净边平压线 and 毛边. A carton order gets only the
        // two 净边 entries, because cutting modes other than 1 are skipped for cartons.
        List<AppOrderSelectedBean> list = new ArrayList<>();
        // An empty corrugated type gets the fixed fallback list instead of an empty one.
        if (TextUtils.isEmpty(corrugatedType)) {
            // 当纸板层数为空时，切割模式 - 默认可选
            return createNoCorrugatePressList(isCardOrderType);
        }

        if (paperboardConfig == null) {
            return list;
        }

        if ( paperboardConfig.getCuttingConfig() == null) {
            return list;
        }

        PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfigBean = AppOrderFactory.getCuttingConfigByCorrugatedType(corrugatedType);

        if (layerCuttingConfigBean == null) {
            // 不符合规则的匹配模式下，直接退出，不让显示切割模式
            return list;
        }

        List<Integer> cuttingModes = layerCuttingConfigBean.getCuttingModes();
        List<Integer> lineModes = layerCuttingConfigBean.getLineModes();

        if (cuttingModes == null || cuttingModes.size() == 0) {
            return list;
        }

        for (Integer mode : cuttingModes) {
            // Single entries: for cardboard orders, modes other than 1 and 4 become one option
            // each, labelled 净边无压线 for 2, 毛边 for 3 and 未知压线信息 for any other value. Carton orders
            // skip all of these.
            if (mode != 1 && !(isCardOrderType && mode == 4)) {
                if (!isCardOrderType) {
                    continue;
                }

                AppOrderSelectedBean bean1 = new AppOrderSelectedBean();
                bean1.setCuttingModel(mode);
                String content = "毛边";
                if (mode == 2) {
                    content = "净边无压线";
                } else if (mode != 3) {
                    content = "未知压线信息";
                }
                bean1.setContent(content);
                list.add(bean1);
                continue;
            }

            // Mode 1, and mode 4 for cardboard orders, expand into one option per line mode,
            // labelled 净边 for mode 1 and 毛边 for mode 4 around the line mode's name. A line mode
            // other than 1 to 3 adds no name, and with no line modes the cutting mode adds
            // nothing.
            if (lineModes != null && lineModes.size() != 0) {
                for (Integer lineModel : lineModes) {
                    AppOrderSelectedBean bean1 = new AppOrderSelectedBean();
                    bean1.setCuttingModel(mode);
                    bean1.setLineModel(lineModel);

                    String modeStr = "";
                    if (lineModel == 1) {
                        modeStr = "凹凸";
                    } else if (lineModel == 2) {
                        modeStr = "平";
                    } else if (lineModel == 3) {
                        modeStr = "尖尖";
                    }

                    if (mode == 1) {
                        bean1.setContent("净边" + modeStr + "压线");
                    } else {
                        bean1.setContent("毛边" + modeStr + "压线");
                    }
                    list.add(bean1);
                }
            }
        }

        // Preselects the first option; clearAndSelected later moves the selection to the saved
        // mode.
        if (list.size() != 0) {
            list.get(0).setSelected(true);
        }
        return list;
    }

    public static List<AppOrderSelectedBean> getPressureDeepListByCorrugatedType(String corrugatedType) {
        List<AppOrderSelectedBean> list = new ArrayList<>();
        // Hidden line depth always gives an empty list, which the bean builders rely on to skip
        // depth matching.
        if (! AppOrderFactory.isLineDepthShow()) {
            return list;
        }
        if (TextUtils.isEmpty(corrugatedType)) {
            // 当纸板层数为空时，压线深度 - 默认可选
            return createNoCorrugatePressureDepthList();
        }

        if (paperboardConfig == null) {
            return list;
        }

        if ( paperboardConfig.getCuttingConfig() == null) {
            return list;
        }

        PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfigBean = AppOrderFactory.getCuttingConfigByCorrugatedType(corrugatedType);

        if (layerCuttingConfigBean == null) {
            // 不符合规则的匹配模式下，直接退出，不让显示压线模式
            return list;
        }
        List<Integer> lineDeepModes = layerCuttingConfigBean.getLineDepths();
        if (lineDeepModes == null || lineDeepModes.size() == 0) {
            return list;
        }

        // One option per configured depth, labelled 普通 for 1, 减浅 for 2, 加深 for 3 and 未知压线深度 for
        // anything else; the first is preselected.
        for (Integer mode : lineDeepModes) {
            AppOrderSelectedBean bean1 = new AppOrderSelectedBean();
            bean1.setLineDepth(mode);

            String mode_str = "未知压线深度";
            if (mode == 1) {
                mode_str = "普通";
            } else if (mode == 2) {
                mode_str = "减浅";
            } else if (mode == 3) {
                mode_str = "加深";
            }
            bean1.setContent(mode_str);
            list.add(bean1);
        }
        if (list.size() != 0) {
            list.get(0).setSelected(true);
        }
        return list;
    }


    /**
     * Copies the layer's width limits as text, together with its minimum line size, line configs
     * and decimal flag, into a new bean; null when no layer cutting config applies.
     */
    public static BreathLimitBean getBreathLimitConfig(String corrugatedType) {
        if (TextUtils.isEmpty(corrugatedType)) {
            return null;
        }

        if (paperboardConfig == null) {
            return null;
        }
        if (paperboardConfig.getCuttingConfig() == null) {
            return null;
        }

        PaperboardConfigBean.LayerCuttingConfigBean configBean = getCuttingConfigByCorrugatedType(corrugatedType);

        if (configBean == null) {
            return null;
        }

        BreathLimitBean breathLimitBean = new BreathLimitBean();
        breathLimitBean.setMinWidth      (configBean.getMinWidth()+"");
        breathLimitBean.setMaxWidth      (configBean.getMaxWidth()+"");
        breathLimitBean.setMinLineSize   (configBean.getMinLineSize());
        breathLimitBean.setLineNumberConfigs(configBean.getLineNumberConfigs());
        breathLimitBean.setSupportDecimal(configBean.isSupportDecimal());

        return breathLimitBean;
    }

    /**
     * Fallback cutting options for when no corrugated type is known: three 净边 line modes always,
     * plus 净边无压线 and 毛边 for cardboard orders, with the first preselected.
     */
    public static List<AppOrderSelectedBean> createNoCorrugatePressList(boolean isCardType) {
        // 净边凹凸压线是默认选中的
        List<AppOrderSelectedBean> list = new ArrayList<>();
        AppOrderSelectedBean bean1 = new AppOrderSelectedBean();
        bean1.setCuttingModel(1);
        bean1.setLineModel(1);
        bean1.setContent("净边凹凸压线");

        AppOrderSelectedBean bean2 = new AppOrderSelectedBean();
        bean2.setCuttingModel(1);
        bean2.setLineModel(2);
        bean2.setContent("净边平压线");

        AppOrderSelectedBean bean3 = new AppOrderSelectedBean();
        bean3.setCuttingModel(1);
        bean3.setLineModel(3);
        bean3.setContent("净边尖尖压线");

        AppOrderSelectedBean bean4 = new AppOrderSelectedBean();
        bean4.setCuttingModel(2);
        bean4.setContent("净边无压线");

        AppOrderSelectedBean bean5 = new AppOrderSelectedBean();
        bean5.setCuttingModel(3);
        bean5.setContent("毛边");

        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        if (isCardType) {
            list.add(bean4);
            list.add(bean5);
        }
        if (list.size() != 0) {
            list.get(0).setSelected(true);
        }
        return list;
    }

    /**
     * Fallback depth options for an unknown corrugated type, listing depths 1 to 3 with 普通
     * preselected.
     */
    public static List<AppOrderSelectedBean> createNoCorrugatePressureDepthList() {
        List<AppOrderSelectedBean> list = new ArrayList<>();
        AppOrderSelectedBean bean1 = new AppOrderSelectedBean();
        bean1.setLineDepth(1);
        bean1.setContent("普通");

        AppOrderSelectedBean bean2 = new AppOrderSelectedBean();
        bean2.setLineDepth(2);
        bean2.setContent("减浅");

        AppOrderSelectedBean bean3 = new AppOrderSelectedBean();
        bean3.setLineDepth(3);
        bean3.setContent("加深");

        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        if (list.size() != 0) {
            list.get(0).setSelected(true);
        }
        return list;
    }

    /**
     * 根据楞型的层数获取对应的切割配置
     * */
    public static PaperboardConfigBean.LayerCuttingConfigBean getCuttingConfigByCorrugatedType(String corrugatedType) {
        // Needs a non-null config with a cutting config; getPressureTypeListByCorrugatedType,
        // getPressureDeepListByCorrugatedType and getBreathLimitConfig check both before calling.
        // Layer counts outside 2 to 7 give null.
        int layerNumber = StringUtils.getLayerNum(corrugatedType);
        PaperboardConfigBean.CuttingConfigBean cuttingConfig = paperboardConfig.getCuttingConfig();
        PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfigBean = null;
        switch (layerNumber) {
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
     * 获取线规限制
     * */
    public static PaperboardConfigBean.Lines getLineConfigsByCorrugateType(String selectedType, String breath) {
        // Picks the line config whose width interval holds the breadth, read as a number by
        // CardboardCutLineCalculationUnits.
        if (paperboardConfig == null) {
            return null;
        }
        PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfigBean = AppOrderFactory.getCuttingConfigByCorrugatedType(selectedType);
        // 获取当前的线规配置结构
        if (layerCuttingConfigBean == null) {
            return null;
        }
        List<PaperboardConfigBean.Lines> lines = layerCuttingConfigBean.getLineNumberConfigs();
        // An empty breadth gives null, so a cardboard without a breadth gets no line limits.
        if (lines == null || lines.size() == 0 || TextUtils.isEmpty(breath)) {
            return null;
        }

        PaperboardConfigBean.Lines result = null;

        // A single interval includes both ends. With several, every interval but the last is
        // half-open, including min and excluding max, while the last includes both ends, and the
        // first hit wins. Example: with [0, 1000) and [1000, 2000], breadths of 1000 and 2000 fall
        // in the second interval, while 2000.5 matches nothing and gives null.
        if (lines.size() == 1) {
            double breathValue = CardboardCutLineCalculationUnits.getDoubleValueByString(breath);
            if (breathValue >= lines.get(0).getMin()
                && breathValue <= lines.get(0).getMax()) {
                // 只有一个区间时，含头含尾都满足
                result = lines.get(0);
            }
        } else {
            // 门幅长度>=门幅最小值 && 门幅长度 <= 门幅最大值(当前为最后的门幅区间)
            int size = lines.size() - 1;
            double breathValue = CardboardCutLineCalculationUnits.getDoubleValueByString(breath);
            int index = 0;
            boolean indexed = false;
            for (PaperboardConfigBean.Lines item : lines) {
                if (!indexed) {
                    if (size == index) { // 当前为最后一个区间，含头含尾都满足
                        if (breathValue >= item.getMin() && breathValue <= item.getMax()) {
                            result = item;
                            indexed = true;
                        }
                    } else {
                        // 门幅长度>=门幅最小值 && 门幅长度 < 门幅最大值
                        if (breathValue >= item.getMin() && breathValue < item.getMax()) {
                            result = item;
                            indexed = true;
                        }
                    }
                }

                index++;
            }
        }

        // Carries the layer's decimal flag onto the returned entry.
        if (result != null) {
            // 传递当前的纸箱类型 - 是否支持小数
            result.setSupportDecimal(layerCuttingConfigBean.isSupportDecimal());
        }
        return result;
    }

    /**
     * 获取对应门幅 - 线规数
     */
    public static PaperboardConfigBean.Lines getWidthLineConfigByCorrugateType(String corrugatedType) {
        // Builds a new Lines covering the whole layer: min and max come from the layer's width
        // limits, and the line numbers from every line config with duplicates removed.
        PaperboardConfigBean.Lines result = new PaperboardConfigBean.Lines();
        if (paperboardConfig == null || TextUtils.isEmpty(corrugatedType)) {
            return null;
        }

        PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfigBean = getCuttingConfigByCorrugatedType(corrugatedType);
        if (layerCuttingConfigBean == null) {
            return null;
        }

        result.setSupportDecimal(layerCuttingConfigBean.isSupportDecimal());// 传递当前的纸箱类型 - 是否支持小数

        result.setMax(StringUtils.parseDouble(layerCuttingConfigBean.getMaxWidth()));
        result.setMin(StringUtils.parseDouble(layerCuttingConfigBean.getMinWidth()));

        // 汇总所有配置中的线数(去重)
        Map<Integer, Integer> lineNumbersMap = new HashMap<>();
        getWidthLineNumbers(lineNumbersMap, layerCuttingConfigBean);

        // Keys come out in HashMap iteration order, not config order, so get(0) in the default
        // cut-count rule is not necessarily the first configured number.
        List<Integer> lineNumbers = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : lineNumbersMap.entrySet()) {
            lineNumbers.add(entry.getKey());
        }
        result.setLineNumbers(lineNumbers);
        return result;
    }

    /**
     * Collects every line number of the layer's line configs as map keys, skipping entries that
     * have no numbers.
     */
    private static void getWidthLineNumbers(Map<Integer, Integer> lineNumbers, PaperboardConfigBean.LayerCuttingConfigBean bean) {
        if (bean == null) {
            return;
        }

        if (bean.getLineNumberConfigs() == null || bean.getLineNumberConfigs().size() == 0) {
            return;
        }

        for (PaperboardConfigBean.Lines item : bean.getLineNumberConfigs()) {
            if (item.getLineNumbers() == null || item.getLineNumbers().size() == 0) {
                continue;
            }

            for (Integer number : item.getLineNumbers()) {
                lineNumbers.put(number, number);
            }
        }
    }

    /**
     * 根据纸箱类型获取可选的刀片信息
     * @param boxType 虚拟箱型
     * @param corrugatedType 楞型
     * */
    public static List<AppOrderSelectedBean> getCartonPieceTypeList(int boxType, String corrugatedType, String selectedPiece) {
        // Returns the piece options of a carton type for the layer; cardboard (0) and -1 get an
        // empty list.
        List<AppOrderSelectedBean> result = new ArrayList<>();
        if (boxType == 0 || boxType == -1) {
            // 纸板无须刀片
            return result;
        }

        int layerNumber = StringUtils.getLayerNum(corrugatedType);

        int position = getConfigBoxTypePositionByType(boxType);
        if (position == -1) {
            return result;
        }

        if (paperboardConfig == null) {
            return result;
        }

        if (paperboardConfig.getCartonConfigs() == null || paperboardConfig.getCartonConfigs().size() == 0) {
            return result;
        }

        PaperboardConfigBean.CartonConfigs config = paperboardConfig.getCartonConfigs().get(position);
        if (config == null) {
            return result;
        }

        Map<String, PaperboardConfigBean.LayerConfigs> map = config.getLayerConfigs();
        if (map == null || map.size() == 0) {
            return result;
        }

        // A layer count of -1 uses the "3" key instead; otherwise the key is the count as text.
        PaperboardConfigBean.LayerConfigs layerConfigs = map.get(layerNumber == -1 ? "3" : ("" + layerNumber));
        if (layerConfigs == null) {
            return result;
        }

        List<PaperboardConfigBean.LayerConfigs.PiecesBean> pieces = layerConfigs.getPieces();
        if (pieces == null || pieces.size() == 0) {
            return result;
        }

        for (PaperboardConfigBean.LayerConfigs.PiecesBean bean : pieces) {
            AppOrderSelectedBean selectedBean = new AppOrderSelectedBean();

            selectedBean.setPiece(bean.getPiece());
            selectedBean.setContent(bean.getPieceText());

            // The selected entry is the one equal to selectedPiece, the first entry when no piece
            // was passed, or the only entry when there is just one. A non-empty piece that matches
            // none of several entries leaves all of them unselected.
            if (!TextUtils.isEmpty(selectedPiece) && bean.getPiece().equals(selectedPiece)) {
                selectedBean.setSelected(true);
            }

            result.add(selectedBean);
        }

        if (TextUtils.isEmpty(selectedPiece) && result.size() != 0) {
            result.get(0).setSelected(true);
        }
        if (result.size() == 1) {
            result.get(0).setSelected(true); // 当刀片只存在一个的情况下，默认
        }

        return result;
    }

    /**
     *
     * @param boxType 虚拟箱型
     * @param corrugatedType 楞型
     * @param piece 刀片
     * @return 长宽高规则说明key-value
     * */
    public static Map<String, String> getCartonExpression(int boxType, String corrugatedType, String piece) {
        // Looks up the length, breadth and line size expressions through the same box type, layer
        // and piece chain as getCartonPieceTypeList.
        Map<String, String> map = new HashMap<>();

        if (boxType == 0 || boxType == -1) {
            // 纸板无须刀片
            return map;
        }

        int layerNumber = StringUtils.getLayerNum(corrugatedType);

        int position = getConfigBoxTypePositionByType(boxType);
        if (position == -1) {
            return map;
        }


        if (paperboardConfig == null) {
            return map;
        }

        if (paperboardConfig.getCartonConfigs() == null || paperboardConfig.getCartonConfigs().size() == 0) {
            return map;
        }

        // Checks the index against the list size before calling get.
        if (position > paperboardConfig.getCartonConfigs().size() - 1) {
            return map;
        }
        PaperboardConfigBean.CartonConfigs configs = paperboardConfig.getCartonConfigs().get(position);
        if (configs == null) {
            return map;
        }

        Map<String, PaperboardConfigBean.LayerConfigs> layerMap = configs.getLayerConfigs();
        if (layerMap == null || layerMap.size() == 0) {
            return map;
        }
        PaperboardConfigBean.LayerConfigs layerConfigs = layerMap.get(layerNumber == -1 ? "3" : ("" + layerNumber));
        if (layerConfigs == null) {
            return map;
        }

        // Without pieces, the expressions come from the layer itself. With pieces, they come from
        // the piece equal to the given one, or from the first piece when none is given; a
        // non-empty piece that matches none returns an empty map.
        if (layerConfigs.getPieces() == null || layerConfigs.getPieces().size() == 0) {
            map.put("length", layerConfigs.getLengthExpression());
            map.put("breath", layerConfigs.getBreadthExpression());
            map.put("lineSize", layerConfigs.getLineSizeExpression());
        } else {
            List<PaperboardConfigBean.LayerConfigs.PiecesBean> pieces = layerConfigs.getPieces();
            for (PaperboardConfigBean.LayerConfigs.PiecesBean item : pieces) {
                if (!TextUtils.isEmpty(piece) && item.piece.equals(piece)) {
                    map.put("length", item.getLengthExpression());
                    map.put("breath", item.getBreadthExpression());
                    map.put("lineSize", item.getLineSizeExpression());
                }
            }

            if (TextUtils.isEmpty(piece)) {
                map.put("length", pieces.get(0).getLengthExpression());
                map.put("breath", pieces.get(0).getBreadthExpression());
                map.put("lineSize", pieces.get(0).getLineSizeExpression());
            }
        }

        return map;
    }

    // 替换默认值
    public static void replaceExpressionDefaultValue(Map<String, PaperboardConfigBean.Fields> map, String corrugatedType) {
        // Writes the tongue, shrinkage, widen and attribute defaults of the corrugated type onto
        // the fields keyed J, S, W and A. It returns without changes when there is no default map
        // at all or the field map is empty.
        if (paperboardConfig == null) {
            return;
        }
        if (paperboardConfig.getBoxDefaultParam() == null || paperboardConfig.getBoxDefaultParam().size() == 0) {
            return;
        }
        // The lookup uses the full corrugated type text, not the layer count.
        PaperboardConfigBean.BoxDefaultParam param = paperboardConfig.getBoxDefaultParam().get(corrugatedType);
        if (map == null || map.size() == 0) {
            return;
        }

        PaperboardConfigBean.BoxDefaultParam.DefaultValueBean tongue = param == null ? null : param.getTongue();
        PaperboardConfigBean.BoxDefaultParam.DefaultValueBean shrinkage = param == null ? null : param.getShrinkage();
        PaperboardConfigBean.BoxDefaultParam.DefaultValueBean widen = param == null ? null : param.getWiden();
        PaperboardConfigBean.BoxDefaultParam.DefaultValueBean attribute = param == null ? null : param.getAttribute();

        for (Map.Entry<String, PaperboardConfigBean.Fields> entry : map.entrySet()) {
            // When the corrugated type has no default entry, each matching field is given zero
            // values in place of its own.
            if ("J".equals(entry.getKey())) {
                if (tongue != null) {
                    entry.getValue().setDefaultValue(tongue.getDefaultValue());
                    entry.getValue().setMaxValue(tongue.getMaxValue());
                    entry.getValue().setMinValue(tongue.getMinValue());
                } else {
                    entry.getValue().setDefaultValue("0");
                    entry.getValue().setMaxValue("0");
                    entry.getValue().setMinValue("0");
                }
            } else if ("S".equals(entry.getKey())) {
                if (shrinkage != null) {
                    entry.getValue().setDefaultValue(shrinkage.getDefaultValue());
                    entry.getValue().setMaxValue(shrinkage.getMaxValue());
                    entry.getValue().setMinValue(shrinkage.getMinValue());
                } else {
                    entry.getValue().setDefaultValue("0");
                    entry.getValue().setMaxValue("0");
                    entry.getValue().setMinValue("0");
                }
            } else if ("W".equals(entry.getKey())) {
                if (widen != null) {
                    entry.getValue().setDefaultValue(widen.getDefaultValue());
                    entry.getValue().setMaxValue(widen.getMaxValue());
                    entry.getValue().setMinValue(widen.getMinValue());
                } else {
                    entry.getValue().setDefaultValue("0");
                    entry.getValue().setMaxValue("0");
                    entry.getValue().setMinValue("0");
                }
            } else if ("A".equals(entry.getKey())) {
                if (attribute != null) {
                    entry.getValue().setDefaultValue(attribute.getDefaultValue());
                    entry.getValue().setMaxValue(attribute.getMaxValue());
                    entry.getValue().setMinValue(attribute.getMinValue());
                } else {
                    entry.getValue().setDefaultValue("0");
                    entry.getValue().setMinValue("0");
                }
            }
        }
    }
    /**
     *
     * @param boxType 虚拟箱型
     * @param corrugatedType 楞型
     * @param piece 刀片
     * @return 与当前的楞型/刀片相对应的自定义表达式
     * */
    public static Map<String, PaperboardConfigBean.Fields> getCartonFieldsMap(int boxType, String corrugatedType, String piece) {

        // Returns the field map for the box type, layer and piece; when there are no pieces, the
        // layer's own fields are returned directly, without the default merge.
        Map<String, PaperboardConfigBean.Fields> map = new HashMap<>();
        if (boxType == 0 || boxType == -1) {
            // 纸板无须刀片
            return map;
        }

        int layerNumber = StringUtils.getLayerNum(corrugatedType);

        int position = getConfigBoxTypePositionByType(boxType);
        if (position == -1) {
            return map;
        }

        if (paperboardConfig == null) {
            return map;
        }

        List<PaperboardConfigBean.CartonConfigs> configs = paperboardConfig.getCartonConfigs();
        if (configs == null || configs.size() == 0) {
            return map;
        }

        PaperboardConfigBean.CartonConfigs cartonConfigs = configs.get(position);
        if (cartonConfigs == null) {
            return map;
        }

        Map<String, PaperboardConfigBean.LayerConfigs> layerMap = cartonConfigs.getLayerConfigs();
        if (layerMap == null || layerMap.size() == 0) {
            return map;
        }
        PaperboardConfigBean.LayerConfigs layerConfigs = layerMap.get(layerNumber == -1 ? "3" : ("" + layerNumber));
        if (layerConfigs == null) {
            return map;
        }

        if (layerConfigs.getPieces() == null || layerConfigs.getPieces().size() == 0) {
            return layerConfigs.getFields();
        }

        // With pieces, the fields of the piece equal to the given one are used and merged with the
        // box defaults; a missing or unmatched piece leaves the map empty.
        for (PaperboardConfigBean.LayerConfigs.PiecesBean bean : layerConfigs.getPieces()) {
            if (!TextUtils.isEmpty(piece) && bean.getPiece().equals(piece)) {
                map = bean.getFields();
            }
        }

        // 当前表达式结合默认参数
        replaceExpressionDefaultValue(map, corrugatedType);

        return map;
    }

    /**
     * 获取当前的虚拟箱型标记，在服务器返回的配置的列表中的排列位置
     * @param currentType 当前的虚拟箱型
     * */
    public static int getConfigBoxTypePositionByType(int currentType) {
        // Returns the index of the carton config with the given type, and if several share that
        // type the last one wins. Type 0, the cardboard entry, has no carton config.
        if (currentType == 0) return -1;

        if (paperboardConfig == null) {
            return -1;
        }

        List<PaperboardConfigBean.CartonConfigs> cartonConfigs = paperboardConfig.getCartonConfigs();
        if (cartonConfigs == null || cartonConfigs.size() == 0) {
            return -1;
        }

        int tmp = -1;

        for (int i = 0; i < cartonConfigs.size(); i++) {
            if (currentType == cartonConfigs.get(i).getType()) {
                tmp = i;
            }
        }

        return tmp;
    }

    /**
     * 获取当前规格的选中位置
     * */
    public static int getSelectedSpecificationIndex(OrderSpecificationBean orderSpecificationBean) {
        // Returns the index of the first selected entry, -1 for a missing or empty list, and the
        // list size when nothing is selected.
        if (orderSpecificationBean == null) {
            return -1;
        }
        if (orderSpecificationBean.getSpecificationList() == null
                || orderSpecificationBean.getSpecificationList().size() == 0) {
            return -1;
        }
        int cursor = 0;
        for (int i = 0; i < orderSpecificationBean.getSpecificationList().size(); i++) {
            if (orderSpecificationBean.getSpecificationList().get(i).isSelected()) {
                return cursor;
            }
            cursor++;
        }
        return cursor;
    }

    /**
     * 改变之前 - 先清空当前所有的数据, 然后选中
     * @param list 数据源
     * @param currentModel 当前需要切换的类型
     * @param selectedType 选中的字段类型
     * */
    public static void clearAndSelected(List<AppOrderSelectedBean> list, int currentModel, int selectedType, AbstractOrderSpecificationBean bean) {
        // Keeps selected only the entries that match currentModel under the rule picked by
        // selectedType, and copies the chosen values onto bean when one is given. Example for
        // cutting models: with entries (1,1), (1,2), (3,0), model 1 and a bean line mode of 2,
        // only (1,2) is selected. With line mode 0, both mode 1 entries end up selected and the
        // bean gets the later one's modes.
        if (list == null || list.size() == 0) {
            return;
        }

        int lineModel = bean != null ? bean.getLineMode() : 0;

        boolean change = false;
        for (AppOrderSelectedBean item : list) {
            switch (selectedType) {
                case SELECTED_SPECIFICATION:
                    if (currentModel == item.getType()) {
                        change = true;
                    }
                    item.setSelected(item.getType() == currentModel);
                    break;
                case SELECTED_CUTTING_MODEL:
                    if (lineModel != 0) {
                        if (currentModel == item.getCuttingModel() && item.getLineModel() == lineModel) {
                            change = true;
                        }
                        item.setSelected(item.getCuttingModel() == currentModel && item.getLineModel() == lineModel);
                    } else {
                        if (currentModel == item.getCuttingModel()) {
                            change = true;
                        }
                        item.setSelected(item.getCuttingModel() == currentModel);
                    }
                    if (item.isSelected() && bean != null) {
                        bean.setCuttingModel(item.getCuttingModel());
                        bean.setLineMode(item.getLineModel());
                    }
                    break;
                case SELECTED_LINE_DEPTH:
                    if (currentModel == item.getLineDepth()) {
                        change = true;
                    }
                    item.setSelected(item.getLineDepth() == currentModel);
                    if (item.isSelected() && bean != null) bean.setLineDepth(item.getLineDepth());
                    break;
            }
        }

        // With no match, the loop has already cleared every entry, so the first entry becomes the
        // only selected one and its values replace the bean's; for specifications only the list
        // changes.
        if (! change) {
            list.get(0).setSelected(true);

            switch (selectedType) {
                case SELECTED_SPECIFICATION:
                    break;
                case SELECTED_CUTTING_MODEL:
                    if (bean != null) {
                        bean.setCuttingModel(list.get(0).getCuttingModel());
                        bean.setLineMode(list.get(0).getLineModel());
                    }
                    break;
                case SELECTED_LINE_DEPTH:
                    if (bean != null)  bean.setLineDepth(list.get(0).getLineDepth());
                    break;
            }
        }
    }

    /**
     * Builds the limit hint text; for example, 50 gives 限填50字.
     */
    public static String getLengthLimit(int maxLength) {
        return String.format("限填%s字", maxLength);
    }

    /**
     * 获取 - 开门对应寸计算门幅对应的毫米单位值
     * 数据规律， 按照层数进行区分，返回对应的值
     * */
    public static String getInchDoorWidthMmValue(int layer, CardBoardBean bean) {
        // Finds the quotation width entry whose inch value equals the bean's door width, comparing
        // parsed numbers rather than text, and returns its millimeter text through
        // StringUtils.stripTrailingZeros. It returns empty text when there is no layer entry or no
        // match.
        String defaultValue = "";
        if (paperboardConfig == null || paperboardConfig.getQuotationConfig() == null) return defaultValue;

        PaperboardConfigBean.QuotationConfigBean config = paperboardConfig.getQuotationConfig();

        PaperboardConfigBean.QuotationConfigBean.layerConfigBean layerBean = null;
        switch (layer) {
            case 2:
                layerBean = config.getLayer2();
                break;
            case 3:
                layerBean = config.getLayer3();
                break;
            case 4:
                layerBean = config.getLayer4();
                break;
            case 5:
                layerBean = config.getLayer5();
                break;
            case 6:
                layerBean = config.getLayer6();
                break;
            case 7:
                layerBean = config.getLayer7();
                break;
        }

        if (layerBean == null) {
            return defaultValue;
        }

        List<PaperboardConfigBean.QuotationConfigBean.layerConfigBean.PaperboardWidthConfigBean> inchWidthLimits = layerBean.getPaperboardInchWidthLimit();
        if (inchWidthLimits == null || inchWidthLimits.size() == 0) {
            return defaultValue;
        }

        for (PaperboardConfigBean.QuotationConfigBean.layerConfigBean.PaperboardWidthConfigBean widthBean : inchWidthLimits) {
            if (StringUtils.parseDouble(widthBean.getInch()) == StringUtils.parseDouble(bean.getDoorWidth())) {
                return StringUtils.stripTrailingZeros(widthBean.getMm());
            }
        }

        return defaultValue;
    }

    /**
     * True only for a non-empty corrugated type with width ordering enabled and an orderType that
     * is neither -1 nor 2.
     */
    public static boolean showCartonDoorWidthOrderUnableTip(String corrugatedType, int orderType) {
        if (TextUtils.isEmpty(corrugatedType)) return false;
        if (orderType == -1) return false;

        if (isWidthOrderEnable(corrugatedType) && orderType != 2) {
            return true;
        }

        return false;
    }

}
