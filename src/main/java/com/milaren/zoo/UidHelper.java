/*
 * Returns the user id by delegating to UserSession.getUid.
 */
package com.milaren.zoo;

import android.content.Context;

public class UidHelper {
    private static Context context;

    public static String getUid() {
        return UserSession.getUid();
    }
}
