/*
 * Holds a proofing file: its name, id, a main url, four colour-variant urls and a file path. It is
 * Parcelable so it can pass between Android components; the only constructor reads from a Parcel,
 * in the order writeToParcel writes.
 */
package com.zalsabex.three.repo.api;

import android.os.Parcel;
import android.os.Parcelable;

public class ProofingBean implements Parcelable {

    private String url;
    private String originalFilename;
    private String coverageFileId;
    private String urlRed;
    private String urlWhite;
    private String urlBlue;
    private String urlBlack;
    private String filePath;

    /**
     * url is declared first but read seventh, after urlBlack. The read order, not the declaration
     * order, must match writeToParcel.
     */
    protected ProofingBean(Parcel in) {
        this.originalFilename = in.readString();
        this.coverageFileId = in.readString();
        this.urlRed = in.readString();
        this.urlWhite = in.readString();
        this.urlBlue = in.readString();
        this.urlBlack = in.readString();
        this.url = in.readString();
        this.filePath = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }

    public String getCoverageFileId() {
        return coverageFileId;
    }

    public void setCoverageFileId(String coverageFileId) {
        this.coverageFileId = coverageFileId;
    }

    public String getUrlRed() {
        return urlRed;
    }

    public void setUrlRed(String urlRed) {
        this.urlRed = urlRed;
    }

    public String getUrlWhite() {
        return urlWhite;
    }

    public void setUrlWhite(String urlWhite) {
        this.urlWhite = urlWhite;
    }

    public String getUrlBlue() {
        return urlBlue;
    }

    public void setUrlBlue(String urlBlue) {
        this.urlBlue = urlBlue;
    }

    public String getUrlBlack() {
        return urlBlack;
    }

    public void setUrlBlack(String urlBlack) {
        this.urlBlack = urlBlack;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.originalFilename);
        dest.writeString(this.coverageFileId);
        dest.writeString(this.urlRed);
        dest.writeString(this.urlWhite);
        dest.writeString(this.urlBlue);
        dest.writeString(this.urlBlack);
        dest.writeString(this.url);
        dest.writeString(this.filePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild the bean from a Parcel; it is the only path shown that creates
     * a ProofingBean.
     */
    public static final Creator<ProofingBean> CREATOR = new Creator<ProofingBean>() {
        @Override
        public ProofingBean createFromParcel(Parcel source) {
            return new ProofingBean(source);
        }

        @Override
        public ProofingBean[] newArray(int size) {
            return new ProofingBean[size];
        }
    };
}
