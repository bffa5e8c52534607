/*
 * Shows the money saved since the user's start time together with a list of self-set rewards, and
 * lets the user add, edit, delete and buy them. onCreateView binds the views, computes savings in
 * setUpAfterChange, then loads the list from Qd_DemoDB in setAdapter. That order matters because
 * getAllRewards needs savedmoney and totalhours. Those two fields are shared state read by the
 * dialogs, the purchase path and the money-reward screen, and purchaseItem lowers savedmoney in
 * place. The adapter calls back through RecycleItemClick, and each time the page becomes visible
 * after its view exists, savings and the list are recomputed.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Fragement;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_CurrentMoneyReward;
import com.ralvilia.sobrietycounter.Quite_Drinking.Adapter.Qd_RewardsAdapter;
import com.ralvilia.sobrietycounter.Quite_Drinking.Db.Qd_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_Reward;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.RecycleItemClick;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.MyApplication;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.adBackScreenListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Qd_Rewards extends Fragment implements RecycleItemClick {

    View fragmentView;
    /**
     * Start time in milliseconds read from preferences; elapsed time is measured from here.
     */
    long progrsstime;
    float moneySpentWeekly;
    Calendar calendar;
    /**
     * savedmoney is the spendable balance shown on screen; totalhours is the time elapsed since
     * progrsstime, in hours.
     */
    double savedmoney, totalhours;
    Qd_Reward reward;
    List<Qd_Reward> rewards;
    Qd_RewardsAdapter rewardsAdapter;
    TextView moneysaved, centertext;
    RecyclerView rewardview;
    LinearLayout moneyreward;
    Qd_DemoDB demoDB;
    /**
     * dialogforinsert is never reassigned and stays true; updateItem passes its negation to open
     * the dialog in edit mode. iscreateviewcalled stops setUserVisibleHint from refreshing before
     * the views and adapter exist.
     */
    boolean dialogforinsert = true, iscreateviewcalled = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.qd_fragment_rewards, container, false);
        // Set before setup so that later visibility changes are allowed to refresh this view.
        iscreateviewcalled = true;
        setuPView();
        // Savings must be computed before setAdapter, because the list's progress values are
        // derived from savedmoney and totalhours.
        setUpAfterChange();
        setAdapter();
        return fragmentView;
    }

    public void setuPView() {
        // These start out empty; setAdapter replaces rewards with the database contents.
        reward = new Qd_Reward();
        rewards = new ArrayList<>();
        moneysaved = fragmentView.findViewById(R.id.totalMoneySaving);
        rewardview = fragmentView.findViewById(R.id.rewardView);
        centertext = fragmentView.findViewById(R.id.centertext);
        moneyreward = fragmentView.findViewById(R.id.moneyrewardshow);
        demoDB = new Qd_DemoDB(getActivity());
        // Tapping the saved-money area opens Qd_CurrentMoneyReward with the current savedmoney as
        // "totalsaving", the same as the moneyreward menu item.
        moneyreward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Qd_CurrentMoneyReward.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("totalsaving", savedmoney);
                startActivity(intent);
            }
        });
    }

    /**
     * Opens the add dialog when dialogforinsert is true; otherwise it edits rewards at pos,
     * pre-filled with its name and price. The menu passes -1 as pos for an insert.
     */
    public void setInsertRewardDialog(boolean dialogforinsert, int pos) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View view;
        LayoutInflater inflater = getLayoutInflater();
        view = inflater.inflate(R.layout.qd_treatinsert, null);
        builder.setView(view);
        EditText item = view.findViewById(R.id.item);
        EditText prize = view.findViewById(R.id.prize);
        CardView save = view.findViewById(R.id.save);
        CardView cancel = view.findViewById(R.id.cancel);
        if (!dialogforinsert) {
            if (pos != -1) {
                item.setText(rewards.get(pos).getItem());
                prize.setText(String.valueOf(rewards.get(pos).getPrize()));
            }
        }
        // While a field has focus, its hint and underline colours swap; they swap back when focus
        // leaves.
        prize.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    prize.setHintTextColor(getResources().getColor(R.color.subtextcolor));
                    prize.getBackground().mutate().setColorFilter(getResources().getColor(R.color.homecolor), PorterDuff.Mode.SRC_ATOP);
                }
                if (!b) {
                    prize.setHintTextColor(getResources().getColor(R.color.homecolor));
                    prize.getBackground().mutate().setColorFilter(getResources().getColor(R.color.subtextcolor), PorterDuff.Mode.SRC_ATOP);
                }
            }
        });
        item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    item.setHintTextColor(getResources().getColor(R.color.subtextcolor));
                    item.getBackground().mutate().setColorFilter(getResources().getColor(R.color.homecolor), PorterDuff.Mode.SRC_ATOP);
                }
                if (!b) {
                    item.setHintTextColor(getResources().getColor(R.color.homecolor));
                    item.getBackground().mutate().setColorFilter(getResources().getColor(R.color.subtextcolor), PorterDuff.Mode.SRC_ATOP);
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // Tapping outside does not close the dialog; save and cancel dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-blank before anything else happens. The database work
                // then runs inside BackScreen, after HomeActivity.BackPressedAd hands control
                // back.
                if (dialogforinsert) {
                    if (!item.getText().toString().trim().isEmpty() && !prize.getText().toString().trim().isEmpty()) {
                        HomeActivity.BackPressedAd(getActivity(), new adBackScreenListener() {
                            @Override
                            public void BackScreen() {
                                // A price of zero shows a toast and leaves the dialog open, since
                                // the price is a divisor in the progress formula.
                                if (Integer.parseInt(prize.getText().toString()) != 0) {
                                    long id = demoDB.addRewards(item.getText().toString(), Integer.parseInt(prize.getText().toString()));
                                    // addRewards returns the new row id, and a value above -1
                                    // means the insert succeeded. The new item's progress is
                                    // savedmoney*100/prize: with 25 saved and a price of 100 it
                                    // shows 25. Its availability starts at "NO".
                                    if (id > -1) {
                                        String timeforprogress = demoDB.setTimeForProgress(totalhours, savedmoney, Double.parseDouble(prize.getText().toString()));
                                        Log.d("time", timeforprogress);
                                        reward = new Qd_Reward((int) id, item.getText().toString(), Integer.parseInt(prize.getText().toString()), timeforprogress, (int) ((savedmoney * 100) / Double.parseDouble(prize.getText().toString())), "NO");
                                        rewards.add(reward);
                                        rewardsAdapter.notifyDataSetChanged();
                                        ListIsEmpty();
                                        dialog.dismiss();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "Price should not be zero", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), "Please, enter Name and Price", Toast.LENGTH_SHORT).show();
                    }
                }
                // Edit path: the database row is updated by the item's id, then the list entry is
                // changed in place with recomputed time and progress. The item count does not
                // change, so the empty-state text is not rechecked.
                if (!dialogforinsert) {
                    if (!item.getText().toString().trim().isEmpty() && !prize.getText().toString().trim().isEmpty()) {
                        HomeActivity.BackPressedAd(getActivity(), new adBackScreenListener() {
                            @Override
                            public void BackScreen() {
                                if (Integer.parseInt(prize.getText().toString()) != 0) {
                                    demoDB.updateRewards(item.getText().toString(), Integer.parseInt(prize.getText().toString()), rewards.get(pos).getId());
                                    String timeforprogress = demoDB.setTimeForProgress(totalhours, savedmoney, Double.parseDouble(prize.getText().toString()));
                                    rewards.get(pos).setItem(item.getText().toString());
                                    rewards.get(pos).setPrize(Integer.parseInt(prize.getText().toString()));
                                    rewards.get(pos).setTime(timeforprogress);
                                    rewards.get(pos).setProgress((int) ((savedmoney * 100) / Double.parseDouble(prize.getText().toString())));
                                    rewards.get(pos).setAvailability("NO");
                                    rewardsAdapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(getActivity(), "Price should not be zero", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), "Please, enter Name and Price", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * totalhours is the elapsed milliseconds divided by 3,600,000, so 7,200,000 ms gives 2.0.
     * Savings are then that many hours' share of the weekly spend, plus the stored last balance,
     * minus the sum of purchased rewards.
     */
    public void setUpAfterChange() {
        try {
            progrsstime = Qd_AppPref.getTimeInMilli(MyApplication.getInstance());
            moneySpentWeekly = Qd_AppPref.getMoneySpentWeeky(MyApplication.getInstance());
            totalhours = ((double) (System.currentTimeMillis() - progrsstime) / (1000 * 60 * 60));
            // Savings accrue per hour from the weekly spend, plus the last balance, minus purchased rewards
            savedmoney = totalhours * moneySpentWeekly / Qd_Constant.HOUR_IN_WEEK;
            savedmoney = Qd_AppPref.getLastBalance(MyApplication.getInstance()).floatValue() + savedmoney - demoDB.getSumofPurchasedItem();
            // BigDecimal with RoundingMode.DOWN truncates to two decimals, so 12.349 is displayed
            // as 12.34.
            moneysaved.setText(Qd_Constant.getSymbolicPrice(getActivity(), String.valueOf(BigDecimal.valueOf(savedmoney).setScale(2, RoundingMode.DOWN))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every later refresh mutates this list in place with clear and addAll rather than reassigning
     * it, and then notifies the adapter built here.
     */
    void setAdapter() {
        rewards = demoDB.getAllRewards(savedmoney, totalhours);
        rewardsAdapter = new Qd_RewardsAdapter(getActivity(), rewards, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rewardview.setLayoutManager(layoutManager);
        rewardview.setAdapter(rewardsAdapter);
        ListIsEmpty();
    }

    @Override
    public void updateItem(int position) {
        // dialogforinsert is true, so its negation opens the dialog in edit mode for the tapped
        // position.
        setInsertRewardDialog(!dialogforinsert, position);
    }

    @Override
    public void deleteItem(int position) {
        clearRecord(position);
    }

    /**
     * A purchase is refused only when the price exceeds savedmoney; an equal amount is allowed, so
     * 50 saved buys a 50 reward and leaves 0. On success, the row is marked purchased in the
     * database, the price is deducted locally, and the list is reloaded with the new balance so
     * that every remaining item's progress is recalculated.
     */
    @Override
    public void purchaseItem(int position) {
        if (rewards.get(position).getPrize() > savedmoney) {
            Toast.makeText(getActivity(), "Enough money is not available", Toast.LENGTH_SHORT).show();
        } else {
            demoDB.setPurchaseAvailability(rewards.get(position).getId());
            rewards.get(position).setTime(getString(R.string.itempurchashed));
            savedmoney = savedmoney - rewards.get(position).getPrize();
            moneysaved.setText(Qd_Constant.getSymbolicPrice(getActivity(), String.valueOf(BigDecimal.valueOf(savedmoney).setScale(2, RoundingMode.DOWN))));
            rewards.clear();
            rewards.addAll(demoDB.getAllRewards(savedmoney, totalhours));
            rewardsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the placeholder text only when the list has no rewards.
     */
    private void ListIsEmpty() {
        if (rewards.size() == 0) {
            centertext.setVisibility(View.VISIBLE);
        } else {
            centertext.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.qd_rewardfragementmenu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The add item opens the insert dialog with no position. The moneyreward item passes the
     * current savings to the money-reward screen.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add:
                setInsertRewardDialog(dialogforinsert, -1);
                return true;
            case R.id.moneyreward:
                Intent intent = new Intent(getActivity(), Qd_CurrentMoneyReward.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("totalsaving", savedmoney);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reuses the clear-data dialog layout, relabelling its title, message and confirm button for
     * deleting a reward. Confirming removes the row by id from the database and then from the list
     * at pos.
     */
    private void clearRecord(int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_cleardata, null);
        builder.setView(view);
        TextView toptext = view.findViewById(R.id.toptext);
        TextView save = view.findViewById(R.id.savetext);
        TextView cleardata = view.findViewById(R.id.clearMessage);
        CardView cancel = view.findViewById(R.id.cancel);
        CardView delete = view.findViewById(R.id.save);
        save.setText(getResources().getString(R.string.delelte));
        toptext.setText(getResources().getString(R.string.rewardtitledelete));
        cleardata.setText(getResources().getString(R.string.rewardedeleteMessage));
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                demoDB.setdeletePurchashedItem(rewards.get(pos).getId());
                rewards.remove(pos);
                rewardsAdapter.notifyDataSetChanged();
                ListIsEmpty();
                dialog.dismiss();
            }
        });


    }

    /**
     * Runs when this page's visibility changes. When the page is shown after onCreateView, it
     * recomputes the savings from the current time and reloads the list, so that balances and
     * progress reflect elapsed time and any changes made on other screens.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && iscreateviewcalled) {
            setUpAfterChange();
            rewards.clear();
            rewards.addAll(demoDB.getAllRewards(savedmoney, totalhours));
            rewardsAdapter.notifyDataSetChanged();
        }
    }

}
