/*
 * Holds the logged-in user's fields as static state and sends results back to the JavaScript game
 * layer. It does this by evaluating GameDevice calls through the cocos2d-x bridge. Each sender
 * posts a runnable to the GL thread via MyActivity and logs the string that evalString returns.
 * Login data reaches the script only through sendLoginResult, which combines userId and userName
 * with the uid from UidHelper and the publisher's platform name. Callers must therefore fill these
 * fields before calling it, as FeishaPublisher's login callback does.
 */
package com.milaren.zoo;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class GameJsBridge {

    public static void init(String args) {

    }


    /**
     * Empty until a successful platform login writes it; sendLoginResult sends it quoted.
     */
    public static String userId = "";
    public static String serverId = "123";
    /**
     * Overwritten by the platform login callback alongside userId.
     */
    public static String userName = "123";
    public static String channelId = "123";

    public static void sendVideoShown() {
        // Posted to the GL thread, where the script engine is driven, instead of evaluated on the
        // caller's thread.
        MyActivity.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The video notices pass fixed string literals, so unlike the login call they need
                // no quoting.
                Log.d("Native", " result " + Cocos2dxJavascriptJavaBridge.evalString("GameDevice.sendVideoRecord(\"show\");"));
            }
        });
    }

    public static void sendVideoClick() {
        MyActivity.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d("Native", " result " + Cocos2dxJavascriptJavaBridge.evalString("GameDevice.sendVideoRecord(\"click\");"));
            }
        });
    }

    public static void finishPlayVideo() {
        MyActivity.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d("Native", " result " + Cocos2dxJavascriptJavaBridge.evalString("GameDevice.finishPlayVideo();"));
            }
        });
    }


    public static void playVideoFail() {
        MyActivity.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d("Native", " result " + Cocos2dxJavascriptJavaBridge.evalString("GameDevice.playVideoFail();"));
            }
        });
    }

    /**
     * No-op on the login state itself: it only reports whatever userId and userName hold when the
     * posted runnable executes.
     */
    public static void sendLoginResult() {

        MyActivity.getInstance().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Argument order is uid, platform, userId, userName. Values are read when the
                // runnable runs, not when it is posted. The SDK's userId and userName are quoted as
                // script string literals.
                Log.d("Native", " result " + Cocos2dxJavascriptJavaBridge.evalString("GameDevice.loginRsp(\"" + UidHelper.getUid() + "\",\""
                        + PublisherRegistry.getPublisher().getPlatform() + "\"," + JSONObject.quote(userId) + "," + JSONObject.quote(userName) + ");"));
            }
        });

    }

    public static void onExit() {

    }


}
