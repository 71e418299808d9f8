/*
 * Keeps the first 30 characters, adds a line break, then appends the rest with its newlines
 * removed, so the text holds only that break; null or empty input gives an empty string.
 */
package com.zalsabex.three.utils;

import android.text.TextUtils;

/**
 * 控制显示行数
 */

public class TextViewUtils {
    /**
     * 按规定行数自动换行
     * @param context
     * @return
     */
    public static String autoSplitText(String context){

        StringBuffer sbContext = new StringBuffer();
        if(TextUtils.isEmpty(context)){
            return sbContext.toString();
        }
        if(context.length() > 30){
            String s1 = context.substring(0,30);
            String s2 = context.substring(30,context.length()).replaceAll("\n","");
            sbContext.append(s1 + "\n" + s2);
        }else{
            sbContext.append(context);
        }
        return sbContext.toString();
    }
}
