/*
 * Wraps the approveshuo table. isExist, adddata and deletedata each open the database through
 * DBHelper, run one statement and close it again, so no connection stays open between calls.
 */
package com.dranoto.nhytc.dbDAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The posts this device's user has liked, by objectId.
 */
public class ApproveShuoDBDao {

    private DBHelper mHelper;

    public ApproveShuoDBDao(Context context) {
        mHelper = new DBHelper(context);
    }

    public boolean isExist(String id) {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(DBHelper.TABLE_APPROVE, null, "id=?", new String[]{id}, null, null, null);
        // moveToFirst is true exactly when at least one row matched.
        boolean exists = cursor.moveToFirst();
        cursor.close();
        db.close();
        return exists;
    }

    public void adddata(String id) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        // A duplicate id breaks the PRIMARY KEY; insert then returns -1 instead of throwing, so
        // adding twice keeps one row.
        db.insert(DBHelper.TABLE_APPROVE, null, values);
        db.close();
    }

    public void deletedata(String id) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Deleting an id that is not stored removes no rows and is not an error.
        db.delete(DBHelper.TABLE_APPROVE, "id=?", new String[]{id});
        db.close();
    }
}
