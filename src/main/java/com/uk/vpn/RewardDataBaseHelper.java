/*
 * SQLite store for a points total: the table is created on first open with an integer ID key and a
 * POINTS column, getPoints returns a cursor over all rows, and updatePoints writes whatever value
 * the caller passes.
 */
package com.uk.vpn;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// keeps the user's points in one row
public class RewardDataBaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "rewards.db";
    private static final String TABLE_NAME = "rewards";
    private static final String COL_POINTS = "POINTS";

    public RewardDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (ID INTEGER PRIMARY KEY, " + COL_POINTS + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // column 1 holds the points
    public Cursor getPoints() {
        return getWritableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME, null);
    }

    public void updatePoints(int points) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_POINTS, points);
        // update with no where clause changes every row and returns how many it changed, so only
        // an empty table gets an insert; the value replaces the old one rather than adding to it.
        if (db.update(TABLE_NAME, values, null, null) == 0) {
            db.insert(TABLE_NAME, null, values);
        }
    }
}
