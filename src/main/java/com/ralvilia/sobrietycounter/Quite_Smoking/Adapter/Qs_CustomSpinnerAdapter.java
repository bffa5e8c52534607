/*
 * Supplies Spinner rows from a list of label/value models, with two row layouts: a plain one for
 * the closed spinner and a colour-highlighted one for the open drop-down. getView delegates to
 * getDView and getDropDownView to getCView. Each builder inflates a new row on every call and
 * reads the model at the given position.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_DataRowModel;
import com.ralvilia.sobrietycounter.R;

import java.util.ArrayList;

public class Qs_CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

	/**
	 * Held by reference; getCount, getItem and both row builders index into it, so positions must
	 * stay below its size.
	 */
	private ArrayList<Qs_DataRowModel> list;
    private final Context context;
    LayoutInflater inflater;
    
    public Qs_CustomSpinnerAdapter(Context context, ArrayList<Qs_DataRowModel> list){  
         this.context = context;
         this.list = list;
         inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	@Override
	public int getCount() {
        return list.size();
	}

	@Override
	public Object getItem(int position) {
        return list.get(position);
	}

	@Override
	public long getItemId(int position) {
        // Ids are just positions, so they change if the list is reordered.
        return position;
	}

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCView(position, convertView, parent);
    }
	/**
	 * Builds a drop-down row whose colours follow the model's selected flag. A selected row gets
	 * the homecolor background with white label and value; any other row gets a white background
	 * with black text.
	 */
	public View getCView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.qs_row_custom_spinner_item_open, parent, false);
        LinearLayout linMain = view.findViewById(R.id.linMain);
        TextView label = view.findViewById(R.id.textTitle); 
        TextView text = view.findViewById(R.id.textTitleValue); 
        ImageView icon = view.findViewById(R.id.imgArrow);
        
        // Hides the value view when the value is empty or only whitespace, e.g. "  " trims to
        // length 0 and gives GONE.
        text.setVisibility(list.get(position).getValue().trim().length() >0 ? View.VISIBLE:View.GONE);
        linMain.setBackgroundColor(list.get(position).isSelected() ? context.getResources().getColor(R.color.homecolor):context.getResources().getColor(R.color.white));
        label.setTextColor(list.get(position).isSelected() ? context.getResources().getColor(R.color.white):context.getResources().getColor(R.color.black));
        label.setText(list.get(position).getLabel());
        
        text.setTextColor(list.get(position).isSelected() ? context.getResources().getColor(R.color.white):context.getResources().getColor(R.color.black));
        text.setText(list.get(position).getValue());
        return view;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getDView(position, convertView, parent);
    }

    /**
     * Builds the closed-spinner row with label and value only, without the visibility or colour
     * rules of the drop-down row.
     */
    public View getDView(int position, View convertView, ViewGroup parent) {

        View view = inflater.inflate(R.layout.qs_row_custom_spinner_item, parent, false);

        TextView label= view.findViewById(R.id.textTitle);
        TextView text= view.findViewById(R.id.textTitleValue);
        label.setText(list.get(position).getLabel());
  text.setText(list.get(position).getValue());
        return view;
    }

}
