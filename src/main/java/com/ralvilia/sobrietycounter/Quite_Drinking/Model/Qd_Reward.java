/*
 * Holds one reward entry: id, item text, integer prize, progress, a time string and an
 * availability string, with getters and setters and no validation.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Model;

public class Qd_Reward {
    int id, progresspersentage,prize,progress;
    String item,time,Availability;


    /**
     * Leaves every field at its default, 0 or null, until setters run.
     */
    public Qd_Reward(){

    }
    /**
     * The date argument is stored in time and progresspersentage in progress, so read them back
     * with getTime and getProgress.
     */
    public Qd_Reward(int id, String item,int prize, String date, int progresspersentage, String availability){
        this.id=id;
        this.item=item;
        this.prize=prize;
        this.Availability=availability;
        this.progress=progresspersentage;
        this.time=date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getItem() {
        return item;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }

    public int getPrize() {
        return prize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getAvailability() {
        return Availability;
    }

    public void setAvailability(String availability) {
        this.Availability = availability;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
