package com.zalsabex.three.repo.api;

/**
 * Answer to applying for more proofing: status 0 granted, 1 and 2 not, with a phone and a message.
 */
public class ProofingApplyBean {
    private int status;
    private String tel;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public String getMsg() {
        return msg;
    }
}
