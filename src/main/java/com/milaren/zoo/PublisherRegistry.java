/*
 * Lazily creates and caches the platform publisher from the running MyActivity, so all callers
 * share one instance. getPublisher throws if createPublisher returns null. It also needs
 * MyActivity.getInstance to be non-null, which holds only after MyActivity.onCreate.
 */
package com.milaren.zoo;

import android.app.Activity;
import android.util.Log;

public class PublisherRegistry {
    private static GamePublisher publisher;

    public static Activity getActivity() {
        return MyActivity.getInstance();
    }

    public static MyActivity getMyActivity() {
        return (MyActivity) getActivity();
    }

    public static GamePublisher getPublisher() {
        if (publisher == null) {
            publisher = getMyActivity().createPublisher();
            if (publisher == null) {
                throw new RuntimeException("init-Publisher-failed..");
            }
            Log.i("-SDK-", "gamePublisher:" + publisher.getClass().getName());
        }
        return publisher;
    }
}
