/*
 * Plain stand-in for CheckVersionLib's CustomVersionDialogListener (the update library is not
 * rebuilt): builds the app's own update dialog. DownloadBuilder wires the views with the ids
 * versionchecklib_version_dialog_commit (start the download) and
 * versionchecklib_version_dialog_cancel (cancel the dialog) when the dialog holds them.
 */
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
