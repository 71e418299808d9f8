/*
 * Represents one selectable cancellation reason. The constructor sets the flag and the text, and
 * the selection starts as false.
 */
package com.zalsabex.three.repo.api;

public class CancelOrderReasonBean {
    private boolean isSelect;
    private String cancelReason;
    private int cancelReasonFlag;

    public CancelOrderReasonBean(int cancelReasonFlag, String cancelReason) {
        this.cancelReason = cancelReason;
        this.cancelReasonFlag = cancelReasonFlag;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * The int field is boxed into an Integer on return, so the result is never null.
     */
    public Integer getCancelReasonFlag() {
        return cancelReasonFlag;
    }

    public void setCancelReasonFlag(int cancelReasonFlag) {
        this.cancelReasonFlag = cancelReasonFlag;
    }
}
