/*
 * Wraps one reason text with its int id and makes it Parcelable, so it can be passed between
 * components in a Bundle or Intent.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Qd_Reason implements Parcelable {

    int id;
    String reasons;

    /**
     * Reads id, then reasons, matching writeToParcel; changing the order on only one side would
     * misread the data.
     */
    public Qd_Reason(Parcel in) {
        this.id = in.readInt();
        this.reasons = in.readString();
    }

    public Qd_Reason() {

    }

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

    public static final Parcelable.Creator<Qd_Reason> CREATOR = new Parcelable.Creator<Qd_Reason>() {

       public Qd_Reason createFromParcel(Parcel source) {
            return new Qd_Reason(source);
        }

       public Qd_Reason[] newArray(int size) {
           return new Qd_Reason[size];
        }
    };


    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(reasons);
    }
}
