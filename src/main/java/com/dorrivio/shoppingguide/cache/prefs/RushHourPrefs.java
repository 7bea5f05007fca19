/*
 * Stores one int, the rush activity type, in the private rush_hour preferences; setActivityType
 * writes with apply, and getActivityType returns 0 when nothing has been stored.
 */
package com.dorrivio.shoppingguide.cache.prefs;

import android.content.Context;

/**
 * 咚咚抢的活动类型 (0 usual, 1 new year, 2 spring festival), kept from the last rounds loaded
 */
public class RushHourPrefs {

    private static final String PREFS_NAME = "rush_hour";
    private static final String KEY_ACTIVITY_TYPE = "activity_type";

    public static void setActivityType(Context context, int activityType) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt(KEY_ACTIVITY_TYPE, activityType).apply();
    }

    public static int getActivityType(Context context) {
        // A read right after a set sees the new value, since apply updates the in-memory copy at
        // once.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_ACTIVITY_TYPE, 0);
    }
}
