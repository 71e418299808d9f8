/*
 * Holds the detail of an offline order, as the server returns it, for one detail screen. Nested
 * beans carry the buyer and seller, each ordered item with its material and quality counts, and
 * the time each of the five production steps was reached. Amounts and sizes are kept as strings,
 * as given.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * An offline (factory-entered) order: its parties, amounts, pay state (-1 and 1 need no payment
 * shown), items and production times. orderStatusMark "canceled" marks a cancelled order.
 */
public class OrderOfflineDetailBean {
    /**
     * The width-first flag, given on the order itself rather than in a Meta object as in the list
     * beans.
     */
    private boolean lwReversion;
    private String orderStatusText;
    /**
     * Public and without a getter, so it is read directly and compared with "canceled".
     */
    public String orderStatusMark;
    /**
     * The after-sale record of this order, for linking to it.
     */
    private String afterSaleRecordId;
    private OrderInfoBean orderInfo;
    /**
     * A list of plain text lines about the order, beside the structured orderInfo.
     */
    private List<String> orderInfos;
    /**
     * Two amount strings side by side. Neither is computed from the other here.
     */
    private String totalAmount;
    private String orderAmount;
    /**
     * An int where -1 and 1 hide the payment, and any other value, such as 0, shows it.
     */
    private int payStatus;
    /**
     * A string flag, unlike the int payStatus, so it is compared as text.
     */
    private String deliveryFlag;
    private List<OrderItemsBean> orderItems;
    private ProductionData productionData;

    public boolean isLwReversion() {
        return lwReversion;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public String getAfterSaleRecordId() {
        return afterSaleRecordId;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public List<String> getOrderInfos() {
        return orderInfos;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getDeliveryFlag() {
        return deliveryFlag;
    }

    public List<OrderItemsBean> getOrderItems() {
        return orderItems;
    }

    public ProductionData getProductionData() {
        return productionData;
    }

    /**
     * The parties of the order. It is not the OrderInfoBean nested in OrderMsgBean.
     */
    public static class OrderInfoBean {
        private BuyerBean buyer;
        private SellerBean seller;

        public BuyerBean getBuyer() {
            return buyer;
        }

        public SellerBean getSeller() {
            return seller;
        }

        public static class BuyerBean {
            private String contactPerson;
            private String contactNumber;
            private String shippingAddress;

            public String getContactPerson() {
                return contactPerson;
            }

            public String getContactNumber() {
                return contactNumber;
            }

            public String getShippingAddress() {
                return shippingAddress;
            }
        }

        public static class SellerBean {
            private String sellerEnterpriseName;

            public String getSellerEnterpriseName() {
                return sellerEnterpriseName;
            }
        }
    }

    /**
     * An item of the order. materialStatus is its production step as text (已接单, 已排产, ...).
     */
    public static class OrderItemsBean {
        /**
         * material holds what is made and qualityDict holds the count checks. Both are nested
         * objects that may be absent in the response.
         */
        private MaterialBean material;
        private QualityDictBean qualityDict;
        /**
         * Price, width and areas stay strings, so any sum or product needs parsing first.
         */
        private String unitPrice;
        private String width;
        private String pieceArea;
        private String totalArea;
        private String expectedDeliveryDate;
        private String remark;
        /**
         * Production fields of the item: cuts, length, the buyer's PO number and article number,
         * and delivery terms.
         */
        private String cutNumber;
        private String meters;
        private String poNo;
        private String articleNumber;
        private String deliveryRequirement;
        /**
         * The step as display text, not a code, so it is compared by text.
         */
        private String materialStatus;

        public MaterialBean getMaterial() {
            return material;
        }

        public QualityDictBean getQualityDict() {
            return qualityDict;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getWidth() {
            return width;
        }

        public String getPieceArea() {
            return pieceArea;
        }

        public String getTotalArea() {
            return totalArea;
        }

        public String getExpectedDeliveryDate() {
            return expectedDeliveryDate;
        }

        public String getRemark() {
            return remark;
        }

        public String getCutNumber() {
            return cutNumber;
        }

        public String getMeters() {
            return meters;
        }

        public String getPoNo() {
            return poNo;
        }

        public String getArticleNumber() {
            return articleNumber;
        }

        public String getDeliveryRequirement() {
            return deliveryRequirement;
        }

        public String getMaterialStatus() {
            return materialStatus;
        }

        /**
         * The item's material: corrugated type and image, sizes, and the cutting and line method
         * with line size and depth.
         */
        public static class MaterialBean {
            private String materialCode;
            private String corrugatedType;
            private String corrugatedTypeImg;
            private String sizeX;
            private String sizeY;
            private String cuttingMethod;
            private String lineMethod;
            private String lineSize;
            private String lineDepth;

            public String getMaterialCode() {
                return materialCode;
            }

            public String getCorrugatedType() {
                return corrugatedType;
            }

            public String getCorrugatedTypeImg() {
                return corrugatedTypeImg;
            }

            public String getSizeX() {
                return sizeX;
            }

            public String getSizeY() {
                return sizeY;
            }

            public String getCuttingMethod() {
                return cuttingMethod;
            }

            public String getLineMethod() {
                return lineMethod;
            }

            public String getLineSize() {
                return lineSize;
            }

            public String getLineDepth() {
                return lineDepth;
            }
        }

        /**
         * total is the amount counted against the order and realQuantity the amount actually made.
         * Both are strings.
         */
        public static class QualityDictBean {
            private String total;
            private String realQuantity;

            public String getTotal() {
                return total;
            }

            public String getRealQuantity() {
                return realQuantity;
            }
        }
    }

    /**
     * When the order reached each of the five production steps.
     */
    public static class ProductionData {
        /**
         * One time string per step, numbered 1 to 5 in step order, for showing a production
         * timeline.
         */
        private String pls1Time;
        private String pls2Time;
        private String pls3Time;
        private String pls4Time;
        private String pls5Time;

        public String getPls1Time() {
            return pls1Time;
        }

        public String getPls2Time() {
            return pls2Time;
        }

        public String getPls3Time() {
            return pls3Time;
        }

        public String getPls4Time() {
            return pls4Time;
        }

        public String getPls5Time() {
            return pls5Time;
        }
    }
}
