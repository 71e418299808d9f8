/*
 * Carries an unread count as a String, kept exactly as given and not parsed, so callers must
 * convert it before doing arithmetic.
 */
package com.zalsabex.three.envent;

public class NotifyPageUnredMsg {
    private String noReadCount;//未读

    public NotifyPageUnredMsg(String noReadCount) {
        this.noReadCount = noReadCount;
    }

    public String getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(String noReadCount) {
        this.noReadCount = noReadCount;
    }

}
