/*
 * Holds one record line as a mutable bean: its ids, a code, a materials string, a time kept both
 * as a raw long and as a preformatted string, a status, model types as a single string and as a
 * list, and two quantities. The nested inner class Material carries a fuller item description
 * (paper layers, line sizes, cut settings, sizes, price, area), and its own inner
 * ProcessContentBean carries sales-return figures. No member computes anything. Callers fill
 * fields one by one through setters and read them back through getters, and each class has a
 * toString that prints its fields for logging.
 */
package com.zalsabex.three.repo;

import java.util.List;

/**
 * Created with the implicit no-argument constructor, so every int field starts at 0 and every
 * reference field at null until its setter runs; nothing here checks ranges, nulls or duplicates.
 */
public class OrderSameBean {

    /**
     * recordId, recordDetailId and orderId are plain ints, so an id that was never set reads as 0
     * rather than as a missing value.
     */
    private int recordId;
    private int recordDetailId;
    private int orderId;
    private String recordCode;
    private String materials;
    /**
     * Kept separately from recordTimeStr: setting one never updates the other, so a caller that
     * changes the time must set both to keep them in step.
     */
    private long recordTime;
    private String recordTimeStr;
    private int status;
    /**
     * A single string alongside typesList; the two are independent fields and neither setter
     * derives or refreshes the other.
     */
    private String types;
    /**
     * Stored as an int here, while ProcessContentBean keeps its own salesReturnQuantity as a
     * String, so moving a value between them needs an explicit conversion.
     */
    private int salesReturnQuantity;
    private int applyQuantity;

    private List<String> typesList;//型号

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getRecordDetailId() {
        return recordDetailId;
    }

    public void setRecordDetailId(int recordDetailId) {
        this.recordDetailId = recordDetailId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public String getRecordTimeStr() {
        return recordTimeStr;
    }

    public void setRecordTimeStr(String recordTimeStr) {
        this.recordTimeStr = recordTimeStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public int getSalesReturnQuantity() {
        return salesReturnQuantity;
    }

    public void setSalesReturnQuantity(int salesReturnQuantity) {
        this.salesReturnQuantity = salesReturnQuantity;
    }

    public int getApplyQuantity() {
        return applyQuantity;
    }

    public void setApplyQuantity(int applyQuantity) {
        this.applyQuantity = applyQuantity;
    }

    /**
     * Returns the stored list reference itself, so adding to or clearing the returned list changes
     * this bean's contents; it is null until setTypesList is called.
     */
    public List<String> getTypesList() {
        return typesList;
    }

    /**
     * Stores the caller's list reference as given, without a copy, so later changes the caller
     * makes to that list show through this bean.
     */
    public void setTypesList(List<String> typesList) {
        this.typesList = typesList;
    }

    @Override
    public String toString() {
        // Prints 11 of the 12 fields and leaves out typesList. String fields are wrapped in single
        // quotes except materials, so recordCode "R1" with materials unset prints as
        // recordCode='R1', materials=null. recordTime prints as the raw long.
        return "OrderSameBean{" +
                "recordId=" + recordId +
                ", recordDetailId=" + recordDetailId +
                ", orderId=" + orderId +
                ", recordCode='" + recordCode + '\'' +
                ", materials=" + materials +
                ", recordTime=" + recordTime +
                ", recordTimeStr='" + recordTimeStr + '\'' +
                ", status=" + status +
                ", types='" + types + '\'' +
                ", salesReturnQuantity=" + salesReturnQuantity +
                ", applyQuantity=" + applyQuantity +
                '}';
    }

    /**
     * A non-static inner class with package access: every instance is tied to an enclosing
     * OrderSameBean, so code outside the outer class must create it as outerInstance.new
     * Material().
     */
    class Material  {

        private double breadthLoss;

        /**
         * calSizeX and calSizeY are stored apart from sizeX and sizeY; no method here works one
         * pair out from the other, so each pair holds only what its setters were given.
         */
        private double calSizeX;
        private double calSizeY;
        private int cartProductId;

        private String corePaperA;
        private String corePaperB;
        private String corePaperC;
        private String corrugatedType;
        /**
         * creditFlag, cutNumber and cuttingMode are ints with no allowed-value check, and an unset
         * one reads as 0.
         */
        private int creditFlag;
        private int cutNumber;
        private int cuttingMode;
        private String insideLayerPaper;
        private String lineDepth;
        private String lineMode;
        private String lineNumber;
        private String lineSize;
        /**
         * lineSize and the six lettered variants A to F are independent strings; setting lineSize
         * does not fill or clear any lettered one.
         */
        private String lineSizeA;
        private String lineSizeB;
        private String lineSizeC;
        private String lineSizeD;
        private String lineSizeE;
        private String lineSizeF;

        private String materialCode;

        private String middleLayerPaper;

        /**
         * A second middle-layer field beside middleLayerPaper; the two have separate getters and
         * setters, and neither copies into the other.
         */
        private String middleLayerPaperB;

        private int orderProductId;
        /**
         * A nested object reference that stays null until setProcessContent is called, so callers
         * reading its figures through getProcessContent() must handle null first.
         */
        private ProcessContentBean processContent;

        private String processType;

        private int productId;
        private int quantity;
        /**
         * realQuantity and quantity are separate counts; nothing here ties one to the other or
         * enforces an order between them.
         */
        private int realQuantity;
        private double sizeX;
        private double sizeY;
        private double sourceTransactionPrice;
        private String surfaceLayerPaper;

        /**
         * Held as given: nothing computes it from sizeX, sizeY, width or quantity. For example,
         * with sizeX 2.0, sizeY 3.0 and quantity 10, totalArea stays 0.0 until setTotalArea is
         * called.
         */
        private double totalArea;

        /**
         * Same name as the outer class's types field but a separate value; the outer field, if
         * wanted, must be reached as OrderSameBean.this.types.
         */
        private String types;

        private double width;

        public String getLineDepth() {
            return lineDepth;
        }

        public void setLineDepth(String lineDepth) {
            this.lineDepth = lineDepth;
        }

        public int getRealQuantity() {
            return realQuantity;
        }

        public void setRealQuantity(int realQuantity) {
            this.realQuantity = realQuantity;
        }

        public String getMiddleLayerPaper() {
            return middleLayerPaper;
        }

        public void setMiddleLayerPaper(String middleLayerPaper) {
            this.middleLayerPaper = middleLayerPaper;
        }

        public String getCorePaperB() {
            return corePaperB;
        }

        public void setCorePaperB(String corePaperB) {
            this.corePaperB = corePaperB;
        }

        public String getLineSizeA() {
            return lineSizeA;
        }

        public void setLineSizeA(String lineSizeA) {
            this.lineSizeA = lineSizeA;
        }

        public String getMiddleLayerPaperB() {
            return middleLayerPaperB;
        }

        public void setMiddleLayerPaperB(String middleLayerPaperB) {
            this.middleLayerPaperB = middleLayerPaperB;
        }

        public String getCorePaperA() {
            return corePaperA;
        }

        public void setCorePaperA(String corePaperA) {
            this.corePaperA = corePaperA;
        }

        public String getLineSizeB() {
            return lineSizeB;
        }

        public void setLineSizeB(String lineSizeB) {
            this.lineSizeB = lineSizeB;
        }

        public String getLineSizeC() {
            return lineSizeC;
        }

        public void setLineSizeC(String lineSizeC) {
            this.lineSizeC = lineSizeC;
        }

        public String getLineSizeD() {
            return lineSizeD;
        }

        public void setLineSizeD(String lineSizeD) {
            this.lineSizeD = lineSizeD;
        }

        public String getCorePaperC() {
            return corePaperC;
        }

        public void setCorePaperC(String corePaperC) {
            this.corePaperC = corePaperC;
        }

        public int getCuttingMode() {
            return cuttingMode;
        }

        public void setCuttingMode(int cuttingMode) {
            this.cuttingMode = cuttingMode;
        }

        public String getLineSize() {
            return lineSize;
        }

        public void setLineSize(String lineSize) {
            this.lineSize = lineSize;
        }

        public int getCreditFlag() {
            return creditFlag;
        }

        public void setCreditFlag(int creditFlag) {
            this.creditFlag = creditFlag;
        }

        public String getLineSizeE() {
            return lineSizeE;
        }

        public void setLineSizeE(String lineSizeE) {
            this.lineSizeE = lineSizeE;
        }

        public String getLineSizeF() {
            return lineSizeF;
        }

        public void setLineSizeF(String lineSizeF) {
            this.lineSizeF = lineSizeF;
        }

        public double getCalSizeY() {
            return calSizeY;
        }

        public void setCalSizeY(double calSizeY) {
            this.calSizeY = calSizeY;
        }

        public double getCalSizeX() {
            return calSizeX;
        }

        public void setCalSizeX(double calSizeX) {
            this.calSizeX = calSizeX;
        }

        public int getCutNumber() {
            return cutNumber;
        }

        public void setCutNumber(int cutNumber) {
            this.cutNumber = cutNumber;
        }

        public String getProcessType() {
            return processType;
        }

        public void setProcessType(String processType) {
            this.processType = processType;
        }

        public String getInsideLayerPaper() {
            return insideLayerPaper;
        }

        public void setInsideLayerPaper(String insideLayerPaper) {
            this.insideLayerPaper = insideLayerPaper;
        }

        public String getLineMode() {
            return lineMode;
        }

        public void setLineMode(String lineMode) {
            this.lineMode = lineMode;
        }

        public String getCorrugatedType() {
            return corrugatedType;
        }

        public void setCorrugatedType(String corrugatedType) {
            this.corrugatedType = corrugatedType;
        }

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getMaterialCode() {
            return materialCode;
        }

        public void setMaterialCode(String materialCode) {
            this.materialCode = materialCode;
        }

        public int getOrderProductId() {
            return orderProductId;
        }

        public void setOrderProductId(int orderProductId) {
            this.orderProductId = orderProductId;
        }

        /**
         * Hands back the stored ProcessContentBean reference, so setters called on the returned
         * object change this Material's return data directly.
         */
        public ProcessContentBean getProcessContent() {
            return processContent;
        }

        /**
         * Keeps the reference as given; the same ProcessContentBean passed to two Materials would
         * be shared by both.
         */
        public void setProcessContent(ProcessContentBean processContent) {
            this.processContent = processContent;
        }

        public int getCartProductId() {
            return cartProductId;
        }

        public void setCartProductId(int cartProductId) {
            this.cartProductId = cartProductId;
        }

        public double getSizeX() {
            return sizeX;
        }

        public void setSizeX(double sizeX) {
            this.sizeX = sizeX;
        }

        public String getSurfaceLayerPaper() {
            return surfaceLayerPaper;
        }

        public void setSurfaceLayerPaper(String surfaceLayerPaper) {
            this.surfaceLayerPaper = surfaceLayerPaper;
        }

        public double getSourceTransactionPrice() {
            return sourceTransactionPrice;
        }

        public void setSourceTransactionPrice(double sourceTransactionPrice) {
            this.sourceTransactionPrice = sourceTransactionPrice;
        }

        public double getWidth() {
            return width;
        }

        public void setWidth(double width) {
            this.width = width;
        }

        public String getLineNumber() {
            return lineNumber;
        }

        public void setLineNumber(String lineNumber) {
            this.lineNumber = lineNumber;
        }

        public double getSizeY() {
            return sizeY;
        }

        public void setSizeY(double sizeY) {
            this.sizeY = sizeY;
        }

        public double getBreadthLoss() {
            return breadthLoss;
        }

        public void setBreadthLoss(double breadthLoss) {
            this.breadthLoss = breadthLoss;
        }

        public double getTotalArea() {
            return totalArea;
        }

        public void setTotalArea(double totalArea) {
            this.totalArea = totalArea;
        }

        @Override
        public String toString() {
            // Prints all 38 fields in getter order rather than declaration order. Doubles use
            // Java's default text, so a width of 0 prints as 0.0. processContent is printed
            // through its own toString, giving nested braces, or the word null when unset.
            return "Material{" +
                    "lineDepth='" + lineDepth + '\'' +
                    ", realQuantity=" + realQuantity +
                    ", middleLayerPaper='" + middleLayerPaper + '\'' +
                    ", corePaperB='" + corePaperB + '\'' +
                    ", lineSizeA='" + lineSizeA + '\'' +
                    ", middleLayerPaperB='" + middleLayerPaperB + '\'' +
                    ", corePaperA='" + corePaperA + '\'' +
                    ", lineSizeB='" + lineSizeB + '\'' +
                    ", lineSizeC='" + lineSizeC + '\'' +
                    ", lineSizeD='" + lineSizeD + '\'' +
                    ", corePaperC='" + corePaperC + '\'' +
                    ", cuttingMode=" + cuttingMode +
                    ", lineSize='" + lineSize + '\'' +
                    ", creditFlag=" + creditFlag +
                    ", lineSizeE='" + lineSizeE + '\'' +
                    ", lineSizeF='" + lineSizeF + '\'' +
                    ", calSizeY=" + calSizeY +
                    ", calSizeX=" + calSizeX +
                    ", cutNumber=" + cutNumber +
                    ", processType='" + processType + '\'' +
                    ", insideLayerPaper='" + insideLayerPaper + '\'' +
                    ", lineMode='" + lineMode + '\'' +
                    ", corrugatedType='" + corrugatedType + '\'' +
                    ", types='" + types + '\'' +
                    ", quantity=" + quantity +
                    ", productId=" + productId +
                    ", materialCode='" + materialCode + '\'' +
                    ", orderProductId=" + orderProductId +
                    ", processContent=" + processContent +
                    ", cartProductId=" + cartProductId +
                    ", sizeX=" + sizeX +
                    ", surfaceLayerPaper='" + surfaceLayerPaper + '\'' +
                    ", sourceTransactionPrice=" + sourceTransactionPrice +
                    ", width=" + width +
                    ", lineNumber='" + lineNumber + '\'' +
                    ", sizeY=" + sizeY +
                    ", breadthLoss=" + breadthLoss +
                    ", totalArea=" + totalArea +
                    '}';
        }

        /**
         * Public in name but nested in a package-access class, and also non-static, so an instance
         * needs an enclosing Material, created as materialInstance.new ProcessContentBean().
         */
        public class ProcessContentBean  {

            /**
             * Quantity and amount are Strings, so any arithmetic or comparison needs parsing by
             * the caller; no format is checked on set.
             */
            private String salesReturnQuantity;
            private String salesReturnAmount;
            /**
             * The only numeric field of this class, so it reads 0.0 when unset, while the string
             * fields read null.
             */
            private double salesReturnArea;
            private String remark;

            public String getSalesReturnQuantity() {
                return salesReturnQuantity;
            }

            public void setSalesReturnQuantity(String salesReturnQuantity) {
                this.salesReturnQuantity = salesReturnQuantity;
            }

            public String getSalesReturnAmount() {
                return salesReturnAmount;
            }

            public void setSalesReturnAmount(String salesReturnAmount) {
                this.salesReturnAmount = salesReturnAmount;
            }

            public double getSalesReturnArea() {
                return salesReturnArea;
            }

            public void setSalesReturnArea(double salesReturnArea) {
                this.salesReturnArea = salesReturnArea;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            @Override
            public String toString() {
                // Quotes the three string fields but not salesReturnArea; for example, with only
                // remark set to "ok", this prints salesReturnQuantity='null',
                // salesReturnAmount='null', salesReturnArea=0.0, remark='ok'.
                return "ProcessContentBean{" +
                        "salesReturnQuantity='" + salesReturnQuantity + '\'' +
                        ", salesReturnAmount='" + salesReturnAmount + '\'' +
                        ", salesReturnArea=" + salesReturnArea +
                        ", remark='" + remark + '\'' +
                        '}';
            }
        }
    }
}
