/*
 * Bundles a display name, an image resource id and a scase string for one item, with getters and
 * setters and no checks; a null string is stored as given.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Model;

public class Qd_ObjectDrawerItem {

    String ItemName;
    int imgResID;
    String scase;

    public Qd_ObjectDrawerItem(String itemName, int imgResID, String scase) {
        ItemName = itemName;
        this.imgResID = imgResID;
        this.scase = scase;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public int getImgResID() {
        return imgResID;
    }

    public void setImgResID(int imgResID) {
        this.imgResID = imgResID;
    }

    public String getScase() {
        return scase;
    }

    public void setScase(String scase) {
        this.scase = scase;
    }
}
