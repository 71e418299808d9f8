package com.zalsabex.three.repo.api;

/**
 * A corrugated type offered as a filter label.
 */
public class LenBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
