/*
 * Callbacks for deleting, updating or purchasing the item at a position.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Utils;

public interface Qs_RecycleItemClick {
        void deleteItem(int pos);
        void updateItem(int pos);
    void purchaseItem(int pos);
}
