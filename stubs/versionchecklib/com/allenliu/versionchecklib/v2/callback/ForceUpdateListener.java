/*
 * Plain stand-in for CheckVersionLib's force-update callback (the update library is not rebuilt):
 * called when the user cancels the dialog of an update that must be taken.
 */
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
