/*
 * An ArrayAdapter over drawer item objects that adds no view code of its own, so each row is built
 * by ArrayAdapter's default binding into the given layout resource.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_ObjectDrawerItem;

import java.util.ArrayList;

/**
 * Drawer rows; only built by Qd_MainActivity's unused drawer code.
 */
public class Qd_DrawerItemCustomAdapter extends ArrayAdapter<Qd_ObjectDrawerItem> {

    /**
     * The list is handed straight to ArrayAdapter, which serves rows from it by position.
     */
    public Qd_DrawerItemCustomAdapter(Context context, int layoutResourceId, ArrayList<Qd_ObjectDrawerItem> data) {
        super(context, layoutResourceId, data);
    }
}
