/*
 * Stores recommendation likes in a local SQLite table, one row per rid: saveLike inserts or
 * replaces the row, and getLike reads it back into a new Xbtj_Like, or returns null when absent.
 * The helper opens the database lazily on the first read or write.
 */
package com.dorrivio.shoppingguide.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorrivio.shoppingguide.GuideApplication;
import com.dorrivio.shoppingguide.model.db.Xbtj_Like;
import com.dorrivio.shoppingguide.persistence.dao.LikeDao;

/**
 * 点赞存在应用的 SQLite 数据库里，每条推荐 (rid) 一行
 */
public class LikeImpl implements LikeDao {

    private static final String TABLE = "xbtj_like";

    private final SQLiteOpenHelper helper;

    public LikeImpl() {
        // Uses the application context, which is not tied to any activity; version 1 means
        // onCreate runs once, when the database file is first created.
        helper = new SQLiteOpenHelper(GuideApplication.getAppContext(), "shopping_guide.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (rid TEXT PRIMARY KEY, is_like INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // the first version: nothing to upgrade from
            }
        };
    }

    @Override
    public void saveLike(Xbtj_Like like) {
        ContentValues values = new ContentValues();
        values.put("rid", like.getRid());
        values.put("is_like", like.getIs_like());
        // replace first removes a row clashing on the rid primary key, so saving the same rid
        // twice leaves one row holding the latest is_like.
        helper.getWritableDatabase().replace(TABLE, null, values);
    }

    @Override
    public Xbtj_Like getLike(String rid) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"is_like"}, "rid = ?",
                new String[]{rid}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Xbtj_Like like = new Xbtj_Like();
            like.setRid(rid);
            like.setIs_like(cursor.getInt(0));
            return like;
        } finally {
            cursor.close();
        }
    }
}
