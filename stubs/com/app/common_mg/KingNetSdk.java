/*
 * Keeps at most one pending login callback and clears it before calling it, so each answer reaches
 * one caller; init, touch and game events are only logged.
 */
package com.app.common_mg;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.app.common_mg.bean.KyUserInfo;
import com.app.common_mg.inters.KyLoginCallBack;

import java.util.Map;

/**
 * Stand-in for the channel login SDK. login starts the channel's login screen (action
 * com.app.common_mg.LOGIN) for result; its answer, extras userId and userName, reaches the
 * callback through onActivityResult.
 */
public class KingNetSdk {
    public static final String ACTION_LOGIN = "com.app.common_mg.LOGIN";
    public static final int REQUEST_LOGIN = 1002;
    private static final String TAG = "KingNetSdk";
    private static KyLoginCallBack loginCallBack;

    public static void init(Application app) {
        Log.i(TAG, "init " + app.getPackageName());
    }

    public static void login(KyLoginCallBack callBack, Activity activity) {
        loginCallBack = callBack;
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_LOGIN);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_LOGIN || loginCallBack == null) {
            return;
        }
        KyLoginCallBack callBack = loginCallBack;
        loginCallBack = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            callBack.onLoginSuccess(new KyUserInfo(data.getStringExtra("userId"), data.getStringExtra("userName")));
        } else {
            callBack.onLoginFailure(resultCode, "login cancelled");
        }
    }

    public static void dispatchTouchEvent() {
        Log.i(TAG, "dispatchTouchEvent");
    }

    public static void sendGameEvent(String event, Map<String, String> params) {
        Log.i(TAG, "sendGameEvent " + event + " " + params);
    }
}
