package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Stand-in for the ironSource ad SDK. init loads one rewarded video, which is available until it
 * is shown; showing it plays the listener's callbacks in order. No other video loads.
 */
public class IronSource {
    private static final String TAG = "IronSource";
    private static boolean videoLoaded;
    private static RewardedVideoListener rewardedVideoListener;
    private static LogListener logListener;

    public static void init(Activity activity, String appKey) {
        // Available at once here, unlike ironSource, which loads in the background and signals
        // through onRewardedVideoAvailabilityChanged.
        videoLoaded = true;
        log("init " + appKey);
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return videoLoaded;
    }

    public static void showRewardedVideo() {
        RewardedVideoListener listener = rewardedVideoListener;
        videoLoaded = false;
        log("showRewardedVideo");
        // Callbacks fire at once here; ironSource sends them as the ad plays.
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAdStarted();
        listener.onRewardedVideoAdEnded();
        listener.onRewardedVideoAdRewarded(new Placement());
        listener.onRewardedVideoAdClosed();
        listener.onRewardedVideoAvailabilityChanged(false);
    }

    public static void onPause(Activity activity) {
        log("onPause");
    }

    public static void onResume(Activity activity) {
        log("onResume");
    }

    private static void log(String message) {
        Log.i(TAG, message);
        if (logListener != null) {
            logListener.onLog(IronSourceLogger.IronSourceTag.API, message, 0);
        }
    }
}
