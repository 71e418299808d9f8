package com.zalsabex.three.neworder;

/**
 * One choice in the order form's option rows (specification, cutting/line mode, line depth,
 * carton piece): its label, the value it stands for and whether the user picked it.
 */
public class AppOrderSelectedBean {
    private String content;
    private int type;
    private boolean selected;
    private int cuttingModel;
    private int lineModel;
    private int lineDepth;
    private String piece;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCuttingModel() {
        return cuttingModel;
    }

    public void setCuttingModel(int cuttingModel) {
        this.cuttingModel = cuttingModel;
    }

    public int getLineModel() {
        return lineModel;
    }

    public void setLineModel(int lineModel) {
        this.lineModel = lineModel;
    }

    public int getLineDepth() {
        return lineDepth;
    }

    public void setLineDepth(int lineDepth) {
        this.lineDepth = lineDepth;
    }

    public String getPiece() {
        return piece;
    }

    public void setPiece(String piece) {
        this.piece = piece;
    }
}
