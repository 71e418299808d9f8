/*
 * Holds one order sent as photos or files: the seller it went to, when it was sent, its status and
 * the paths of the files.
 */
package com.zalsabex.three.repo.api;

import java.util.List;

/**
 * A photographed order: who it went to, when, its status (1 waiting, 2 entered, 3 cancelled) and
 * its files (fileType 1 pictures, else documents).
 */
public class OrderDetailsCameraBean {
    private SellerBean seller;
    private String recordTime;
    private int status;
    /**
     * Only 1 means pictures. Every other value, 0 included, is treated as documents.
     */
    private int fileType;
    private List<String> filePaths;

    public SellerBean getSeller() {
        return seller;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public int getStatus() {
        return status;
    }

    public int getFileType() {
        return fileType;
    }

    public List<String> getFilePaths() {
        return filePaths;
    }

    /**
     * The seller's full name, short name and the user at that seller.
     */
    public static class SellerBean {
        private String enterpriseName;
        private String enterpriseShortName;
        private String userName;

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getEnterpriseShortName() {
            return enterpriseShortName;
        }

        public String getUserName() {
            return userName;
        }
    }
}
