package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * After-sale log of one record: its entries, oldest first as the server sends them.
 */
public class AfterSaleLogBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String recordTimeText;
        private String userName;
        private String content;

        public String getRecordTimeText() {
            return recordTimeText;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }
    }
}
