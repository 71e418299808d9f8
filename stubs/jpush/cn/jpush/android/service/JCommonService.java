/*
 * Plain stand-in for JPush's JCommonService (the push service is not rebuilt): the app's push
 * service extends it. It keeps no connection and binds nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
