package com.zalsabex.three.repo.api;

/**
 * The id given to an uploaded proofing file.
 */
public class UploadProofingBean {
    private String fileId;

    public String getFileId() {
        return fileId;
    }
}
