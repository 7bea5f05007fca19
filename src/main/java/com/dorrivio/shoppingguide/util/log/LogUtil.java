/*
 * Writes debug and error messages to the Android log, all under one shared tag.
 */
package com.dorrivio.shoppingguide.util.log;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
