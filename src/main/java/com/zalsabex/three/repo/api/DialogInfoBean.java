package com.zalsabex.three.repo.api;

/**
 * The home screen's notice: asked for with a type and the buyer's enterprise, answered with
 * whether to show it and its title and text.
 */
public class DialogInfoBean {
    private String type;
    private String buyerEnterpriseId;
    private boolean popupFlag;
    private String title;
    private String content;

    public DialogInfoBean(String type, String buyerEnterpriseId) {
        this.type = type;
        this.buyerEnterpriseId = buyerEnterpriseId;
    }

    public boolean isPopupFlag() {
        return popupFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
