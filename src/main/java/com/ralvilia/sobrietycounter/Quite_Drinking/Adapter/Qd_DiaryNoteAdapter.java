/*
 * Shows diary notes in a RecyclerView, each with a two-digit craving level, a mood label and emoji
 * chosen from the feel value, a formatted date and the comment. Edit and delete are not done here:
 * each row's popup menu passes the row's current adapter position to the RecycleItemClick
 * callback, and the list itself is changed outside the adapter.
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

import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_DiaryNote;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.RecycleItemClick;
import com.ralvilia.sobrietycounter.R;

import java.util.List;

public class Qd_DiaryNoteAdapter extends RecyclerView.Adapter<Qd_DiaryNoteAdapter.myview> {
    List<Qd_DiaryNote> diaryNotelist;
    RecycleItemClick recycleItemClick;
    Context context;

    public Qd_DiaryNoteAdapter(Context context,List<Qd_DiaryNote> diaryNotelist,RecycleItemClick recycleItemClick) {
       this.context = context;
       this.diaryNotelist = diaryNotelist;
       this.recycleItemClick=recycleItemClick;
    }

    @Override
    public myview onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.qd_allnotes,parent,false);
        return new myview(view);
    }

    @Override
    public void onBindViewHolder(myview holder, int position) {
      Qd_DiaryNote diaryNote = diaryNotelist.get(position);
      // Craving values from 1 to 9 get a leading zero, e.g. 7 shows as "07"; 0, values of 10 and
      // above, and negatives are shown as plain numbers.
      if(diaryNote.getCraving()>0 && diaryNote.getCraving()<10){
          holder.creaving.setText("0"+diaryNote.getCraving());
      }else {
          holder.creaving.setText(String.valueOf(diaryNote.getCraving()));
      }
      // Each feel value from 1 to 5 picks its matching string and drawable; values outside that
      // range set neither the mood text nor the emoji image.
      if(diaryNote.getFeel()==1){
          holder.mood.setText(R.string.emoji1);
          holder.emoji.setImageResource(R.drawable.emoji1);
      }
      if(diaryNote.getFeel()==2){
          holder.mood.setText(R.string.emoji2);
          holder.emoji.setImageResource(R.drawable.emoji2);
      }
      if(diaryNote.getFeel()==3){
        holder.mood.setText(R.string.emoji3);
          holder.emoji.setImageResource(R.drawable.emoji3);
      }
      if(diaryNote.getFeel()==4){
        holder.mood.setText(R.string.emoji4);
          holder.emoji.setImageResource(R.drawable.emoji4);
      }
      if(diaryNote.getFeel()==5){
        holder.mood.setText(R.string.emoji5);
          holder.emoji.setImageResource(R.drawable.emoji5);
      }


      // The stored date is formatted through Qd_Constant with its DATE_FORMAT_REWARD_FOR_YEAR_DAYS
      // pattern.
      holder.date.setText(Qd_Constant.getFormattedDate(diaryNote.getDate(),Qd_Constant.DATE_FORMAT_REWARD_FOR_YEAR_DAYS));
      holder.comment.setText(diaryNote.getComment());
    }

    @Override
    public int getItemCount() {
        return diaryNotelist.size();
    }

    public class myview extends RecyclerView.ViewHolder{
        TextView creaving,date,comment,mood;
        ImageView menu;
        ImageView emoji;
        public myview(View itemView) {
            super(itemView);
            mood=itemView.findViewById(R.id.mood);
            creaving=itemView.findViewById(R.id.cravingvalue);
            date=itemView.findViewById(R.id.date);
            comment=itemView.findViewById(R.id.comment);
            emoji=itemView.findViewById(R.id.img2);
            menu = itemView.findViewById(R.id.menu);
           // The listener is attached once per holder, not per bind, so it must look up the
           // position at click time rather than capture the bound one.
           menu.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // The local PopupMenu shadows the menu field, so myview.this.menu is needed to
                   // anchor the popup to the row's menu icon.
                   PopupMenu menu=new PopupMenu(context, myview.this.menu);
                   menu.inflate(R.menu.qd_menu_item);
                   menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                       @Override
                       public boolean onMenuItemClick(MenuItem menuItem) {

                           switch (menuItem.getItemId()){
                               case R.id.btnupdate:
                                   // getAdapterPosition gives the row's current position, or
                                   // RecyclerView.NO_POSITION if the row has been removed but the
                                   // layout has not caught up yet.
                                   recycleItemClick.updateItem(getAdapterPosition());
                                   return true;
                               case R.id.btndelete:
                                   recycleItemClick.deleteItem(getAdapterPosition());

                                   return true;
                           }
                           // Returning true marks the update or delete click as handled; any other
                           // menu item returns false.
                           return false;
                       }
                   });
                   menu.show();
               }
           });
        }
    }
}
