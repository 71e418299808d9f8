/*
 * Collects sub-company fields for a request; each of the three constructors fills a different
 * subset and leaves the rest null, with status 0.
 */
package com.zalsabex.three.repo.api;

public class SubCompanyPutBean {


    private String userId;
    private String userName;
    private String fullName;
    private String shortName;
    private String idCardNumber;
    private int status;


    private String buyerOrgId;

    private String sellerOrgId;

    public SubCompanyPutBean(String userName, String fullName, String userId, String shortName, String idCardNumber, int status) {
        this.userName = userName;
        this.fullName = fullName;
        this.userId = userId;
        this.shortName = shortName;
        this.idCardNumber = idCardNumber;
        this.status = status;
    }


    /**
     * Parameter order differs from the first constructor: shortName comes first and userId and
     * status are omitted, so status stays 0.
     */
    public SubCompanyPutBean(String shortName, String userName, String fullName, String idCardNumber) {
        this.shortName = shortName;
        this.userName = userName;
        this.fullName = fullName;
        this.idCardNumber = idCardNumber;
    }

    /**
     * Fills only the two org ids, leaving every user field null.
     */
    public SubCompanyPutBean(String sellerOrgId, String buyerOrgId) {
        this.sellerOrgId = sellerOrgId;
        this.buyerOrgId = buyerOrgId;
    }
}
