/*
 * Holds the state of one corrugated board order or cart line. It keeps sizes, quantities, the cut
 * setting, delivery times and the text values the user picked, and takes rules from a
 * PaperboardConfigBean. Both updata and the two-argument constructor build a default CutInfo. They
 * read which line options the config disables and the cutting options for the layer count of the
 * corrugated type. getCutInfoText and getCutInfoTextNumber turn that CutInfo into display labels.
 * The delivery-time getters fall back to dates in the config when no value was set.
 * DefaultValueInfo records the first non-empty value of several fields as they are set.
 */
package com.zalsabex.three.home.order;

import android.text.TextUtils;

import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.repo.api.OrderProduct;
import com.zalsabex.three.repo.api.PaperboardConfigBean;
import com.zalsabex.three.repo.api.ShoppingCart;
import com.zalsabex.three.utils.BigDecimalUtils;
import com.zalsabex.three.utils.StringUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An instance is made empty, from a config alone, or from a cart product plus config. Most methods
 * that read paperboardConfig fail with a NullPointerException when it is left null, as the
 * no-argument constructor leaves it.
 */
public class CarTonItem {

    /**
     * type = 1 正常；type = 2 新的已选模式；
     */
    public int type = 1;

    //该条目在哪个页面 0 是订货页 1 购物车页面
    public int pagePosition = 0;

    //购物车条目位置
    public int cartonPosition = 0;

    public Map<Object, String> mapDefaultValue = new HashMap<>();

    // key fields  value PaperboardConfigBean.Fields
    public Map<String, PaperboardConfigBean.Fields> paperData = new HashMap<>();

    // key fields  value File_id or File_name
    public Map<String, String> mapFileName = new HashMap<>();

    //是否是组  true 是用来分组 false 详情信息
    public boolean isGroup = false;

    /**
     * Source of the order parameter rules, the cutting options for each layer count, and the
     * group-buying and quotation delivery dates. It must be non-null before updata,
     * getCuttingConfig or any delivery-time method is called.
     */
    public PaperboardConfigBean paperboardConfig;
    /**
     * In the two-argument constructor, its corrugated type gives the layer count that picks the
     * default line mode and line depth.
     */
    public ShoppingCart.Product cartProduct;

    //用于解决商品通过不同的接口返回类型不同的字段，字段为错误提示
    public Map<String, Boolean> mapError = new HashMap<>();
    /**
     * 判断是编辑还是保存
     */
    public boolean flagUpdate;

    public String typeText;
    public String pieceText;
    public String tongue;
    public String shrinkage;
    public String widen;
    public String attribute;
    private String piece;
    //优惠券id
    private int couponId;
    //优惠券金额
    private double couponAmount;
    //料号
    private String materialNum;
    //库存量 可输入数量
    private String inputQuantity;
    // 未定项SpecNum
    private String specNum;
    /**
     * Stays null until updata, the two-argument constructor or setCutInfo assigns it. Both text
     * getters return the placeholder "请填写" while it is null.
     */
    private CutInfo cutInfo;
    /**
     * Set by setExpectedDeliveryTime to whether the value it got was empty. When true, the
     * delivery getters return "" rather than falling back to a config date.
     */
    private boolean clear;


    /**
     * Supplies the piece and total area strings. When it is absent, getPieceArea and getTotalArea
     * fall back to "0.00".
     */
    private OrderProduct orderProduct;

    // 纸盒
    private String materialCode;
    //瓦楞也是纸种
    private String corrugatedType;
    //盒合大小 + 尺寸
    private String sizeX;
    private String sizeH;
    private String sizeY;
    //成品单位   cm  就是盒合大小尺寸
    private String boxSizeX;
    private String boxSizeY;
    //用来判断成品单位为自适应时有无尺寸
    public String breadth;
    //是否展示预估交货
    public boolean isEstimate;
    //预计交货时间
    public String estimateDeliveryTime;

    //成品数量
    private String realQuantity;
    //数量
    private String quantity;

    public String productMetre;

    private String requirementMaterialId;

    private String poNo;

    private String artNo;

    private String note;


    private String expectedDeliveryTime;

    private String deliveryRequire;

    /**
     * Captures the first non-empty value passed to setExpectedDeliveryTime. Later calls do not
     * overwrite it.
     */
    private String defaultExpectedDeliveryTime;


    //记录选择了默认值的一些字段
    public DefaultValueInfo defaultValueInfo = new DefaultValueInfo();

    /**
     * Leaves paperboardConfig and cutInfo null. The config must be set before any method that
     * reads it.
     */
    public CarTonItem() {
    }

    public void setPiece(String piece) {
        this.piece = piece;
    }

    public String getPiece() {
        return piece;
    }

    public String getPieceText() {
        return pieceText;
    }

    /**
     * Each of these text setters also forwards its value to defaultValueInfo. That object keeps
     * only the first non-empty value, so changing the text later does not change the recorded
     * default.
     */
    public void setPieceText(String pieceText) {
        this.pieceText = pieceText;
        defaultValueInfo.setPieceText(pieceText);
    }

    public void setTongue(String tongue) {
        this.tongue = tongue;
        defaultValueInfo.setTongue(tongue);
    }

    public void setShrinkage(String shrinkage) {
        this.shrinkage = shrinkage;
        defaultValueInfo.setShrinkage(shrinkage);
    }

    public void setWiden(String widen) {
        this.widen = widen;
        defaultValueInfo.setWiden(widen);
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
        defaultValueInfo.setTypeText(typeText);
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
        defaultValueInfo.setAttribute(attribute);
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getInputQuantity() {
        return inputQuantity;
    }

    public void setInputQuantity(String inputQuantity) {
        this.inputQuantity = inputQuantity;
    }

    public String getMaterialNum() {
        return materialNum;
    }

    public void setMaterialNum(String materialNum) {
        this.materialNum = materialNum;
    }

    public String getSpecNum() {
        return specNum;
    }

    public void setSpecNum(String specNum) {
        this.specNum = specNum;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    /**
     * Rebuilds cutInfo from the current one for the given corrugated type. It sets cutMode 1, then
     * fills lineMode and lineDepth from the layer's cutting config unless the order parameter
     * config disables that field. For each of the two, the lowest of 1, 2 and 3 present in the
     * allowed list wins. For example, lineModes [3, 2] gives lineMode 2, because the list has no 1
     * and the check for 2 comes before 3.
     */
    public void updata(String corrugated) {

        // The builder starts from the existing cutInfo, so any value not reassigned below carries
        // over from it.
        CutInfo.Builder builder = new CutInfo.Builder(cutInfo);
        //先默认净边有压线
        builder.cutMode(1).build();

        List<PaperboardConfigBean.OrderParamConfigBean> orderParamConfig = paperboardConfig.getOrderParamConfig();
        boolean cutLineMode = false;
        boolean cutLineDepth = false;
        // With no order parameter config, both flags stay false and both options are filled from
        // the cutting config when it has them.
        if (orderParamConfig != null) {
            for (int i = 0; i < paperboardConfig.getOrderParamConfig().size(); i++) {

                // An entry named "lineMode" or "lineDepth" whose isEnabled is false turns on the
                // matching skip flag. If several entries share a name, one disabled entry is
                // enough. Entries with an empty field are ignored.
                if (!TextUtils.isEmpty(paperboardConfig.getOrderParamConfig().get(i).getField()) && paperboardConfig.getOrderParamConfig().get(i).getField().equals("lineMode")) {
                    if (!paperboardConfig.getOrderParamConfig().get(i).isEnabled()) {
                        cutLineMode = true;
                    }
                } else if (!TextUtils.isEmpty(paperboardConfig.getOrderParamConfig().get(i).getField()) && paperboardConfig.getOrderParamConfig().get(i).getField().equals("lineDepth")) {
                    if (!paperboardConfig.getOrderParamConfig().get(i).isEnabled()) {
                        cutLineDepth = true;
                    }
                }

            }
        }

        // The layer count comes from the corrugated type string. Only counts 2 to 7 find a cutting
        // config below.
        int layer = StringUtils.getLayerNum(corrugated);

        // This is null for a layer count outside 2 to 7. Both blocks below then leave lineMode and
        // lineDepth as the builder already had them.
        PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfigBean =getCuttingConfig(paperboardConfig,layer);
        // 压线形式/色线加工
        if (!cutLineMode && layerCuttingConfigBean != null && layerCuttingConfigBean.getLineModes() != null) {
            if (layerCuttingConfigBean.getLineModes().size() > 0) {
                if (layerCuttingConfigBean.getLineModes().contains(1)) {
                    builder.lineMode(1).build();
                } else if (layerCuttingConfigBean.getLineModes().contains(2)) {
                    // 平压
                    builder.lineMode(2).build();
                } else if (layerCuttingConfigBean.getLineModes().contains(3)) {
                    // 尖尖
                    builder.lineMode(3).build();
                }
            }
        }

        //  压线效果(3,2,1) 3加深 2减浅 1普通
        if (!cutLineDepth && layerCuttingConfigBean != null && layerCuttingConfigBean.getLineDepths() != null) {
            // Same rule as line mode, with 1 checked first. For example, lineDepths [3, 2] gives
            // lineDepth 2.
            if (layerCuttingConfigBean.getLineDepths().size() >= 1) {
                if (layerCuttingConfigBean.getLineDepths().contains(1)) {
                    builder.lineDepth(1).build();
                } else if (layerCuttingConfigBean.getLineDepths().contains(2)) {
                    builder.lineDepth(2).build();
                } else if (layerCuttingConfigBean.getLineDepths().contains(3)) {
                    builder.lineDepth(3).build();
                }
            }
        }


        // Only this final build is stored. The cutMode, lineMode and lineDepth calls above act on
        // the same builder before it.
        setCutInfo(builder.build());
    }

    /**
     * Maps layer counts 2 to 7 to getLayer2 through getLayer7 of the cutting config. Any other
     * count returns null, including 0, 1 and 8. getCuttingConfig is called for every count, so it
     * must return non-null for counts 2 to 7.
     */
    public PaperboardConfigBean.LayerCuttingConfigBean getCuttingConfig(PaperboardConfigBean paperboardConfigBean,int layer){
        PaperboardConfigBean.CuttingConfigBean cuttingConfig = paperboardConfigBean.getCuttingConfig();
        PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfigBean = null;
        switch (layer) {
            case 2:
                //双层
                layerCuttingConfigBean = cuttingConfig.getLayer2();
                break;
            case 3:
                //3瓦
                layerCuttingConfigBean = cuttingConfig.getLayer3();
                break;
            case 4:
                //4瓦
                layerCuttingConfigBean = cuttingConfig.getLayer4();
                break;
            case 5:
                //5瓦
                layerCuttingConfigBean = cuttingConfig.getLayer5();
                break;
            case 6:
                //6瓦
                layerCuttingConfigBean = cuttingConfig.getLayer6();
                break;
            case 7:
                //7瓦
                layerCuttingConfigBean = cuttingConfig.getLayer7();
                break;
        }
        return layerCuttingConfigBean;
    }

    public String getRequirementMaterialId() {
        return requirementMaterialId;
    }

    public void setRequirementMaterialId(String requirementMaterialId) {
        this.requirementMaterialId = requirementMaterialId;
    }

    /**
     * Sets only the config. cutInfo stays null until updata is called.
     */
    public CarTonItem(PaperboardConfigBean paperboardConfigBean) {
        this.paperboardConfig = paperboardConfigBean;
    }

    /**
     * Repeats the defaulting done by updata, but takes the layer count from cartProduct's
     * corrugated type. If cartProduct is null, only cutMode 1 is set on the builder.
     * paperboardConfigBean must be non-null because its order parameter config is read right away.
     */
    public CarTonItem(ShoppingCart.Product cartProduct, PaperboardConfigBean paperboardConfigBean) {

        this.cartProduct = cartProduct;
        this.paperboardConfig = paperboardConfigBean;

        // The cutInfo field has not been assigned yet in this constructor, so the builder is
        // created from a null field.
        CutInfo.Builder builder = new CutInfo.Builder(cutInfo);
        //先默认净边有压线
        builder.cutMode(1).build();

        boolean cutLineMode = false;
        boolean cutLineDepth = false;

        // A disabled "lineMode" or "lineDepth" entry stops that option from being filled from the
        // cutting config, exactly as in updata.
        if (paperboardConfigBean.getOrderParamConfig() != null) {
            for (int i = 0; i < paperboardConfigBean.getOrderParamConfig().size(); i++) {

                if (!TextUtils.isEmpty(paperboardConfigBean.getOrderParamConfig().get(i).getField()) && paperboardConfigBean.getOrderParamConfig().get(i).getField().equals("lineMode")) {
                    if (!paperboardConfigBean.getOrderParamConfig().get(i).isEnabled()) {
                        cutLineMode = true;
                    }
                } else if (!TextUtils.isEmpty(paperboardConfigBean.getOrderParamConfig().get(i).getField()) && paperboardConfigBean.getOrderParamConfig().get(i).getField().equals("lineDepth")) {
                    if (!paperboardConfigBean.getOrderParamConfig().get(i).isEnabled()) {
                        cutLineDepth = true;
                    }
                }

            }
        }

        // 这里为购物车条目赋值
        if (cartProduct != null) {

            //购物车

            PaperboardConfigBean.LayerCuttingConfigBean layerCuttingConfigBean = getCuttingConfig(paperboardConfigBean,StringUtils.getLayerNum(cartProduct.getCorrugatedType()));

            // 压线形式/色线加工
            if (!cutLineMode && layerCuttingConfigBean != null && layerCuttingConfigBean.getLineModes() != null) {
                if (layerCuttingConfigBean.getLineModes().size() > 0) {
                    if (layerCuttingConfigBean.getLineModes().contains(1)) {
                        builder.lineMode(1).build();
                    } else if (layerCuttingConfigBean.getLineModes().contains(2)) {
                        // 平压
                        builder.lineMode(2).build();
                    } else if (layerCuttingConfigBean.getLineModes().contains(3)) {
                        // 尖尖
                        builder.lineMode(3).build();
                    }
                }
            }

            //  压线效果(3,2,1) 3加深 2减浅 1普通
            if (!cutLineDepth && layerCuttingConfigBean != null && layerCuttingConfigBean.getLineDepths() != null) {
                if (layerCuttingConfigBean.getLineDepths().size() >= 1) {
                    if (layerCuttingConfigBean.getLineDepths().contains(1)) {
                        builder.lineDepth(1).build();
                    } else if (layerCuttingConfigBean.getLineDepths().contains(2)) {
                        builder.lineDepth(2).build();
                    } else if (layerCuttingConfigBean.getLineDepths().contains(3)) {
                        builder.lineDepth(3).build();
                    }
                }
            }

        }

        // Assigned even when cartProduct is null, so an instance built this way never starts with
        // a null cutInfo.
        setCutInfo(builder.build());
    }

    public void setOrderProduct(OrderProduct orderProduct) {
        this.orderProduct = orderProduct;
    }

    public OrderProduct getOrderProduct() {
        return orderProduct;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getCorrugatedType() {
        return corrugatedType;
    }

    public void setCorrugatedType(String corrugatedType) {
        this.corrugatedType = corrugatedType;
    }

    public String getSizeX() {
        return sizeX;
    }

    /**
     * Empty input and a lone "." are stored as is, so partly typed numbers survive. Anything else
     * is parsed with Double.valueOf, which throws NumberFormatException on non-numeric text, and
     * then normalized. For example, "12.50" becomes 12.5 and is stored as "12.5", and "100"
     * becomes 100.0 and is stored as "100".
     */
    public void setSizeX(String sizeX) {
        if (TextUtils.isEmpty(sizeX) || sizeX.equals(".")) {
            this.sizeX = sizeX;
        } else {
            this.sizeX = convertDoubleToString(Double.valueOf(sizeX));
        }
    }

    public String getSizeH() {
        return sizeH;
    }

    /**
     * Same rule as setSizeX: empty or "." is kept, and other input is parsed and stripped of
     * trailing zeros.
     */
    public void setSizeH(String sizeH) {
        if (TextUtils.isEmpty(sizeH) || sizeH.equals(".")) {
            this.sizeH = sizeH;
        } else {
            this.sizeH = convertDoubleToString(Double.valueOf(sizeH));
        }
    }

    public String getBoxSizeX() {
        return boxSizeX;
    }

    /**
     * Unlike the size setters, the box sizes are stored unchanged, without parsing.
     */
    public void setBoxSizeX(String boxSizeX) {
        this.boxSizeX = boxSizeX;
    }

    public String getBoxSizeY() {
        return boxSizeY;
    }

    public void setBoxSizeY(String boxSizeY) {
        this.boxSizeY = boxSizeY;
    }


    public String getSizeY() {
        return sizeY;
    }

    /**
     * Same rule as setSizeX, applied to the Y size.
     */
    public void setSizeY(String sizeY) {
        if (TextUtils.isEmpty(sizeY) || sizeY.equals(".")) {
            this.sizeY = sizeY;
        } else {
            this.sizeY = convertDoubleToString(Double.valueOf(sizeY));
        }
    }

    public void setEstimateDeliveryTime(String estimateDeliveryTime) {
        this.estimateDeliveryTime = estimateDeliveryTime;
    }

    public String getRealQuantity() {
        return realQuantity;
    }

    public void setRealQuantity(String realQuantity) {
        this.realQuantity = realQuantity;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public CutInfo getCutInfo() {
        return cutInfo;
    }

    public void setCutInfo(CutInfo cutInfo) {
        this.cutInfo = cutInfo;
    }

    /**
     * Builds a label from cutMode, then adds "+" and a name for each of lineMode and lineDepth
     * that is not 0. The suffixes apply only to cutMode 1. For example, cutMode 1, lineMode 2 and
     * lineDepth 3 give "净边有压线+平压+加深". The result is also offered to defaultValueInfo, which keeps
     * only the first non-empty label it receives.
     */
    public String getCutInfoText() {
        String text;
        if (cutInfo == null) {
            text = "请填写";
            // The placeholder is non-empty, so once it is recorded, later real labels no longer
            // replace the default cutInfo text in defaultValueInfo.
            defaultValueInfo.setCutInfo("请填写");
            return text;
        }


        StringBuilder sb = new StringBuilder();
        switch (cutInfo.getCutMode()) {
            case 1:
                sb.append("净边有压线");
                if (cutInfo.getLineMode() != 0) {
                    sb.append("+");
                    switch (cutInfo.getLineMode()) {
                        case 1:
                            sb.append("凹凸");
                            break;
                        case 2:
                            sb.append("平压");
                            break;
                        case 3:
                            sb.append("尖尖");
                            break;
                    }
                }

                if (cutInfo.getLineDepth() != 0) {
                    sb.append("+");
                    switch (cutInfo.getLineDepth()) {
                        case 1:
                            sb.append("普通");
                            break;
                        case 2:
                            sb.append("减浅");
                            break;
                        case 3:
                            sb.append("加深");
                            break;
                    }
                }

                break;
            case 2:
                sb.append("净边无压线");
                break;
            case 3:
                sb.append("毛边");
                break;
            default:
                sb.append("请填写");
                break;
        }

        defaultValueInfo.setCutInfo(sb.toString());
        return sb.toString();
    }

    /**
     * For cutMode 1, lists every line size joined by "+", then adds the line mode and depth names
     * in parentheses, separated by "/" when both are set. For example, sizes [10.12345, 20.0] in
     * centimeter units with lineMode 1 and lineDepth 0 give "10.123+20.0 (凹凸)". Other cut modes
     * give only their label. Unlike getCutInfoText, it records nothing in defaultValueInfo.
     */
    public String getCutInfoTextNumber() {
        String text;
        if (cutInfo == null) {
            text = "请填写";
            return text;
        }

        StringBuilder sb = new StringBuilder();
        boolean centimeterUnit = AppOrderFactoryAdapter.isCentimeterUnit();
        switch (cutInfo.getCutMode()) {
            case 1:
                List<Double> lineSizes = cutInfo.getLineSizes();
                for (int i = 0; i < lineSizes.size(); i++) {
                    Double lineSize = lineSizes.get(i);
                    if (lineSize != null) {
                        // Rounds through the size's decimal string to 3 places, half up. For
                        // example, 10.12345 becomes 10.123, and 2.0005 becomes 2.001.
                        BigDecimal bigDecimal = new BigDecimal(lineSize + "").setScale(3, BigDecimal.ROUND_HALF_UP);
                        lineSize = bigDecimal.doubleValue();
                    }
                    // In centimeter units the rounded double is printed as is. Otherwise the text
                    // is passed through BigDecimalUtils.roundUp.
                    sb.append(centimeterUnit ? lineSize + "" : BigDecimalUtils.roundUp(lineSize + ""));
                    if (i != lineSizes.size() - 1) {
                        sb.append("+");
                    }
                }
                // The parentheses open only when at least one of mode and depth is set. The same
                // test at the end closes them, so they always come in pairs.
                if (cutInfo.getLineMode() != 0 || cutInfo.getLineDepth() != 0) {
                    sb.append(" (");
                }
                switch (cutInfo.getLineMode()) {
                    case 1:
                        sb.append("凹凸");
                        break;
                    case 2:
                        sb.append("平压");
                        break;
                    case 3:
                        sb.append("尖尖");
                        break;
                }

                // The "/" separator is added only when both mode and depth are present, so a
                // single name appears without it.
                if (cutInfo.getLineMode() != 0 && cutInfo.getLineDepth() != 0) {
                    sb.append("/");
                }
                switch (cutInfo.getLineDepth()) {
                    case 1:
                        sb.append("普通");
                        break;
                    case 2:
                        sb.append("减浅");
                        break;
                    case 3:
                        sb.append("加深");
                        break;
                }
                if (cutInfo.getLineMode() != 0 || cutInfo.getLineDepth() != 0) {
                    sb.append(")");
                }

                break;
            case 2:
                sb.append("净边无压线");
                break;
            case 3:
                sb.append("毛边");
                break;
            default:
                sb.append("请填写");
                break;
        }

        return sb.toString();
    }

    /**
     * Returns "0.00" when there is no orderProduct or its piece area is null or empty.
     */
    public String getPieceArea() {
        String pieceArea = "0.00";
        if (orderProduct != null && !TextUtils.isEmpty(orderProduct.pieceArea)) {
            pieceArea = orderProduct.pieceArea;
        }
        return pieceArea;
    }

    /**
     * Besides null and empty, the literal text "null" also falls back to "0.00".
     */
    public String getTotalArea() {
        String totalArea = "0.00";
        if (orderProduct != null && !TextUtils.isEmpty(orderProduct.totalArea)) {
            if (!orderProduct.totalArea.equals("null")) {
                totalArea = orderProduct.totalArea;
            }
        }

        return totalArea;
    }

    //设置了有默认值就返回true 否则当成未设置期望交货日期
    public boolean hasPresetExpectedTime() {
        return !TextUtils.isEmpty(paperboardConfig.getGroupBuyingConfig().getGroupDeliveryDate());
    }

    /**
     * When isorder is false and a group delivery date is configured, that date is returned even if
     * the user set their own time. Otherwise it returns the user's time, or "请选择" when none is
     * set.
     */
    public String getExpectedDeliveryTimeText(boolean isorder) {
        if (!isorder && hasPresetExpectedTime()) {
            return paperboardConfig.getGroupBuyingConfig().getGroupDeliveryDate();
        }

        return !TextUtils.isEmpty(expectedDeliveryTime) ? expectedDeliveryTime : "请选择";
    }

    public boolean isClear() {
        return clear;
    }

    /**
     * Falls back to the group-buying delivery date. That fallback is reached only when
     * setExpectedDeliveryTime was never called, because an empty value sets clear and returns ""
     * first.
     */
    public String getExpectedDeliveryTime() {
        //说明后台传入了空
        if (clear) {
            return "";
        }
        // Here clear is false and the time is empty, which happens only while expectedDeliveryTime
        // is still null.
        if (TextUtils.isEmpty(expectedDeliveryTime)) {
            return paperboardConfig.getGroupBuyingConfig().getGroupDeliveryDate();
        }
        return expectedDeliveryTime;
    }

    public boolean isLwReversion() {
        return paperboardConfig.isLwReversion();
    }

    /**
     * isorder equal to 1 reads the group-buying estimate. Any other value reads the quotation
     * estimate. An empty or null config value gives "".
     */
    public String getEstimateDeliveryTime(int isorder) {

        String time = "";

        if (isorder == 1) {
            if (!TextUtils.isEmpty(paperboardConfig.getGroupBuyingConfig().getEstimateDeliveryTime())) {
                time = paperboardConfig.getGroupBuyingConfig().getEstimateDeliveryTime();
            }

        } else {
            if (!TextUtils.isEmpty(paperboardConfig.getQuotationConfig().getEstimateDeliveryTime())) {
                time = paperboardConfig.getQuotationConfig().getEstimateDeliveryTime();
            }

        }
        return time;
    }

    /**
     * Same rules as getExpectedDeliveryTime, but the fallback is the quotation delivery date
     * instead of the group-buying one.
     */
    public String getExpectedDeliveryTimeConfirm() {
        //说明后台传入了空
        if (clear) {
            return "";
        }
        if (TextUtils.isEmpty(expectedDeliveryTime)) {
            return paperboardConfig.getQuotationConfig().getQuotationDeliveryDate();
        }
        return expectedDeliveryTime;
    }

    /**
     * Calling this with empty text records an explicit clear. The first non-empty value also
     * becomes the default. For example, calls with "", then "A", then "B" leave clear false, the
     * time "B" and the default "A".
     */
    public void setExpectedDeliveryTime(String expectedDeliveryTime) {
        this.clear = TextUtils.isEmpty(expectedDeliveryTime);
        this.expectedDeliveryTime = expectedDeliveryTime;

        if (TextUtils.isEmpty(defaultExpectedDeliveryTime)) {
            defaultExpectedDeliveryTime = this.expectedDeliveryTime;
        }
    }

    public String getDefaultExpectedDeliveryTime() {
        return defaultExpectedDeliveryTime;
    }

    /**
     * Returns "" rather than null for an unset value. getArtNo does the same.
     */
    public String getPoNo() {
        return poNo == null ? "" : poNo;
    }

    public void setPoNo(String poNo) {
        this.poNo = poNo;
    }

    public String getArtNo() {
        return artNo == null ? "" : artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public String getDeliveryRequire() {
        return deliveryRequire;
    }

    public void setDeliveryRequire(String deliveryRequire) {
        this.deliveryRequire = deliveryRequire;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    //使用BigDecimal转换，去掉末尾的0并避免科学计数法
    private String convertDoubleToString(double number) {

        BigDecimal bigDecimal = new BigDecimal(String.valueOf(number));
        return bigDecimal.stripTrailingZeros().toPlainString();
    }


    /**
     * Each setter keeps the first non-empty value it receives and ignores later calls. A null or
     * empty stored value can still be replaced, so it acts as a record of the first real choice
     * for each field.
     */
    public static class DefaultValueInfo {

        public String pieceText;
        public String tongue;
        public String shrinkage;
        public String widen;
        public String attribute;
        public String typeText;
        public String cutInfo;

        public String defaultExpectedDeliveryTime;

        /**
         * Returns early when typeText is already non-empty, so the first non-empty value stays.
         * The setters below follow the same rule.
         */
        public void setTypeText(String typeText) {
            if (!TextUtils.isEmpty(this.typeText)) {
                return;
            }
            this.typeText = typeText;
        }

        public void setPieceText(String pieceText) {
            if (!TextUtils.isEmpty(this.pieceText)) {
                return;
            }
            this.pieceText = pieceText;
        }


        /**
         * Follows the same first-non-empty rule, but it keeps its own field, separate from the
         * outer class's defaultExpectedDeliveryTime.
         */
        public void setDefaultExpectedDeliveryTime(String deliveryTime) {
            if (!TextUtils.isEmpty(this.defaultExpectedDeliveryTime)) {
                return;
            }
            this.defaultExpectedDeliveryTime = deliveryTime;
        }

        public void setTongue(String tongue) {
            if (!TextUtils.isEmpty(this.tongue)) {
                return;
            }
            this.tongue = tongue;
        }

        public void setShrinkage(String shrinkage) {
            if (!TextUtils.isEmpty(this.shrinkage)) {
                return;
            }
            this.shrinkage = shrinkage;
        }

        public void setWiden(String widen) {
            if (!TextUtils.isEmpty(this.widen)) {
                return;
            }
            this.widen = widen;
        }

        public void setAttribute(String attribute) {
            if (!TextUtils.isEmpty(this.attribute)) {
                return;
            }
            this.attribute = attribute;
        }

        /**
         * Fed by getCutInfoText, including its "请填写" placeholder, which counts as non-empty and
         * locks the field.
         */
        public void setCutInfo(String cutInfo) {
            if (!TextUtils.isEmpty(this.cutInfo)) {
                return;
            }
            this.cutInfo = cutInfo;
        }

    }

}
