package com.zalsabex.three.repo.api;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of after-sale, refund or return records found by the search filter, and whether sizes
 * show width first.
 */
public class AfterSalesSearchFilterBean {
    private List<AfterSalesSearchFilterListBean> list;
    private Meta meta;

    public List<AfterSalesSearchFilterListBean> getList() {
        return list;
    }

    public Meta getMeta() {
        return meta;
    }

    public static class Meta {
        private boolean lwReversion;

        public boolean isLwReversion() {
            return lwReversion;
        }
    }

    /**
     * A found record. itemStyleType says which it is (0 after-sale, 1 refund, 2 return) and so
     * which row the adapter shows; the other fields are those of OrderAfterSaleListBean.ListBean,
     * ReturnGoodsBean.ListBean and ReturnRecordBean.ListBean.
     */
    public static class AfterSalesSearchFilterListBean implements MultiItemEntity {
        private int itemStyleType;
        private String recordId;
        private String recordCode;
        private int status;
        private int proprietaryFlag;
        private int type;
        private String orderTime;
        private String refundAmount;
        private List<AfterSalesProductBean> products;
        public String salesReturnType;
        public String salesReturnCode;
        public String orderCode;
        public String recordTime;
        public String quantity;

        @Override
        public int getItemType() {
            return itemStyleType;
        }

        public void setItemStyleType(int itemStyleType) {
            this.itemStyleType = itemStyleType;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getRecordCode() {
            return recordCode;
        }

        public int getStatus() {
            return status;
        }

        public int getProprietaryFlag() {
            return proprietaryFlag;
        }

        public int getType() {
            return type;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public List<AfterSalesProductBean> getProducts() {
            return products;
        }

        /**
         * A product of a found record.
         */
        public static class AfterSalesProductBean extends OrderAfterSaleListBean.ListBean.ProductsBean {
        }
    }
}
