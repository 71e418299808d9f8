/*
 * Holds an enterprise's name, unified social credit code, legal person and short name as strings
 * with getters only, so nothing here sets them.
 */
package com.zalsabex.three.repo.api;

/**
 * An enterprise found by name for the enterprise authentication form.
 */
public class EnterpriseBean {
    private String enterpriseName;
    private String unifiedSocialCreditCode;
    private String legalPerson;
    private String shortName;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getUnifiedSocialCreditCode() {
        return unifiedSocialCreditCode;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getShortName() {
        return shortName;
    }
}
