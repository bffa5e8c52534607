/*
 * Lists the user's reasons for quitting as numbered rows and routes the row menu's delete and
 * update actions, by adapter position, to a Qs_RecycleItemClick callback. Binding sets each
 * reason's text and a 1-based number, while the view holder builds the popup menu on demand when
 * the menu icon is tapped. The reasons list is shared with the caller by reference.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_Reason;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_RecycleItemClick;
import com.ralvilia.sobrietycounter.R;

import java.util.List;

public class Qs_ReasonForQuiteSmokingAdapter extends RecyclerView.Adapter<Qs_ReasonForQuiteSmokingAdapter.myview> {

    Context context;
    List<Qs_Reason> reasons;
    Qs_RecycleItemClick recycleItemClick;
    public Qs_ReasonForQuiteSmokingAdapter(Context context, List<Qs_Reason> models,Qs_RecycleItemClick recycleItemClick)
    {
        this.context=context;
        this.recycleItemClick=recycleItemClick;
        this.reasons=models;
    }
    @NonNull
    @Override
    public myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater=LayoutInflater.from(parent.getContext());
        View view=layoutInflater.inflate(R.layout.qs_addreasonsfor_quitesmoking,parent,false);
        return new myview(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myview holder, int position) {
        Qs_Reason reason=reasons.get(position);
        holder.reasons.setText(reason.getReasons());
        // Numbers are 1-based, so the row at position 0 shows "1". The number is written at bind
        // time, so after an insertion or removal other rows show their old numbers until they are
        // rebound.
        holder.adaptertposition.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public class myview extends RecyclerView.ViewHolder
    {
        TextView reasons;
        ImageView menu;
        TextView adaptertposition;

        public myview(@NonNull View itemView) {
            super(itemView);
            reasons=itemView.findViewById(R.id.reson);
            menu=itemView.findViewById(R.id.menu);
            adaptertposition=itemView.findViewById(R.id.adapterposition);
            // Each tap builds a fresh PopupMenu anchored on the icon. The position is read when
            // the user picks an item, not when the holder was created.
            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu=new PopupMenu(context,menu);
                    popupMenu.inflate(R.menu.qd_menu_item);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId())
                            {
                                // Both known actions return true to mark the click handled; any
                                // other item id falls through to return false.
                                case R.id.btndelete:
                                    recycleItemClick.deleteItem(getAdapterPosition());
                                    return true;
                                case R.id.btnupdate:
                                    recycleItemClick.updateItem(getAdapterPosition());
                                    return true;

                            }
                            return false;
                        }
                    });
                    popupMenu.show();


                }
            });

        }
    }
}
