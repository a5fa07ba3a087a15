/*
 * Initializes KingNetSdk once per process in Application.onCreate, after the framework setup in
 * super.onCreate and before any activity such as MyActivity is created.
 */
package com.milaren.zoo;

import android.app.Application;
import android.util.Log;

import com.app.common_mg.KingNetSdk;

public class MyApplication extends Application {
    private static String TAG = "My Application";

    @Override
    public void onCreate() {
        Log.d(TAG, "enter onCreate");
        super.onCreate();
        KingNetSdk.init(this);
    }
}
