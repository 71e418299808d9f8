/*
 * Plain stand-in for JPush's CustomMessage (the push service is not rebuilt): a pass-through
 * message that JPushMessageReceiver hands on; message is its text.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}
