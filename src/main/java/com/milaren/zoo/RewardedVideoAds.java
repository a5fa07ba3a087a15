/*
 * Wraps IronSource rewarded video for the game. The constructor initializes the SDK with the
 * activity from MyActivity.getInstance and registers this object as the rewarded-video listener;
 * the activity forwards pause and resume. playVideo shows an ad only when one is available and
 * otherwise reports failure to the script side at once. Listener callbacks are relayed through
 * GameJsBridge: open, click, reward and show failure each send a notice, while the other callbacks
 * only log.
 */
package com.milaren.zoo;

import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class RewardedVideoAds implements RewardedVideoListener {
    private boolean enabled = true;
    private boolean shown = false;
    private String appKey = "YOUR_IRONSOURCE_APP_KEY";
    private String gameId = "YOUR_GAME_ID";

    public void onPause() {
        IronSource.onPause(MyActivity.getInstance());
    }

    public void onResume() {
        IronSource.onResume(MyActivity.getInstance());
    }

    /**
     * Must be built after MyActivity.instance is set, since each IronSource call here takes
     * getInstance() as its activity.
     */
    public RewardedVideoAds() {
        Log.e("IronSourceSDK message", "IronSourceSDK()");
        IntegrationHelper.validateIntegration(MyActivity.getInstance());
        IronSource.init(MyActivity.getInstance(), appKey);
        IronSource.setRewardedVideoListener(this);

        IronSource.setLogListener(new LogListener() {
            @Override
            public void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel) {
                Log.e("IronSourceSDK message", " iron log " + tag + " msg = " + message);
            }
        });
    }

    public void initVideo(String appKey) {

        Log.e("IronSourceSDK message", "initVideo");
    }

    public void playVideo() {
        Log.e("IronSourceSDK message", "playVideo");
        // When no ad is ready the game hears about it immediately through playVideoFail, with no
        // retry.
        if (IronSource.isRewardedVideoAvailable()) {
            clickCount = 0;
            IronSource.showRewardedVideo();
        } else {
            GameJsBridge.playVideoFail();
        }

    }

    /**
     * Counts clicks during the current ad; reset to zero when an ad is shown and again when it
     * opens.
     */
    private int clickCount = 0;

    @Override
    public void onRewardedVideoAdOpened() {
        Log.e("IronSourceSDK message", "onRewardedVideoAdOpened");
        clickCount = 0;
        GameJsBridge.sendVideoShown();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.e("IronSourceSDK message", "onRewardedVideoAdClosed");
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Log.e("IronSourceSDK message", "onRewardedVideoAvailabilityChanged");
    }

    @Override
    public void onRewardedVideoAdStarted() {
        Log.e("IronSourceSDK message", "onRewardedVideoAdStarted");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        Log.e("IronSourceSDK message", "onRewardedVideoAdEnded");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Log.e("IronSourceSDK message", "onRewardedVideoAdRewarded");
        // The reward is reported on this callback, not on close, so closing an ad sends nothing to
        // the game.
        GameJsBridge.finishPlayVideo();
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        Log.e("IronSourceSDK message", "onRewardedVideoAdShowFailed");
        GameJsBridge.playVideoFail();
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Log.e("IronSourceSDK message", "onRewardedVideoAdClicked");

        GameJsBridge.sendVideoClick();
        clickCount += 1;
        // The tenth click within one ad ends the process: counts 1 through 9 pass, and at 10 the
        // check is true.
        if (clickCount > 9) {
            System.exit(0);
        }
    }
}
