/*
 * Adapts KingNetSdk to the GamePublisher interface. Activity results and touch-down events go to
 * the SDK, and game events are passed on by name. doPlatformLogin starts an SDK login; on success
 * the callback stores the user's id and name in GameJsBridge and then notifies the script side.
 * The static loggingIn flag blocks a second login while one is pending, and success, failure or
 * logout all clear it. The focus, resume and background hooks do nothing beyond logging.
 */
package com.milaren.zoo;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;

import com.app.common_mg.KingNetSdk;
import com.app.common_mg.bean.KyUserInfo;
import com.app.common_mg.inters.KyLoginCallBack;

import java.util.concurrent.atomic.AtomicBoolean;

public class FeishaPublisher implements GamePublisher {
    final String tag = "feisha";
    static int openUid = 0;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        KingNetSdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTouchEvent(MotionEvent ev) {
        // Only the press that starts a gesture is reported, so a tap gives one SDK call rather
        // than one per move or release event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KingNetSdk.dispatchTouchEvent();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onResume() {

    }

    public void onBackground() {
        Log.i(tag, "Cinyky app to background start openUid=>%d" + openUid);
        Log.i(tag, "Cinyky app to background end");
    }

    static Activity activity;
    /**
     * Static, so it is shared by every FeishaPublisher and survives the publisher being
     * re-created.
     */
    static AtomicBoolean loggingIn = new AtomicBoolean(false);


    public void doPlatformLogin() {
        // A pending login or a nonzero openUid makes the call return without contacting the SDK.
        if (loggingIn.get())
            return;
        if (openUid != 0) {
            return;
        }

        Log.i(tag, getPlatform() + " doPlatformLogin ");
        // Set before KingNetSdk.login so that a repeated request arriving during the login returns
        // at the check above.
        loggingIn.set(true);

        KingNetSdk.login(new KyLoginCallBack() {

            @Override
            public void onLoginSuccess(KyUserInfo kyUserInfo) {

                Log.i(tag, " onLoginSuccess ");

                loggingIn.set(false);
                // Both fields are written before sendLoginResult, because its runnable reads them
                // later on the GL thread.
                GameJsBridge.userId = kyUserInfo.getUserId();
                GameJsBridge.userName = kyUserInfo.getUserName();
                GameJsBridge.sendLoginResult();

            }

            @Override
            public void onLoginFailure(int code, String msg) {
                Log.i(tag, " onLoginFailure  code = " + code + " msg = " + msg);
                loggingIn.set(false);
            }

            @Override
            public void onLogout() {
                loggingIn.set(false);
            }
        }, MyActivity.getInstance());

    }


    public void sendGameEvent(String event) {
        Log.e(tag, "game event " + event);
        KingNetSdk.sendGameEvent(event, null);
    }


    @Override
    public String getPlatform() {
        return "FeiSha";
    }


}
