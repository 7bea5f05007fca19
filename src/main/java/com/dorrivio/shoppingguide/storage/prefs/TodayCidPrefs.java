/*
 * Keeps one cid string in the private today_cid preferences; getCid returns "-1" until setCid has
 * stored a value.
 */
package com.dorrivio.shoppingguide.storage.prefs;

import android.content.Context;

/**
 * 首页要打开的分类：推送带来的分类 cid（-1 为没有），首页据此选中那个分类的页
 */
public class TodayCidPrefs {

    private static final String PREFS_NAME = "today_cid";
    private static final String KEY_CID = "cid";

    public static String getCid(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_CID, "-1");
    }

    public static void setCid(Context context, String cid) {
        // apply writes to disk in the background, but a following getCid already sees the new
        // value.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_CID, cid).apply();
    }
}
