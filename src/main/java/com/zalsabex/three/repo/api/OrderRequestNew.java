/*
 * Request body holding a version fixed at "v2" plus two constructor-supplied strings, with no
 * getters, setters or validation.
 */
package com.zalsabex.three.repo.api;

public class OrderRequestNew {


   private String version = "v2";
    private String specificationData;
    private String consigneeAddressId;

    public OrderRequestNew(String specificationData,String consigneeAddressId){
        this.specificationData = specificationData;
        this.consigneeAddressId = consigneeAddressId;

    }
}
