package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * One page of saved proofing files: page number, how many there are in all, and the files.
 */
public class ProofingFolderBean {
    private int current;
    private int total;
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * A saved file with its cover image. check is the row's own selected state.
     */
    public static class RecordsBean {
        private int fileId;
        private String coverageFileId;
        private String name;
        private String fileUrl;
        private boolean check;

        public int getFileId() {
            return fileId;
        }

        public String getCoverageFileId() {
            return coverageFileId;
        }

        public String getName() {
            return name;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
