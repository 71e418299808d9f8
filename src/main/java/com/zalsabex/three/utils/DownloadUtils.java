package com.zalsabex.three.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/**
 * Downloads a new version of the app through the system's DownloadManager, showing the progress
 * in a dialog, and hands the finished APK to the package installer.
 */
public class DownloadUtils {

    private static final long POLL_INTERVAL_MS = 500;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadManager downloadManager;
    private long downloadId;
    private AlertDialog dialog;
    private ProgressBar progressBar;

    public DownloadUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the download of url and shows the progress dialog until it ends. A failed download
     * closes the dialog without installing.
     */
    public void showDownloadDialog(String url) {
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null || url == null || url.isEmpty()) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        downloadId = downloadManager.enqueue(request);

        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        dialog = new AlertDialog.Builder(activity)
                .setTitle("正在下载")
                .setView(progressBar)
                .setCancelable(false)
                .create();
        dialog.show();
        handler.postDelayed(this::poll, POLL_INTERVAL_MS);
    }

    private void poll() {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return;
        }
        try {
            if (!cursor.moveToFirst()) {
                dismiss();
                return;
            }
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            if (total > 0) {
                progressBar.setProgress((int) (done * 100 / total));
            }
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                dismiss();
                install();
            } else if (status == DownloadManager.STATUS_FAILED) {
                dismiss();
            } else {
                handler.postDelayed(this::poll, POLL_INTERVAL_MS);
            }
        } finally {
            cursor.close();
        }
    }

    private void install() {
        Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
        if (apk == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
