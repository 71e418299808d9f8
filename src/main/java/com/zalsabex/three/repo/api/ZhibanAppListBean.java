/*
 * Holds a list of GroupActivity groups and one QuotationsNewBean, with plain getters and setters
 * and a toString for debugging.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class ZhibanAppListBean {
    private List<GroupActivity> groups;
    private QuotationsNewBean quotations;

    public List<GroupActivity> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupActivity> groups) {
        this.groups = groups;
    }

    public QuotationsNewBean getQuotations() {
        return quotations;
    }

    public void setQuotations(QuotationsNewBean quotations) {
        this.quotations = quotations;
    }

    /**
     * Builds the text from the list's and QuotationsNewBean's own toString. A null field is
     * printed as "null" by string concatenation.
     */
    @Override
    public String toString() {
        return "ZhibanAppListBean{" +
                "groups=" + groups +
                ", quotations=" + quotations +
                '}';
    }
}
