/*
 * Declares the hooks that MyActivity and Jni call on the current platform publisher, which they
 * obtain through PublisherRegistry: lifecycle, input, activity results, game events and login.
 */
package com.milaren.zoo;

import android.content.Intent;
import android.view.MotionEvent;

public interface GamePublisher {
    public String getPlatform();

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onTouchEvent(MotionEvent ev);

    public void sendGameEvent(String event);

    public void onWindowFocusChanged(boolean hasFocus);

    public void onResume();

    public void onBackground();

    public void doPlatformLogin();
}
