package com.zalsabex.three.share;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zalsabex.three.Constant;

import java.io.File;

/**
 * Hands a saved share image (a file path) to WeChat or to the system share sheet, as
 * ShareFragment's options need. The image goes out as a content URI of the app's FileProvider
 * (authority Constant.Tencent_Authorities).
 */
public class ShareUtils {

    private static final String WX_PACKAGE = "com.tencent.mm";
    private static final String WX_SHARE_UI = "com.tencent.mm.ui.tools.ShareImgUI";

    /** Whether WeChat is installed. */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /** Sends the image straight to WeChat's share screen. */
    public static void shareWX(Context context, String path) {
        Intent intent = imageIntent(context, path);
        if (intent == null) {
            return;
        }
        intent.setComponent(new ComponentName(WX_PACKAGE, WX_SHARE_UI));
        start(context, intent);
    }

    /** Offers the image to every app that takes one, through the system chooser. */
    public static void share(Context context, String path) {
        Intent intent = imageIntent(context, path);
        if (intent != null) {
            start(context, Intent.createChooser(intent, "分享到"));
        }
    }

    private static Intent imageIntent(Context context, String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.exists()) {
            Toast.makeText(context, "图片不存在", Toast.LENGTH_SHORT).show();
            return null;
        }
        Uri uri = FileProvider.getUriForFile(context, Constant.Tencent_Authorities, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可分享的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
