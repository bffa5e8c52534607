/*
 * An ArrayAdapter over smoking drawer items with no view code of its own, so each row comes from
 * ArrayAdapter's default binding into the given layout resource.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_ObjectDrawerItem;

import java.util.ArrayList;

/**
 * Drawer rows; only built by Qs_MainActivity's unused drawer code.
 */
public class Qs_DrawerItemCustomAdapter extends ArrayAdapter<Qs_ObjectDrawerItem> {

    /**
     * The list is handed straight to ArrayAdapter, which serves rows from it by position.
     */
    public Qs_DrawerItemCustomAdapter(Context context, int layoutResourceId, ArrayList<Qs_ObjectDrawerItem> data) {
        super(context, layoutResourceId, data);
    }
}
