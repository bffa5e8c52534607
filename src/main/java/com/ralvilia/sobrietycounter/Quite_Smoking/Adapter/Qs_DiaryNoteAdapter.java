/*
 * Shows diary notes in a RecyclerView and forwards delete and update choices from each row's popup
 * menu to a Qs_RecycleItemClick callback. onBindViewHolder turns each note's craving level, feel
 * code and date into display text, while the view holder wires the menu once when it is created.
 * The callback receives only an adapter position, so the caller maps it back to its own list,
 * which the adapter shares by reference.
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

import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_DiaryNote;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_RecycleItemClick;
import com.ralvilia.sobrietycounter.R;

import java.util.List;

public class Qs_DiaryNoteAdapter extends RecyclerView.Adapter<Qs_DiaryNoteAdapter.myview> {

    List<Qs_DiaryNote> diaryNotelist;
    Context context;
    Qs_RecycleItemClick recycleItemClick;
    public Qs_DiaryNoteAdapter(Context context,List<Qs_DiaryNote> diaryNotelist, Qs_RecycleItemClick recycleItemClick){
        this.context=context;
        this.diaryNotelist=diaryNotelist;
        this.recycleItemClick=recycleItemClick;
    }
    @NonNull
    @Override
    public myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater=LayoutInflater.from(parent.getContext());
        View view=layoutInflater.inflate(R.layout.qs_allnotes,parent,false);
        return new myview(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myview holder, int position) {
        Qs_DiaryNote diaryNote=diaryNotelist.get(position);
        // Craving values from 1 to 9 get a leading zero to show as two digits, so 7 becomes "07".
        // Values of 0, 10 or anything outside 1..9 print as they are.
        if(diaryNote.getCraving() > 0 && diaryNote.getCraving() < 10){
            holder.creaving.setText("0" + diaryNote.getCraving());
        }
        else{
            holder.creaving.setText(String.valueOf(diaryNote.getCraving()));
        }

        // Feel codes 1 to 5 each select a matching string and drawable. Any other code leaves the
        // mood text and image untouched, so a reused holder keeps what an earlier row set.
        if(diaryNote.getFeel() == 1){
            holder.mood.setText(R.string.emoji1);
            holder.emoji.setImageResource(R.drawable.emoji1);
        }
        if(diaryNote.getFeel() == 2){
            holder.mood.setText(R.string.emoji2);
            holder.emoji.setImageResource(R.drawable.emoji2);
        }
        if(diaryNote.getFeel() == 3){
            holder.mood.setText(R.string.emoji3);
            holder.emoji.setImageResource(R.drawable.emoji3);
        }
        if(diaryNote.getFeel() == 4){
            holder.mood.setText(R.string.emoji4);
            holder.emoji.setImageResource(R.drawable.emoji4);
        }
        if(diaryNote.getFeel() == 5){
            holder.mood.setText(R.string.emoji5);
            holder.emoji.setImageResource(R.drawable.emoji5);
        }
        // Date text comes from Qs_Constant using its year-days pattern constant.
        holder.date.setText(Qs_Constant.getFormattedDate(diaryNote.getDate(),Qs_Constant.DATE_FORMAT_REWARD_FOR_YEAR_DAYS));
        holder.comment.setText(diaryNote.getComment());
    }

    @Override
    public int getItemCount() {
        return diaryNotelist.size();
    }

    public class myview extends RecyclerView.ViewHolder
    {
        TextView date,comment,creaving,mood;
        ImageView emoji,menu;
        public myview(@NonNull View itemView) {
            super(itemView);
            mood=itemView.findViewById(R.id.mood);
            creaving=itemView.findViewById(R.id.cravingvalue);
            date=itemView.findViewById(R.id.date);
            comment=itemView.findViewById(R.id.comment);
            emoji=itemView.findViewById(R.id.img2);
            menu=itemView.findViewById(R.id.menu);
            // Attached once per holder. Because getAdapterPosition is read when a menu item is
            // chosen, the action targets the row's current position even after the holder has been
            // rebound.
            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new popup is built on each tap, anchored on the menu icon and inflated
                    // from the qd_menu_item resource that the other list adapters also use.
                    PopupMenu popupMenu=new PopupMenu(context,menu);
                    popupMenu.inflate(R.menu.qd_menu_item);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            switch (item.getItemId())
                            {
                                case R.id.btndelete:
                                    recycleItemClick.deleteItem(getAdapterPosition());
                                    return true;
                                case R.id.btnupdate:
                                    recycleItemClick.updateItem(getAdapterPosition());
                                    return true;

                            }
                            // Returning false tells the menu the click was not consumed by this
                            // listener.
                            return false;
                        }
                    });
                    popupMenu.show();


                }
            });
        }
    }
}
