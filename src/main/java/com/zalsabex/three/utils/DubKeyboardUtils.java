package com.zalsabex.three.utils;

/**
 * Guards buttons against repeated taps.
 */
public class DubKeyboardUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime;

    /**
     * True when at least 1000 ms have passed since the last accepted tap, which it then records;
     * false for a repeated tap inside that time.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
