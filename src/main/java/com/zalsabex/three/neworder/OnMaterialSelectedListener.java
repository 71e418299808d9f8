/*
 * Callback that receives the material string the user selected.
 */
package com.zalsabex.three.neworder;

/**
 * 材质选择回调
 */

public interface OnMaterialSelectedListener {
    void onMaterialSelected(String selectedMaterial);
}
