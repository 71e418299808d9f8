/*
 * Holds one list of BankNameBean.BankName entries; the getter returns the stored list itself,
 * which is null until it is set.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class BankSearchResultBean {

    private List<BankNameBean.BankName> list;

    public List<BankNameBean.BankName> getList() {
        return list;
    }

    public void setList(List<BankNameBean.BankName> list) {
        this.list = list;
    }
}
