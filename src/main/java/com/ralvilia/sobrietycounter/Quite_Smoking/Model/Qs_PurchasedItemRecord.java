/*
 * Mutable pair of an item name and a float prize. They stay null and 0 until the setters are
 * called.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Model;

public class Qs_PurchasedItemRecord {
    String item;
    float prize;
    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public float getPrize() {
        return prize;
    }

    public void setPrize(float prize) {
        this.prize = prize;
    }
}
