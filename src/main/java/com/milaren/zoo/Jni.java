/*
 * Provides static entry points for calls into the Android side of the game. Most methods post
 * their work to the UI thread through MyActivity before touching the ad object, the platform
 * publisher, the share dialog or the clipboard. getUid, getPlatform and GetNetType instead return
 * synchronously on the caller's thread. GetNetType turns the active network into a small integer
 * code.
 */
package com.milaren.zoo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Jni {
    public static void initVideo(String appKey) {
        MyActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // appKey is effectively final, which lets the anonymous runnable capture it.
                MyActivity.getInstance().ads.initVideo(appKey);
            }
        });
    }

    public static void playVideo(){
        MyActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyActivity.getInstance().ads.playVideo();
            }
        });
    }



    public static void doPlatformLogin() {
        MyActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Running on the UI thread means the publisher's login, and its lazy creation in
                // PublisherRegistry on first use, both happen there.
                PublisherRegistry.getPublisher().doPlatformLogin();

            }
        });
    }


    public static void doWxLogin() {

    }


    public static void doWxShare() {


    }


    /**
     * Posts MyActivity.onReady to the UI thread; nothing is shared here.
     */
    public static void doQQShare() {
        MyActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyActivity.getInstance().onReady();
            }
        });
    }

    public static void doFacebookShare() {
        MyActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyActivity.getInstance().shareFacebookPhoto();
            }
        });
    }

    public static void doJavaCopy(final String text) {
        MyActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // copyToClipboard posts to the UI thread again, so the clip is set one queued
                // message later than this runnable.
                MyActivity.copyToClipboard(text);
            }
        });
    }

    /**
     * Returns -1 when there is no active network and 1 for Wi-Fi. Mobile gives 3 when the extra
     * info is cmnet (any case) and 2 otherwise. Any other network type gives 0.
     */
    public static int GetNetType() {
        ConnectivityManager connectivityMgr = (ConnectivityManager) MyActivity.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityMgr.getActiveNetworkInfo();
        int type = 0;
        if (netInfo == null) {
            type = -1;
        } else {
            int networkType = netInfo.getType();
            switch (networkType) {
                case ConnectivityManager.TYPE_MOBILE:
                    String extraInfo = netInfo.getExtraInfo();
                    // Example: extra info "CMNET" lowercases to "cmnet" and gives 3; a null or
                    // different extra info gives 2.
                    type = extraInfo != null && extraInfo.toLowerCase().equals("cmnet") ? 3 : 2;
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    type = 1;
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    public static String getUid() {
        return UidHelper.getUid();
    }


    public static String getPlatform() {
        // Triggers creation of the publisher if none exists yet, on whatever thread calls this.
        return PublisherRegistry.getPublisher().getPlatform();
    }

    public static void sendGameEvent(final String event) {
        MyActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The event goes to the Facebook AppEventsLogger first and then to the publisher,
                // both on the UI thread.
                MyActivity.getInstance().eventsLogger.logEvent(event);
                PublisherRegistry.getPublisher().sendGameEvent(event);
            }
        });

    }


}
