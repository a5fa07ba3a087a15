package com.milaren.zoo;

/**
 * Static entry points for the game script. Most calls are posted to the UI thread, so they return
 * at once and report no result to the caller. Every call needs MyActivity.getInstance(), which
 * stays null until the activity's onCreate has run.
 */
public class Jni {
    public static void initVideo(String appKey) {
        com.milaren.zoo.MyActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ads is created in MyActivity.onCreate, so this runs only after that.
                com.milaren.zoo.MyActivity.getInstance().ads.initVideo(appKey);
            }
        });
    }

    public static void playVideo(){
        com.milaren.zoo.MyActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.milaren.zoo.MyActivity.getInstance().ads.playVideo();
            }
        });
    }



    public static void doPlatformLogin() {
        com.milaren.zoo.MyActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.milaren.zoo.PublisherRegistry.getPublisher().doPlatformLogin();

            }
        });
    }


    public static void doWxLogin() {

    }


    public static void doWxShare() {


    }


    public static void doQQShare() {
        com.milaren.zoo.MyActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.milaren.zoo.MyActivity.getInstance().onReady();
            }
        });
    }

    public static void doFacebookShare() {
        com.milaren.zoo.MyActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.milaren.zoo.MyActivity.getInstance().shareFacebookPhoto();
            }
        });
    }

    /**
     * copyToClipboard posts to the UI thread again itself, so the copy lands one queue turn after
     * this runnable.
     */
    public static void doJavaCopy(final String text) {
        com.milaren.zoo.MyActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.milaren.zoo.MyActivity.copyToClipboard(text);
            }
        });
    }

    /**
     * Runs on the caller's thread. Returns -1 with no active network, 1 for Wi-Fi, 2 for mobile, 3
     * for mobile whose extra info is "cmnet" in any case, and 0 for any other type.
     */
    public static int GetNetType() {
        android.net.ConnectivityManager connectivityMgr = (android.net.ConnectivityManager) com.milaren.zoo.MyActivity.getInstance().getSystemService(com.milaren.zoo.MyActivity.getInstance().CONNECTIVITY_SERVICE);
        android.net.NetworkInfo netInfo = connectivityMgr.getActiveNetworkInfo();
        int type = 0;
        if (netInfo == null) {
            type = -1;
        } else {
            int networkType = netInfo.getType();
            switch (networkType) {
                case android.net.ConnectivityManager.TYPE_MOBILE:
                    String extraInfo = netInfo.getExtraInfo();
                    // Extra info may be null on mobile; that case counts as plain mobile (2).
                    type = extraInfo != null && extraInfo.toLowerCase().equals("cmnet") ? 3 : 2;
                    break;
                case android.net.ConnectivityManager.TYPE_WIFI:
                    type = 1;
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    public static String getUid() {
        return com.milaren.zoo.UidHelper.getUid();
    }


    public static String getPlatform() {
        return com.milaren.zoo.PublisherRegistry.getPublisher().getPlatform();
    }

    public static void sendGameEvent(final String event) {
        com.milaren.zoo.MyActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The event is logged locally first, then forwarded to the publisher SDK.
                com.milaren.zoo.MyActivity.getInstance().eventsLogger.logEvent(event);
                com.milaren.zoo.PublisherRegistry.getPublisher().sendGameEvent(event);
            }
        });

    }


}
