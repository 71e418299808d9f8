/*
 * Groups a consignee and a quotation bean with three activity lists. The lists start as empty
 * lists, so reading them before any setter call gives an empty list instead of null.
 */
package com.zalsabex.three.repo.api;

import java.util.Collections;
import java.util.List;

public class BuyerOrder {
    public QuotationsDetailsBean.ConsigneeBean consignee;

    /**
     * Collections.emptyList() is immutable, so adding to this default throws
     * UnsupportedOperationException until a real list is set. The setters accept null, which would
     * undo the non-null default.
     */
    public List<PriceActivity> quotations = Collections.emptyList();
    public List<GroupActivity> groups = Collections.emptyList();
    public QuotationsNewBean quotationsNewBean = null;

    public List<PaperPriceActivity> paperQuotations = Collections.emptyList();

    public List<PriceActivity> getQuotations() {
        return quotations;
    }

    public void setQuotations(List<PriceActivity> quotations) {
        this.quotations = quotations;
    }

    public List<GroupActivity> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupActivity> groups) {
        this.groups = groups;
    }

    public List<PaperPriceActivity> getPaperQuotations() {
        return paperQuotations;
    }

    public void setPaperQuotations(List<PaperPriceActivity> paperQuotations) {
        this.paperQuotations = paperQuotations;
    }

    public QuotationsNewBean getQuotationsNewBean() {
        return quotationsNewBean;
    }

    public void setQuotationsNewBean(QuotationsNewBean quotationsNewBean) {
        this.quotationsNewBean = quotationsNewBean;
    }
}
