/*
 * Holds one product of a wallet trade, as the server returns it, with sizes and quantity as
 * strings. It reuses OrderListBean.CartonParamBean for carton data instead of defining its own.
 */
package com.zalsabex.three.repo.api;

/**
 * A product of a wallet trade: a sheet, or a carton when cartonParam is set.
 */
public class OrderSpecBean {
    private String materialCode;
    private String corrugatedType;
    private String sizeX;
    private String sizeY;
    /**
     * A string flag that goes with doorWidth to say which side of the size is the door width.
     */
    private String doorWidthOrder;
    private String doorWidth;
    private String quantity;
    /**
     * Typed as the carton class of OrderListBean, so both beans share one carton shape.
     */
    private OrderListBean.CartonParamBean cartonParam;

    public String getMaterialCode() {
        return materialCode;
    }

    public String getCorrugatedType() {
        return corrugatedType;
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

    public OrderListBean.CartonParamBean getCartonParam() {
        return cartonParam;
    }
}
