/*
 * Stores and reads the quit-smoking data: rewards, reasons and diary notes, each kept in its own
 * table through the database helper inherited from BaseApp. Every write method opens the writable
 * database, fills a ContentValues or runs SQL, and targets a row by its id column. The list
 * readers walk a cursor and build one model object per row, catching any exception so callers get
 * an empty or partial list instead of a crash. A reward moves through flag columns: it is added as
 * not purchased and not deleted, marked purchased, and may then be hidden from the main list while
 * staying in the purchase record.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_DiaryNote;
import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_PurchasedItemRecord;
import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_Reason;
import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_Reward;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.SoberityCounter.Db.BaseApp;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.MyApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Qs_DemoDB extends BaseApp {
    Context context;

    /**
     * Scratch holders that the readers overwrite on each row; each row still gets a new object, so
     * list entries stay distinct and only the last one remains here.
     */
    Qs_Reward reward;
    Qs_PurchasedItemRecord purchasedItemRecord;
    Qs_Reason quiteSmokingReasons;
    Qs_DiaryNote diaryNote;

    public Qs_DemoDB(Context context) {
        super(context);
        this.context=context;
    }

    //Add Items
    //add Rewards
    public long addRewards(String itemName,
                               float prize) {
        // Every new reward starts unpurchased and not deleted, so it appears in getAllRewards and
        // not in getAllPurchasedItemRecord.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("itemname", itemName);
        values.put("prize", prize);
        values.put("itemavailability", REWARD_NOT_PURCHASED);
        values.put("deletepurchaseitem", ITEM_PURCHASHED_NOT_DLETE);
        return db.insert("Qs_Rewards", null, values);
    }
    //add reasons
    public long addReasons(String reason) {
        Log.d("insertreason",reason);
        long Value = 0;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("reasons", reason);
        // insert returns the new row id, or -1 if the insert failed.
        Value = db.insert("Qs_Reason", null, values);
        Log.d("Value", Value + "");
        return Value;
    }
    //add notes
    public long addNotes(int craving, int feel, String comment, long noteAddDate) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("qs_craving", craving);
        values.put("feel", feel);
        values.put("comment", comment);
        values.put("noteadddate", noteAddDate);
        // noteadddate is the value getAllDiaryNotes sorts on, newest first.
        long Value = db.insert("QS_DiaryNotes", null, values);
        Log.d("valuenote", Value + "");
        return Value;
    }


    //view all items
    //view all Rewards
    public List<Qs_Reward> getAllRewards(long diff,double cb) {
        // diff is only passed on to setTimeForProgress and the log, and cb is the amount already
        // saved, used for both the progress and the time label.
        List<Qs_Reward> rewardList = null;
        try {
            rewardList = new ArrayList<>();
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor;
            // Only rows not flagged as deleted are returned, so rewards hidden by
            // setdeletePurchashedItem drop out here but stay in getAllPurchasedItemRecord.
            cursor = db.query(false, "Qs_Rewards", null,
                    "deletepurchaseitem = ? ", new String[]{ITEM_PURCHASHED_NOT_DLETE}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    reward = new Qs_Reward();
                    reward.setId(cursor.getInt(cursor.getColumnIndex("rwardid")));
                    reward.setItem(cursor.getString(cursor.getColumnIndex("itemname")));
                    // Prize is read back as an int, so the progress and time maths below use its
                    // whole-number part.
                    int prize=cursor.getInt(cursor.getColumnIndex("prize"));
                    reward.setPrize(prize);
                    // A purchased reward shows the fixed label "Purchased" and a full bar instead
                    // of a countdown.
                    if (cursor.getString(cursor.getColumnIndex("itemavailability")).equals(REWARD_PURCHASED)) {
                        reward.setTime("Purchased"); //set purchased instead of time
                        reward.setProgress(100);
                    } else {
                        reward.setTime(setTimeForProgress(prize,diff,cb));
                        // Progress is the saved share of the prize in percent; for example cb 25
                        // and prize 50 gives 50, and cb above the prize gives more than 100.
                        reward.setProgress((int)(cb*100/prize));
                    }
                    // This log line calls setTimeForProgress a second time for the same row.
                    Log.d("inonCreate","diffse"+diff+"prize"+(prize-cb)+"cb"+cb+"time"+setTimeForProgress(prize,diff,cb));
                    reward.setAvailability(cursor.getString(cursor.getColumnIndex("itemavailability")));
                    rewardList.add(reward);
                } while (cursor.moveToNext());
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The list is built before the query, so a caught exception returns the rows read so far
        // rather than null.
        return rewardList;
    }

    //view all reasons
    public List<Qs_Reason> getAllReasons() {
        List<Qs_Reason> reasonList = null;
        try {
            reasonList = new ArrayList<>();
            SQLiteDatabase db = getReadableDatabase();
            // selectStarFrom is prefixed to the table name, and every column of every reason is
            // read.
            Cursor cursor = db.rawQuery(selectStarFrom + "Qs_Reason", null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    quiteSmokingReasons = new Qs_Reason();
                    quiteSmokingReasons.setId(cursor.getInt(cursor.getColumnIndex("reasonid")));
                    quiteSmokingReasons.setReasons(cursor.getString(cursor.getColumnIndex("reasons")));
                    reasonList.add(quiteSmokingReasons);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return reasonList;
    }

    //view All Purchased RewardItems and Record
    public List<Qs_PurchasedItemRecord> getAllPurchasedItemRecord() {
        List<Qs_PurchasedItemRecord> purchasedItemRecords = null;
        try {
            purchasedItemRecords = new ArrayList<>();
            SQLiteDatabase db = getReadableDatabase();
            // Filters on the availability flag alone, so a purchased reward stays here even after
            // it is flagged as deleted.
            Cursor cursor = db.query(false, "Qs_Rewards",
                    new String[]{"itemname", "prize"},
                    "itemavailability = ? ", new String[]{REWARD_PURCHASED}, null, null, null
                    , null);
            if (cursor.moveToFirst()) {
                do {
                    purchasedItemRecord = new Qs_PurchasedItemRecord();
                    purchasedItemRecord.setItem(cursor.getString(cursor.getColumnIndex("itemname")));
                    purchasedItemRecord.setPrize(cursor.getFloat(cursor.getColumnIndex("prize")));
                    purchasedItemRecords.add(purchasedItemRecord);
                } while (cursor.moveToNext());
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return purchasedItemRecords;
    }

    //view all diary notes
    public List<Qs_DiaryNote> getAllDiaryNotes() {
        List<Qs_DiaryNote> diaryNotesList = null;
        try {
            diaryNotesList = new ArrayList<>();
            SQLiteDatabase db = getReadableDatabase();
            // Newest notes come first because of the descending sort on noteadddate.
            Cursor cursor = db.rawQuery(selectStarFrom + "QS_DiaryNotes Order By noteadddate desc", null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    diaryNote = new Qs_DiaryNote();
                    diaryNote.setId(cursor.getInt(cursor.getColumnIndex("note")));
                    diaryNote.setCraving(cursor.getInt(cursor.getColumnIndex("qs_craving")));
                    diaryNote.setFeel(cursor.getInt(cursor.getColumnIndex("feel")));
                    diaryNote.setDate(cursor.getLong(cursor.getColumnIndex("noteadddate")));
                    diaryNote.setComment(cursor.getString(cursor.getColumnIndex("comment")));
                    diaryNotesList.add(diaryNote);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return diaryNotesList;
    }


    //describe when the remaining amount for the prize will have been saved
    public String setTimeForProgress(int prize,long diff,double withdrawnAmt) {
        // Returns "available", a formatted date, or a relative label such as "In 3 days",
        // "Tommorrow", "In N hours" or "In N minutes", and an empty string if anything throws.
        String time = "";

        try {
            double priceForRequireDays = prize;


            // Daily spend is cigarettes per day times pack price divided by cigarettes per pack;
            // for example 20 a day, a price of 10 and 20 per pack gives 10 per day.
            double price_per_day = (Qs_AppPref.getCigarattesSmokedPerDay(MyApplication.getInstance())
                    * Qs_AppPref.getPricePerPack(MyApplication.getInstance())) /
                    (double)Qs_AppPref.getCigarattesInPack(MyApplication.getInstance());
            // Seconds still needed to save the rest of the prize at the daily rate; with prize 50,
            // 20 saved and 10 per day this is three days' worth of seconds.
            long diffInSecondsFOrRequireAmount =  Math.round((priceForRequireDays- withdrawnAmt) * Qs_Constant.SECOND_IN_DAY / price_per_day);

            long currentTime= System.currentTimeMillis();

            // The moment the remaining amount will have been saved, in milliseconds, counting from
            // now.
            long time_for_require_amount = currentTime
                    + (diffInSecondsFOrRequireAmount * 1000);

            Calendar c = Qs_Constant.getParsedDate(time_for_require_amount);
            // Pushing the target to the last millisecond of its day makes the day count measure
            // calendar days to that date, not just elapsed time.
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE,59);
            c.set(Calendar.SECOND, 59);
            c.set(Calendar.MILLISECOND, 999);
            // Span from now to the end of the target day, in days; it is used beside the raw
            // seconds so that a target late on a later date still counts toward that date.
            double diffbtwBoth_in_Days = (c.getTimeInMillis() - currentTime) / (Qs_Constant.SECOND_IN_DAY * 1000);

            // The available check comes first, so a saved amount at or above the prize never
            // reaches the date branches.
            if (withdrawnAmt>=priceForRequireDays){  //enough saved, the reward is available
                time = "available";
            }else if ((diffInSecondsFOrRequireAmount/Qs_Constant.SECOND_IN_DAY)>7 || diffbtwBoth_in_Days>=8) {
                // Targets more than a week away, or eight or more calendar days away, are shown as
                // a date in the reward format.
                time = Qs_Constant.getFormattedDate(time_for_require_amount, Qs_Constant.DATE_FORMAT_REWARD_FOR_MONTH);
            }
            else if ((diffInSecondsFOrRequireAmount/Qs_Constant.SECOND_IN_DAY)>= 2 || diffbtwBoth_in_Days>=2) {
                // The floor of the end-of-day span gives the day count; in the 3-day example the
                // span lies between 3 and 4, so it reads "In 3 days".
                time = "In " + Math.round(Math.floor(diffbtwBoth_in_Days)) + " days";
            }
            else if ((diffInSecondsFOrRequireAmount/Qs_Constant.SECOND_IN_DAY)>= 1 && diffbtwBoth_in_Days>=1){
                // Tomorrow needs both at least a day of saving and a target date at least one full
                // day ahead.
                time = "Tommorrow";
            }

            else if ((diffInSecondsFOrRequireAmount/Qs_Constant.SECOND_IN_HOUR)>= 1) {
                // Targets under a day away are shown in hours, then in minutes, and below one
                // minute the text is "In 0 minutes".
                time = "In " + Math.round(Math.floor((diffInSecondsFOrRequireAmount/Qs_Constant.SECOND_IN_HOUR))) + " hours";
            } else if (((float)diffInSecondsFOrRequireAmount/Qs_Constant.SECOND_IN_MINUTE)>= 1) {
                time = "In " + Math.round(Math.floor(((float)diffInSecondsFOrRequireAmount/Qs_Constant.SECOND_IN_MINUTE))) + " minutes";
            }  else time = "In 0 minutes";


        } catch (Exception ex) {
            ex.printStackTrace();
            time = "";
        }
        return time;
    }

    // Retrieve the record count of a table
    public int getCount(String TABLE) {
        // The count stays 0 if the query throws.
        int count = 0;
        try {
            SQLiteDatabase db = getReadableDatabase();
            // The table name is used as given, and every row is fetched just to count it.
            Cursor c = db.query(TABLE, null, null, null, null, null, null);
            count = c.getCount();
            if (c != null)
                c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }

    //set purchase avail. after purchasing of item
    public void setPurchaseAvailability(int id) {
        // After this, the reward shows as "Purchased" in getAllRewards and joins the purchase
        // record.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("itemavailability", REWARD_PURCHASED);
        db.update("Qs_Rewards", values, "rwardid =?", new String[]{String.valueOf(id)});
    }

    //mark purchased item as deleted
    public void setdeletePurchashedItem(int id) {
        // Only the deleted flag changes, so the row stays and its prize still counts in the
        // purchased sum.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("deletepurchaseitem", ITEM_PURCHASHED_DELETE);
        db.update("Qs_Rewards", values, "rwardid =?", new String[]{String.valueOf(id)});
    }

    //delete notes
    public void deleteNotes(int id) {
        SQLiteDatabase db = getWritableDatabase();
        // The row is removed for good, unlike rewards, which are hidden by a flag.
        db.delete("QS_DiaryNotes", "note =?", new String[]{String.valueOf(id)});
    }

    //delete reasons
    public void deleteReason(int id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("Qs_Reason", "reasonid =?", new String[]{String.valueOf(id)});

    }

    //get Sum of Purchased Item
    public float getSumofPurchasedItem() {
        SQLiteDatabase db = getReadableDatabase();
        // The sum covers rows whose availability is the literal 'YES', whatever their deleted
        // flag.
        String query = "select  sum(prize) from Qs_Rewards where itemavailability='YES'";
        float summ;
        Cursor cursor = db.rawQuery(query, null);
        // An empty table gives no row here, and the sum stays 0.
        if (cursor.moveToFirst()) {
            summ = cursor.getFloat(0);
        } else summ = 0;
        if (cursor != null) {
            cursor.close();
        }
        Log.d("value", summ + "");
        return summ;
    }

    //delete all rewards
    public void deleteAllrewards() {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every reward, including purchased ones, so the purchase record and sum both drop
        // to nothing.
        db.execSQL("delete from Qs_Rewards");
    }

    //delete all reasons
    public void deleteAllreasonfs() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from Qs_Reason");
    }

    //update rewards
    public void updateRewards(String itemName,
                              float prize, int id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("itemname", itemName);
        // Editing a reward sets its availability to the literal "NO" and clears the deleted flag,
        // so it shows up again in the main list with a countdown.
        values.put("itemavailability", "NO");
        values.put("prize", prize);
        values.put("deletepurchaseitem", ITEM_PURCHASHED_NOT_DLETE);
        db.update("Qs_Rewards", values, "rwardid =?", new String[]{String.valueOf(id)});
    }

    //update notes
    public void updateNotes(int craving, int feel, String comment, long noteAddDate, int id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("qs_craving", craving);
        values.put("feel", feel);
        values.put("comment", comment);
        values.put("noteadddate", noteAddDate);
        // Matches on the note column as id, the same column getAllDiaryNotes reads into the note's
        // id.
        db.update("QS_DiaryNotes", values, "note =?", new String[]{String.valueOf(id)});
    }

    //update reasons
    public void updareReasons(String reason, int id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("reasons", reason);
        // Only the reason text changes, and the reasonid stays the same.
        db.update("Qs_Reason", values, "reasonid =?", new String[]{String.valueOf(id)});
    }
}
