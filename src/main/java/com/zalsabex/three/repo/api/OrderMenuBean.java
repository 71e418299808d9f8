package com.zalsabex.three.repo.api;

/**
 * An order list tab: its text, the status it filters by and whether it is the chosen one.
 */
public class OrderMenuBean {
    private String content;
    private String statusKey;
    private boolean selected;

    public OrderMenuBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getStatusKey() {
        return statusKey;
    }

    public void setStatusKey(String statusKey) {
        this.statusKey = statusKey;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
