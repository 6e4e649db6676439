package com.zaltetec.earnpoints.spinandearn;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The local store of won coins. Each win is one row: its type ("Spin", "Scratch"), the amount,
 * and the date and time it was won.
 */
public class TransactionDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "transactions.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "transactions";

    public TransactionDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids start at 1 and are not reused, so the third row stored has id 3.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "type TEXT NOT NULL, amount INTEGER NOT NULL, date TEXT NOT NULL, time TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertTransaction(String type, int amount) {
        // One Date feeds both columns, so a row's date and time come from the same instant.
        Date now = new Date();
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("amount", amount);
        // The same date pattern as the screens' daily counters.
        values.put("date", new SimpleDateFormat("dd-MM-yyyy").format(now));
        // Uses the 24-hour clock, so a time reads like 14:05:09.
        values.put("time", new SimpleDateFormat("HH:mm:ss").format(now));
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** The sum of all amounts, or null when nothing is stored. */
    public String getTotalAmount() {
        // SUM over no rows is SQL NULL, so one row still comes back and getString(0) gives null.
        // Amounts 10, 25 and 100 give "135" as text.
        Cursor c = getReadableDatabase().rawQuery("SELECT SUM(amount) FROM " + TABLE, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** Every row; the columns are, in this order, id, type, amount, date, time. */
    public Cursor getAllTransactions() {
        // The caller owns the cursor and must close it.
        return getReadableDatabase().rawQuery("SELECT id, type, amount, date, time FROM " + TABLE, null);
    }
}
