/*
 * Holds the repository's whole configuration as plain data objects: carton types with per-layer
 * size expressions and input fields, per-layer cutting, quotation, width and corrugation limits,
 * remark lengths, order parameters, crafts and unit settings. Callers reach each part through
 * getters on PaperboardConfigBean, and most nested types only store values. A few add logic at
 * read time: Fields, Lines and WidthConfig divide their stored sizes by ten whenever
 * AppOrderFactoryAdapter.isCentimeterUnit() is true, WidthConfig matches a typed width against its
 * list, and QuotationConfigBean picks one layer's limits from a corrugation string. Those
 * conversions happen on every getter call and never change the stored values, so the result
 * depends on the adapter's unit setting at the moment of the call.
 */
package com.zalsabex.three.repo.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalsabex.three.neworder.AppOrderFactoryAdapter;
import com.zalsabex.three.neworder.CardboardCutLineCalculationUnits;
import com.zalsabex.three.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 仓库中的所有配置信息都在这里
 */
public class PaperboardConfigBean {

    /**
     * 以盒型为仓库的分类
     */
    public List<CartonConfigs> cartonConfigs;

    //箱型的默认订单参数,手动计算产品尺寸
    private Map<String, BoxDefaultParam> boxDefaultParam;

    /**
     * 长宽位置 true代表长宽，false代表宽长
     */
    private boolean lwReversion;
    /**
     * 各层的基础配置
     */
    private BasicConfigsBean basicConfigs;

    /**
     * 单位资料
     * 01:MM
     * 02:SM
     * 03:PCS
     */
    private int orderUnit;

    /**
     * "lengthUnit": "01",
     */
    private int lengthUnit;
    /**
     * "breadthUnit": "01",
     */
    private int breadthUnit;

    /**
     * 平均单价含E
     * "priceType": 1
     */
    private int priceType;

    /**
     * limit国标/3寸/4寸/6寸
     */
    private LenBeanContent corrugatedTypeConfig;

    /**
     * 英寸转换
     * 0：双30.48取1位小数
     * 1：双25.4四舍五入
     * 2：双25.4直接进1
     * 3：双24.5直接进1
     * 4：双24.5四舍五入
     * 5：双24.5直接进1
     */
    private int inchCalculateMethod;

    /**
     * getCraftsList hands back this same ArrayList, so changing an element, for example its
     * selected flag, changes what this config holds.
     */
    private ArrayList<SpecialProcessBean> craftsList;

    //问题咨询订单参数
    private List<OrderParamConfigBean> orderParamConfig;

    //订单备注字数限制
    private remarkFieldConfigVO remarkFieldConfigVO;

    //报价
    private QuotationConfigBean quotationConfig;

    //切线
    private CuttingConfigBean cuttingConfig;

    //团购
    private GroupBuyingConfigBean groupBuyingConfig;

    //宽度及底线拼数
    private WidthConfigs widthConfigs;

    /**
     * Unlike orderUnit, lengthUnit and breadthUnit, this value has a setter, so it can change
     * after the object has been filled.
     */
    private int unitFlag; // 1.CM 2.INC 0.CM+INC

    //采购规格
    private PurchaseSpecification purchaseSpecification;

    public boolean isLwReversion() {
        return lwReversion;
    }

    public WidthConfigs getWidthConfigs() {
        return widthConfigs;
    }

    public PurchaseSpecification getPurchaseSpecification() {
        return purchaseSpecification;
    }

    public void setPurchaseSpecification(PurchaseSpecification purchaseSpecification) {
        this.purchaseSpecification = purchaseSpecification;
    }

    public void setUnitFlag(int unitFlag) {
        this.unitFlag = unitFlag;
    }

    public int getOrderUnit() {
        return orderUnit;
    }

    public int getLengthUnit() {
        return lengthUnit;
    }

    public int getBreadthUnit() {
        return breadthUnit;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getInchCalculateMethod() {
        return inchCalculateMethod;
    }

    public ArrayList<SpecialProcessBean> getCraftsList() {
        return craftsList;
    }

    public List<CartonConfigs> getCartonConfigs() {
        return cartonConfigs;
    }

    public void setCartonConfigs(List<CartonConfigs> cartonConfigs) {
        this.cartonConfigs = cartonConfigs;
    }

    public List<OrderParamConfigBean> getOrderParamConfig() {
        return orderParamConfig;
    }

    public QuotationConfigBean getQuotationConfig() {
        return quotationConfig;
    }

    /**
     * Creates an empty CuttingConfigBean on the first call and keeps it, so this getter never
     * returns null and later calls return that same object. The empty instance has null layers,
     * empty mode and depth lists and a minLineSize of "0".
     */
    public CuttingConfigBean getCuttingConfig() {
        if (cuttingConfig == null) {
            cuttingConfig = new CuttingConfigBean();
        }
        return cuttingConfig;
    }

    /**
     * Same lazy pattern as getCuttingConfig: an empty GroupBuyingConfigBean is created once and
     * stored, so callers need no null check here. Its four date strings stay null in that case.
     */
    public GroupBuyingConfigBean getGroupBuyingConfig() {
        if (groupBuyingConfig == null) {
            groupBuyingConfig = new GroupBuyingConfigBean();
        }
        return groupBuyingConfig;
    }

    public int getUnitFlag() {
        return unitFlag;
    }

    public BasicConfigsBean getBasicConfigs() {
        return basicConfigs;
    }

    public void setBasicConfigs(BasicConfigsBean basicConfigs) {
        this.basicConfigs = basicConfigs;
    }

    public LenBeanContent getCorrugatedTypeConfig() {
        return corrugatedTypeConfig;
    }

    public remarkFieldConfigVO getRemarkFieldConfigVO() {
        return remarkFieldConfigVO;
    }

    /**
     * Returns the map itself, which can be null; each entry holds the tongue, shrinkage, widen and
     * attribute ranges for its string key.
     */
    public Map<String, BoxDefaultParam> getBoxDefaultParam() {
        return boxDefaultParam;
    }

    /**
     * Three integer length limits with getters only. An int field that is never assigned stays 0,
     * so a limit of 0 can mean the value was absent.
     */
    public static class remarkFieldConfigVO {
        /**
         * 采购点数备注长度
         */
        private int poNoLimit;

        /**
         * 交货要求长度
         */
        private int deliveryRequirementsLimit;

        /**
         * 产品备注长度
         */
        private int productRemarkLimit;

        public int getPoNoLimit() {
            return poNoLimit;
        }

        public int getDeliveryRequirementsLimit() {
            return deliveryRequirementsLimit;
        }

        public int getProductRemarkLimit() {
            return productRemarkLimit;
        }
    }

    /**
     * Per-layer settings reached through public fields named layer2 to layer7. There is no layer1
     * here, and any layer left unset is null, so code that picks a layer by number has to check
     * for null.
     */
    public static class BasicConfigsBean {

        public LayerBean layer7;
        public LayerBean layer6;
        public LayerBean layer5;
        public LayerBean layer4;
        public LayerBean layer3;
        public LayerBean layer2;

        /**
         * Settings for one layer: a piece price accuracy, an inch limit block, a list of cutting
         * edge widths and a two-side loss value. The ints default to 0 and the object fields to
         * null.
         */
        public static class LayerBean {
            /**
             * piecePriceAccuracy : 1
             */

            private int piecePriceAccuracy;
            /**
             * inchLimitConfig : {"limitWidths":[],"limitQuantityConfigs":[]}
             */

            private InchLimitConfigBean inchLimitConfig;

            /**
             * Integer widths returned and replaced as a whole list by the getter and setter; it
             * can be null.
             */
            private List<Integer> cuttingEdgeWidthList;
            /**
             * 生产折线两边损耗
             */
            private int paperboardBothSidesLoss;

            public int getPaperboardBothSidesLoss() {
                return paperboardBothSidesLoss;
            }

            public void setPaperboardBothSidesLoss(int paperboardBothSidesLoss) {
                this.paperboardBothSidesLoss = paperboardBothSidesLoss;
            }

            public int getPiecePriceAccuracy() {
                return piecePriceAccuracy;
            }

            public void setPiecePriceAccuracy(int piecePriceAccuracy) {
                this.piecePriceAccuracy = piecePriceAccuracy;
            }

            public InchLimitConfigBean getInchLimitConfig() {
                return inchLimitConfig;
            }

            public void setInchLimitConfig(InchLimitConfigBean inchLimitConfig) {
                this.inchLimitConfig = inchLimitConfig;
            }

            public List<Integer> getCuttingEdgeWidthList() {
                return cuttingEdgeWidthList;
            }

            public void setCuttingEdgeWidthList(List<Integer> cuttingEdgeWidthList) {
                this.cuttingEdgeWidthList = cuttingEdgeWidthList;
            }

            /**
             * Both lists are typed List<?>, so their elements come back as Object and a caller
             * must cast them to the type it expects.
             */
            public static class InchLimitConfigBean {
                private List<?> limitWidths;
                private List<?> limitQuantityConfigs;

                public List<?> getLimitWidths() {
                    return limitWidths;
                }

                public void setLimitWidths(List<?> limitWidths) {
                    this.limitWidths = limitWidths;
                }

                public List<?> getLimitQuantityConfigs() {
                    return limitQuantityConfigs;
                }

                public void setLimitQuantityConfigs(List<?> limitQuantityConfigs) {
                    this.limitQuantityConfigs = limitQuantityConfigs;
                }
            }
        }
    }

    /**
     * One carton type, holding a numeric type, display text, an image string and a map from string
     * keys to LayerConfigs. The fields are public and also have getters and setters, and both ways
     * reach the same values.
     */
    public static class CartonConfigs {
        public int type;
        //显示名字
        public String typeText;
        //盒型
        public String image;

        /**
         * Keyed by string; a missing key yields null from Map.get, so lookups need a null check.
         */
        public Map<String, LayerConfigs> layerConfigs;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeText() {
            return typeText;
        }

        public void setTypeText(String typeText) {
            this.typeText = typeText;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public Map<String, LayerConfigs> getLayerConfigs() {
            return layerConfigs;
        }

        public void setLayerConfigs(Map<String, LayerConfigs> layerConfigs) {
            this.layerConfigs = layerConfigs;
        }
    }

    /**
     * Size rules for one layer of a carton. The length, breadth and line size rules are kept as
     * strings and are not evaluated in this class. fields maps names to their input ranges.
     */
    public static class LayerConfigs {
        /**
         * lengthExpression : 1
         * breadthExpression : 1
         * lineSizeExpression : 1
         */

        public String lengthExpression;
        public String breadthExpression;
        public String lineSizeExpression;

        /**
         * 开料尺寸     lineSizeFormula
         * 子项开料尺寸 pieceLineSizeFormula
         */
        public Map<String, Fields> fields;

        /**
         * Each PiecesBean carries its own three expressions and field map, so one layer can hold
         * whole-carton rules here and separate rules for each piece.
         */
        public List<PiecesBean> pieces;

        public String getLengthExpression() {
            return lengthExpression;
        }

        public void setLengthExpression(String lengthExpression) {
            this.lengthExpression = lengthExpression;
        }

        public String getBreadthExpression() {
            return breadthExpression;
        }

        public void setBreadthExpression(String breadthExpression) {
            this.breadthExpression = breadthExpression;
        }

        public String getLineSizeExpression() {
            return lineSizeExpression;
        }

        public void setLineSizeExpression(String lineSizeExpression) {
            this.lineSizeExpression = lineSizeExpression;
        }

        public Map<String, Fields> getFields() {
            return fields;
        }

        public void setFields(Map<String, Fields> fields) {
            this.fields = fields;
        }

        public List<PiecesBean> getPieces() {
            return pieces;
        }

        public void setPieces(List<PiecesBean> pieces) {
            this.pieces = pieces;
        }

        /**
         * piece : 2
         * lengthExpression : 1
         * breadthExpression : 1
         * lineSizeExpression : 1
         * fields : {"A":{"minValue":"0","maxValue":"0","fieldName":"A"},"B":{"minValue":"0","maxValue":"0","fieldName":"B"},"C":{"minValue":"0","maxValue":"0","fieldName":"C"},"D":{"minValue":"0","maxValue":"0","fieldName":"D"},"E":{"minValue":"0","maxValue":"0","fieldName":"E"},"F":{"minValue":"0","maxValue":"0","fieldName":"F"},"G":{"minValue":"0","maxValue":"0","fieldName":"G"},"H":{"minValue":"0","maxValue":"0","fieldName":"H"},"I":{"minValue":"0","maxValue":"0","fieldName":"I"},"J":{"minValue":"0","maxValue":"0","fieldName":"J"},"K":{"minValue":"0","maxValue":"0","fieldName":"K"}}
         */
        public static class PiecesBean {
            /**
             * All six members are public strings or maps with matching accessors; none is
             * converted or checked here.
             */
            public String piece;
            public String pieceText;
            public String lengthExpression;
            public String breadthExpression;
            public String lineSizeExpression;
            public Map<String, Fields> fields;

            public String getLengthExpression() {
                return lengthExpression;
            }

            public void setLengthExpression(String lengthExpression) {
                this.lengthExpression = lengthExpression;
            }

            public String getBreadthExpression() {
                return breadthExpression;
            }

            public void setBreadthExpression(String breadthExpression) {
                this.breadthExpression = breadthExpression;
            }

            public String getLineSizeExpression() {
                return lineSizeExpression;
            }

            public void setLineSizeExpression(String lineSizeExpression) {
                this.lineSizeExpression = lineSizeExpression;
            }

            public Map<String, Fields> getFields() {
                return fields;
            }

            public void setFields(Map<String, Fields> fields) {
                this.fields = fields;
            }

            public String getPiece() {
                return piece;
            }

            public void setPiece(String piece) {
                this.piece = piece;
            }

            public String getPieceText() {
                return pieceText;
            }

            public void setPieceText(String pieceText) {
                this.pieceText = pieceText;
            }
        }
    }

    /**
     * Describes one input field with a name, display text, type, alias and a min, max and default
     * value, all kept as strings. The three value getters return numbers divided by ten in
     * centimetre mode; the name and text getters return what is stored.
     */
    public static class Fields {

        public String fieldName;

        public String fieldText;

        public String fieldType;

        /**
         * Each new instance starts at 2. The field is public and has no accessor, so callers read
         * and write it directly.
         */
        public int currentPosition = 2;

        /**
         * 排版时 有对应的规则 目前仅有开料尺寸
         */
        public String fieldAlias;

        /**
         * minValue : 0
         * maxValue : 0
         * defaultValue : 0
         */
        public String minValue;
        public String maxValue;
        public String defaultValue;

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getFieldText() {
            return fieldText;
        }

        public void setFieldText(String fieldText) {
            this.fieldText = fieldText;
        }


        public String getFieldType() {
            return fieldType;
        }

        public void setFieldType(String fieldType) {
            this.fieldType = fieldType;
        }

        public String getFieldAlias() {
            return fieldAlias;
        }

        public void setFieldAlias(String fieldAlias) {
            this.fieldAlias = fieldAlias;
        }

        public String getMinValue() {
            // In centimetre mode a non-empty value is parsed, divided by ten as a BigDecimal and
            // turned back into a string: "125" becomes 125.0, then 12.50, then "12.5", and "100"
            // gives "10.0". Null or empty skip conversion and come back unchanged. Division by ten
            // always ends, so the unscaled divide never needs rounding, but a non-numeric string
            // makes Double.parseDouble throw NumberFormatException.
            if (AppOrderFactoryAdapter.isCentimeterUnit() && !TextUtils.isEmpty(minValue)) {
                return String.valueOf(BigDecimal.valueOf(Double.parseDouble(minValue)).divide(BigDecimal.valueOf(10)).doubleValue());
            }
            return minValue;
        }

        /**
         * Stores the argument unconverted. A value read in centimetre mode and passed back here is
         * therefore stored already divided, and the next read divides it again.
         */
        public void setMinValue(String minValue) {
            this.minValue = minValue;
        }

        public String getMaxValue() {
            if (AppOrderFactoryAdapter.isCentimeterUnit() && !TextUtils.isEmpty(maxValue)) {
                // Same conversion as getMinValue: "600" reads as "60.0" in centimetre mode and as
                // "600" otherwise.
                return String.valueOf(BigDecimal.valueOf(Double.parseDouble(maxValue)).divide(BigDecimal.valueOf(10)).doubleValue());
            }

            return maxValue;

        }

        public void setMaxValue(String maxValue) {
            this.maxValue = maxValue;
        }

        public String getDefaultValue() {
            if (AppOrderFactoryAdapter.isCentimeterUnit() && !TextUtils.isEmpty(defaultValue)) {
                // Same conversion as getMinValue, applied to the default value, so an input
                // prefilled from it matches the unit of the min and max limits.
                return String.valueOf(BigDecimal.valueOf(Double.parseDouble(defaultValue)).divide(BigDecimal.valueOf(10)).doubleValue());
            }

            return defaultValue;

        }

        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    /**
     * Public fields only, a flag and a string, with no accessors and no unit conversion.
     */
    public static class PurchaseSpecification {
        public boolean defaultCarton;
        public String purchaseSpecification;
    }

    /**
     * One order parameter entry with an id, a name, a field path and an enabled flag. It has
     * getters only, so code outside the class can read these values but not change them.
     */
    public static class OrderParamConfigBean {

        /**
         * id : DD-200305204332092NHNMeG
         * name : 特殊工艺
         * field : BASE.订单.特殊工艺
         * enabled : false
         */

        private String id;
        private String name;
        private String field;
        private boolean enabled;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getField() {
            return field;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * One craft option with text, a value and a selection flag. It implements Parcelable, so
     * Android can pack it into a Parcel and rebuild it, for example when a list of crafts is
     * passed between screens.
     */
    public static class SpecialProcessBean implements Parcelable {


        /**
         * text : pp板
         * value : 1
         */
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * isSelected : false
         */

        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * 0 tells Android the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes text, then value, then the flag as a single byte (1 or 0). The Parcel constructor
         * reads the same fields in the same order, so adding or reordering a field must be done in
         * both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeString(this.value);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        /**
         * A public no-argument constructor, so an instance can be made empty and then filled
         * through the setters.
         */
        public SpecialProcessBean() {
        }

        /**
         * Reads in the exact order writeToParcel wrote; any non-zero byte is taken as selected.
         */
        protected SpecialProcessBean(Parcel in) {
            this.text = in.readString();
            this.value = in.readString();
            this.isSelected = in.readByte() != 0;
        }

        /**
         * Android finds this factory by the name CREATOR; createFromParcel delegates to the
         * protected constructor, and newArray gives an array of nulls.
         */
        public static final Parcelable.Creator<SpecialProcessBean> CREATOR = new Parcelable.Creator<SpecialProcessBean>() {
            @Override
            public SpecialProcessBean createFromParcel(Parcel source) {
                return new SpecialProcessBean(source);
            }

            @Override
            public SpecialProcessBean[] newArray(int size) {
                return new SpecialProcessBean[size];
            }
        };
    }

    /**
     * String lists for each layer from layer1 to layer7. Unlike the other per-layer holders in
     * this class, it also has a layer1. The strings are returned as stored and are not parsed
     * here.
     */
    public static class LenBeanContent {
        /**
         * layer1 : []
         * layer4 : ["6500-8000-6","6600-10000-6","6650-9550-6"]
         * layer3 : ["6280-10000","6900-10000-6","6900-11500"]
         * layer2 : ["2845-2900-2","5000-7690","6300-8300"]
         */

        public List<String> layer2;
        public List<String> layer3;
        public List<String> layer4;
        public List<String> layer5;
        public List<String> layer6;
        public List<String> layer7;
        public List<String> layer1;

        public List<String> getLayer1() {
            return layer1;
        }

        public void setLayer1(List<String> layer1) {
            this.layer1 = layer1;
        }

        public List<String> getLayer2() {
            return layer2;
        }

        public void setLayer2(List<String> layer2) {
            this.layer2 = layer2;
        }

        public List<String> getLayer3() {
            return layer3;
        }

        public void setLayer3(List<String> layer3) {
            this.layer3 = layer3;
        }

        public List<String> getLayer4() {
            return layer4;
        }

        public void setLayer4(List<String> layer4) {
            this.layer4 = layer4;
        }

        public List<String> getLayer5() {
            return layer5;
        }

        public void setLayer5(List<String> layer5) {
            this.layer5 = layer5;
        }

        public List<String> getLayer6() {
            return layer6;
        }

        public void setLayer6(List<String> layer6) {
            this.layer6 = layer6;
        }

        public List<String> getLayer7() {
            return layer7;
        }

        public void setLayer7(List<String> layer7) {
            this.layer7 = layer7;
        }
    }

    /**
     * 报价
     * estimateDeliveryTime : 预计交货时间
     * quotationDeliveryDate : 报价单有效期
     * maxWidth : 最大宽=同行最长边
     * minWidth : 最小宽=同行最短边
     * minLength : 最小长=同行最短边
     * maxLength : 最大长=同行最长边
     * requireDeliveryBeginText : 期望交货日期（开始日期）
     * requireDeliveryEndText : 期望交货日期（结束日期）
     * <p>
     * layer2 ~ layer7 : 各层的宽长限制
     */
    public class QuotationConfigBean {
        /**
         * The overall width and length limits are doubles and default to 0.0 when absent, while
         * the per-layer limits in layerConfigBean are strings. Neither is changed by centimetre
         * mode.
         */
        private String estimateDeliveryTime;
        private String quotationDeliveryDate;
        private double minWidth;
        private double maxWidth;
        private double minLength;
        private double maxLength;
        private String requireDeliveryBeginText;
        private String requireDeliveryEndText;

        public String getEstimateDeliveryTime() {
            return estimateDeliveryTime;
        }

        public String getQuotationDeliveryDate() {
            return quotationDeliveryDate;
        }

        public void setQuotationDeliveryDate(String quotationDeliveryDate) {
            this.quotationDeliveryDate = quotationDeliveryDate;
        }

        public double getMinWidth() {
            return minWidth;
        }

        public double getMaxWidth() {
            return maxWidth;
        }

        public double getMinLength() {
            return minLength;
        }

        public double getMaxLength() {
            return maxLength;
        }

        public String getRequireDeliveryBeginText() {
            return requireDeliveryBeginText;
        }

        public String getRequireDeliveryEndText() {
            return requireDeliveryEndText;
        }

        /**
         * Per-layer limits for layers 2 to 7; any of them can be null if it was never set.
         */
        private layerConfigBean layer2;
        private layerConfigBean layer3;
        private layerConfigBean layer4;
        private layerConfigBean layer5;
        private layerConfigBean layer6;
        private layerConfigBean layer7;


        public void setLayer2(layerConfigBean layer2) {
            this.layer2 = layer2;
        }

        public void setLayer3(layerConfigBean layer3) {
            this.layer3 = layer3;
        }

        public void setLayer4(layerConfigBean layer4) {
            this.layer4 = layer4;
        }

        public void setLayer5(layerConfigBean layer5) {
            this.layer5 = layer5;
        }

        public void setLayer6(layerConfigBean layer6) {
            this.layer6 = layer6;
        }

        public void setLayer7(layerConfigBean layer7) {
            this.layer7 = layer7;
        }

        public layerConfigBean getLayer2() {
            return layer2;
        }

        public layerConfigBean getLayer3() {
            return layer3;
        }

        public layerConfigBean getLayer4() {
            return layer4;
        }

        public layerConfigBean getLayer5() {
            return layer5;
        }

        public layerConfigBean getLayer6() {
            return layer6;
        }

        public layerConfigBean getLayer7() {
            return layer7;
        }

        /**
         * Returns null for a null or empty corrugation string without calling
         * StringUtils.getLayerNum.
         */
        public layerConfigBean getBreadthLimitByCorrugate(String corrugate) {
            if (TextUtils.isEmpty(corrugate))
                return null;
            layerConfigBean breadthLimit = null;
            // Maps the layer number from StringUtils.getLayerNum to the matching field: 4 selects
            // layer4. Any number outside 2 to 7 falls through and leaves null. A matching layer
            // that was never set also gives null, so callers must handle null in both cases.
            switch (StringUtils.getLayerNum(corrugate)) {
                case 2:
                    breadthLimit = getLayer2();
                    break;
                case 3:
                    breadthLimit = getLayer3();
                    break;
                case 4:
                    breadthLimit = getLayer4();
                    break;
                case 5:
                    breadthLimit = getLayer5();
                    break;
                case 6:
                    breadthLimit = getLayer6();
                    break;
                case 7:
                    breadthLimit = getLayer7();
                    break;
            }
            return breadthLimit;
        }

        /**
         * minWidth : 100
         * maxWidth : 150
         * minLength : 30
         * maxLength : 100
         * <p>
         * width:36 * 0.8 ：29   取单数 29    limit ：limit 每一层的最小宽对应的最大长
         * inchWidthLimitList = ["22","25","27","29","32"]
         * paperboardInchWidthLimit  [{"inch":"53","mm":"1350"},{"inch":"61","mm":"1550"}]
         */
        public class layerConfigBean {
            /**
             * Limits for one layer, kept as strings: a millimetre-style min and max width and
             * length, a separate inch min and max length, a list of inch widths and inch-to-mm
             * width pairs. The getters return these values unconverted.
             */
            private String minWidth;
            private String maxWidth;
            private String minLength;
            private String maxLength;
            private String minLengthInch;
            private String maxLengthInch;
            /**
             * Inch widths stored as strings and returned as the same list object; it can be null.
             */
            private List<String> inchWidthLimitList;
            /**
             * Each entry pairs an inch width with a millimetre width as two strings; no arithmetic
             * is done on them here.
             */
            private List<PaperboardWidthConfigBean> paperboardInchWidthLimit;

            public String getMinLengthInch() {
                return minLengthInch;
            }

            public String getMaxLengthInch() {
                return maxLengthInch;
            }

            public String getMinWidth() {
                return minWidth;
            }

            public String getMaxWidth() {
                return maxWidth;
            }

            public String getMinLength() {
                return minLength;
            }

            public String getMaxLength() {
                return maxLength;
            }


            public List<String> getInchWidthLimitList() {
                return inchWidthLimitList;
            }

            public List<PaperboardWidthConfigBean> getPaperboardInchWidthLimit() {
                return paperboardInchWidthLimit;
            }

            //  英寸-毫米换算规则
            public class PaperboardWidthConfigBean {
                /**
                 * Both values are strings with getters only and are read as stored.
                 */
                private String inch;
                private String mm;

                public String getInch() {
                    return inch;
                }

                public String getMm() {
                    return mm;
                }
            }
        }
    }

    /**
     * lineNumberConfigs : [{"min":"3","max":"6","lineNumbers":[]},{"min":"4","max":"5","lineNumbers":[]}]
     * minWidth : 100
     * maxWidth : 100
     * supportDecimal : true
     */

    public static class LayerCuttingConfigBean {

        /**
         * Cutting limits for one layer: the width range and decimal flag are strings and a
         * boolean, lineNumberConfigs holds size bands, and the mode and depth lists start empty.
         */
        private String maxWidth;
        private String minWidth;
        private boolean supportDecimal;
        /**
         * Unlike the Integer lists below, this list has no default and can be null.
         */
        private List<Lines> lineNumberConfigs;
        /**
         * 切线方式
         */
        private List<Integer> cuttingModes = Collections.emptyList();
        /**
         * 机刀起位
         */
        private List<Integer> lineModes = Collections.emptyList();

        /**
         * 机刀起位深度
         */
        private List<Integer> lineDepths = Collections.emptyList();

        /**
         * 0：无限制, 最小切线尺寸
         */
        private String minLineSize = "0";

        /**
         * The three Integer lists start as Collections.emptyList(), which is never null but cannot
         * be changed. Calling add on that default throws UnsupportedOperationException, so callers
         * replace the whole list through the setter instead.
         */
        public List<Integer> getCuttingModes() {
            return cuttingModes;
        }

        /**
         * Accepts any list, including null, so the non-null default above holds only until a
         * setter replaces it.
         */
        public void setCuttingModes(List<Integer> cuttingModes) {
            this.cuttingModes = cuttingModes;
        }

        public List<Integer> getLineModes() {
            return lineModes;
        }

        public void setLineModes(List<Integer> lineModes) {
            this.lineModes = lineModes;
        }

        public List<Integer> getLineDepths() {
            return lineDepths;
        }

        public void setLineDepths(List<Integer> lineDepths) {
            this.lineDepths = lineDepths;
        }

        public String getMinLineSize() {
            return minLineSize;
        }

        public void setMinLineSize(String minLineSize) {
            this.minLineSize = minLineSize;
        }

        public boolean isSupportDecimal() {
            return supportDecimal;
        }

        public void setSupportDecimal(boolean supportDecimal) {
            this.supportDecimal = supportDecimal;
        }

        public String getMinWidth() {
            return minWidth;
        }

        public void setMinWidth(String minWidth) {
            this.minWidth = minWidth;
        }

        public String getMaxWidth() {
            return maxWidth;
        }

        public void setMaxWidth(String maxWidth) {
            this.maxWidth = maxWidth;
        }


        public List<Lines> getLineNumberConfigs() {
            return lineNumberConfigs;
        }

        public void setLineNumberConfigs(List<Lines> lineNumberConfigs) {
            this.lineNumberConfigs = lineNumberConfigs;
        }

    }

    /**
     * Cutting settings with a decimal flag, six per-layer LayerCuttingConfigBean entries and
     * config-wide line modes, depths and minimum line size. It is an inner class, so each instance
     * is tied to one PaperboardConfigBean, which is how getCuttingConfig can create it.
     */
    public class CuttingConfigBean {

        private boolean supportDecimal;
        private LayerCuttingConfigBean layer2;
        private LayerCuttingConfigBean layer3;
        private LayerCuttingConfigBean layer4;
        private LayerCuttingConfigBean layer5;
        private LayerCuttingConfigBean layer6;
        private LayerCuttingConfigBean layer7;

        /**
         * The same empty, unchangeable defaults as in LayerCuttingConfigBean, but with no setters
         * here, so they stay as stored.
         */
        private List<Integer> lineModes = Collections.emptyList();
        private List<Integer> lineDepths = Collections.emptyList();

        /**
         * Defaults to "0", so getMinLineSize returns "0", not null, when no value was stored.
         */
        private String minLineSize = "0";

        public boolean isSupportDecimal() {
            return supportDecimal;
        }

        public void setSupportDecimal(boolean supportDecimal) {
            this.supportDecimal = supportDecimal;
        }

        public String getMinLineSize() {
            return minLineSize;
        }

        public List<Integer> getLineModes() {
            return lineModes;
        }

        public List<Integer> getLineDepths() {
            return lineDepths;
        }

        public LayerCuttingConfigBean getLayer2() {
            return layer2;
        }

        public void setLayer2(LayerCuttingConfigBean layer2) {
            this.layer2 = layer2;
        }

        public LayerCuttingConfigBean getLayer3() {
            return layer3;
        }

        public void setLayer3(LayerCuttingConfigBean layer3) {
            this.layer3 = layer3;
        }

        public LayerCuttingConfigBean getLayer4() {
            return layer4;
        }

        public void setLayer4(LayerCuttingConfigBean layer4) {
            this.layer4 = layer4;
        }

        public LayerCuttingConfigBean getLayer5() {
            return layer5;
        }

        public void setLayer5(LayerCuttingConfigBean layer5) {
            this.layer5 = layer5;
        }

        public LayerCuttingConfigBean getLayer7() {
            return layer7;
        }

        public void setLayer7(LayerCuttingConfigBean layer7) {
            this.layer7 = layer7;
        }

        public LayerCuttingConfigBean getLayer6() {
            return layer6;
        }

        public void setLayer6(LayerCuttingConfigBean layer6) {
            this.layer6 = layer6;
        }
    }


    /**
     * 团购日期
     */
    public class GroupBuyingConfigBean {
        /**
         * Four date strings with getters only. An empty instance from getGroupBuyingConfig returns
         * null from all four getters.
         */
        private String estimateDeliveryTime;

        private String groupDeliveryDate;

        private String requireDeliveryBeginText;

        private String requireDeliveryEndText;

        public String getEstimateDeliveryTime() {
            return estimateDeliveryTime;
        }

        public String getGroupDeliveryDate() {
            return groupDeliveryDate;
        }

        public String getRequireDeliveryBeginText() {
            return requireDeliveryBeginText;
        }

        public String getRequireDeliveryEndText() {
            return requireDeliveryEndText;
        }
    }


    /**
     * A size band with min and max stored as doubles, plus a decimal flag and a list of line
     * numbers. min and max are divided by ten when read in centimetre mode, while the setters
     * store the raw values.
     */
    public static class Lines {
        /**
         * min : 3
         * max : 6
         * lineNumbers : []
         */

        private double min;
        private double max;
        private boolean supportDecimal;
        /**
         * Starts as an empty list that cannot be changed, so it is never null unless a setter
         * passes null in.
         */
        private List<Integer> lineNumbers = Collections.emptyList();

        public double getMin() {
            // In centimetre mode the stored value is divided by ten through BigDecimal: a min of
            // 3.0 reads as 0.3 and 45.0 as 4.5. Otherwise the stored double is returned unchanged.
            if (AppOrderFactoryAdapter.isCentimeterUnit()) {
                return BigDecimal.valueOf(min).divide(BigDecimal.valueOf(10)).doubleValue();
            }
            return min;
        }

        /**
         * Stores the value as given; passing back a value that was read in centimetre mode stores
         * it already divided.
         */
        public void setMin(double min) {

            this.min = min;
        }

        public double getMax() {
            if (AppOrderFactoryAdapter.isCentimeterUnit()) {
                return BigDecimal.valueOf(max).divide(BigDecimal.valueOf(10)).doubleValue();
            }

            return max;
        }

        public void setMax(double max) {
            this.max = max;
        }


        public List<Integer> getLineNumbers() {
            return lineNumbers;
        }

        public void setLineNumbers(List<Integer> lineNumbers) {
            this.lineNumbers = lineNumbers;
        }

        public boolean isSupportDecimal() {
            return supportDecimal;
        }

        public void setSupportDecimal(boolean supportDecimal) {
            this.supportDecimal = supportDecimal;
        }
    }

    /**
     *  长宽不足线
     */
    public static class WidthConfigs {
        /**
         * 3层信息
         */
        private WidthConfig layer3;
        /**
         * 4层信息
         */
        private WidthConfig layer4;

        /**
         * 5层信息
         */
        private WidthConfig layer5;
        /**
         * 6层信息
         */
        private WidthConfig layer6;

        /**
         * 7层信息
         */
        private WidthConfig layer7;

        /**
         * Width settings for layers 2 to 7; any layer can be null.
         */
        private WidthConfig layer2;

        public WidthConfig getLayer2() {
            return layer2;
        }

        public WidthConfig getLayer3() {
            return layer3;
        }

        public WidthConfig getLayer4() {
            return layer4;
        }

        public WidthConfig getLayer5() {
            return layer5;
        }

        public WidthConfig getLayer6() {
            return layer6;
        }

        public WidthConfig getLayer7() {
            return layer7;
        }

        /**
         * Door width settings for one layer. It holds an enabled flag, the list of all widths as
         * strings and a string that sets how a width is chosen.
         */
        public static class WidthConfig {
            /**
             * 印刷要求
             */
            private boolean enabled;

            /**
             * 所有的门幅宽
             */
            private List<String> allProductDoorWidth;

            /**
             * 门幅宽要求
             */
            private String doorWidthOrder;

            public boolean isEnabled() {
                return enabled;
            }

            public List<String> getAllProductDoorWidth() {
                // In centimetre mode this returns a new list of converted strings and leaves the
                // stored list unchanged. Otherwise it returns the stored list itself.
                if (AppOrderFactoryAdapter.isCentimeterUnit()){
                    return translateUnit(allProductDoorWidth);
                }
                return allProductDoorWidth;
            }

            /**
             * Always returns the stored, unconverted list, whatever the unit mode.
             */
            public List<String> getAllProductDoorWidthInch() {
                return allProductDoorWidth;
            }

            public void setAllProductDoorWidth(List<String> allProductDoorWidth) {
                this.allProductDoorWidth = allProductDoorWidth;
            }

            public String getDoorWidthOrder() {
                return doorWidthOrder;
            }

            /**
             * True only when doorWidthOrder is exactly "1"; null or any other string gives false.
             */
            public boolean userSelectedModel() {
                return "1".equals(doorWidthOrder);
            }

            // 毫米换算为厘米
            private List<String> translateUnit(List<String> strings) {
                // Returns a null or empty list as it was given; otherwise builds a new list and
                // leaves the input untouched.
                if (strings == null || strings.size() == 0) return strings;
                List<String> newStr = new ArrayList<>();
                for (String str : strings) {
                    // Plain double division turned into a string: "1350" becomes "135.0" and "1"
                    // becomes "0.1". A non-numeric entry makes Double.parseDouble throw
                    // NumberFormatException.
                    newStr.add("" + Double.parseDouble(str) / 10.0);
                }

                return newStr;
            }

            /**
             * Tells whether the width w equals any width in this layer's list, choosing either the
             * raw list or the unit-converted one.
             */
            public boolean containDoorWidthInput(String w, boolean isReflectAllWidth) {
                // true compares against the stored values and false against the unit-adjusted
                // ones. With a stored "1350" in centimetre mode, false compares against "135.0"
                // and true against "1350".
                List<String> allWidth = isReflectAllWidth ? getAllProductDoorWidthInch() : getAllProductDoorWidth();

                // An empty w, or a null or empty width list, gives false before any parsing.
                if (TextUtils.isEmpty(w) || allWidth == null || allWidth.size() == 0) return false;

                // Both w and each entry go through the same
                // CardboardCutLineCalculationUnits.getDoubleValueByString, so they are compared on
                // the same footing.
                double width = CardboardCutLineCalculationUnits.getDoubleValueByString(w);

                boolean isContain = false;
                for (String a : allWidth) {
                    // Compares doubles with ==, so the match must be exact. The loop keeps running
                    // after a match, but the result stays true once it is set.
                    if (width == CardboardCutLineCalculationUnits.getDoubleValueByString(a)) {
                        isContain = true;
                    }
                }
                return isContain;
            }
        }
    }

    /**
     * {
     * "widen": {
     * "minValue": "20",
     * "defaultValue": "20",
     * "maxValue": "60"
     * },
     * "tongue": {
     * "minValue": "",
     * "defaultValue": "",
     * "maxValue": ""
     * },
     * "attribute": {
     * "minValue": "",
     * "defaultValue": "",
     * "maxValue": ""
     * },
     * "shrinkage": {
     * "minValue": "",
     * "defaultValue": "",
     * "maxValue": ""
     * }
     * }
     */
    public static class BoxDefaultParam {
        /**
         * Four value ranges for one box; any of them can be null.
         */
        private DefaultValueBean tongue;
        private DefaultValueBean shrinkage;
        private DefaultValueBean widen;
        private DefaultValueBean attribute;

        public DefaultValueBean getTongue() {
            return tongue;
        }

        public void setTongue(DefaultValueBean tongue) {
            this.tongue = tongue;
        }

        public DefaultValueBean getShrinkage() {
            return shrinkage;
        }

        public void setShrinkage(DefaultValueBean shrinkage) {
            this.shrinkage = shrinkage;
        }

        public DefaultValueBean getWiden() {
            return widen;
        }

        public void setWiden(DefaultValueBean widen) {
            this.widen = widen;
        }

        public DefaultValueBean getAttribute() {
            return attribute;
        }

        public void setAttribute(DefaultValueBean attribute) {
            this.attribute = attribute;
        }

        /**
         * min, default and max are stored and returned as strings, and unlike Fields these getters
         * never apply the centimetre conversion.
         */
        public static class DefaultValueBean {
            /**
             * minValue : 60
             * defaultValue : 60
             * maxValue : 180
             */

            private String minValue;
            private String defaultValue;
            private String maxValue;

            public String getDefaultValue() {
                return defaultValue;
            }

            public void setDefaultValue(String defaultValue) {
                this.defaultValue = defaultValue;
            }

            public String getMinValue() {
                return minValue;
            }

            public void setMinValue(String minValue) {
                this.minValue = minValue;
            }

            public String getMaxValue() {
                return maxValue;
            }

            public void setMaxValue(String maxValue) {
                this.maxValue = maxValue;
            }
        }
    }
}
