/*
 * Holds the outcome of an order price and area calculation: overall totals as strings, plus a list
 * of per-item records. Each item carries sizes, areas, several amount pairs, delivery details, a
 * nested consignee and a validation result. Setters store their argument as is, and most getters
 * return the stored field, so no arithmetic, parsing or checking happens here and numeric values
 * stay strings for callers to parse. getCalculationInfo reduces the first item of the list to a
 * CalculateInfoBean and returns null when there is no usable first item. CalculationPriceInfo is a
 * separate small holder whose getters replace some empty amounts with zero strings.
 */
package com.zalsabex.three.neworder;

import android.text.TextUtils;

import java.util.List;

/**
 * Fields start as null, or false for the boolean, until a setter runs, so each String and List
 * getter on this outer class can return null.
 */
public class CalculationResultBean {
    /**
     * 总面积
     */
    private String totalArea;


    /**
     * 总价格
     */
    private String totalAmount;
    /**
     * 原价总价格
     */
    private String totalOriginalOrderAmount;
    /**
     * 差价总价格
     */
    private String totalDifferenceAmount;

    /**
     * Stored by reference: setItems keeps the caller's list and getItems hands back that same
     * list, so edits made through either side are seen by the other. getCalculationInfo reads only
     * index 0 of it.
     */
    private List<CalculateOrderInfoBean> items;

    /**
     * Plain flag with no logic in this class; it reads false until setLwReversion(true) is called.
     */
    private boolean lwReversion;

    public boolean isLwReversion() {
        return lwReversion;
    }

    public void setLwReversion(boolean lwReversion) {
        this.lwReversion = lwReversion;
    }

    /**
     * Nothing here sums the item amounts into this total, so it holds whatever string was last
     * set, independent of the items list.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * Stores the string as given; no rounding or formatting to two decimals is applied here.
     */
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalOriginalOrderAmount() {
        return totalOriginalOrderAmount;
    }

    public void setTotalOriginalOrderAmount(String totalOriginalOrderAmount) {
        this.totalOriginalOrderAmount = totalOriginalOrderAmount;
    }

    public String getTotalDifferenceAmount() {
        return totalDifferenceAmount;
    }

    public void setTotalDifferenceAmount(String totalDifferenceAmount) {
        this.totalDifferenceAmount = totalDifferenceAmount;
    }

    public String getTotalArea() {
        return totalArea;
    }

    public void setTotalArea(String totalArea) {
        this.totalArea = totalArea;
    }

    /**
     * May return null when setItems was never called or was given null; getCalculationInfo guards
     * against both that and an empty list.
     */
    public List<CalculateOrderInfoBean> getItems() {
        return items;
    }

    public void setItems(List<CalculateOrderInfoBean> items) {
        this.items = items;
    }

    /**
     * One calculated line item. Most sizes, areas and amounts are strings, so values such as
     * quantity or length are not checked for being numeric. The int fields lengthUnit, breadthUnit
     * and orderUnit start at 0 and the boolean fields at false. Several amounts come in pairs of a
     * computed value and an original-price value, kept as separate fields with no link between
     * them enforced in this class.
     */
    public static class CalculateOrderInfoBean {


        /**
         * Opaque string, stored and returned unchanged.
         */
        private String key;

        /**
         * 分切  -- 交货方式
         * 장류 --  地点类型
         */
        private String placeType;

        /**
         * 规格类型
         */
        private String specType;
        /**
         * 开槽方式
         */
        private String cuttingMode;
        /**
         * 坑线方式
         */
        private String lineMode;

        /**
         * 深度
         */
        private String lineDepth;

        /**
         *产品备注
         */
        private String productRemark;

        /**
         *预计出货时间
         */
        private String estimateDeliveryTime;
        /**
         * 预计送货时间
         */
        private String expectedDeliveryTime;

        /**
         * 送货要求:同城送货or到站自提
         */

        private String deliveryRequirement;

        /**
         * articleNumber and poNo are free strings, stored and returned as given with no formatting
         * or checking.
         */
        private String articleNumber;
        private String poNo;


        /**
         * 订单数量
         */
        private String quantity;

        /**
         * 长
         */
        private String length;
        /**
         * 宽
         */
        private String breadth;

        /**
         * 单片面积
         */
        private String pieceArea;
        /**
         * 总面积
         */
        private String totalArea;

        /**
         * 材质代码
         */
        private String materialCode;
        /**
         * 楞型代码
         */
        private String corrugatedType;
        /**
         * 产品Id，供修改时使用
         */
        private String productId;
        /**
         * 件数
         */
        private String piece;
        /**
         * 高
         */
        private String height;
        /**
         * 舌边
         */
        private String tongue;
        /**
         * 缩短
         */
        private String shrinkage;
        /**
         * 加宽
         */
        private String widen;
        /**
         * 属性
         */
        private String attribute;
        /**
         * 地址id
         */
        private String addressId;
        /**
         * 购物车id
         */
        private String cartId;
        /**
         * 正面有效长
         */
        private String sizeX;
        /**
         * 反面有效长
         */
        private String sizeY;

        /**
         * 卡板数
         */
        private String cardboardQuantity;
        /**
         * 计算单位
         */
        private String unitFlag;
        /**
         * 单片净面积
         */
        private String netPieceArea;
        /**
         * 订单净面积
         */
        private String netArea;

        /**
         * 刀模延米
         */
        private String productMetre;
        /**
         * 是否输入门幅
         */
        private boolean enableDoorWidth;
        /**
         *  门幅
         */
        private String doorWidth;
        /**
         *  切数
         */
        private String cutNumber;

        /**
         * 幅宽损耗（打印数量）
         */
        private String breadthLoss;

        /**
         * 实际交货数量
         */
        private String realQuantity;
        /**
         * 计价数量
         */
        private String pricedQuantity;

        /**
         * 销售面积
         */
        private String saleArea;
        /**
         * 付款方式
         */
        private String payMethod;
        /**
         * 计算 正面有效长
         */
        private String calSizeX;
        /**
         * 计算 反面有效长
         */
        private String calSizeY;
        /**
         * 单片面积
         */
        private String salePieceArea;
        /**
         * 计算价格
         */
        private String calPiecePrice;
        /**
         * 单片价格差额
         */
        private String piecePriceDifferenceAmount;
        /**
         * 交易单价
         */
        private String calTransactionPrice;

        /**
         * 基本单价(附加列表总和)
         */
        private String additionalPrice;

        /**
         * 原价 基本单价(附加列表总和)
         */
        private String additionalPiecePrice;

        /**
         * 附加项金额
         */
        private String additionalAmount;

        /**
         * 原价 附加项金额
         */
        private String calAdditionalAmount;


        /***
         * 产品金额(原价格)
         */
        private String orderProductAmount;
        /***
         * 产品成本金额(原价格)
         */
        private String orderProductCostAmount;

        /***
         * 采销差后 产品金额
         */
        private String originalOrderProductAmount;


        /**
         * 原价 产品金额
         */
        private String calOrderProductAmount;
        /***
         * 采销差金额
         */
        private String orderProductAmountDifferenceAmount;

        /**
         * 订单金额
         */
        private String totalAmount;
        /***
         * 成本总金额
         */
        private String totalCostAmount;

        /**
         * 加价金额
         */
        private String markupAmount;

        /**
         * 减价金额
         */
        private String reducedAmount;


        /**
         * 产品专属客户标识 0-否 1-是
         */
        private String proprietaryFlag;

        /**
         * 是否是 宽加长
         */
        private boolean cm1;

        /**
         * 是否是 整箱
         */
        private boolean carton;
        /**
         * Flag defaulting to false; layerNum below is a string, so an unset value is null rather
         * than 0.
         */
        private boolean group;
        private String layerNum ;

        /**
         * 不能为空：specTypeEnum", "", "switch"
         */
        private String specTypeEnum;
        /**
         * 不能为空 placeTypeEnum
         */
        private String placeTypeEnum;

        /**
         * 产品详细信息(紫铜板)
         */
        private String productDetailKey;

        /**
         * 订单材质类型
         *  enum MaterialTypeEnum
         */
        private String materialTypeEnum;


        /**
         * 坑线数目
         */
        private String lineNumber;
        /**
         * 坑线尺寸
         */
        private List<String> lineSize;
        /**
         * lengthUnit 1 英寸
         */
        private int lengthUnit;
        /**
         * breadthUnit 1 英寸
         */
        private int breadthUnit;

        /**
         * 1 厘米 2英寸
         */
        private int orderUnit;
        /**
         * 1 厘米 2英寸
         * 错单下单时，填写产品尺寸
         */
        private String inLength;
        /**
         * 1 厘米 2英寸
         *
         * 错单下单时，填写产品尺寸
         */
        private String inBreadth;
        /**
         * 客户下单称
         * 错单下单时，填写产品尺寸
         */
        private String orderMark;
        /**
         * 工艺列表,以逗号做分隔
         */
        private String crafts;

        /**
         * List kept by reference like items; it is null until setErrorTips is called, so callers
         * must check before iterating.
         */
        private List<String> errorTips;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getPlaceType() {
            return placeType;
        }

        public void setPlaceType(String placeType) {
            this.placeType = placeType;
        }

        public String getSpecType() {
            return specType;
        }

        public void setSpecType(String specType) {
            this.specType = specType;
        }

        public String getCuttingMode() {
            return cuttingMode;
        }

        public void setCuttingMode(String cuttingMode) {
            this.cuttingMode = cuttingMode;
        }

        public String getLineMode() {
            return lineMode;
        }

        public void setLineMode(String lineMode) {
            this.lineMode = lineMode;
        }

        public String getLineDepth() {
            return lineDepth;
        }

        public void setLineDepth(String lineDepth) {
            this.lineDepth = lineDepth;
        }

        public String getExpectedDeliveryTime() {
            return expectedDeliveryTime;
        }

        public void setExpectedDeliveryTime(String expectedDeliveryTime) {
            this.expectedDeliveryTime = expectedDeliveryTime;
        }

        public String getDeliveryRequirement() {
            return deliveryRequirement;
        }

        public void setDeliveryRequirement(String deliveryRequirement) {
            this.deliveryRequirement = deliveryRequirement;
        }

        public String getArticleNumber() {
            return articleNumber;
        }

        public void setArticleNumber(String articleNumber) {
            this.articleNumber = articleNumber;
        }

        public String getPoNo() {
            return poNo;
        }

        public void setPoNo(String poNo) {
            this.poNo = poNo;
        }

        public String getProductRemark() {
            return productRemark;
        }

        public void setProductRemark(String productRemark) {
            this.productRemark = productRemark;
        }

        /**
         * Returned as the raw string; a caller doing arithmetic must parse it and handle null or
         * non-numeric text itself.
         */
        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        /**
         * Same raw-string rule as quantity; its unit is described separately by lengthUnit, which
         * this getter does not apply.
         */
        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getBreadth() {
            return breadth;
        }

        public void setBreadth(String breadth) {
            this.breadth = breadth;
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

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getPiece() {
            return piece;
        }

        public void setPiece(String piece) {
            this.piece = piece;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getTongue() {
            return tongue;
        }

        public void setTongue(String tongue) {
            this.tongue = tongue;
        }

        public String getShrinkage() {
            return shrinkage;
        }

        public void setShrinkage(String shrinkage) {
            this.shrinkage = shrinkage;
        }

        public String getWiden() {
            return widen;
        }

        public void setWiden(String widen) {
            this.widen = widen;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public String getSizeX() {
            return sizeX;
        }

        public void setSizeX(String sizeX) {
            this.sizeX = sizeX;
        }

        public String getSizeY() {
            return sizeY;
        }

        public void setSizeY(String sizeY) {
            this.sizeY = sizeY;
        }

        public String getCardboardQuantity() {
            return cardboardQuantity;
        }

        public void setCardboardQuantity(String cardboardQuantity) {
            this.cardboardQuantity = cardboardQuantity;
        }

        public String getUnitFlag() {
            return unitFlag;
        }

        public void setUnitFlag(String unitFlag) {
            this.unitFlag = unitFlag;
        }

        public String getNetPieceArea() {
            return netPieceArea;
        }

        public void setNetPieceArea(String netPieceArea) {
            this.netPieceArea = netPieceArea;
        }

        public String getNetArea() {
            return netArea;
        }

        public void setNetArea(String netArea) {
            this.netArea = netArea;
        }

        public String getProductMetre() {
            return productMetre;
        }

        public void setProductMetre(String productMetre) {
            this.productMetre = productMetre;
        }

        /**
         * Defaults to false; doorWidth is a separate string and is neither cleared nor checked
         * when this flag changes.
         */
        public boolean isEnableDoorWidth() {
            return enableDoorWidth;
        }

        public void setEnableDoorWidth(boolean enableDoorWidth) {
            this.enableDoorWidth = enableDoorWidth;
        }

        /**
         * Returned whether or not enableDoorWidth is set; callers decide from the flag whether to
         * use it.
         */
        public String getDoorWidth() {
            return doorWidth;
        }

        public void setDoorWidth(String doorWidth) {
            this.doorWidth = doorWidth;
        }

        public String getCutNumber() {
            return cutNumber;
        }

        public void setCutNumber(String cutNumber) {
            this.cutNumber = cutNumber;
        }

        public String getBreadthLoss() {
            return breadthLoss;
        }

        public void setBreadthLoss(String breadthLoss) {
            this.breadthLoss = breadthLoss;
        }

        public String getRealQuantity() {
            return realQuantity;
        }

        public void setRealQuantity(String realQuantity) {
            this.realQuantity = realQuantity;
        }

        public String getPricedQuantity() {
            return pricedQuantity;
        }

        public void setPricedQuantity(String pricedQuantity) {
            this.pricedQuantity = pricedQuantity;
        }

        public String getSaleArea() {
            return saleArea;
        }

        public void setSaleArea(String saleArea) {
            this.saleArea = saleArea;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getCalSizeX() {
            return calSizeX;
        }

        public void setCalSizeX(String calSizeX) {
            this.calSizeX = calSizeX;
        }

        public String getCalSizeY() {
            return calSizeY;
        }

        public void setCalSizeY(String calSizeY) {
            this.calSizeY = calSizeY;
        }

        public String getPieceArea() {
            return pieceArea;
        }

        public void setPieceArea(String pieceArea) {
            this.pieceArea = pieceArea;
        }

        public String getTotalArea() {
            return totalArea;
        }

        public void setTotalArea(String totalArea) {
            this.totalArea = totalArea;
        }

        public String getSalePieceArea() {
            return salePieceArea;
        }

        public void setSalePieceArea(String salePieceArea) {
            this.salePieceArea = salePieceArea;
        }

        public String getCalPiecePrice() {
            return calPiecePrice;
        }

        public void setCalPiecePrice(String calPiecePrice) {
            this.calPiecePrice = calPiecePrice;
        }

        /**
         * No relation between this difference and the price fields is computed here; each one is
         * set independently.
         */
        public String getPiecePriceDifferenceAmount() {
            return piecePriceDifferenceAmount;
        }

        public void setPiecePriceDifferenceAmount(String piecePriceDifferenceAmount) {
            this.piecePriceDifferenceAmount = piecePriceDifferenceAmount;
        }

        public String getCalTransactionPrice() {
            return calTransactionPrice;
        }

        public void setCalTransactionPrice(String calTransactionPrice) {
            this.calTransactionPrice = calTransactionPrice;
        }

        public String getAdditionalPrice() {
            return additionalPrice;
        }

        public void setAdditionalPrice(String additionalPrice) {
            this.additionalPrice = additionalPrice;
        }

        public String getAdditionalPiecePrice() {
            return additionalPiecePrice;
        }

        public void setAdditionalPiecePrice(String additionalPiecePrice) {
            this.additionalPiecePrice = additionalPiecePrice;
        }

        public String getAdditionalAmount() {
            return additionalAmount;
        }

        public void setAdditionalAmount(String additionalAmount) {
            this.additionalAmount = additionalAmount;
        }

        public String getCalAdditionalAmount() {
            return calAdditionalAmount;
        }

        public void setCalAdditionalAmount(String calAdditionalAmount) {
            this.calAdditionalAmount = calAdditionalAmount;
        }

        public String getOrderProductAmount() {
            return orderProductAmount;
        }

        public void setOrderProductAmount(String orderProductAmount) {
            this.orderProductAmount = orderProductAmount;
        }

        public String getOrderProductCostAmount() {
            return orderProductCostAmount;
        }

        public void setOrderProductCostAmount(String orderProductCostAmount) {
            this.orderProductCostAmount = orderProductCostAmount;
        }

        public String getOriginalOrderProductAmount() {
            return originalOrderProductAmount;
        }

        public void setOriginalOrderProductAmount(String originalOrderProductAmount) {
            this.originalOrderProductAmount = originalOrderProductAmount;
        }

        public String getCalOrderProductAmount() {
            return calOrderProductAmount;
        }

        public void setCalOrderProductAmount(String calOrderProductAmount) {
            this.calOrderProductAmount = calOrderProductAmount;
        }

        public String getOrderProductAmountDifferenceAmount() {
            return orderProductAmountDifferenceAmount;
        }

        public void setOrderProductAmountDifferenceAmount(String orderProductAmountDifferenceAmount) {
            this.orderProductAmountDifferenceAmount = orderProductAmountDifferenceAmount;
        }

        /**
         * Per-item total, distinct from the outer CalculationResultBean totalAmount;
         * getCalculationInfo copies this one, not the outer total.
         */
        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getTotalCostAmount() {
            return totalCostAmount;
        }

        public void setTotalCostAmount(String totalCostAmount) {
            this.totalCostAmount = totalCostAmount;
        }

        public String getMarkupAmount() {
            return markupAmount;
        }

        public void setMarkupAmount(String markupAmount) {
            this.markupAmount = markupAmount;
        }

        public String getReducedAmount() {
            return reducedAmount;
        }

        public void setReducedAmount(String reducedAmount) {
            this.reducedAmount = reducedAmount;
        }

        public String getEstimateDeliveryTime() {
            return estimateDeliveryTime;
        }

        public void setEstimateDeliveryTime(String estimateDeliveryTime) {
            this.estimateDeliveryTime = estimateDeliveryTime;
        }

        public String getProprietaryFlag() {
            return proprietaryFlag;
        }

        public void setProprietaryFlag(String proprietaryFlag) {
            this.proprietaryFlag = proprietaryFlag;
        }

        /**
         * Boolean flag defaulting to false, stored and returned as given.
         */
        public boolean isCm1() {
            return cm1;
        }

        public void setCm1(boolean cm1) {
            this.cm1 = cm1;
        }

        public boolean isGroup() {
            return group;
        }

        public void setGroup(boolean group) {
            this.group = group;
        }

        public String getLayerNum() {
            return layerNum;
        }

        public void setLayerNum(String layerNum) {
            this.layerNum = layerNum;
        }


        /**
         * Independent of group and cm1; each boolean is stored separately and no combination of
         * them is checked.
         */
        public boolean isCarton() {
            return carton;
        }

        public void setCarton(boolean carton) {
            this.carton = carton;
        }

        public String getSpecTypeEnum() {
            return specTypeEnum;
        }

        public void setSpecTypeEnum(String specTypeEnum) {
            this.specTypeEnum = specTypeEnum;
        }

        public String getPlaceTypeEnum() {
            return placeTypeEnum;
        }

        public void setPlaceTypeEnum(String placeTypeEnum) {
            this.placeTypeEnum = placeTypeEnum;
        }

        public String getProductDetailKey() {
            return productDetailKey;
        }

        public void setProductDetailKey(String productDetailKey) {
            this.productDetailKey = productDetailKey;
        }

        public String getMaterialTypeEnum() {
            return materialTypeEnum;
        }

        public void setMaterialTypeEnum(String materialTypeEnum) {
            this.materialTypeEnum = materialTypeEnum;
        }

        public String getLineNumber() {
            return lineNumber;
        }

        public void setLineNumber(String lineNumber) {
            this.lineNumber = lineNumber;
        }

        /**
         * Returns the stored list itself, null until set; lineNumber is a separate string and is
         * not compared with this list's size.
         */
        public List<String> getLineSize() {
            return lineSize;
        }

        public void setLineSize(List<String> lineSize) {
            this.lineSize = lineSize;
        }

        public List<String> getErrorTips() {
            return errorTips;
        }

        public void setErrorTips(List<String> errorTips) {
            this.errorTips = errorTips;
        }
        /**
         * Nested holder for a receiver name, address text and address id, attached to an item
         * through consigneeAddressVO; all three start null.
         */
        public static class Consignee{
            private String consignee;
            private String consigneeAddress;
            private String consigneeAddressId;

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getConsigneeAddress() {
                return consigneeAddress;
            }

            public void setConsigneeAddress(String consigneeAddress) {
                this.consigneeAddress = consigneeAddress;
            }

            public String getConsigneeAddressId() {
                return consigneeAddressId;
            }

            public void setConsigneeAddressId(String consigneeAddressId) {
                this.consigneeAddressId = consigneeAddressId;
            }
        }

        /**
         * Null until setConsigneeAddressVO is called, so a chain such as
         * getConsigneeAddressVO().getConsignee() needs a null check first.
         */
        private Consignee consigneeAddressVO;

        public Consignee getConsigneeAddressVO() {
            return consigneeAddressVO;
        }

        public void setConsigneeAddressVO(Consignee consigneeAddressVO) {
            this.consigneeAddressVO = consigneeAddressVO;
        }
        /**
         * Validation result for this item, held by reference and null until set.
         */
        private AppOrderErrorBean validate;

        public AppOrderErrorBean getValidate() {
            return validate;
        }

        public void setValidate(AppOrderErrorBean validate) {
            this.validate = validate;
        }
        /**
         * Returns 0 when never set, since the field is a primitive int with no initializer; the
         * same holds for getBreadthUnit.
         */
        public int getLengthUnit() {
            return lengthUnit;
        }

        public void setLengthUnit(int lengthUnit) {
            this.lengthUnit = lengthUnit;
        }

        public int getBreadthUnit() {
            return breadthUnit;
        }

        public void setBreadthUnit(int breadthUnit) {
            this.breadthUnit = breadthUnit;
        }

        /**
         * Derives the unit from orderUnit by equality with AppOrderFactoryAdapter.UNIT_CM. No
         * getter exists for orderUnit, so this is its only read path, and any value other than
         * that constant gives false.
         */
        public boolean isCentimeterUnit(){
            return AppOrderFactoryAdapter.UNIT_CM == orderUnit;
        }

        /**
         * Only writer of orderUnit; set it before calling isCentimeterUnit, otherwise the
         * comparison uses the default 0.
         */
        public void setOrderUnit(int orderUnit) {
            this.orderUnit = orderUnit;
        }

        /**
         * No setter is declared for inLength, inBreadth, orderMark or crafts; each getter returns
         * its field as stored, null if never assigned.
         */
        public String getInLength() {
            return inLength;
        }

        public String getInBreadth() {
            return inBreadth;
        }

        public String getOrderMark() {
            return orderMark;
        }

        /**
         * Returns the whole comma-separated text; splitting it into individual crafts is left to
         * the caller.
         */
        public String getCrafts() {
            return crafts;
        }
    }

    /**
     * Builds a small summary from the first item only: spec type, piece area, total area, total
     * amount and breadth are copied across, and everything else on that item, plus any later
     * items, is ignored. For a list of three items only index 0 contributes. It returns null,
     * rather than an empty bean, in three cases: items is null, items is empty, or the first
     * element is null.
     */
    public CalculateInfoBean getCalculationInfo() {
        // The null test must come first; || short-circuits, so isEmpty is never called on a null
        // list.
        if (null == getItems() || getItems().isEmpty()) {
            return null;
        }
        // Index 0 exists after the emptiness check, but a list holding only null still reaches
        // this point and is caught by the next test.
        CalculateOrderInfoBean bean = getItems().get(0);
        if (null == bean) {
            return null;
        }
        // Each call builds a new bean, so changes made to the returned object do not flow back
        // into the item.
        CalculateInfoBean bean1 = new CalculateInfoBean();
        bean1.setSpecType(bean.getSpecType());
        bean1.setPieceArea(bean.getPieceArea());
        bean1.setTotalArea(bean.getTotalArea());
        // The item's own totalAmount, not the outer totalAmount of this result.
        bean1.setTotalAmount(bean.getTotalAmount());
        // The item's breadth goes to setBreath; the method name differs, but the value is the
        // breadth string unchanged.
        bean1.setBreath(bean.getBreadth());
        return bean1;
    }

    /**
     * Standalone holder of three amounts. Two of its getters substitute a default when the field
     * is null or empty, using TextUtils.isEmpty, which treats both cases alike.
     */
    public static class CalculationPriceInfo {
        private String totalAmount;
        private String originalOrderProductAmount;
        private String orderProductAmountDifferenceAmount;

        public String getTotalAmount() {
            // Null or "" gives "0.00"; text made of spaces is not empty for TextUtils.isEmpty and
            // is returned unchanged, as is any set value such as "12.5".
            return TextUtils.isEmpty(totalAmount) ? "0.00" : totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getOriginalOrderProductAmount() {
            // Unlike its two neighbours, this getter has no default and returns null when unset.
            return originalOrderProductAmount;
        }

        public void setOriginalOrderProductAmount(String originalOrderProductAmount) {
            this.originalOrderProductAmount = originalOrderProductAmount;
        }

        public String getOrderProductAmountDifferenceAmount() {
            // Defaults to "0" without decimals, unlike the "0.00" of getTotalAmount, so callers
            // formatting both values should not assume the same shape.
            return TextUtils.isEmpty(orderProductAmountDifferenceAmount) ? "0" : orderProductAmountDifferenceAmount;
        }

        public void setOrderProductAmountDifferenceAmount(String orderProductAmountDifferenceAmount) {
            this.orderProductAmountDifferenceAmount = orderProductAmountDifferenceAmount;
        }
    }
}
