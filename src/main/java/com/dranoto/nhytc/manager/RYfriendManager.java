/*
 * Keeps chat contacts in a local SQLite table, one row per user id with a name and an avatar. Each
 * static call opens its own database through DBHelper and closes it before returning. Call
 * isexistfriend first and then choose putdata for a new id or update for a known one, because
 * putdata always inserts.
 */
package com.dranoto.nhytc.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dranoto.nhytc.dbDAO.DBHelper;

/**
 * The local store of chat contacts: each user id with the name and avatar the chat shows.
 */
public class RYfriendManager {

    public static boolean isexistfriend(Context context, String id) {
        SQLiteDatabase db = new DBHelper(context).getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_FRIEND, null, "id=?", new String[]{id}, null, null, null);
        // moveToFirst is true when at least one row has this id.
        boolean exists = cursor.moveToFirst();
        cursor.close();
        db.close();
        return exists;
    }

    public static void putdata(Context context, String id, String name, String head) {
        SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
        ContentValues values = values(name, head);
        values.put("id", id);
        db.insert(DBHelper.TABLE_FRIEND, null, values);
        db.close();
    }

    public static void update(Context context, String id, String name, String head) {
        SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
        // Only name and head change, and the id stays as the key.
        db.update(DBHelper.TABLE_FRIEND, values(name, head), "id=?", new String[]{id});
        db.close();
    }

    private static ContentValues values(String name, String head) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("head", head);
        return values;
    }
}
