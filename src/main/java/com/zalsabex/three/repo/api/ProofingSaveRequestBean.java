package com.zalsabex.three.repo.api;

/**
 * A proofing file to save (file and cover ids) or to rename (id and name).
 */
public class ProofingSaveRequestBean {
    private String id;
    private String name;
    private String type;
    private String fileId;
    private String coverageFileId;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setCoverageFileId(String coverageFileId) {
        this.coverageFileId = coverageFileId;
    }
}
