package com.zalsabex.three.view;

import com.zalsabex.three.repo.api.PaperboardConfigBean.CartonConfigs;

/**
 * Told which carton type was tapped in BoxTypePopupWindow.
 */
public interface OnBoxTypeClickListener {
    void onBoxTypeClick(CartonConfigs configs);
}
