/*
 * Holds two money amounts as strings. The of factory fills them from wallet statistics: it scans
 * the list and takes the amount of an entry keyed 支出 as amount, and the amount of an entry keyed
 * 退款 as amountReturn.
 */
package com.zalsabex.three.envent;

import com.zalsabex.three.repo.api.WalletStatisticsBean;

import java.util.List;

/**
 * 通知 钱包更新数据
 */
public class NotifyWalletAmountEvent {
    private String amount;
    private String amountReturn;

    /** This month's paid (支出) and refunded (退款) amounts from the PAYMENT_METHOD statistics. */
    public static NotifyWalletAmountEvent of(List<WalletStatisticsBean> list) {
        NotifyWalletAmountEvent event = new NotifyWalletAmountEvent();
        // Both amounts start at "0.00", so a key missing from the list leaves that amount at zero.
        event.setAmount("0.00");
        event.setAmountReturn("0.00");
        // Entries with other keys are ignored, and a repeated key keeps its last value. For
        // example, [支出 12.50, 其他 3.00, 支出 8.00] gives amount "8.00" and amountReturn "0.00". A
        // null list throws NullPointerException.
        for (WalletStatisticsBean bean : list) {
            if ("支出".equals(bean.getKey())) {
                event.setAmount(bean.getAmount());
            } else if ("退款".equals(bean.getKey())) {
                event.setAmountReturn(bean.getAmount());
            }
        }
        return event;
    }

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
