package com.zalsabex.three.envent;

/**
 * 通知 钱包更新数据
 */
public class NotifyWalletAmountEvent {
    /**
     * Both amounts are Strings and stay null until set, since there is no constructor.
     */
    private String amount;
    private String amountReturn;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountReturn() {
        return amountReturn;
    }

    public void setAmountReturn(String amountReturn) {
        this.amountReturn = amountReturn;
    }
}
