package com.ralvilia.sobrietycounter.Quite_Drinking.Model;

/**
 * Item name with its price. Drinking rewards are priced in whole units, so the price is an int.
 */
public class Qd_PurchasedItemRecord {
    String item;
    int prize;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public int getPrize() {
        return prize;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }
}
