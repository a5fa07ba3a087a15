/*
 * Drives the static Jni entry points that the game script calls against a freshly launched
 * MyActivity, and checks each result where the test environment leaves it. Scripts sent back to
 * the game appear in the log under Cocos2dxJS. Screens opened for a result wait in the activity's
 * shadow until a test answers them with receiveResult. Toasts, the clipboard and the connectivity
 * manager are read through Robolectric's shadows. Work that goes through runOnGLThread is only
 * posted to the main looper, so a test must idle that looper before it looks for the outcome.
 */
package com.milaren.zoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The game script's calls through Jni, each result read where the app puts it. */
@RunWith(RobolectricTestRunner.class)
public class JniTest {
    private MyActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so each test begins with
        // its own launched activity; Robolectric also clears ShadowLog between tests, so the
        // script list starts empty each time.
        activity = Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    /** What reached the game script, in order, once the posted runnables have run. */
    private static List<String> scripts() {
        // Without this idle, scripts queued through runOnGLThread would still be waiting in the
        // looper and the list would miss them.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        // The script bridge here logs each evaluated script under this tag instead of running it,
        // so the log is the record of calls to the game; each call reads the whole log again, so a
        // later call in the same test also returns the earlier scripts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJS")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    private Intent nextStarted() {
        // Robolectric removes the intent it returns from its queue, so each call gives the next
        // screen started; with none queued it returns null and .intent throws.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void platformLoginSendsTheUserToTheGameAndAllowsARetryAfterCancel() {
        // The id must be non-empty and the same on a second call, because the same value is
        // expected inside the login script below.
        String uid = Jni.getUid();
        assertFalse(uid.isEmpty());
        assertEquals(uid, Jni.getUid());

        Jni.doPlatformLogin();
        Intent login = nextStarted();
        assertEquals("com.app.common_mg.LOGIN", login.getAction());
        // While the first login screen has given no answer, a repeated request is expected to
        // start nothing.
        Jni.doPlatformLogin();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // A cancelled answer must end that pending state, so the next request opens a login screen
        // again; the cancel itself sends nothing to the game.
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
        Jni.doPlatformLogin();
        login = nextStarted();
        // Only this successful answer reaches the game, with the user id and name taken from these
        // extras.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK,
                new Intent().putExtra("userId", "u42").putExtra("userName", "Ann \"Lucky\""));

        // The arguments are the install id, the platform name, the user id and then the name. The
        // name's quotes come out as \" so that the script's string literal does not end early,
        // turning Ann "Lucky" into "Ann \"Lucky\"". The list holds this one script only, so the
        // cancelled attempt produced no call.
        assertEquals(List.of("GameDevice.loginRsp(\"" + uid + "\",\"FeiSha\",\"u42\",\"Ann \\\"Lucky\\\"\");"), scripts());
    }

    @Test
    public void rewardedVideoPlaysOnceThenFailsAndReportsClicksAndShowFailures() {
        // The video is initialized first so that one video is available; the ad SDK here loads
        // exactly one and never another.
        Jni.initVideo("key");
        Jni.playVideo();
        // A full play is expected to send the show record and then the finish call, in that order,
        // once the looper idles.
        assertEquals(List.of("GameDevice.sendVideoRecord(\"show\");", "GameDevice.finishPlayVideo();"), scripts());

        // No second video is loaded, so this play is expected to end in playVideoFail.
        Jni.playVideo();
        // These call the listener held in activity.ads directly, as the ad SDK would on a click
        // and on a failed show; a click becomes a click record and a failed show becomes another
        // playVideoFail.
        activity.ads.onRewardedVideoAdClicked(new Placement());
        activity.ads.onRewardedVideoAdShowFailed(new IronSourceError());
        List<String> scripts = scripts();
        // The log still holds the two scripts from the first play, so the first two entries are
        // skipped.
        assertEquals(List.of("GameDevice.playVideoFail();", "GameDevice.sendVideoRecord(\"click\");", "GameDevice.playVideoFail();"),
                scripts.subList(2, scripts.size()));
    }

    @Test
    public void facebookShareSendsTheBundledPictureAndToastsEachOutcome() {
        Jni.doFacebookShare();
        // The share screen is expected to carry the bundled picture in its photo extra, which the
        // width of 64 identifies.
        Intent share = nextStarted();
        Bitmap photo = share.getParcelableExtra("photo");
        assertEquals(64, photo.getWidth());
        // Each outcome goes back through receiveResult and is expected to show a toast naming the
        // callback; an OK result gives onSuccess.
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, new Intent());
        assertEquals("onSuccess", ShadowToast.getTextOfLatestToast());

        Jni.doFacebookShare();
        // A cancel with no data gives onCancel.
        shadowOf(activity).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
        assertEquals("onCancel", ShadowToast.getTextOfLatestToast());

        Jni.doFacebookShare();
        // A cancel whose data carries an error extra counts as an error, and the toast appends its
        // message: onError no app.
        shadowOf(activity).receiveResult(nextStarted(), Activity.RESULT_CANCELED, new Intent().putExtra("error", "no app"));
        assertEquals("onError no app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndConfirms() {
        Jni.doJavaCopy("code 7");
        // The copy is expected to happen on the main looper, so the clipboard and the confirmation
        // toast are read only after idling it.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code 7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void netTypeTellsEachKindOfNetworkApart() {
        // Expected codes: -1 with no active network, 1 for Wi-Fi, 2 for mobile, 3 for mobile whose
        // extra info is CMNET, and 0 for another type such as Ethernet.
        assertEquals(-1, netTypeWith(null));
        assertEquals(1, netTypeWith(network(ConnectivityManager.TYPE_WIFI, null)));
        assertEquals(2, netTypeWith(network(ConnectivityManager.TYPE_MOBILE, null)));
        assertEquals(3, netTypeWith(network(ConnectivityManager.TYPE_MOBILE, "CMNET")));
        assertEquals(0, netTypeWith(network(ConnectivityManager.TYPE_ETHERNET, null)));
    }

    private static NetworkInfo network(int type, String extraInfo) {
        // Each network is reported as connected and available, with subtype 0, so only the type
        // and the extra info differ between the cases.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true);
        shadowOf(info).setExtraInfo(extraInfo);
        return info;
    }

    private int netTypeWith(NetworkInfo info) {
        // Passing null leaves the device with no active network, which is the -1 case.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        return Jni.GetNetType();
    }

    @Test
    public void gameEventReachesTheEventsLoggerAndTheChannelSdk() {
        // The event is expected to reach both the Facebook events logger and the channel SDK once
        // the looper idles.
        Jni.sendGameEvent("level_up");
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) expects this event to be the first thing the events logger records.
        assertTrue(ShadowLog.getLogsForTag("AppEventsLogger").get(0).msg.contains("level_up"));
        // The channel SDK's lines are searched for any line that names the event, not only the
        // first.
        assertTrue(ShadowLog.getLogsForTag("KingNetSdk").stream().anyMatch(item -> item.msg.contains("level_up")));
    }
}
