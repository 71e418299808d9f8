/*
 * Holds one list of strings, with a getter and no setter; the list is null until filled.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class MaxLengthsBean {
    public List<String> getList() {
        return list;
    }

    private List<String> list;
}
