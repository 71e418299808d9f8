/*
 * Holds one upload token string, exposed through a getter with no setter.
 */
package com.zalsabex.three.repo.api;

public class QiNiuBean {

    private String qiniuUpToken;

    public String getQiniuUpToken() {
        return qiniuUpToken;
    }


}
