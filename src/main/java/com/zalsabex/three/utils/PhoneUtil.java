package com.zalsabex.three.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Mobile number check and the dialer.
 */
public class PhoneUtil {

    /**
     * A mainland mobile number: 11 digits, starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * False for null, empty text or anything that is not exactly such a number (no spaces).
     */
    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void callPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
