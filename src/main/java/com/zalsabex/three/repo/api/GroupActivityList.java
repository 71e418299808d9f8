/*
 * One page of GroupActivity items with a count and page counters, plus a nested Request for
 * paging, sorting and search. list starts empty rather than null, and Request starts at page 1
 * with 10 per page.
 */
package com.zalsabex.three.repo.api;

import java.util.Collections;
import java.util.List;

public class GroupActivityList {
    public int totalCount;
    public int currentPage;
    public int totalPage;
    public int pageSize;
    public List<GroupActivity> list = Collections.emptyList();


    public static class Request {

        public Request() {

        }

        /**
         * 第几页
         */
        public int currentPage = 1;
        /**
         * 每页显示数量
         */
        public int pageSize = 10;
        public String sort;
        public String sortType;
        public String searchKey;
    }

}
