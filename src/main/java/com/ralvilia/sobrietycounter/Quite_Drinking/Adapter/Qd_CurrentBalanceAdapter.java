/*
 * Lists purchased item records in a RecyclerView, one row per record, showing the item name and
 * its price as a deduction. The adapter reads straight from the list passed to its constructor, so
 * the caller owns that list and must notify the adapter after changing it. The context is kept for
 * price formatting.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_PurchasedItemRecord;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant;
import com.ralvilia.sobrietycounter.R;

import java.util.List;

public class Qd_CurrentBalanceAdapter extends RecyclerView.Adapter<Qd_CurrentBalanceAdapter.myview> {
    List<Qd_PurchasedItemRecord> purchasedItemRecordList;
    Context context;
    public Qd_CurrentBalanceAdapter(Context context,List<Qd_PurchasedItemRecord> purchasedItemRecordList) {

        this.purchasedItemRecordList=purchasedItemRecordList;
        this.context = context;
    }

    @Override
    public myview onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.qd_currentbalanceview,parent,false);
        return new myview(view);
    }

    @Override
    public void onBindViewHolder(myview holder, int position) {
        Qd_PurchasedItemRecord purchasedItemRecord = purchasedItemRecordList.get(position);
        holder.item.setText(purchasedItemRecord.getItem());
        // The numeric price is turned into a string, formatted through
        // Qd_Constant.getSymbolicPrice using the stored context, then prefixed with "- " so every
        // row reads as money taken out of the balance.
        holder.prize.setText("- "+Qd_Constant.getSymbolicPrice(context,String.valueOf(purchasedItemRecord.getPrize())));
    }

    @Override
    public int getItemCount() {
        return purchasedItemRecordList.size();
    }

    public class myview extends RecyclerView.ViewHolder{
         TextView item,prize;
        public myview(View itemView) {
            super(itemView);
            item=itemView.findViewById(R.id.item);
            prize=itemView.findViewById(R.id.prize);
        }
    }
}
