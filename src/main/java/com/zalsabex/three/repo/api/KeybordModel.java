package com.zalsabex.three.repo.api;

/**
 * One key of the payment password keyboard: a digit, "delete", "取消" or empty.
 */
public class KeybordModel {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
