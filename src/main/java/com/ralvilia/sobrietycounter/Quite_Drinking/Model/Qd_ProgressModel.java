/*
 * Holds what one progress entry needs: an icon resource id, a progress value, a title, a message,
 * a time value and a selected flag. Every field can be changed through setters and nothing is
 * validated.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Model;

public class Qd_ProgressModel {

    int iconid;
    double progressper;
    String title,
            message;
    boolean isselected;
    double time;

    /**
     * time sits between title and message in the argument list. Because title and message are both
     * Strings, swapping them still compiles.
     */
    public Qd_ProgressModel(int iconid, double progressper, String title, double time, String message, boolean isselected) {
        this.iconid = iconid;
        this.progressper = progressper;
        this.title = title;
        this.message = message;
        this.isselected = isselected;
        this.time = time;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }

    public int getIconid() {
        return iconid;
    }

    public void setIconid(int iconid) {
        this.iconid = iconid;
    }

    public double getProgressper() {
        return progressper;
    }

    public void setProgressper(double progressper) {
        this.progressper = progressper;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }
}
