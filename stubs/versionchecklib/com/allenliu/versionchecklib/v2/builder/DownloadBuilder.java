/*
 * Plain stand-in for CheckVersionLib's DownloadBuilder (the update library is not rebuilt):
 * executeMission shows the dialog the custom listener builds. Its view
 * versionchecklib_version_dialog_commit closes it and downloads UIData's url with a plain
 * HttpURLConnection into <files dir>/versionchecklib/<last part of the url>, with a toast when the
 * file is there or the download failed; versionchecklib_version_dialog_cancel (or back) cancels
 * it, which tells the cancel listener and then the force-update listener. There is no progress
 * notification (the app turns it off) and no install step.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {

    private final UIData uiData;
    private CustomVersionDialogListener customVersionDialogListener;
    private OnCancelListener onCancelListener;
    private ForceUpdateListener forceUpdateListener;
    private Dialog dialog;
    private volatile boolean cancelled;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    /** Accepted as the app calls it (with false): this stand-in shows no progress notification. */
    public DownloadBuilder setShowNotification(boolean showNotification) {
        return this;
    }

    public void executeMission(Context context) {
        if (customVersionDialogListener == null) {
            throw new IllegalStateException("the update dialog comes from a CustomVersionDialogListener");
        }
        cancelled = false;
        final Context app = context.getApplicationContext();
        dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        View commit = find(dialog, context, "versionchecklib_version_dialog_commit");
        View cancel = find(dialog, context, "versionchecklib_version_dialog_cancel");
        if (commit != null) {
            commit.setOnClickListener(v -> {
                dialog.dismiss();
                download(app);
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.cancel());
        }
        dialog.setOnCancelListener(d -> {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
            if (forceUpdateListener != null) {
                forceUpdateListener.onShouldForceUpdate();
            }
        });
        dialog.show();
    }

    /** Closes the dialog without telling the cancel listener and stops a running download. */
    public void cancelMission() {
        cancelled = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static View find(Dialog dialog, Context context, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void download(Context app) {
        final String url = uiData.getDownloadUrl();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File dir = new File(app.getFilesDir(), "versionchecklib");
            File out = new File(dir, fileName(url));
            File part = new File(dir, out.getName() + ".part");
            HttpURLConnection connection = null;
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot make " + dir);
                }
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code);
                }
                try (InputStream in = connection.getInputStream(); OutputStream o = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (cancelled) {
                            throw new IOException("cancelled");
                        }
                        o.write(buffer, 0, n);
                    }
                }
                if (!part.renameTo(out)) {
                    throw new IOException("cannot write " + out);
                }
                main.post(() -> Toast.makeText(app, "新版本已下载：" + out.getAbsolutePath(), Toast.LENGTH_LONG).show());
            } catch (IOException | RuntimeException e) {
                part.delete();
                if (!cancelled) {
                    main.post(() -> Toast.makeText(app, "新版本下载失败", Toast.LENGTH_SHORT).show());
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "versionchecklib-download").start();
    }

    /** The part after the last '/', without a query: "...?download/123_zhiban.APK" gives "123_zhiban.APK". */
    private static String fileName(String url) {
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.isEmpty() ? "update.apk" : name;
    }
}
