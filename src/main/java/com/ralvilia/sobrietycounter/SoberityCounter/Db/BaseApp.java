/*
 * Opens SobrietyCounter.db at version 1 and, on first creation, makes six tables: rewards, reasons
 * and diary notes for each tracker. The smoking tables use plain column names, and the drinking
 * tables use Qd_ prefixes.
 */
package com.ralvilia.sobrietycounter.SoberityCounter.Db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The one database under Qs_DemoDB and Qd_DemoDB, with the tables of both trackers. The ids are
 * INTEGER PRIMARY KEY, so the row id that insert returns is the id used by later updates.
 */
public class BaseApp extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "SobrietyCounter.db";
    static final int DATABASE_VERSION = 1;

    /**
     * The query prefix and the YES/NO text flags for the rewards tables' TEXT availability and
     * delete columns; they are protected so the database classes built on this one use the same
     * strings.
     */
    protected String selectStarFrom = "SELECT * FROM ";
    protected String REWARD_PURCHASED = "YES";
    protected String REWARD_NOT_PURCHASED = "NO";
    protected String ITEM_PURCHASHED_NOT_DLETE = "NO";
    protected String ITEM_PURCHASHED_DELETE = "YES";

    public BaseApp(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // prize is REAL here but INTEGER in Qd_Rewards, matching the int price of
        // Qd_PurchasedItemRecord.
        db.execSQL("CREATE TABLE Qs_Rewards (rwardid INTEGER PRIMARY KEY, itemname TEXT, prize REAL, itemavailability TEXT, deletepurchaseitem TEXT)");
        db.execSQL("CREATE TABLE Qs_Reason (reasonid INTEGER PRIMARY KEY, reasons TEXT)");
        db.execSQL("CREATE TABLE QS_DiaryNotes (note INTEGER PRIMARY KEY, qs_craving INTEGER, feel INTEGER, comment TEXT, noteadddate INTEGER)");
        db.execSQL("CREATE TABLE Qd_Rewards (Qd_rwardid INTEGER PRIMARY KEY, Qd_itemname TEXT, Qd_prize INTEGER, Qd_itemavailability TEXT, Qd_deletepurchaseitem TEXT)");
        db.execSQL("CREATE TABLE Reason (Qd_reasonid INTEGER PRIMARY KEY, Qd_reasons TEXT)");
        db.execSQL("CREATE TABLE DiaryNotes (Qd_note INTEGER PRIMARY KEY, Qd_craving INTEGER, Qd_feel INTEGER, Qd_comment TEXT, Qd_noteadddate INTEGER)");
    }

    /**
     * With nothing done here, raising DATABASE_VERSION leaves existing tables unchanged; onCreate
     * runs only when the database file is new.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
