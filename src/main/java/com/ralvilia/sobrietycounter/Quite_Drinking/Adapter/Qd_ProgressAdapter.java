/*
 * Shows progress entries in a RecyclerView, each with an icon, a title and a percentage bar, and
 * highlights the entry marked selected. Tapping anywhere on a row sends its current adapter
 * position to the RecycleItemClick callback's updateItem, and the caller changes the selection
 * flags and rebinds the rows.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_ProgressModel;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.RecycleItemClick;
import com.ralvilia.sobrietycounter.R;

import java.util.ArrayList;

public class Qd_ProgressAdapter extends RecyclerView.Adapter<Qd_ProgressAdapter.myview> {
    Context context;
    ArrayList<Qd_ProgressModel> progressModels;
    RecycleItemClick recycleItemClick;
    public Qd_ProgressAdapter(Context context, ArrayList<Qd_ProgressModel> progressModels, RecycleItemClick recycleItemClick){
        this.context = context;
        this.progressModels = progressModels;
        this.recycleItemClick = recycleItemClick;
    }

    @Override
    public myview onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.qd_progresslayout,parent,false);
        return new myview(view);
    }

    @Override
    public void onBindViewHolder(myview holder, int position) {
       Qd_ProgressModel model = progressModels.get(position);
       // The two checks give a selected entry the translucent home color and an unselected entry
       // white, so a recycled row is repainted either way.
       if(model.isIsselected()==Boolean.TRUE){
           holder.selectedlayout.setBackgroundColor(context.getResources().getColor(R.color.homecoloropacity));
       }
       if(model.isIsselected()==Boolean.FALSE){
           holder.selectedlayout.setBackgroundColor(context.getResources().getColor(R.color.white));
       }
       // The icon id is boxed as an Integer so Glide treats it as an Android resource id and loads
       // that drawable.
       Glide.with(context).load(Integer.valueOf(model.getIconid())).into(holder.progressicon);
       // The cast drops any fractional part, e.g. 42.9 becomes 42.
       holder.bar1.setProgress((int)model.getProgressper());
       holder.progresstitle.setText(model.getTitle());
    }

    @Override
    public int getItemCount() {
        return progressModels.size();
    }

    public class myview extends RecyclerView.ViewHolder{
        ImageView progressicon;
        TextView progresstitle;
        ProgressBar bar1;
        LinearLayout selectedlayout;
        public myview(View itemView) {
            super(itemView);
            progressicon = itemView.findViewById(R.id.progressicon);
            progresstitle=itemView.findViewById(R.id.progresstitle);
            bar1 =itemView.findViewById(R.id.bar1);
            selectedlayout=itemView.findViewById(R.id.selectedlayout);
            // The click listener covers the whole row and is set once per holder, so the position
            // is read when the tap happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recycleItemClick.updateItem(getAdapterPosition());

                }
            });
        }
    }
}
