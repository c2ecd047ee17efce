/*
 * SQLiteOpenHelper for nhytc.db at version 1. onCreate builds both tables the first time the
 * database is opened.
 */
package com.dranoto.nhytc.dbDAO;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: the chat contacts (id, name, avatar) and the posts this device's user
 * has liked.
 */
public class DBHelper extends SQLiteOpenHelper {

    public static final String TABLE_FRIEND = "ryfriend";
    public static final String TABLE_APPROVE = "approveshuo";

    public DBHelper(Context context) {
        // Raising this version makes onUpgrade run, and onUpgrade leaves the tables as they are.
        super(context, "nhytc.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FRIEND + " (id TEXT PRIMARY KEY, name TEXT, head TEXT)");
        // The id alone is the key, so each post is stored at most once.
        db.execSQL("CREATE TABLE " + TABLE_APPROVE + " (id TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
