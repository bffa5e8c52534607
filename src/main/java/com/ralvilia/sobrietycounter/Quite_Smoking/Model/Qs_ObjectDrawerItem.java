/*
 * Plain holder for one list entry: a display name, an int image id and a scase string. The
 * constructor sets all three, and each setter replaces one of them independently.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Model;

public class Qs_ObjectDrawerItem {
    String ItemName;
    int imgResID;
    String scase;
    public Qs_ObjectDrawerItem(String ItemName, int imgResID, String scase) {
        this.ItemName = ItemName;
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
