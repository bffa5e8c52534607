/*
 * Shows rewards in a RecyclerView with name, price, time left, a capped progress percentage and a
 * purchase button, and switches each row between purchasable and purchased states. During binding
 * the reward's state is copied into the holder's isVisible flag, and the popup menu reads that
 * flag when it opens to hide the update entry for purchased rewards. Purchase, update and delete
 * all go to the RecycleItemClick callback with the row's current adapter position.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_Reward;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.RecycleItemClick;
import com.ralvilia.sobrietycounter.R;

import java.util.List;

public class Qd_RewardsAdapter extends RecyclerView.Adapter<Qd_RewardsAdapter.view> {
    Context context;
    List<Qd_Reward> rewards;
    RecycleItemClick recycleItemClick;
    public Qd_RewardsAdapter(Context context,List<Qd_Reward> rewards,RecycleItemClick recycleItemClick) {
        this.context = context;
        this.rewards = rewards;
       this.recycleItemClick = recycleItemClick;
    }

    @Override
    public view onCreateViewHolder(ViewGroup parent, int viewType) {
       View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.qd_rewardview,parent,false);
        return new view(itemview);
    }

    @Override
    public void onBindViewHolder(view holder, int position) {
        Qd_Reward rewrdItem = rewards.get(position);
        // The bar's maximum is fixed at 100 so a reward's progress reads as a percentage.
        holder.progressBar.setMax(100);
        holder.item.setText(rewrdItem.getItem());
        holder.prize.setText(Qd_Constant.getSymbolicPrice(context,String.valueOf(rewrdItem.getPrize())));
        holder.remaintime.setText(rewrdItem.getTime());
        // A reward is treated as purchased only when its time text equals "Purchased" exactly;
        // that disables the button, greys it and hides the update menu entry, while any other text
        // re-enables it, so recycled rows are reset both ways.
        if(rewrdItem.getTime().equals("Purchased")){
            holder.purchase.setEnabled(false);
            holder.purchase.setTextColor(context.getResources().getColor(R.color.disabletext));
            holder.isVisible=false;
        }else {
            holder.purchase.setTextColor(context.getResources().getColor(R.color.holored));
            holder.purchase.setEnabled(true);
            holder.isVisible=true;
        }
        holder.progressBar.setProgress(rewrdItem.getProgress());
        // Progress above 100 is shown as "100 %", e.g. 130 becomes "100 %", while the bar itself
        // is limited to its maximum of 100; values of 100 and below are shown as they are, e.g.
        // "45 %".
        if(rewrdItem.getProgress()>100) {
            holder.progressPer.setText("100 " + "%");
        } else {
            holder.progressPer.setText(rewrdItem.getProgress() + " %");
        }
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    public class view extends RecyclerView.ViewHolder{
        TextView item,prize;
        /**
         * Mirrors whether the bound reward can still be updated; starts true and is rewritten on
         * every bind.
         */
        boolean isVisible = true;
        ProgressBar progressBar;
        TextView remaintime,purchase,progressPer;
        ImageView menu;
        TextView progess;
        public view(View itemView) {
            super(itemView);
            item=itemView.findViewById(R.id.itemname);
            progressPer =itemView.findViewById(R.id.progressPer);
            prize=itemView.findViewById(R.id.prizereward);
            progressBar=itemView.findViewById(R.id.bar1);
            remaintime=itemView.findViewById(R.id.timeremain);
            purchase=itemView.findViewById(R.id.purchase);
            menu=itemView.findViewById(R.id.menu);
            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // view.this refers to this holder class, whose name is view, so the popup is
                    // anchored to the menu icon rather than to the tapped View parameter.
                    PopupMenu menu=new PopupMenu(context,view.this.menu);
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
                            return false;
                        }
                    });
                    // The update entry's visibility is set from isVisible just before showing, so
                    // for a purchased reward the update entry is hidden.
                    menu.getMenu().findItem(R.id.btnupdate).setVisible(isVisible);
                    menu.show();
                }
            });
            // The button is disabled for purchased rewards during binding, so clicks reach
            // purchaseItem only for rewards not yet purchased.
            purchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    recycleItemClick.purchaseItem(getAdapterPosition());

                }
            });
        }
    }
}
