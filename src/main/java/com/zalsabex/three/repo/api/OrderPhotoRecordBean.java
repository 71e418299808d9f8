package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * One page of the orders sent as photos or files, the count the list pages by, and whether sizes
 * show width first.
 */
public class OrderPhotoRecordBean {
    private int totalCount;
    private List<ListBean> list;
    private Meta meta;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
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
     * A sent record: the orders entered from it, or while none are, its own files (fileType 1
     * pictures, 2 templates) and status.
     */
    public static class ListBean {
        private int recordId;
        private String recordTime;
        private int status;
        private String statusDesc;
        public int type;
        public int fileType;
        private List<String> filePaths;
        private List<OrderPhotoProductListBean> orderPhotoProductList;

        public int getRecordId() {
            return recordId;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public List<String> getFilePaths() {
            return filePaths;
        }

        public List<OrderPhotoProductListBean> getOrderPhotoProductList() {
            return orderPhotoProductList;
        }
    }

    /**
     * An order entered from a sent record. isShowTime and time are set by the list for the first
     * order of each record. resourceIdList holds the actions it offers (39 buy again, 10 pay).
     */
    public static class OrderPhotoProductListBean {
        public boolean isShowTime;
        public String time;
        private String orderId;
        private String orderProductId;
        private String orderProductCode;
        private String orderStatusText;
        private String productPrice;
        private String transactionPrice;
        private String materialCode;
        private String corrugatedType;
        private String corrugatedTypeImg;
        private String quantity;
        private int unitFlag;
        private String sizeX;
        private String sizeY;
        private int proprietaryFlag;
        private List<Integer> resourceIdList;
        private boolean canBuyAgain;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderProductId() {
            return orderProductId;
        }

        public String getOrderProductCode() {
            return orderProductCode;
        }

        public String getOrderStatusText() {
            return orderStatusText;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getTransactionPrice() {
            return transactionPrice;
        }

        public String getMaterialCode() {
            return materialCode;
        }

        public String getCorrugatedType() {
            return corrugatedType;
        }

        public String getCorrugatedTypeImg() {
            return corrugatedTypeImg;
        }

        public String getQuantity() {
            return quantity;
        }

        public int getUnitFlag() {
            return unitFlag;
        }

        public String getSizeX() {
            return sizeX;
        }

        public String getSizeY() {
            return sizeY;
        }

        public int getProprietaryFlag() {
            return proprietaryFlag;
        }

        public List<Integer> getResourceIdList() {
            return resourceIdList;
        }

        public boolean isCanBuyAgain() {
            return canBuyAgain;
        }
    }
}
