package com.zalsabex.three.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

/**
 * Receives ACTION_CLOSE_SYSTEM_DIALOGS, which the system sends when the user presses home or opens
 * the recent apps, and logs which of the two it was.
 */
public class InnerRecevier extends BroadcastReceiver {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
            Timber.d("home key pressed");
        } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
            Timber.d("recent apps opened");
        }
    }
}
