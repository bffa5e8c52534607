/*
 * Callback for list rows: update, delete or purchase the item at a position.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Utils;

public interface RecycleItemClick {
    void updateItem(int pos);
    void deleteItem(int pos);
    void purchaseItem(int pos);
}
