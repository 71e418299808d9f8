/*
 * Plain stand-in for JPush's JPushMessageReceiver (the push service is not rebuilt): a
 * BroadcastReceiver that turns one broadcast into the callback the app overrides. Nothing here
 * talks to a push server; JPushInterface.init sends the "register" broadcast, and a test (or adb)
 * sends the others to the app's receiver:
 *   action  cn.jpush.android.intent.RECEIVE_MESSAGE   (ACTION)
 *   extra   cn.jpush.android.KIND (EXTRA_KIND), one of
 *           "register"             -> onRegister(context, extra cn.jpush.android.REGISTRATION_ID)
 *           "notification_opened"  -> onNotifyMessageOpened(context, message)
 *           "notification_arrived" -> onNotifyMessageArrived(context, message)
 *           "message"              -> onMessage(context, customMessage)
 *   extra   cn.jpush.android.EXTRA (EXTRA_EXTRAS): the notification's extras JSON, e.g.
 *           {"type":"15","objId":"3","supplierId":"1"}, given as NotificationMessage.notificationExtras
 *   extra   cn.jpush.android.MESSAGE (EXTRA_MESSAGE): the text given as CustomMessage.message
 * Example: new Intent(ACTION).setPackage(pkg).putExtra(EXTRA_KIND, KIND_NOTIFICATION_OPENED)
 *          .putExtra(EXTRA_EXTRAS, json), sent with context.sendBroadcast.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    public static final String EXTRA_EXTRAS = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String KIND_REGISTER = "register";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION.equals(intent.getAction())) {
            return;
        }
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (KIND_REGISTER.equals(kind)) {
            onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
        } else if (KIND_NOTIFICATION_OPENED.equals(kind) || KIND_NOTIFICATION_ARRIVED.equals(kind)) {
            NotificationMessage message = new NotificationMessage();
            message.notificationExtras = intent.getStringExtra(EXTRA_EXTRAS);
            if (KIND_NOTIFICATION_OPENED.equals(kind)) {
                onNotifyMessageOpened(context, message);
            } else {
                onNotifyMessageArrived(context, message);
            }
        } else if (KIND_MESSAGE.equals(kind)) {
            CustomMessage customMessage = new CustomMessage();
            customMessage.message = intent.getStringExtra(EXTRA_MESSAGE);
            onMessage(context, customMessage);
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
