/*
 * Holds a cart as a list of Product entries, each a mutable record of one item's paper grade,
 * image, enterprise ids, price, selection flag and box specification lists. Width and length
 * limits are kept in two forms. One is the JSON strings widthLimit and lengthLimit, which the
 * limit getters parse into LimitBean through the shared ObjectSaveUtils.gson on every call. The
 * other is plain min/max doubles that are set separately. Nothing here derives one form from the
 * other, so code that reads both must set both.
 */
package com.zalsabex.three.repo.api;

import com.google.gson.Gson;
import com.zalsabex.three.home.order.CarTonItem;
import com.zalsabex.three.home.order.SpecificationAddBoxItem;
import com.zalsabex.three.utils.ObjectSaveUtils;

import java.util.Collections;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCart {

    /**
     * Starts as Collections.emptyList(), so getProducts returns an empty list rather than null
     * until the field is filled from outside; that default list is immutable and adding to it
     * throws UnsupportedOperationException.
     */
    private List<Product> returnList = Collections.emptyList();


    public List<Product> getProducts() {
        return returnList;
    }



    /**
     * One cart line; every accessor is plain field access except the limit getters, which derive
     * ints from the JSON limit strings.
     */
    public static class Product {

        private String corrugatedType;//瓦楞类型
        private String materialCode;//原纸代码
        private String productImage;
        private String widthLimit;//门幅
        private String lengthLimit;
        private String proprietaryEnterpriseId;
        /**
         * Defaults to the string "0", and cartProductId to 0, so an item built without those
         * values reads a price and id rather than null.
         */
        private String accountPrice = "0";
        private Integer cartProductId = 0;
        public String groupProductId;//团购商品id
        private Integer sellerEnterpriseId;//供应商id
        private String distributionEnterprise;//配送企业

        private int tag;//标记

        private int position;
        /**
         * Both spec lists keep the caller's list reference as given, so later edits to that list
         * show through the getters.
         */
        private List<CarTonItem> specificationItemListZX;
        private List<SpecificationAddBoxItem> specificationItemList;
        private String requirementMaterialId;
        private String payMethodText;//付款方式中文名
        /**
         * These numeric bounds are separate from the widthLimit and lengthLimit strings; setting
         * them does not change what getWidthLowerLimit and the other limit getters return.
         */
        private double minWidth;
        private double maxWidth;
        private double minLength;
        private double maxLength;
        private String requirementOrderId;
        private boolean isSelect;

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public List<CarTonItem> getSpecificationItemListZX() {
            return specificationItemListZX;
        }

        public void setSpecificationItemListZX(List<CarTonItem> specificationItemListZX) {
            this.specificationItemListZX = specificationItemListZX;
        }

        public List<SpecificationAddBoxItem> getSpecificationItemList() {
            return specificationItemList;
        }

        public void setSpecificationItemList(List<SpecificationAddBoxItem> specificationItemList) {
            this.specificationItemList = specificationItemList;
        }

        public String getRequirementMaterialId() {
            return requirementMaterialId;
        }

        public void setRequirementMaterialId(String requirementMaterialId) {
            this.requirementMaterialId = requirementMaterialId;
        }

        public String getPayMethodText() {
            return payMethodText;
        }

        public void setPayMethodText(String payMethodText) {
            this.payMethodText = payMethodText;
        }

        public String getRequirementOrderId() {
            return requirementOrderId;
        }

        public void setRequirementOrderId(String requirementOrderId) {
            this.requirementOrderId = requirementOrderId;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public double getMinWidth() {
            return minWidth;
        }

        public void setMinWidth(double minWidth) {
            this.minWidth = minWidth;
        }

        public double getMaxWidth() {
            return maxWidth;
        }

        public void setMaxWidth(double maxWidth) {
            this.maxWidth = maxWidth;
        }

        public double getMinLength() {
            return minLength;
        }

        public void setMinLength(double minLength) {
            this.minLength = minLength;
        }

        public double getMaxLength() {
            return maxLength;
        }

        public void setMaxLength(double maxLength) {
            this.maxLength = maxLength;
        }

        public String getWidthLimit() {
            return widthLimit;
        }

        public String getLengthLimit() {
            return lengthLimit;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Returns the shared ObjectSaveUtils.gson instance, the same one the limit getters parse
         * with, instead of creating a new Gson.
         */
        public Gson getGson() {
            return ObjectSaveUtils.gson;

        }

        public void setCorrugatedType(String corrugatedType) {
            this.corrugatedType = corrugatedType;
        }

        public void setMaterialCode(String materialCode) {
            this.materialCode = materialCode;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public void setWidthLimit(String widthLimit) {
            this.widthLimit = widthLimit;
        }

        public void setLengthLimit(String lengthLimit) {
            this.lengthLimit = lengthLimit;
        }

        public void setProprietaryEnterpriseId(String proprietaryEnterpriseId) {
            this.proprietaryEnterpriseId = proprietaryEnterpriseId;
        }

        public void setAccountPrice(String accountPrice) {
            this.accountPrice = accountPrice;
        }

        public void setCartProductId(Integer cartProductId) {
            this.cartProductId = cartProductId;
        }

        public void setDistributionEnterprise(String distributionEnterprise) {
            this.distributionEnterprise = distributionEnterprise;
        }

        public void setSellerEnterpriseId(Integer sellerEnterpriseId) {
            this.sellerEnterpriseId = sellerEnterpriseId;
        }

        public Integer getSellerEnterpriseId() {
            return sellerEnterpriseId;
        }

        public String getDistributionEnterprise() {
            return distributionEnterprise;
        }

        public Integer getCartProductId() {
            return cartProductId;
        }

        public String getAccountPrice() {
            return accountPrice;
        }

        public String getCorrugatedType() {
            return corrugatedType;
        }

        public String getMaterialCode() {
            return materialCode;
        }

        public String getProductImage() {
            return productImage;
        }

        /**
         * Parses widthLimit afresh on each call, so a value given to setWidthLimit takes effect at
         * once; widthLimit must hold a JSON object matching LimitBean.
         */
        public LimitBean getWidthLimitBean() {
            return ObjectSaveUtils.gson.fromJson(widthLimit, LimitBean.class);
        }

        public LimitBean getLengLimitBean() {
            return ObjectSaveUtils.gson.fromJson(lengthLimit, LimitBean.class);
        }

        /**
         * Each of the four int getters runs its own parse. For example, getWidthLowerLimit
         * followed by getWidthUpperLimit on one item parses widthLimit twice. If the limit string
         * is null, fromJson returns null and the chained getter call throws NullPointerException.
         */
        public int getWidthLowerLimit() {
            return getWidthLimitBean().getLowerLimit();
        }

        public int getWidthUpperLimit() {
            return getWidthLimitBean().getUpperLimit();
        }

        public int getLengthLowerLimit() {
            return getLengLimitBean().getLowerLimit();
        }

        public int getLengthUpperLimit() {
            return getLengLimitBean().getUpperLimit();
        }

        public String getProprietaryEnterpriseId() {
            return proprietaryEnterpriseId;
        }
    }


}
