/*
 * Copies a plain-text string to the system clipboard under the label "Label", replacing what was
 * there.
 */
package com.zalsabex.three.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipBordUtil {
    //复制到剪切板
    public static void clipText(String data, Context applicationContext){
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", data);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }
}
