/*
 * Wraps one reason text with an int id. It implements Parcelable so it can travel in Intents or
 * Bundles, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Qs_Reason implements Parcelable {
    String reasons;
    int id;

    /**
     * Reads id first, then the text, mirroring writeToParcel; both sides must keep this order in
     * step.
     */
    public Qs_Reason(Parcel in) {
        id = in.readInt();
        reasons = in.readString();
    }

    /**
     * Leaves id at 0 and the text null for the setters to fill.
     */
    public Qs_Reason() {

    }

    public static final Creator<Qs_Reason> CREATOR = new Creator<Qs_Reason>() {
        @Override
        public Qs_Reason createFromParcel(Parcel in) {
            return new Qs_Reason(in);
        }

        @Override
        public Qs_Reason[] newArray(int size) {
            return new Qs_Reason[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReasons() {
        return reasons;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(reasons);
    }

}
