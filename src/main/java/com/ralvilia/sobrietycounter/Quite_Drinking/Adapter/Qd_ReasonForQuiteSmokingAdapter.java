/*
 * Lists the user's reasons in a RecyclerView, numbering them from 1 in display order, and gives
 * each row a popup menu for update and delete. The menu choices are forwarded with the row's
 * current adapter position to the RecycleItemClick callback, which makes the list changes; the
 * adapter itself only reads the list it was given.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_Reason;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.RecycleItemClick;
import com.ralvilia.sobrietycounter.R;

import java.util.List;

public class Qd_ReasonForQuiteSmokingAdapter extends RecyclerView.Adapter<Qd_ReasonForQuiteSmokingAdapter.myview> {
    Context context;
    RecycleItemClick recycleItemClick;
    List<Qd_Reason> reasons;
    public Qd_ReasonForQuiteSmokingAdapter(Context context,List<Qd_Reason> reasons,RecycleItemClick recycleItemClick) {
        this.context = context;
        this.recycleItemClick=recycleItemClick;
        this.reasons = reasons;
    }

    @Override
    public myview onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.qd_addreasonsfor_quitesmoking,parent,false);
        return new myview(view);
    }

    @Override
    public void onBindViewHolder(myview holder, int position) {
        Qd_Reason reason= reasons.get(position);
        holder.reasons.setText(reason.getReasons());
        // The number is position plus one, e.g. the first row shows "1"; since it comes from the
        // bind position, rows show new numbers only when they are rebound after an insert or
        // delete.
        holder.adaptertposition.setText(String.valueOf(position+1));
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public class myview extends RecyclerView.ViewHolder{
         TextView reasons, adaptertposition;
         ImageView menu;

        public myview(View itemView) {
            super(itemView);
            reasons=itemView.findViewById(R.id.reson);
            adaptertposition=itemView.findViewById(R.id.adapterposition);
            menu = itemView.findViewById(R.id.menu);

            // Set once per holder, so the position is looked up when the menu item is picked, not
            // when the row was bound.
            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // myview.this.menu names the icon field, since the local PopupMenu variable
                    // shadows it; the icon anchors the popup.
                    PopupMenu menu=new PopupMenu(context,myview.this.menu);
                    menu.inflate(R.menu.qd_menu_item);
                    menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {

                            switch (menuItem.getItemId()){
                                case R.id.btnupdate:
                                  recycleItemClick.updateItem(getAdapterPosition());
                                    return true;
                                case R.id.btndelete:
                                    recycleItemClick.deleteItem(getAdapterPosition());

                                    return true;


                            }
                            // Update and delete are consumed with true; any other item is left
                            // unhandled.
                            return false;
                        }
                    });
                    menu.show();
                }
            });
        }
    }
}
