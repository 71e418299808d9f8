package com.zalsabex.three.repo.api;

/**
 * A customer service phone number.
 */
public class ServiceTelBean {
    private String value;

    public String getValue() {
        return value;
    }
}
