package com.zalsabex.three.envent;

/**
 * The month the wallet statistics pages are to show, in the form TimeUtils.getDateYm gives.
 */
public class NotifyWalletDateEvent {
    private final String date;

    public NotifyWalletDateEvent(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
