package com.tenjin.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Tenjin attribution SDK: one instance per API key; connect logs the connection. */
public class TenjinSDK {
    private static final Map<String, TenjinSDK> instances = new HashMap<>();
    private final String apiKey;

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        TenjinSDK instance = instances.get(apiKey);
        if (instance == null) {
            instance = new TenjinSDK(apiKey);
            instances.put(apiKey, instance);
        }
        return instance;
    }

    /**
     * Only logs here; Tenjin's connect reports the app open to Tenjin.
     */
    public void connect() {
        Log.i("TenjinSDK", "connect " + apiKey);
    }
}
