/*
 * Handles JPush callbacks by writing the registration id and the opened notification's extras into
 * KV, and it logs custom messages. When a notification is opened, isAppAlive scans up to 20
 * running tasks for this app's package. If no listed task has the package's activity on top,
 * MainActivity is launched in a new task; otherwise the base JPush handling runs. An EventBus
 * string event is posted afterwards in either case.
 */
package com.zalsabex.three.jpush;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.zalsabex.three.MainActivity;
import com.zalsabex.three.data.KV;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        // Kept under "jpush_id" so other code can read the registration id from KV once
        // registration completes.
        KV.put("jpush_id", registrationId);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // Saved before the launch and the event post, so the extras are already in KV when either
        // one reaches other code.
        KV.put("NOTIFY_MESSAGE", message.notificationExtras);
        // 0 means no listed task has this package's activity on top; 1 (foreground) and 2
        // (background) both go to the superclass instead. NEW_TASK is needed because a receiver
        // context is not an activity.
        if (isAppAlive(context, "com.zalsabex.three") == 0) {
            Intent launch = new Intent(context, MainActivity.class);
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }else{
            super.onNotifyMessageOpened(context, message);
        }
        // Posted on both branches, after the launch or the base handling.
        EventBus.getDefault().post("onNotifyMessageOpened");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
    }

    /**
     * Result is 0 when the task list is empty or no listed task shows packageName on top, 1 when
     * the first listed task does, and 2 when only a later one does. For example, tasks [other app,
     * this app] fail the first check, then the loop matches the second task and returns 2. Only 20
     * tasks are requested, so a match further down reads as 0.
     */
    public static int isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(20);
        if (runningTasks.isEmpty())
            return 0;  //杀进程
        if (runningTasks.get(0).topActivity.getPackageName().equals(packageName))
            return 1;  //前台
        for (ActivityManager.RunningTaskInfo task : runningTasks) {
            if (task.topActivity.getPackageName().equals(packageName))
                return 2;  //后台
        }
        return 0;  //杀进程
    }

    /**
     * The result is true when any running process name equals proessName exactly. The loop keeps
     * going after a match, so every entry is visited.
     */
    public static boolean isProessRunning(Context context, String proessName) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(proessName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        // Writes the custom message payload to the debug log under the tag "wawa".
        Log.d("wawa","---------"+customMessage.message);
    }
}
