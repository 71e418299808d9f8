/*
 * Bundles four strings fixed at construction. The fields are package-private and have no
 * accessors, so code outside this package can reach them only by reflection.
 */
package com.zalsabex.three.repo.api;

/**
 * @title 请求功能
 */
public class AppFuncRequestBean {

    String enterpriseId;
    String buttonId;
    String systemId;
    String requestResult;

    public AppFuncRequestBean(String enterpriseId, String buttonId, String systemId, String requestResult) {
        this.enterpriseId = enterpriseId;
        this.buttonId = buttonId;
        this.systemId = systemId;
        this.requestResult = requestResult;
    }
}
