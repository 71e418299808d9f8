/*
 * Reports whether the calling source line ran again within 500 ms, keyed by caller file name and
 * line number in a static map cleared past 1000 entries. The first call from a line has no record,
 * so diff equals the current time and the result is false.
 */
package com.zalsabex.three.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:连续快速点击处理类
 */

public class SlowClickUtils {
    private static long lastClickTime;
    private final static int FAST_CLICK_DELAY_TIME = 1000;// 快速点击间隔
    private static Map<String, Long> records = new HashMap<>();

    /**
     * 防止快速点击
     *
     * @return
     */
    public static boolean isFastDoubleClick() {
        if (records.size() > 1000) {
            records.clear();
        }

        // 以调用处的文件名和行号作为记录键
        StackTraceElement[] callerElements = new Throwable().getStackTrace();
        StackTraceElement caller = callerElements[1];
        String key = caller.getFileName() + caller.getLineNumber();
        Long lastTime = records.get(key);
        long now = System.currentTimeMillis();
        records.put(key, now);
        long diff = now - (lastTime == null ? 0 : lastTime);
        return (0 < diff && diff < 500);// 500毫秒内按钮无效，这样可以控制快速点击，自己调整频率
    }

}
