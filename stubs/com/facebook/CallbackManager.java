/*
 * Keeps one callback per request code in a map; registering the same code again replaces the
 * earlier callback, and a result for a code with no callback returns false.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Stand-in for the Facebook SDK's callback manager: hands an activity result to what registered
 * for its request code, and says whether there was one.
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void registerCallback(int requestCode, BiConsumer<Integer, Intent> callback);

    class Factory {
        public static CallbackManager create() {
            final Map<Integer, BiConsumer<Integer, Intent>> callbacks = new HashMap<>();
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    BiConsumer<Integer, Intent> callback = callbacks.get(requestCode);
                    if (callback == null) {
                        return false;
                    }
                    callback.accept(resultCode, data);
                    return true;
                }

                @Override
                public void registerCallback(int requestCode, BiConsumer<Integer, Intent> callback) {
                    callbacks.put(requestCode, callback);
                }
            };
        }
    }
}
