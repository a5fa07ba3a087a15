/*
 * Runs the whole app once as a walkthrough rather than as a check. It launches MyActivity and
 * prints the platform, install id and network type. It then answers a login screen, sends an
 * event, plays the video twice, copies text, answers a share screen, and finally pauses and stops
 * the activity. It asserts nothing. Because ShadowLog is echoed to standard output, every script
 * sent to the game and every SDK log line appears in the run's output between the printed lines.
 */
package com.milaren.zoo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the app as Android does, then plays the game script's part once.
 * Run alone with: mvn -B test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
    @Test
    public void launch() {
        // This is set before setup so that log lines written during launch are echoed too.
        ShadowLog.stream = System.out;
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        MyActivity activity = controller.get();

        System.out.println("Jni.getPlatform() = " + Jni.getPlatform());
        System.out.println("Jni.getUid() = " + Jni.getUid());
        System.out.println("Jni.GetNetType() = " + Jni.GetNetType());

        Jni.doPlatformLogin();
        // .intent throws if the login request started no screen.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        System.out.println("login screen: " + login.getAction());
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK,
                new Intent().putExtra("userId", "player1").putExtra("userName", "Player One"));
        // Posted work runs only when the main looper idles, so each step is followed by idle()
        // before its output is expected.
        idle();

        Jni.sendGameEvent("level_up");
        Jni.playVideo();
        idle();
        Jni.playVideo();
        idle();
        Jni.doJavaCopy("invite code 42");
        idle();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        Jni.doFacebookShare();
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        System.out.println("share screen: " + share.getAction());
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, new Intent());
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        controller.pause().stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
