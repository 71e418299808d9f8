/*
 * Holds one page of after-sale records as the server returns them. Each ListBean record holds its
 * ProductsBean entries. The page reuses the Meta type of AfterSaleListBean for the width-first
 * flag, and each product reuses SizeBean.CartonParam for its carton data. setList lets the record
 * list be replaced after the page is parsed.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * One page of after-sale records, how many there are in all, and whether sizes show width first.
 */
public class OrderAfterSaleListBean {
    /**
     * The total over all pages, not the size of list. A page holding 10 records may come with a
     * count of 45.
     */
    private int count;
    private List<ListBean> list;
    /**
     * Typed as AfterSaleListBean.Meta, so both after-sale lists read the width-first flag from the
     * same class.
     */
    private AfterSaleListBean.Meta meta;

    public int getCount() {
        return count;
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
     * An after-sale record. status 0 submitted, 2 done, 3 refunding; proprietaryFlag 1 a direct
     * purchase, 3 a group order.
     */
    public static class ListBean {
        private String recordId;
        private String recordCode;
        /**
         * An int compared against the codes 0, 2 and 3. Any other value falls outside the named
         * states.
         */
        private int status;
        /**
         * Only 1 and 3 are named codes, and other values are neither a direct purchase nor a group
         * order.
         */
        private int proprietaryFlag;
        private List<ProductsBean> products;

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

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * A product of the record. unitFlag 0 is millimetres, else inches; doorWidthOrder "1"
         * means the width is the door width.
         */
        public static class ProductsBean {
            private String materialCode;
            private String corrugatedType;
            private String corrugatedTypeImg;
            /**
             * The price is kept as a string, as given, so any arithmetic needs parsing first.
             */
            private String transactionPrice;
            /**
             * Only 0 means millimetres. Any other value, such as 1 or 2, means inches.
             */
            private int unitFlag;
            private String sizeX;
            private String sizeY;
            /**
             * A string compared with "1". Any other value, including null, means the width is not
             * the door width.
             */
            private String doorWidthOrder;
            private String doorWidth;
            private String quantity;
            /**
             * Shares the carton type of SizeBean rather than defining its own.
             */
            private SizeBean.CartonParam cartonParam;

            public String getMaterialCode() {
                return materialCode;
            }

            public String getCorrugatedType() {
                return corrugatedType;
            }

            public String getCorrugatedTypeImg() {
                return corrugatedTypeImg;
            }

            public String getTransactionPrice() {
                return transactionPrice;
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

            public String getDoorWidthOrder() {
                return doorWidthOrder;
            }

            public String getDoorWidth() {
                return doorWidth;
            }

            public String getQuantity() {
                return quantity;
            }

            public SizeBean.CartonParam getCartonParam() {
                return cartonParam;
            }
        }
    }
}
