/*
 * Turns a numeric error code into a session action. On 1009 it posts the string event "LOGOUT" on
 * the default EventBus. On 1003 it invalidates the token through the auth repository and then
 * posts "TO_LOGIN". On 1007 or any other code it does nothing.
 */
package com.zalsabex.three.repo.api;

import com.zalsabex.three.di.Injection;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class DealResponseManager {
    public DealResponseManager() {
    }

    public void deal(int errorCode, Request request, Result result) {
        switch (errorCode) {
            case 1007:
                break;
            case 1009:
                logout();
                break;
            case 1003:
                process();
                tologin();
                break;
        }
    }

    public void process() {
        Injection.instance().getAuthRepository().invalidateToken();
    }

    public void logout() {
        EventBus.getDefault().post("LOGOUT");
    }

    public void tologin() {
        EventBus.getDefault().post("TO_LOGIN");
    }
}
