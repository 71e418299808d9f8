/*
 * Holds a read-only list of problem entries, each with only a type name; neither class has
 * setters.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

public class ProblemBean {

    private List<ListBean> list;


    public List<ListBean> getList() {
        return list;
    }


    public static class ListBean {

        private String typeName;

        public String getTypeName() {
            return typeName;
        }


    }
}
