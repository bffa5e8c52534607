/*
 * Lists the user's treats against the money saved. The balance is the launching intent's
 * "totalsaving" minus the sum of treats already bought in Qd_DemoDB. The list is loaded from the
 * database with time and progress figured from that balance and the "DiffHours" extra. A floating
 * button opens an add dialog, and the adapter's RecycleItemClick callbacks edit, delete or buy the
 * treat at a list position. availablebalance and rewards are shared by all handlers; each change
 * writes the database first, then updates the in-memory list and the adapter.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralvilia.sobrietycounter.Quite_Drinking.Adapter.Qd_RewardsAdapter;
import com.ralvilia.sobrietycounter.Quite_Drinking.Db.Qd_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_Reward;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.RecycleItemClick;
import com.ralvilia.sobrietycounter.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class Qd_MoneyRewards extends AppCompatActivity implements RecycleItemClick {

    Qd_Reward reward;
    FloatingActionButton insertReward;
    TextView moneysaved;
    Qd_RewardsAdapter rewardsAdapter;
    List<Qd_Reward> rewards;
    RecyclerView rewardview;
    ImageView centerImage;
    TextView centertext;
    TextView moneyspentontreat, remaintime, treatname, treatPrize;
    long moneySpentWeekly = 0, drinkPerWeek = 0, progresstime = 0;
    Qd_DemoDB demoDB;
    Button addTreat, buytreat;
    LinearLayout moneyreward;
    /**
     * Money left to spend: the intent total minus purchased treats, lowered again in purchaseItem
     * and shown truncated to a whole number.
     */
    double availablebalance;
    /**
     * Stays true in the shown code. The add button passes it as is and updateItem passes its
     * negation, so true means add and false means edit.
     */
    boolean dialogforinsert = true;
    long diffhours;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qd_activity_money_rewards);
        intialize();

    }

    private void intialize() {
        reward = new Qd_Reward();
        Log.d("inonCreate", "inoncreate");
        rewards = new ArrayList<>();
        moneysaved = findViewById(R.id.totalMoneySaving);
        insertReward = findViewById(R.id.insertrewards);
        rewardview = findViewById(R.id.rewardView);
        centerImage=findViewById(R.id.centerimage);
        centertext=findViewById(R.id.centertext);
        moneyreward = findViewById(R.id.moneyrewardshow);
        demoDB = new Qd_DemoDB(getApplicationContext());
        insertReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setInsertRewardDialog(dialogforinsert,-1);
            }
        });
        Intent intent = getIntent();
        // Both extras default to 0 when absent, giving a starting balance of 0 and 0 hours.
        availablebalance = intent.getDoubleExtra("totalsaving", 0);
        diffhours = intent.getLongExtra("DiffHours", 0);

        //To Reduce spent treat amount
        availablebalance =availablebalance- demoDB.getSumofPurchasedItem();
        // The cast to long truncates toward zero: 125.9 shows as 125 and -3.5 shows as -3.
        moneysaved.setText(String.valueOf((long)availablebalance));
        setAdapter();

    }

    void setAdapter() {
        // Replaces rewards with a fresh database load computed from the current balance and hours;
        // later changes to rewards are each followed by notifyDataSetChanged.
        rewards = demoDB.getAllRewards(availablebalance, diffhours);
        rewardsAdapter = new Qd_RewardsAdapter(this, rewards, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rewardview.setLayoutManager(layoutManager);
        rewardview.setAdapter(rewardsAdapter);
        ListIsEmpty();
    }


    /**
     * One layout serves both adding and editing, and edit mode with a valid pos prefills the
     * fields from that list entry. Inside the Save listener, dialogforinsert means this parameter,
     * which hides the field of the same name.
     */
    public void setInsertRewardDialog(boolean dialogforinsert, final int pos) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View alertView = getLayoutInflater().inflate(R.layout.qd_treatinsert, null);
        alertDialog.setView(alertView);
        final EditText itemname = alertView.findViewById(R.id.item);
        final EditText prize = alertView.findViewById(R.id.prize);
        Button Save = alertView.findViewById(R.id.save);
        Button cancel = alertView.findViewById(R.id.cancel);
        if (!dialogforinsert && pos != -1) {
            itemname.setText(rewards.get(pos).getItem());
            prize.setText(String.valueOf(rewards.get(pos).getPrize()));
        }

        final AlertDialog dialog = alertDialog.create();
        dialog.show();
        // An anonymous listener can capture only effectively final locals, so this one-element
        // array is where the click handler stores the new row id.
        final long id[] = new long[1];
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogforinsert) {
                    // Both fields must be non-empty, and the price text must not be exactly "0",
                    // before anything is written.
                    if (!itemname.getText().toString().equals("") && !prize.getText().toString().equals("")) {
                        if (!prize.getText().toString().equals("0")) {
                            id[0] = demoDB.addRewards(itemname.getText().toString(), Integer.parseInt(prize.getText().toString()));
                            // The reward joins the list only when the database returns an id of 0
                            // or more; on -1 the dialog stays open and nothing is added.
                            if (id[0] > -1) {
                                String time = demoDB.setTimeForProgress(diffhours, availablebalance, Double.parseDouble(prize.getText().toString()));
                                Log.d("time", time);
                                // Progress is the balance as a truncated percentage of the price.
                                // A balance of 50 and a price of 200 give 25, while a balance of
                                // 300 and a price of 200 give 150, so it can exceed 100.
                                // Availability starts as "NO".
                                reward = new Qd_Reward((int) id[0], itemname.getText().toString(), Integer.parseInt(prize.getText().toString()), time, (int) ((availablebalance * 100) / Double.parseDouble(prize.getText().toString())), "NO");
                                rewards.add(reward);
                                rewardsAdapter.notifyDataSetChanged();
                                ListIsEmpty();
                                dialog.dismiss();
                            }
                        }
                        else{
                            Toast.makeText(getApplicationContext(), "Price should not be zero", Toast.LENGTH_SHORT).show();
                        }
                    }
                     else {
                Toast.makeText(getApplicationContext(), "Please, enter Name and Price", Toast.LENGTH_SHORT).show();

            }
                }
                // Edit path: updates the row by its id, recomputes time and progress as the add
                // path does, resets availability to "NO" and changes the entry in place so its
                // list position stays the same.
                if (!dialogforinsert) {

                   if(!itemname.getText().toString().equals("")&& !prize.getText().toString().equals("")){
                       if(!prize.getText().toString().equals("0")){
                           demoDB.updateRewards(itemname.getText().toString(), Integer.parseInt(prize.getText().toString()), rewards.get(pos).getId());
                           String time = demoDB.setTimeForProgress(diffhours, availablebalance, Double.parseDouble(prize.getText().toString()));
                           rewards.get(pos).setItem(itemname.getText().toString());
                           rewards.get(pos).setPrize(Integer.parseInt(prize.getText().toString()));
                           rewards.get(pos).setTime(time);
                           rewards.get(pos).setProgress((int) ((availablebalance * 100) / Double.parseDouble(prize.getText().toString())));
                           rewards.get(pos).setAvailability("NO");
                           rewardsAdapter.notifyDataSetChanged();
                           dialog.dismiss();
                       }else{
                           Toast.makeText(getApplicationContext(), "Price should not be zero", Toast.LENGTH_SHORT).show();
                       }

                }
                    else {
                    Toast.makeText(getApplicationContext(), "Please, enter Name and Price", Toast.LENGTH_SHORT).show();

                }
            }
        }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Splits the hours into whole weeks plus the remaining days, with days cut to one decimal
     * place by RoundingMode.DOWN. One week plus one and a half days gives "1Weeks 1.5days", and
     * half a week gives "0Weeks 3.5days". Any exception returns the empty string.
     */
    private String setUpTime(double diffhour) {
        String time = "";
        try {
            long week = (long) ((diffhour) / Qd_Constant.HOUR_IN_WEEK);
            double day = ((diffhour) - (week * Qd_Constant.HOUR_IN_WEEK)) / Qd_Constant.HOUR_IN_DAY;
            if ((diffhour / Qd_Constant.HOUR_IN_WEEK) != 0) {
                time = String.valueOf(week) + "Weeks " + BigDecimal.valueOf(day).setScale(1, RoundingMode.DOWN) + "days";
            } else {
                day = diffhour / Qd_Constant.HOUR_IN_DAY;
                time = BigDecimal.valueOf(day).setScale(1, RoundingMode.DOWN) + "days";

            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return time;
    }

    /**
     * Shows the centre placeholder image and text only while there are no rewards, so it is called
     * after every add, delete and initial load.
     */
    private void ListIsEmpty() {
        if (rewards.size()==0) {
                centerImage.setVisibility(View.VISIBLE);
                centertext.setVisibility(View.VISIBLE);
        } else {
                centerImage.setVisibility(View.GONE);
                centertext.setVisibility(View.GONE);
        }
    }



    @Override
    public void updateItem(int position) {
        // Passing !dialogforinsert, which is false, opens the shared dialog in edit mode for this
        // position.
        setInsertRewardDialog(!dialogforinsert, position);
    }

    @Override
    public void deleteItem(final int position) {
        // Only YES changes anything; position is captured when the dialog opens, so it refers to
        // the list as it was at that moment. NO does nothing, since AlertDialog buttons close the
        // dialog on their own.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Qd_MoneyRewards.this);
        // Setting Dialog Message
        alertDialog.setMessage("Are you sure to qd_delete reward?");

        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The database row is removed by its id before the list entry, and then
                        // the placeholder is rechecked.
                        demoDB.setdeletePurchashedItem(rewards.get(position).getId());
                        rewards.remove(position);
                        rewardsAdapter.notifyDataSetChanged();
                        ListIsEmpty();
                    }
                });

        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        alertDialog.create().show();
    }



    @Override
    public void purchaseItem(int position) {
        // Refuses only when the price exceeds the balance, so a price equal to the balance is
        // allowed and leaves 0. For example, a balance of 120 and a price of 80 leave 40 shown.
        if (rewards.get(position).getPrize() > availablebalance)
            Toast.makeText(getApplicationContext(), "Enough money is not available", Toast.LENGTH_SHORT).show();
        else {
            demoDB.setPurchaseAvailability(rewards.get(position).getId());
            rewards.get(position).setTime(getString(R.string.itempurchashed));
            availablebalance=availablebalance-rewards.get(position).getPrize();
            moneysaved.setText(String.valueOf((long) availablebalance));
            // Reloading the whole list, rather than editing one row, recomputes time and progress
            // for every treat against the lowered balance.
            rewards.clear();
            rewards.addAll( demoDB.getAllRewards(availablebalance,diffhours));
            rewardsAdapter.notifyDataSetChanged();
        }
    }
}
