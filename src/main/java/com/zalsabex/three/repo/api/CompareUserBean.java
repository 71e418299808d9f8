/*
 * Holds a user comparison result: a registration flag read back as a boolean, a count and an apply
 * flag.
 */
package com.zalsabex.three.repo.api;

public class CompareUserBean {

    private String registerFlag;
    private int count;
    private int isApply;

    /**
     * 只有值为 "false" 时返回 false
     */
    public boolean getRegisterFlag() {
        // Any value other than exactly "false" counts as registered. Null, "", "FALSE" and "true"
        // all give true, because equals is case-sensitive and is called on the literal, which also
        // makes a null field safe.
        return !"false".equals(registerFlag);
    }

    public void setRegisterFlag(String registerFlag) {
        this.registerFlag = registerFlag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }
}
