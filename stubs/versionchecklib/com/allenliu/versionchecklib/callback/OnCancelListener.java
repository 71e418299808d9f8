/*
 * Plain stand-in for CheckVersionLib's OnCancelListener (the update library is not rebuilt): told
 * when the user cancels the update dialog.
 */
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
