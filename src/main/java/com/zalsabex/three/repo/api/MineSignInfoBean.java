/*
 * Serializable holder of sign-in and credit flags; isEnabledCredit just returns enabledCredit, and
 * no other field has an accessor.
 */
package com.zalsabex.three.repo.api;

import java.io.Serializable;

public class MineSignInfoBean implements Serializable {
    public int signInDays;
    public boolean finishSignIn;
    public boolean certified;
    public boolean enabledCredit;
    public boolean willExpireFlag;
    public int willExpireCredit;
    public int volume;
    public boolean isEnabledCredit(){ return enabledCredit;}
}
