/*
 * Holds one diary entry (craving and feel scores, an id, a long date and a comment) and lets it
 * travel through a Parcel, for example inside an Intent or Bundle. writeToParcel and the Parcel
 * constructor must keep the same field order, and Android uses CREATOR to rebuild instances.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Qd_DiaryNote implements Parcelable {
    /**
     * Plain int fields with no range checks; a field never set reads as 0.
     */
    int craving, feel,id;
    long date;
    String comment;

    /**
     * Reads in the order writeToParcel writes: craving, feel, id, date, comment. Swapping two
     * reads would silently put one int into another field.
     */
    public Qd_DiaryNote(Parcel in) {
        craving = in.readInt();
        feel = in.readInt();
        id = in.readInt();
        date = in.readLong();
        comment = in.readString();
    }

    public Qd_DiaryNote(){

    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setFeel(int feel) {
        this.feel = feel;
    }

    public int getFeel() {
        return feel;
    }

    public void setCraving(int craving) {
        this.craving = craving;
    }

    public int getCraving() {
        return craving;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDate() {
        return date;
    }

    public static final Parcelable.Creator<Qd_DiaryNote> CREATOR = new Parcelable.Creator<Qd_DiaryNote>() {

        @Override
        public Qd_DiaryNote createFromParcel(Parcel source) {
            return new Qd_DiaryNote(source);
        }

        @Override
        public Qd_DiaryNote[] newArray(int size) {
            return new Qd_DiaryNote[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(craving);
        dest.writeInt(feel);
        dest.writeInt(id);
        // date is written as a long and must be read back with readLong, or every later read
        // shifts.
        dest.writeLong(date);
        dest.writeString(comment);
    }
}
