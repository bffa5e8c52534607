/*
 * Shows tips in a RecyclerView, each row holding a title and a message taken from the list passed
 * in. The adapter has no click handling and keeps no state beyond that list and the context; the
 * caller owns the list and must notify the adapter after changing it.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_TipsModel;
import com.ralvilia.sobrietycounter.R;

import java.util.ArrayList;

public class Qd_TipsAdapter extends RecyclerView.Adapter<Qd_TipsAdapter.myview> {
    Context context;
    ArrayList<Qd_TipsModel> tipsModelArrayList;
    public Qd_TipsAdapter(Context context,ArrayList<Qd_TipsModel> tipsModelArrayList) {
        this.context = context;
        this.tipsModelArrayList=tipsModelArrayList;
    }

    @Override
    public myview onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.qd_tipsinformation,parent,false);
        return new myview(view);
    }

    @Override
    public void onBindViewHolder(myview holder, int position) {
      // Each bind reads the model at the given position, so the row reflects the list's contents
      // at that index at bind time.
      Qd_TipsModel tipsModel = tipsModelArrayList.get(position);
      holder.tipsTitle.setText(tipsModel.getTitle());
      holder.message.setText(tipsModel.getMessage());
    }

    @Override
    public int getItemCount() {
        return tipsModelArrayList.size();
    }

    /**
     * Looks up the two text views once when the row is created, so binding only has to set their
     * text.
     */
    public class myview extends RecyclerView.ViewHolder{
        TextView tipsTitle, message;
        public myview(View itemView) {
            super(itemView);
            tipsTitle=itemView.findViewById(R.id.tipstitle);
            message=itemView.findViewById(R.id.message);

        }
    }
}
