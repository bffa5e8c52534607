/*
 * Stores and reads the quit-drinking diary notes, reasons and rewards in three SQLite tables. Each
 * insert, update and delete opens the writable database and targets one row by its id column, and
 * each read maps cursor rows into fresh model objects. A reward row carries two flags: whether it
 * was purchased and whether it was removed from the reward list. getAllRewards skips removed rows
 * and works out each reward's progress and a time-to-afford label through setTimeForProgress,
 * which divides by the weekly spend kept in preferences. The read methods catch any exception and
 * return the list built up to that point.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_DiaryNote;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_PurchasedItemRecord;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_Reason;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_Reward;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.SoberityCounter.Db.BaseApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Gets getWritableDatabase, getReadableDatabase, selectStarFrom and the reward flag constants from
 * BaseApp, since none of them is declared here.
 */
public class Qd_DemoDB extends BaseApp {
    /**
     * Kept for the weekly-spend preference read in setTimeForProgress.
     */
    Context context;
    /**
     * These four fields are scratch holders that each read loop reassigns to a new instance per
     * row, so every list element is a separate object.
     */
    Qd_DiaryNote qsDiaryNote;
    Qd_Reason quiteSmokingReasons;
    Qd_Reward qd_reward;
    Qd_PurchasedItemRecord qd_purchasedItemRecord;
    public Qd_DemoDB(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails; the date is
     * stored as a long so notes can be sorted numerically.
     */
    public long addNotes(int craving, int feels, String comment, long date) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Qd_craving", craving);
        values.put("Qd_feel", feels);
        values.put("Qd_comment", comment);
        values.put("Qd_noteadddate", date);

        return db.insert("DiaryNotes", null, values);

    }


    public long addReasons(String reasons) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Qd_reasons", reasons);
        return db.insert("Reason", null, values);

    }


    /**
     * Returns notes newest first by Qd_noteadddate; an empty table gives an empty list, not null.
     */
    public List<Qd_DiaryNote> getAllDiaryNotes() {

        List<Qd_DiaryNote> quiteSmokingNotesList = null;
        try {
            quiteSmokingNotesList = new ArrayList<>();
            String selectQuery = selectStarFrom + "DiaryNotes ORDER BY Qd_noteadddate DESC ";

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);

            // moveToFirst is false for an empty result, which skips the do-while so it never reads
            // a row that isn't there.
            if (c != null && c.moveToFirst()) {

                do {
                    qsDiaryNote = new Qd_DiaryNote();
                    qsDiaryNote.setId(c.getInt((c.getColumnIndex("Qd_note"))));
                    qsDiaryNote.setCraving(c.getInt(c.getColumnIndex("Qd_craving")));
                    qsDiaryNote.setFeel(c.getInt(c.getColumnIndex("Qd_feel")));
                    qsDiaryNote.setDate(c.getLong(c.getColumnIndex("Qd_noteadddate")));
                    qsDiaryNote.setComment(c.getString(c.getColumnIndex("Qd_comment")));

                    quiteSmokingNotesList.add(qsDiaryNote);
                } while (c.moveToNext());
            }
            if (c != null) {

                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quiteSmokingNotesList;
    }


    /**
     * Returns reasons in the table's default order, since the query has no ORDER BY.
     */
    public List<Qd_Reason> getAllReasons() {
        List<Qd_Reason> quiteDrinkingReasonsList = null;
        try {
            quiteDrinkingReasonsList = new ArrayList<Qd_Reason>();
            String selectQuery = selectStarFrom + "Reason";
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor c = db.rawQuery(selectQuery, null);
            if (c != null && c.moveToFirst()) {

                do {
                    quiteSmokingReasons = new Qd_Reason();
                    quiteSmokingReasons.setId(c.getInt((c.getColumnIndex("Qd_reasonid"))));
                    quiteSmokingReasons.setReasons(c.getString(c.getColumnIndex("Qd_reasons")));
                    quiteDrinkingReasonsList.add(quiteSmokingReasons);
                } while (c.moveToNext());
            }
            if (c != null) {

                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quiteDrinkingReasonsList;
    }

    /**
     * The id is bound as a string argument; an id that matches no row deletes nothing and raises
     * no error.
     */
    public void deleteNotes(int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("DiaryNotes", "Qd_note =?",
                new String[]{String.valueOf(id)});

    }

    public void deleteReason(int id) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Reason", "Qd_reasonid =?",
                new String[]{String.valueOf(id)});

    }

    /**
     * Overwrites all four columns, so a caller that wants to keep the note's date must pass the
     * stored date back in.
     */
    public void updateNotes(int craving, int feels, String comment, long date, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Qd_craving", craving);
        values.put("Qd_feel", feels);
        values.put("Qd_comment", comment);
        values.put("Qd_noteadddate", date);
        db.update("DiaryNotes", values, "Qd_note =?",
                new String[]{String.valueOf(id)});

    }

    /**
     * Changes only the reason text of the row whose Qd_reasonid equals id.
     */
    public void updareReasons(String reason, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Qd_reasons", reason);
        db.update("Reason", values, "Qd_reasonid =?",
                new String[]{String.valueOf(id)});
    }

    /**
     * A new reward starts as not purchased and not removed, which makes it show up in
     * getAllRewards.
     */
    public long addRewards(String item, int prize) {

        SQLiteDatabase db = this.getWritableDatabase();


        ContentValues values = new ContentValues();
        values.put("Qd_itemname", item);
        values.put("Qd_prize", prize);
        values.put("Qd_itemavailability", REWARD_NOT_PURCHASED);
        values.put("Qd_deletepurchaseitem", ITEM_PURCHASHED_NOT_DLETE);
        return db.insert("Qd_Rewards", null, values);
    }

    /**
     * Marks the reward as purchased, which moves it into getAllPurchasedItemRecord and gives it
     * the fixed "Purchased" label and 100 progress in getAllRewards.
     */
    public void setPurchaseAvailability(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Qd_itemavailability", REWARD_PURCHASED);

        db.update("Qd_Rewards", values, "Qd_rwardid =?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Sets only the removal flag, so a purchased reward leaves getAllRewards but still appears in
     * getAllPurchasedItemRecord, which filters on availability alone.
     */
    public void setdeletePurchashedItem(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Qd_deletepurchaseitem", ITEM_PURCHASHED_DELETE);

        db.update("Qd_Rewards", values, "Qd_rwardid =?",
                new String[]{String.valueOf(id)});
    }


    /**
     * saveMoney is the amount saved so far, and it drives both the progress percentage and the
     * time label of every unpurchased reward.
     */
    public List<Qd_Reward> getAllRewards(double saveMoney, double elapsedHours) {
        List<Qd_Reward> quiteDrinkingRewardList = null;
        Cursor cursor;
        try {
            quiteDrinkingRewardList = new ArrayList<Qd_Reward>();
            SQLiteDatabase db = this.getReadableDatabase();

            // Only rows whose removal flag still equals ITEM_PURCHASHED_NOT_DLETE are returned.
            cursor = db.query(false, "Qd_Rewards", null,
                    "Qd_deletepurchaseitem = ? ",
                    new String[]{ITEM_PURCHASHED_NOT_DLETE},
                    null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {

                do {
                    qd_reward = new Qd_Reward();
                    qd_reward.setId(cursor.getInt((cursor.getColumnIndex("Qd_rwardid"))));
                    qd_reward.setItem(cursor.getString(cursor.getColumnIndex("Qd_itemname")));
                    int prize = cursor.getInt(cursor.getColumnIndex("Qd_prize"));
                    qd_reward.setPrize(prize);
                    if (cursor.getString(cursor.getColumnIndex("Qd_itemavailability")).equals(REWARD_PURCHASED)) {
                        qd_reward.setTime("Purchased");
                        qd_reward.setProgress(100);
                    } else {
                        qd_reward.setTime(setTimeForProgress(elapsedHours, saveMoney, prize));
                        // Progress is saved money as a truncated percentage of the prize and is
                        // not capped: saving 30 toward 120 gives 25, and saving 150 toward 100
                        // gives 150.
                        qd_reward.setProgress((int) ((saveMoney * 100) / prize));
                    }
                    qd_reward.setAvailability(cursor.getString(cursor.getColumnIndex("Qd_itemavailability")));

                    quiteDrinkingRewardList.add(qd_reward);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {

                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quiteDrinkingRewardList;
    }

    /**
     * Removes every reward row, purchased ones included, so getSumofPurchasedItem and
     * getAllPurchasedItemRecord have nothing left to count.
     */
    public void deleteAllrewards() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from Qd_Rewards");
    }

    /**
     * The SUM query always returns one row, and that row holds NULL when no reward has
     * availability 'YES'.
     */
    public int getSumofPurchasedItem() {
        String selectQuery = "select  sum(Qd_prize) from Qd_Rewards where Qd_itemavailability='YES'";
        int sum = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            sum = c.getInt(0);
        }
        if (c != null) {
            c.close();
        }
        return sum;
    }

    /**
     * Turns the money still missing into a future moment and a label for it. seconds is (prize
     * minus saved) times Qs_Constant.SECONDS_IN_WEEKS divided by weekly spend: with prize 100,
     * saved 40 and weekly spend 30, it is 2 times that constant.
     */
    public String setTimeForProgress(double elapsedHours, double actualSaveMoney, double toatlPrizeAmount) {
        long seconds = Math.round(((toatlPrizeAmount - actualSaveMoney) * Qs_Constant.SECONDS_IN_WEEKS) / Qd_AppPref.getMoneySpentWeeky(context));
        String time = "";
        try {
            long currentTime = System.currentTimeMillis();
            long millionsec = (currentTime + (seconds * 1000));
            // Pushes the target moment to the last millisecond of its day so that diff counts
            // calendar days up to the end of that day.
            Calendar dateOfLastRecord = Qs_Constant.getParsedDate(millionsec);
            dateOfLastRecord.set(Calendar.HOUR_OF_DAY, 23);
            dateOfLastRecord.set(Calendar.MINUTE, 59);
            dateOfLastRecord.set(Calendar.SECOND, 59);
            dateOfLastRecord.set(Calendar.MILLISECOND, 999);
            // diff is the fractional number of days from now to that end of day; a diff of 3.4
            // later shows as "In 3 days" because the days label floors diff, not seconds.
            double diff = (dateOfLastRecord.getTimeInMillis() - currentTime) / (1000.00 * Qs_Constant.SECOND_IN_DAY);
            // divided as a double so fractions of a day/hour/minute are kept
            double secondsLeft = seconds;
            // This is checked first because a saving at or above the prize makes seconds zero or
            // negative, and the later branches would then mislabel it.
            if (actualSaveMoney >= toatlPrizeAmount) {
                time = "available";
            } else if (secondsLeft / Qs_Constant.SECOND_IN_DAY > 7 || diff >= 8) {
                time = Qs_Constant.getFormattedDate(millionsec, Qs_Constant.DATE_FORMAT_REWARD_FOR_MONTH);
            } else if ((secondsLeft / Qs_Constant.SECOND_IN_DAY >= 2) || (diff >= 2)) {
                time = "In " + Math.round(Math.floor(diff)) + " days";
            } else if ((secondsLeft / Qs_Constant.SECOND_IN_DAY >= 1) && (diff >= 1)) {
                time = "Tommorrow";
            } else if (secondsLeft / Qs_Constant.SECOND_IN_HOUR >= 1) {
                time = "In " + Math.round(Math.floor(secondsLeft / Qs_Constant.SECOND_IN_HOUR)) + " hours";
            } else if (secondsLeft / Qs_Constant.SECOND_IN_MINUTE >= 1) {
                time = "In " + Math.round(Math.floor(secondsLeft / Qs_Constant.SECOND_IN_MINUTE)) + " minutes";
            } else
                time = "In 0 minutes";
        } catch (Exception e) {
            e.printStackTrace();
            time = "";
        }
        return time;
    }

    /**
     * Editing a reward sets its availability to the literal "NO" and clears the removal flag, so
     * an edited reward shows again in getAllRewards as not purchased.
     */
    public void updateRewards(String item, int prize, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Qd_itemname", item);
        values.put("Qd_itemavailability","NO");
        values.put("Qd_prize", prize);

        values.put("Qd_deletepurchaseitem", ITEM_PURCHASHED_NOT_DLETE);
        db.update("Qd_Rewards", values, "Qd_rwardid =?",
                new String[]{String.valueOf(id)});

    }

    /**
     * Fetches only name and prize for rows marked REWARD_PURCHASED, whatever their removal flag,
     * so it keeps a record of rewards hidden from getAllRewards.
     */
    public List<Qd_PurchasedItemRecord> getAllPurchasedItemRecord() {
        List<Qd_PurchasedItemRecord> quiteDrinkingRewardList = null;
        Cursor cursor;
        try {
            quiteDrinkingRewardList = new ArrayList<Qd_PurchasedItemRecord>();
            SQLiteDatabase db = this.getReadableDatabase();

            cursor = db.query(false, "Qd_Rewards", new String[]{"Qd_itemname", "Qd_prize"},
                    "Qd_itemavailability = ? ",
                    new String[]{REWARD_PURCHASED},
                    null, null, null, null);

            if (cursor.moveToFirst()) {

                do {
                    qd_purchasedItemRecord = new Qd_PurchasedItemRecord();
                    qd_purchasedItemRecord.setItem(cursor.getString((cursor.getColumnIndex("Qd_itemname"))));
                    qd_purchasedItemRecord.setPrize(cursor.getInt(cursor.getColumnIndex("Qd_prize")));


                    quiteDrinkingRewardList.add(qd_purchasedItemRecord);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {

                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quiteDrinkingRewardList;
    }


}
