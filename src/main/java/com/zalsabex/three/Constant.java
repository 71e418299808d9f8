package com.zalsabex.three;

import android.os.Build;

/**
 * Keys of the values kept in KV (Hawk), EventBus marks and fixed texts shared by several screens.
 */
public class Constant {

    /**
     * KV: true until the user has agreed to the privacy terms on the login screen. While it is
     * true, MainApplication starts no third-party SDK.
     */
    public static final String IS_FIRST = "is_first";

    /**
     * KV: update-prompt state. "" none, "1" set at start, "2" the user put the update off.
     */
    public static final String SP_KEY_UPDATE = "sp_key_update";

    /**
     * KV: "1" when the user ticked "don't show again" on the typical-photo dialog.
     */
    public static final String SP_KEYDIALOG = "sp_key_dialog";

    /**
     * KV: whether the example dialog of the bill camera is still shown.
     */
    public static final String IS_EXAMPLE_DIALOG = "is_example_dialog";

    /**
     * KV: whether the start-up advert is on screen now.
     */
    public static final String SHOW_ADVERTISEMENT = "show_advertisement";

    /**
     * KV: name of the current supplier's start-up image; the file is "<name>.jpg" in the image
     * folder.
     */
    public static final String SHOW_ADVERTISEMENT_IMG = "show_advertisement_img";

    /**
     * KV: epoch milliseconds when the advert was last shown.
     */
    public static final String SHOW_ADVERTISEMENT_TIME = "show_advertisement_time";

    /**
     * EventBus mark posted after the current supplier changed, so MainActivity loads its advert.
     */
    public static final String SHOW_ADVERTISEMENT_SUPPLIER = "SHOW_ADVERTISEMENT_SUPPLIER";

    /**
     * KV: whether the signed-in user is the customer's boss account.
     */
    public static final String CUSTOMER_BOSS_FLAG = "customer_boss_flag";

    /**
     * Folder of the app's own files, appended to a public storage directory.
     */
    public static final String USER_PIC_HEAD = "/three";

    /**
     * Android version of this phone, sent as "systemVersion".
     */
    public static final String HEAD_SYSTEM_VERSION = "Android " + Build.VERSION.RELEASE;

    /**
     * Name of the system, sent with the device information.
     */
    public static final String SYSTEM_NAME = "Android";

    /**
     * Maker and model of this phone.
     */
    public static final String DEVICE_NAME = Build.BRAND + " " + Build.MODEL;

    /**
     * Customer service line (placeholder).
     */
    public static final String KEFU_PHONE = "400-000-0000";

    /**
     * QQ share: app id (placeholder) and the file provider authority.
     */
    public static final String Tencent_APP_KEY = "YOUR_QQ_APP_ID";
    public static final String Tencent_Authorities = "com.zalsabex.three.fileprovider";

    public static final String ORDER_REMARK_MAX_LENGTH_LIMIT_TIP = "已达到输入字数上限";

    public static final String ORDER_PRESSURE_NO_INSIDE = "当前输入的纸板宽不支持该压切方式，请重新修改纸板宽";
}
