package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * One page of refund records, how many there are in all, and whether sizes show width first.
 */
public class ReturnGoodsBean {
    private int totalCount;
    private List<ListBean> list;
    private AfterSaleListBean.Meta meta;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public AfterSaleListBean.Meta getMeta() {
        return meta;
    }

    /**
     * A refund. type 0 order, 1 after-sale, 4 closing, 7 shortage, 8 price difference; status 1
     * pending, 3 refunded, 4 failed.
     */
    public static class ListBean {
        private String recordId;
        private int type;
        private int status;
        private String orderTime;
        private String refundAmount;
        private List<OrderAfterSaleListBean.ListBean.ProductsBean> products;

        public String getRecordId() {
            return recordId;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public List<OrderAfterSaleListBean.ListBean.ProductsBean> getProducts() {
            return products;
        }
    }
}
