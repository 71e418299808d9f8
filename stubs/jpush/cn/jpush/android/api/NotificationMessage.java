/*
 * Plain stand-in for JPush's NotificationMessage (the push service is not rebuilt): the tapped or
 * arrived notification that JPushMessageReceiver hands on; notificationExtras is its extras JSON.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
