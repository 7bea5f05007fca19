// Stand-in for com.xckj.stat.sdk.tracker.StatTracker (the xckj statistics SDK): records nothing, logs what it
// is told; the forms without a page name log the page last started or resumed.
package com.xckj.stat.sdk.tracker;

import android.content.Context;
import android.util.Log;

public class StatTracker {
    private static final String TAG = "StatTracker";
    private static String currentPage;

    public static void onPageStart(String pageName) {
        currentPage = pageName;
        Log.i(TAG, "onPageStart: " + pageName);
    }

    public static void onPageStart() {
        Log.i(TAG, "onPageStart: " + currentPage);
    }

    public static void onPageEnd(String pageName) {
        Log.i(TAG, "onPageEnd: " + pageName);
    }

    public static void onPageEnd() {
        Log.i(TAG, "onPageEnd: " + currentPage);
    }

    public static void onPageResume(String pageName) {
        currentPage = pageName;
        Log.i(TAG, "onPageResume: " + pageName);
    }

    public static void resumePage() {
        Log.i(TAG, "resumePage: " + currentPage);
    }

    public static void onPagePause() {
        Log.i(TAG, "onPagePause: " + currentPage);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent: " + eventId + " (" + label + ")");
    }
}
