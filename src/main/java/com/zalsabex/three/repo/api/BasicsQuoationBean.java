/*
 * Holds the data of one pricing record: seller identifiers, text, images and validity fields, a
 * price rule, and lists of materials, order limits, corrugation layouts, paper and corrugation
 * substitutions, related papers and processing-fee rows. Most members are plain getters and
 * setters. The logic that exists supplies fallbacks instead of null (empty immutable lists, lazily
 * created Source objects, "" or "/" strings) and decides in Material.hasLimit whether a
 * minimum-order text counts as non-zero. PriceRuleBean, ChangePaperListBean, Source and
 * ChangeCorrugateListBean are inner classes, so each instance is tied to an enclosing
 * BasicsQuoationBean.
 */
package com.zalsabex.three.repo.api;

import android.text.TextUtils;

import com.zalsabex.three.utils.StringUtils;

import java.util.Collections;
import java.util.List;

public class BasicsQuoationBean {
    /**
     * The public fields here, along with contents, effectiveTime, content and images, have no
     * setters and are read or written directly; only some of them also have getters.
     */
    public String requirementOrderId;

    public String sellerEnterpriseId;

    public String sellerName;

    public String releaseText;

    // 计价规则
    private PriceRuleBean priceRule;

    /**
     * contents and images start as null, unlike the private list fields further down, so
     * getContents and getImages can return null.
     */
    public List<String> contents;

    // 有效期
    public String effectiveTime;

    // 是否包含加工费
    private String processingFeeFlag;

    // 群发截止时间
    private String groupEndTime;

    // 供应商名称
    private String supplierName;

    public String content;
    //图片
    public List<String> images;

    /**
     * Each private list from here on starts as Collections.emptyList(), so a bean whose list was
     * never assigned returns an empty list instead of null. That list is unmodifiable, though: add
     * or remove on it throws UnsupportedOperationException.
     */
    private List<Material> materials = Collections.emptyList();

    //基础条件
    private List<RequirementLimitVOs> requirementLimitVOs = Collections.emptyList();

    //坑型
    private List<Corrugates> corrugates = Collections.emptyList();

    //换原纸
    private List<ChangePaperListBean> changePaperList = Collections.emptyList();

    //换坑型
    private List<ChangeCorrugateListBean> changeCorrugateList = Collections.emptyList();

    //特种指定原纸
    private List<ChangeCorrugateListBean> changeMaterialList = Collections.emptyList();

    // 关联原纸
    private List<Source> relationBasePapers = Collections.emptyList();

    /**
     * The cardboard and base-paper fee lists share the ProcessCostConfigBean row type and, like
     * most lists here, have only getters.
     */
    private List<ProcessCostConfigBean> cardboardProcessingFeeConfigs = Collections.emptyList();

    private List<ProcessCostConfigBean> basepaperProcessingFeeConfigs = Collections.emptyList();

    /**
     * priceRule has no default, so this returns null until the field is assigned; callers must
     * check it before reaching the rule's own lists.
     */
    public PriceRuleBean getPriceRule() {
        return priceRule;
    }

    /**
     * Inner, non-static class: constructing one needs an enclosing BasicsQuoationBean. Its three
     * lists default to unmodifiable empty lists and have no setters.
     */
    public class PriceRuleBean
    {
        // 基础条件
        private List<String> basics = Collections.emptyList();

        // 特殊优惠
        private List<String> specialOffers = Collections.emptyList();

        // 特殊授予
        private List<String> specialGrants = Collections.emptyList();

        public List<String> getBasics() {
            return basics;
        }

        public List<String> getSpecialOffers() {
            return specialOffers;
        }

        public List<String> getSpecialGrants() {
            return specialGrants;
        }
    }

    public String getProcessingFeeFlag() {
        return processingFeeFlag;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getGroupEndTime() {
        return groupEndTime;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public List<String> getContents() {
        return contents;
    }

    public List<String> getImages() {
        return images;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public List<RequirementLimitVOs> getRequirementLimitVOs() {
        return requirementLimitVOs;
    }

    /**
     * The empty default only covers a list that was never set; passing null here makes
     * getRequirementLimitVOs return null, and setCorrugates behaves the same way.
     */
    public void setRequirementLimitVOs(List<RequirementLimitVOs> requirementLimitVOs) {
        this.requirementLimitVOs = requirementLimitVOs;
    }

    public List<Corrugates> getCorrugates() {
        return corrugates;
    }

    public void setCorrugates(List<Corrugates> corrugates) {
        this.corrugates = corrugates;
    }

    public List<ChangePaperListBean> getChangePaperList() {
        return changePaperList;
    }

    public List<ChangeCorrugateListBean> getChangeCorrugateList() {
        return changeCorrugateList;
    }

    /**
     * changeMaterialList reuses ChangeCorrugateListBean as its row type, so its rows carry plain
     * string source and replace values.
     */
    public List<ChangeCorrugateListBean> getChangeMaterialList() {
        return changeMaterialList;
    }

    public List<Source> getRelationBasePapers() {
        return relationBasePapers;
    }

    public List<ProcessCostConfigBean> getcardboardProcessingFeeConfigs() {
        return cardboardProcessingFeeConfigs;
    }

    public List<ProcessCostConfigBean> getBasepaperProcessingFeeConfigs() {
        return basepaperProcessingFeeConfigs;
    }

    /**
     * Static nested class, so it can be created without an enclosing bean. Besides record data it
     * carries view state (isShow, isSelect, showPrice, index) that setters change. Nothing in this
     * class links that state to the data fields.
     */
    public static class Material {

        private String materialDesc;

        private boolean frequentFlag;

        /**
         * Starts true, so a new Material counts as shown until setShow(false) is called; isSelect
         * and showPrice start false.
         */
        private boolean isShow = true;

        public void setFrequentFlag(boolean frequentFlag) {
            this.frequentFlag = frequentFlag;
        }

        private boolean isSelect;
        private boolean showPrice;
        private String requirementMaterialId;
        //原纸名
        private String materialCode;
        //坑型
        private String corrugatedType;
        //坑型图标
        private String corrugatedTypeImg;
        //原纸code
        private String basepaperCode;
        //g m2
        private String paperType;
        /**
         * weight holds a single value and weights, further down, holds a list; no code here keeps
         * the two consistent.
         */
        private String weight;
        //item type: 1、2、3、4
        private int type;

        //上周市场价
        private String monthlySalePrice;
        //月度成交均价
        private double transactionPrice;
        //更多价格
        private List<PricesBean> multiplePaperPrices;
        private String paperImageUrl;
        //会员价
        private String price;

        //排序
        private int orderNum;

        private List<String> weights; //重量

        //起订量类型
        private String lowerLimitType;

        public List<String> getWeights() {
            return weights;
        }

        public void setWeights(List<String> weights) {
            this.weights = weights;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        /**
         * Stays 0.0 when never set; nothing here computes it from price or monthlySalePrice.
         */
        public double getTransactionPrice() {
            return transactionPrice;
        }

        public void setTransactionPrice(double transactionPrice) {
            this.transactionPrice = transactionPrice;
        }

        public String getLowerLimitType() {
            return lowerLimitType;
        }

        public void setLowerLimitType(String lowerLimitType) {
            this.lowerLimitType = lowerLimitType;
        }

        public boolean isFrequentFlag() {
            return frequentFlag;
        }

        public void setMonthlySalePrice(String monthlySalePrice) {
            this.monthlySalePrice = monthlySalePrice;
        }

        public void setRequirementMaterialId(String requirementMaterialId) {
            this.requirementMaterialId = requirementMaterialId;
        }

        public void setCorrugatedTypeImg(String corrugatedTypeImg) {
            this.corrugatedTypeImg = corrugatedTypeImg;
        }

        public void setMaterialCode(String materialCode) {
            this.materialCode = materialCode;
        }

        public void setCorrugatedType(String corrugatedType) {
            this.corrugatedType = corrugatedType;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }


        //选定原纸起订量提示
        private String lowerLimitNumberText;

        public String getLowerLimitNumberText() {
            return lowerLimitNumberText;
        }

        /**
         * Only this text, not the numeric lowerLimitNumber, feeds hasLimit. The two fields are
         * stored separately and not kept in step.
         */
        public void setLowerLimitNumberText(String lowerLimitNumberText) {
            this.lowerLimitNumberText = lowerLimitNumberText;
        }

        //起订量
        private double lowerLimitNumber;
        private String limitUnit;

        public int getType() {
            return type;
        }

        public double getLowerLimitNumber() {
            return lowerLimitNumber;
        }

        public void setLowerLimitNumber(double lowerLimitNumber) {
            this.lowerLimitNumber = lowerLimitNumber;
        }

        public String getLimitUnit() {
            return limitUnit;
        }

        public void setLimitUnit(String limitUnit) {
            this.limitUnit = limitUnit;
        }

        public String getCorrugatedTypeImg() {
            return corrugatedTypeImg;
        }

        public String getRequirementMaterialId() {
            return requirementMaterialId;
        }


        public String getMaterialCode() {
            return materialCode;
        }

        public String getBasepaperCode() {
            return basepaperCode;
        }


        public void setBasepaperCode(String basepaperCode) {
            this.basepaperCode = basepaperCode;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPaperType() {
            return paperType;
        }

        public void setPaperType(String paperType) {
            this.paperType = paperType;
        }

        public String getMaterialDesc() {
            return materialDesc;
        }

        public void setMaterialDesc(String materialDesc) {
            this.materialDesc = materialDesc;
        }

        public String getPaperImageUrl() {
            return paperImageUrl;
        }

        public void setPaperImageUrl(String paperImageUrl) {
            this.paperImageUrl = paperImageUrl;
        }

        public String getCorrugatedType() {
            return corrugatedType;
        }

        public String getMonthlySalePrice() {
            return monthlySalePrice;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        /**
         * Separate from orderNum; both start at 0, and nothing here sets one from the other.
         */
        private int index;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public List<PricesBean> getMultiplePaperPrices() {
            return multiplePaperPrices;
        }

        public void setMultiplePaperPrices(List<PricesBean> multiplePaperPrices) {
            this.multiplePaperPrices = multiplePaperPrices;
        }

        public boolean isShowPrice() {
            return showPrice;
        }

        public void setShowPrice(boolean showPrice) {
            this.showPrice = showPrice;
        }

        //判断该原纸是否有起订量
        public boolean hasLimit() {
            // True only for non-empty text that isZeroValue does not treat as zero. For "0~200"
            // only "200" is parsed, so a zero lower end does not matter. For "200~0" only "0" is
            // parsed, so the material counts as having no limit.
            return !TextUtils.isEmpty(lowerLimitNumberText) && !isZeroValue(lowerLimitNumberText);
        }
    
        private boolean isZeroValue(String lowerLimitNumberText) {
            if (TextUtils.isEmpty(lowerLimitNumberText)) return true;
            // Range text is judged by its second part only. For "1~2~3", split gives three parts
            // and index 1 picks "2".
            if (lowerLimitNumberText.contains("~")){
                try {
                    // For "5~", split drops the trailing empty string and returns one element, so
                    // index 1 throws. The catch then returns false, treating the text as non-zero,
                    // so hasLimit reports a limit.
                    String endString = lowerLimitNumberText.split("~")[1];
                    return StringUtils.parseDouble(endString) == 0;
                }catch (Exception e){
                    return false;
                }
            }
            // Text without a tilde is parsed whole and outside the try, so any exception
            // StringUtils.parseDouble raises here reaches the caller of hasLimit.
            return StringUtils.parseDouble(lowerLimitNumberText) == 0;
        }
    
        /**
         * One alternative price row. price is a String, so callers must parse it before using it
         * as a number; paperDescription sits beside paper with its own accessors.
         */
        public static class PricesBean {
            /**
             * paper : 150g灰板纸
             * price : 0
             */

            private String paper;
            private String price;

            public String getPaperDescription() {
                return paperDescription;
            }

            public void setPaperDescription(String paperDescription) {
                this.paperDescription = paperDescription;
            }

            private String paperDescription;

            public String getPaper() {
                return paper;
            }

            public void setPaper(String paper) {
                this.paper = paper;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }

    /**
     * Static nested class for one minimum-order rule. lowerLimitNumber is a String here while
     * Material stores it as a double, so values moved between the two need conversion.
     */
    public static class RequirementLimitVOs {
        //起订量类型
        private String lowerLimitType;

        /**
         * Text form kept beside lowerLimitType; the two are set independently.
         */
        public String getLowerLimitTypeText() {
            return lowerLimitTypeText;
        }

        public void setLowerLimitTypeText(String lowerLimitTypeText) {
            this.lowerLimitTypeText = lowerLimitTypeText;
        }

        private String lowerLimitTypeText;
        //起订量
        private String lowerLimitNumber;
        //群发编号
        private String requirementOrderId;
        //层数
        private String layerNum;
        //规则组ID
        private String ruleSceneGroupId;
        //规则组名称
        private String ruleSceneGroupName;
        //记录时间
        private String recordTime;

        public String getRequirementOrderId() {
            return requirementOrderId;
        }

        public void setRequirementOrderId(String requirementOrderId) {
            this.requirementOrderId = requirementOrderId;
        }

        public String getLayerNum() {
            return layerNum;
        }

        public void setLayerNum(String layerNum) {
            this.layerNum = layerNum;
        }

        public String getLowerLimitType() {
            return lowerLimitType;
        }

        public void setLowerLimitType(String lowerLimitType) {
            this.lowerLimitType = lowerLimitType;
        }

        public String getLowerLimitNumber() {
            return lowerLimitNumber;
        }

        public void setLowerLimitNumber(String lowerLimitNumber) {
            this.lowerLimitNumber = lowerLimitNumber;
        }

        public String getRuleSceneGroupId() {
            return ruleSceneGroupId;
        }

        public void setRuleSceneGroupId(String ruleSceneGroupId) {
            this.ruleSceneGroupId = ruleSceneGroupId;
        }

        public String getRuleSceneGroupName() {
            return ruleSceneGroupName;
        }

        public void setRuleSceneGroupName(String ruleSceneGroupName) {
            this.ruleSceneGroupName = ruleSceneGroupName;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }
    }

    /**
     * Static nested class. flute1 to flute3 have getters only, so they keep whatever values were
     * placed in the fields.
     */
    public static class Corrugates {
        /**
         * 原纸报盘坑型和层数
         */

        private String layerNum;
        private String corrugatedType;
        private String flute1;
        private String flute2;
        private String flute3;

        private String layerNumText;

        public String getFlute1() {
            return flute1;
        }

        public String getFlute2() {
            return flute2;
        }

        public String getFlute3() {
            return flute3;
        }

        public String getLayerNumText() {
            return layerNumText;
        }

        public void setLayerNumText(String layerNumText) {
            this.layerNumText = layerNumText;
        }

        /**
         * The accessors are spelled getCorrugateType and setCorrugateType, without the d in the
         * field name corrugatedType.
         */
        public String getCorrugateType() {
            return corrugatedType;
        }

        public void setCorrugateType(String corrugatedType) {
            this.corrugatedType = corrugatedType;
        }

        public String getLayerNum() {
            return layerNum;
        }

        public void setLayerNum(String layerNum) {
            this.layerNum = layerNum;
        }
    }

    /**
     * Inner class with no setters. Unlike ChangeCorrugateListBean, its source and replace are
     * Source objects rather than strings, and its accessors substitute defaults for null.
     */
    public class ChangePaperListBean {
        private String layerNum;
        private String paper;
        private String paperText;
        private Source source;
        private Source replace;
        private String markup;
        private String type;

        public String getPaperText() {
            return paperText;
        }

        public String getLayerNum() {
            return layerNum;
        }

        public String getPaper() {
            return paper;
        }

        public Source getSource() {
            // Lazily creates an empty Source on the first call; this works because both classes
            // are inner and share the enclosing bean. Later calls return that same object, whose
            // getCode then yields "/", so callers can chain calls without a null check.
            if(source == null) {
                source = new Source();
            }
            return source;
        }

        public Source getReplace() {
            // Same lazy creation as getSource, applied to the replacement entry.
            if(replace == null) {
                replace = new Source();
            }
            return replace;
        }

        public String getMarkup() {
            return markup;
        }

        public String getType() {
            // Returns "" for a null or empty type, so callers can compare it without a null check.
            return TextUtils.isEmpty(type) ? "" : type;
        }
    }

    /**
     * Inner class with getters only, also used as the element type of relationBasePapers.
     */
    public class Source {
        // 用来判断原纸报盘详情是否与询价单的规格匹配
        private String code;

        // 原纸名 + 规格
        private String description;

        private String weight;

        public String getCode() {
            // A null or empty code becomes "/", which is also what an empty Source created by
            // ChangePaperListBean reports.
            return TextUtils.isEmpty(code) ? "/" : code;
        }

        public String getWeight() {
            return TextUtils.isEmpty(code) ? "/" : weight;
        }

        public String getDescription() {
            return description;
        }
    }
    /**
     * Inner class whose getters return the raw fields, so getType and the rest may return null,
     * unlike ChangePaperListBean.getType, which gives "".
     */
    public class ChangeCorrugateListBean {

        private String layerNum;
        private String source;
        private String replace;
        private String markup;
        private String type;

        public String getLayerNum() {
            return layerNum;
        }

        public String getSource() {
            return source;
        }

        public String getReplace() {
            return replace;
        }

        public String getMarkup() {
            return markup;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * 原纸加工费比价
     */
    public static class ProcessCostConfigBean {
        /**
         * Every value here, including price, fee and processCost, is a String, so arithmetic needs
         * parsing first. Only layerNum and fee have setters; the other fields have getters only.
         */
        private String basepaperCode;
        private String weight;
        private String paperDescription;
        private String layerNum;
        private String loss;
        private String priceText;
        private String price;
        private String fee;
        private String processCost;

        public String getBasepaperCode() {
            return basepaperCode;
        }

        public String getWeight() {
            return weight;
        }

        public String getPaperDescription() {
            return paperDescription;
        }

        public String getLoss() {
            return loss;
        }

        public String getPriceText() {
            return priceText;
        }

        public String getPrice() {
            return price;
        }

        public String getProcessCost() {
            return processCost;
        }

        public String getLayerNum() {
            return layerNum;
        }

        public void setLayerNum(String layerNum) {
            this.layerNum = layerNum;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }
}
