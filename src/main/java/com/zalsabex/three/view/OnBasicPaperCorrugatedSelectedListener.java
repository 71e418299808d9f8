package com.zalsabex.three.view;

/**
 * Told which corrugation name was picked in BasicPaperCorrugatedSelectedPopupWindow.
 */
public interface OnBasicPaperCorrugatedSelectedListener {
    void onCorrugateSelected(String corrugate);
}
