/*
 * Mutable record for one reward: an id, an item name, an int prize, a time string, an int progress
 * and an availability string. It is filled either all at once through the six-argument constructor
 * or field by field through the setters.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Model;

public class Qs_Reward {
    int id;
    String item;
    int prize;
    String time;
    int progresspersentage;
    String Availability;
    int progress;


    /**
     * The parameter order is id, item, prize, time, progress, availability. Time and availability
     * are both Strings, so the compiler cannot catch a caller that swaps them.
     */
    public Qs_Reward(int id, String item, int prize, String time, int progress, String availability){
        this.id = id;
        this.item = item;
        this.prize = prize;
        this.Availability = availability;
        this.progress = progress;
        this.time = time;
    }

    /**
     * Used for setter-based building; the ints start at 0 and the strings start as null.
     */
    public Qs_Reward(){}

    public void setId(int id){
        this.id = id;
    }
    public int getId(){
        return id;
    }

    public void setItem(String item){
        this.item = item;
    }
    public String getItem(){
        return item;
    }

    public void setPrize(int prize){
        this.prize = prize;
    }
    public int getPrize(){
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
        Availability = availability;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
