package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * Branch names of a bank in a city, and the type of one bank-code search hit.
 */
public class BankNameBean {
    private List<String> list;

    public List<String> getList() {
        return list;
    }

    /**
     * A bank branch found by code search: its union bank code and names, and whether the user
     * picked it.
     */
    public static class BankName {
        private String unionBank;
        private String bankName;
        private String bankBranchName;
        private boolean selected;

        public String getUnionBank() {
            return unionBank;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankBranchName() {
            return bankBranchName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
