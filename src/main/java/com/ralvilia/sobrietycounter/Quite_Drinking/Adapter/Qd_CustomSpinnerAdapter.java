/*
 * Supplies spinner rows from a list of label/value models, with a compact layout for the closed
 * spinner and a colored layout for the open drop-down. The spinner asks getView for the closed
 * state, which is routed to getDView, and getDropDownView for each open row, which is routed to
 * getCView; both read the same list by position. Selection state lives in the models, so the
 * caller marks the chosen row and notifies the adapter to recolor it.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_SpinnerRowModel;
import com.ralvilia.sobrietycounter.R;

import java.util.ArrayList;

public class Qd_CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private final Context context;
    private ArrayList<Qd_SpinnerRowModel> list;
    LayoutInflater inflater;
    private boolean isBlackTheme=false;

    public Qd_CustomSpinnerAdapter(Context applicationContext, ArrayList<Qd_SpinnerRowModel> list, boolean isBlackTheme) {
        this.context = applicationContext;
        this.list = list;
        this.isBlackTheme = isBlackTheme;
        // Obtained once here and reused by both row builders.
        inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);

    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return getDView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        return getCView(position, convertView, parent);
    }

    /**
     * Builds each open drop-down row; a new layout is inflated on every call, so the convertView
     * passed in is replaced rather than reused.
     */
    public View getCView(final int position, View convertView, ViewGroup parent) {
        //inflate layout
        convertView = inflater.inflate(R.layout.qd_row_custom_spinner_item_open, parent, false);

        //find controls
        final LinearLayout linMain = convertView.findViewById(R.id.linMain);
        TextView textTitle = convertView.findViewById(R.id.textTitle);
        TextView textTitleValue = convertView.findViewById(R.id.textTitleValue);
        ImageView imgArrow = convertView.findViewById(R.id.imgArrow);


        // The value text is hidden unless it has non-blank content, e.g. a value of "  " trims to
        // length 0 and stays GONE.
        int visibility = TextView.GONE;

        if (list.get(position).getValue().trim().length() > 0)
            visibility = TextView.VISIBLE;
        textTitleValue.setVisibility(visibility);

        // A selected row gets the home color background with white label and value text; any other
        // row gets a white background with black text.
        linMain.setBackgroundColor(list.get(position).isSelected() ? context.getResources().getColor(R.color.homecolor) : context.getResources().getColor(R.color.white));
        textTitle.setTextColor(list.get(position).isSelected() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.black));


        textTitle.setText(list.get(position).getLabel());
        textTitleValue.setTextColor(list.get(position).isSelected() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.black));
        textTitleValue.setText(list.get(position).getValue());
        return convertView;
    }

    /**
     * Builds the closed spinner's view for the chosen position with label and value only, without
     * the visibility or selection styling of the open rows.
     */
    public View getDView(final int position, View convertView, ViewGroup parent) {
        //inflate layout
        convertView = inflater.inflate(R.layout.qd_row_custom_spinner_item, parent, false);

        //find controls
        final TextView textTitleValue = convertView.findViewById(R.id.textTitleValue);
        TextView textTitle = convertView.findViewById(R.id.textTitle);

        textTitle.setText(list.get(position).getLabel());
        textTitleValue.setText(list.get(position).getValue());


        return convertView;
    }
}
