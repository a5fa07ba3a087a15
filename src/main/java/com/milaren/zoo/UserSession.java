package com.milaren.zoo;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This install's id: a random UUID made on the first call and kept in the app's preferences.
 */
public class UserSession {
    private static final String PREFS = "user_session";
    private static final String KEY_UID = "uid";

    public static synchronized String getUid() {
        SharedPreferences prefs = MyActivity.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UID, uid).apply();
        }
        return uid;
    }
}
