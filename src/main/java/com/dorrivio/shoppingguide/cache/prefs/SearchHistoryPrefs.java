/*
 * Keeps search words as one JSON array string under a private preference key, read and rewritten
 * whole with Gson on each call.
 */
package com.dorrivio.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史：搜过的词，最新的在前，同一个词只留一次
 */
public class SearchHistoryPrefs {

    private static final String PREFS_NAME = "search_history";
    private static final String KEY_WORDS = "history_words";

    public static List<String> getWords(Context context) {
        String json = prefs(context).getString(KEY_WORDS, null);
        if (json == null) {
            // With nothing stored yet, a fresh empty list is returned rather than null.
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void addWord(Context context, String word) {
        List<String> words = getWords(context);
        // An earlier copy is removed before inserting at the front, so searching a, b, a stores
        // [a, b]. remove uses equals, so "A" and "a" are both kept, and the list has no size
        // limit.
        words.remove(word);
        words.add(0, word);
        prefs(context).edit().putString(KEY_WORDS, new Gson().toJson(words)).apply();
    }

    public static void clear(Context context) {
        // With the key gone, getWords returns an empty list.
        prefs(context).edit().remove(KEY_WORDS).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
