package com.zalsabex.three.repo.api;

/**
 * An application for more proofing: the enterprise, a QQ number and a phone.
 */
public class ProofingApplyRequestBean {
    private String epName;
    private String qq;
    private String telephone;

    public void setEpName(String epName) {
        this.epName = epName;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
