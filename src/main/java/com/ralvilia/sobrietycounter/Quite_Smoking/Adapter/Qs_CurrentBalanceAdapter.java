/*
 * Binds a list of purchased-item records to RecyclerView rows, one row per record, showing the
 * item name and its formatted price with a leading minus sign. The list is held by reference, so
 * each bind reads whatever the caller's list holds at that moment.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_PurchasedItemRecord;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.R;

import java.text.DecimalFormat;
import java.util.List;

public class Qs_CurrentBalanceAdapter extends RecyclerView.Adapter<Qs_CurrentBalanceAdapter.myview> {

    List<Qs_PurchasedItemRecord> purchasedItemRecordList;
    Context context;
    public Qs_CurrentBalanceAdapter(Context context,List<Qs_PurchasedItemRecord> purchasedItemRecords){
        this.purchasedItemRecordList=purchasedItemRecords;
        this.context=context;
    }

    @NonNull
    @Override
    public myview onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater=LayoutInflater.from(parent.getContext());
        View view=layoutInflater.inflate(R.layout.qs_currentbalanceview,parent,false);
        return new myview(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myview holder, int position) {
        // Indexes straight into the shared list, so the list must not shrink without the adapter
        // being notified.
        Qs_PurchasedItemRecord purchasedItemRecord=purchasedItemRecordList.get(position);
        holder.item.setText(purchasedItemRecord.getItem());
        // The ##.## pattern keeps at most two decimals, drops trailing zeros and uses the default
        // locale's separator. For example, 3.456 becomes 3.46 and 5.0 becomes 5. The result goes
        // with the context to getSymbolicPrice, and "- " is prepended.
        holder.prize.setText("- " +  Qs_Constant.getSymbolicPrice(context,String.valueOf(new DecimalFormat("##.##").format(purchasedItemRecord.getPrize()))));
    }

    @Override
    public int getItemCount() {
        return purchasedItemRecordList.size();
    }

    public class myview extends RecyclerView.ViewHolder
    {
        TextView item,prize;
        public myview(@NonNull View itemView) {
            super(itemView);
            item=itemView.findViewById(R.id.item);
            prize=itemView.findViewById(R.id.prize);
        }
    }
}
