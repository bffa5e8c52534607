/*
 * Shows savings rewards with name, formatted price, remaining-time text and a progress bar, and
 * passes purchase, delete and update actions to a Qs_RecycleItemClick callback by adapter
 * position. onBindViewHolder decides from the time text whether a reward is already bought and
 * stores that in the holder's isVisible flag. The menu listener reads that flag later to hide the
 * update entry. The flag is refreshed on every bind, so a reused holder reflects the reward it
 * currently shows.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_Reward;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_RecycleItemClick;
import com.ralvilia.sobrietycounter.R;

import java.text.DecimalFormat;
import java.util.List;

public class Qs_RewardsAdapter extends RecyclerView.Adapter<Qs_RewardsAdapter.view> {

    List<Qs_Reward> rewards;
    Context context;
    Qs_RecycleItemClick recycleItemClick;

    public Qs_RewardsAdapter(Context context, List<Qs_Reward> rewards, Qs_RecycleItemClick recycleItemClick){
        this.context=context;
        this.rewards=rewards;
        this.recycleItemClick=recycleItemClick;
    }
    @NonNull
    @Override
    public view onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView=inflater.inflate(R.layout.qs_rewardview,parent,false);
        return new view(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull view holder, int position) {
        Qs_Reward reward=rewards.get(position);
        // Progress is treated as a percentage, so the bar's maximum is set to 100 on every bind.
        holder.progressBar.setMax(100);
        holder.item.setText(reward.getItem());
        // The ##.## pattern shows 12.50 as 12.5 and 7.999 as 8 before getSymbolicPrice formats it
        // with the context.
        holder.prize.setText( Qs_Constant.getSymbolicPrice(context,String.valueOf(new DecimalFormat("##.##").format(reward.getPrize()))));
        holder.remaintime.setText(reward.getTime());
        // Only the exact text "Purchased" marks a reward as bought: it disables and greys the
        // purchase button and hides the update entry. Any other text restores all three, which
        // matters because holders are reused across rewards.
        if(reward.getTime().equals("Purchased")){
            holder.purchase.setEnabled(false);
            holder.purchase.setTextColor(context.getResources().getColor(R.color.disabletext));
            holder.isVisible=false;
        }
        else {
            holder.purchase.setEnabled(true);
            holder.purchase.setTextColor(context.getResources().getColor(R.color.holo_red));
            holder.isVisible=true;
        }

        // ProgressBar clamps values above its maximum, and the label is capped the same way. A
        // progress of 130 fills the bar and reads "100 %", while 45 reads "45 %".
        holder.progressBar.setProgress(reward.getProgress());
        if(reward.getProgress()>100){
            holder.progressper.setText("100 %");
        }
        else{
            holder.progressper.setText(reward.getProgress() + " %");
        }
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    public class view extends RecyclerView.ViewHolder
    {
        TextView prize,item,progressper,remaintime;
        ProgressBar progressBar;
        ImageView menu;
        TextView purchase;
        /**
         * Rewritten on each bind; true means the update action is offered in this row's popup
         * menu.
         */
        boolean isVisible=true;
        public view(@NonNull View itemView) {
            super(itemView);
            item=itemView.findViewById(R.id.itemname);
            prize=itemView.findViewById(R.id.prizereward);
            progressBar=itemView.findViewById(R.id.bar1);
            remaintime=itemView.findViewById(R.id.timeremain);
            purchase=itemView.findViewById(R.id.purchase);
            progressper=itemView.findViewById(R.id.progressper);
            menu=itemView.findViewById(R.id.menu);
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
                    // Applied after inflating and before showing, so the update entry is already
                    // hidden when a purchased reward's menu appears.
                    popupMenu.getMenu().findItem(R.id.btnupdate).setVisible(isVisible);

                    popupMenu.show();
                }
            });
            // Purchase taps go straight to the callback with the current position; while the
            // button is disabled for a purchased reward, this listener does not receive clicks.
            purchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycleItemClick.purchaseItem(getAdapterPosition());
                }
            });
        }
    }
}
