/*
 * Holds one diary entry: a craving level, a feel level, an id, a free-text comment and a long
 * date. It is Parcelable, so it can be passed between Android components. CREATOR rebuilds a note
 * through the Parcel constructor, which reads the fields back in the same order that writeToParcel
 * writes them.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Qs_DiaryNote implements Parcelable{
    int craving;
    int feel;
    int id;
    String comment;
    long date;


    public void setComment(String comment){
        this.comment = comment;
    }
    public String getComment(){
        return comment;
    }
    public void setId(int id){
        this.id = id;
    }
    public int getId(){
        return id;
    }
    public void setFeel(int feel){
        this.feel = feel;
    }
    public int getFeel(){
        return  feel;
    }
    public void setCraving(int craving){
        this.craving = craving;
    }
    public int getCraving(){
        return craving;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDate() {
        return date;
    }

    public static final Creator<Qs_DiaryNote> CREATOR = new Creator<Qs_DiaryNote>() {
        @Override
        public Qs_DiaryNote createFromParcel(Parcel in) {
            return new Qs_DiaryNote(in);
        }

        @Override
        public Qs_DiaryNote[] newArray(int size) {
            return new Qs_DiaryNote[size];
        }
    };

    /**
     * The reads must match writeToParcel's order exactly: int craving, int feel, int id, long
     * date, then the comment string. If two reads swap places, one field silently receives another
     * field's value.
     */
    public Qs_DiaryNote(Parcel in) {
        craving = in.readInt();
        feel = in.readInt();
        id = in.readInt();
        date = in.readLong();
        comment = in.readString();
    }

    /**
     * Used when a note is built through setters; the numbers start at 0 and the comment starts as
     * null.
     */
    public Qs_DiaryNote(){}
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order, or any new field, needs the same change in the Parcel
        // constructor, or unparcelled notes get shifted values.
        dest.writeInt(craving);
        dest.writeInt(feel);
        dest.writeInt(id);
        dest.writeLong(date);
        dest.writeString(comment);
    }
}
