/*
 * Shows the user's quit-smoking rewards next to the money saved so far, and lets them add, edit,
 * delete and buy rewards. When the fragment becomes visible inside Qs_MainActivity,
 * setUpAfterChange reads the stored habit settings and computes totalseconds and saving, and the
 * list is then reloaded from Qs_DemoDB with those two values. Those fields are shared state: the
 * list load, the insert/edit dialog and purchaseItem all read them, so they hold current figures
 * only after setUpAfterChange has run. Row actions from the adapter come back through the
 * updateItem, deleteItem and purchaseItem callbacks, each carrying a list position.
 */
package com.ralvilia.sobrietycounter.Quite_Smoking.Fragement;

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

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilia.sobrietycounter.Quite_Smoking.Activity.Qs_CurrentMoneyReward;
import com.ralvilia.sobrietycounter.Quite_Smoking.Activity.Qs_MainActivity;
import com.ralvilia.sobrietycounter.Quite_Smoking.Adapter.Qs_RewardsAdapter;
import com.ralvilia.sobrietycounter.Quite_Smoking.Db.Qs_DemoDB;
import com.ralvilia.sobrietycounter.Quite_Smoking.Model.Qs_Reward;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_AppPref;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_Constant;
import com.ralvilia.sobrietycounter.Quite_Smoking.Utils.Qs_RecycleItemClick;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Activity.HomeActivity;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.MyApplication;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.adBackScreenListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Qs_RecycleItemClick so the adapter built in setAdapter can report edit, delete and
 * purchase taps by list position.
 */
public class Qs_Rewards extends Fragment implements Qs_RecycleItemClick {

    /**
     * Label showing saving, formatted with the currency symbol.
     */
    TextView totalMoneySaving;
    View fragmentView;
    Qs_Reward reward;
    /**
     * In-memory rows backing the adapter. After setAdapter it is changed in place (add, remove,
     * clear/addAll), each time followed by notifyDataSetChanged.
     */
    List<Qs_Reward> rewards;
    Qs_DemoDB demoDB;
    RecyclerView rewardview;
    Qs_RewardsAdapter rewardsAdapter;
    TextView centertext;
    LinearLayout moneyreward;
    /**
     * Whole seconds since the stored start time. Set by setUpAfterChange and zero before that.
     */
    long totalseconds;
    /**
     * Money available to spend: the computed savings plus the last stored balance, minus
     * purchases. purchaseItem also lowers it locally.
     */
    double saving;
    long predaycig=0;
    long diff;
    long year=0;
    long ciginpack=0;
    float price=0;
    /**
     * Stored start time in epoch milliseconds, read from Qs_AppPref.
     */
    long progrsstime;
    /**
     * Never reassigned here, so passing it means insert, and passing its negation means edit.
     */
    boolean dialogforinsert=true;
    /**
     * Guards setUserVisibleHint, which can be called before onCreateView, when demoDB, the views
     * and the adapter do not yet exist.
     */
    boolean iscreateviewcalled=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for the fragment and the add and
        // money-reward actions never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.qs_rewardfragementmenu,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId())
        {
            case R.id.addrewards:
                // Insert mode has no row to prefill, so the position is -1.
                setInsertRewardDialog(dialogforinsert,-1);
                break;
            case R.id.moneyreward:
            {
                Intent intent=new Intent(getActivity(), Qs_CurrentMoneyReward.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Hands the current saving to the money-reward screen. CLEAR_TOP brings back an
                // existing instance of that activity from the back stack instead of stacking a
                // second one.
                intent.putExtra("totalsaving",saving);
                startActivity(intent);

                break;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            // setUPView looks views up in fragmentView, so it must run after this inflate.
            fragmentView=inflater.inflate(R.layout.qs_fragment_rewards,container,false);
        setUPView();
        // Set only after the view and adapter exist, so visibility refreshes can now touch them.
        iscreateviewcalled=true;
        return fragmentView;
    }


    /**
     * Looks up the views, creates the database helper, wires the money banner and loads the list.
     */
    private void setUPView() {
        try {

            reward=new Qs_Reward();
            Log.d("inonCreate","inoncreate");
             rewards=new ArrayList<>();
            totalMoneySaving=fragmentView.findViewById(R.id.totalMoneySaving);
            Log.d("lost",diff+"");
            totalMoneySaving=fragmentView.findViewById(R.id.totalMoneySaving);

            rewardview=fragmentView.findViewById(R.id.rewardView);
            centertext=fragmentView.findViewById(R.id.centertext);
            moneyreward=fragmentView.findViewById(R.id.moneyrewardshow);
            demoDB=new Qs_DemoDB(getActivity());
        } catch (Exception e) {

        }

        // The banner opens the same screen with the same extra as the menu action.
        moneyreward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), Qs_CurrentMoneyReward.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("totalsaving",saving);
                startActivity(intent);
            }
        });

        // On first creation totalseconds and saving are still zero unless setUpAfterChange already
        // ran. The list is reloaded with real values when the fragment becomes visible.
        setAdapter();
    }

    /**
     * Shows the centertext placeholder only when there are no rewards. Call it after every add or
     * remove so the placeholder matches the list.
     */
    private void ListIsEmpty() {
        if(rewards.size()==0)
        {
            centertext.setVisibility(View.VISIBLE);
        }
        else
        {
            centertext.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads all rewards from the database and attaches a fresh vertical adapter with this
     * fragment as the click callback.
     */
    void setAdapter(){
        Log.d("totalseconds",totalseconds+"");
        // Rows are built from the current totalseconds and saving. The same two values go to
        // setTimeForProgress when one reward is added or edited.
        rewards=demoDB.getAllRewards(totalseconds,saving);
        rewardsAdapter=new Qs_RewardsAdapter(getActivity(),rewards,this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rewardview.setLayoutManager(linearLayoutManager);
        rewardview.setAdapter(rewardsAdapter);
        ListIsEmpty();
    }

    /**
     * A true value inserts a new reward. A false value edits the reward at list position
     * updatePosition, which must then be a valid index. Insert passes -1.
     */
    public void setInsertRewardDialog(boolean isInsert,int updatePosition){
        //isInsert = true:insert,false:updated
        AlertDialog.Builder dialog=new AlertDialog.Builder(getActivity());
        // The dialog supplies the parent, so the layout is inflated with none.
        View view=getLayoutInflater().inflate(R.layout.qs_rewardinsert,null);
        dialog.setView(view);

        EditText item=view.findViewById(R.id.item);
        EditText prize=view.findViewById(R.id.prize);
        CardView saveButton=view.findViewById(R.id.save);
        CardView cancelButton=view.findViewById(R.id.cancel);

        // Edit mode prefills the fields from the row at updatePosition.
        if(!isInsert && updatePosition!=-1){
            item.setText(rewards.get(updatePosition).getItem());

            prize.setText(String.valueOf(rewards.get(updatePosition).getPrize()));

        }

        // Focus swaps the hint colour and tints the underline. mutate() keeps the colour filter
        // from spreading to other views that share the same background drawable state.
        prize.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                {
                    prize.setHintTextColor(getResources().getColor(R.color.subtextcolor));
                    prize.getBackground().mutate().setColorFilter(getResources().getColor(R.color.homecolor), PorterDuff.Mode.SRC_ATOP);
                }

                if(!hasFocus)
                {
                    prize.setHintTextColor(getResources().getColor(R.color.homecolor));
                    prize.getBackground().mutate().setColorFilter(getResources().getColor(R.color.subtextcolor),PorterDuff.Mode.SRC_ATOP);

                }

            }
        });

        item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                {
                    item.setHintTextColor(getResources().getColor(R.color.subtextcolor));
                    item.getBackground().mutate().setColorFilter(getResources().getColor(R.color.homecolor), PorterDuff.Mode.SRC_ATOP);
                }

                if(!hasFocus)
                {
                    item.setHintTextColor(getResources().getColor(R.color.homecolor));
                    item.getBackground().mutate().setColorFilter(getResources().getColor(R.color.subtextcolor),PorterDuff.Mode.SRC_ATOP);

                }

            }
        });



        // The transparent window background leaves only the inflated layout's own cards visible.
        AlertDialog alertDialog=dialog.create();
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Blank fields are rejected before anything else. The save itself runs inside the callback
        // given to HomeActivity.BackPressedAd, so nothing is written until BackScreen is invoked.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isInsert){

                    Log.d("totalsecondindialog",totalseconds+"");


                    if(!item.getText().toString().trim().equals("") && !prize.getText().toString().trim().equals("")) {

                        HomeActivity.BackPressedAd(getActivity(), new adBackScreenListener() {
                            @Override
                            public void BackScreen() {
                                // This local shadows the float field price, which holds the price
                                // per pack.
                                int price=0;
                                try{

                                     // Parsed trimmed, like the blank check above; decimals land
                                     // in the "not valid" toast.
                                     price = Integer.parseInt(prize.getText().toString().trim());

                                }catch (NumberFormatException e){
                                    Toast.makeText(getActivity(),"Price is not valid",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // A zero price is refused because progress divides saving by the
                                // price.
                                if (price != 0) {
                                    long id = demoDB.addRewards(item.getText().toString(), price);

                                    // The local list is updated and the dialog closed only when
                                    // the database insert returned a row id above -1.
                                    if (id > -1) {
                                        Log.d("totalsecondsmmclcik", totalseconds + "");
                                        String time = demoDB.setTimeForProgress(price, totalseconds, saving);
                                        Log.d("time", time);
                                        // Progress is a truncated percentage. For example, saving
                                        // 37.5 and price 200 give 3750 / 200 = 18.75, stored as
                                        // 18. A new reward starts with availability "NO".
                                        reward = new Qs_Reward((int) id, item.getText().toString(), price, time, (int) (saving * 100 / Float.parseFloat(prize.getText().toString())), "NO");
                                        rewards.add(reward);
                                        rewardsAdapter.notifyDataSetChanged();
                                        ListIsEmpty();
                                        alertDialog.dismiss();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), "Price should not be zero", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                    else {
                        Toast.makeText(getActivity(), "Value should not be empty", Toast.LENGTH_SHORT).show();
                    }
                }

                if(!isInsert){
                    // Same blank check as insert, so edits cannot store an empty name or price.
                    if(!item.getText().toString().trim().equals("") && !prize.getText().toString().trim().equals(""))
                    {
                        HomeActivity.BackPressedAd(getActivity(), new adBackScreenListener() {
                            @Override
                            public void BackScreen() {
                                int price = 0;
                                try {
                                    price = Integer.parseInt(prize.getText().toString().trim());
                                } catch (NumberFormatException e) {
                                    Toast.makeText(getActivity(), "Price is not valid", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                if (price != 0) {
                                    // The database row is updated by its id. The same list object
                                    // is then changed in place, with time and progress recomputed
                                    // from the new price.
                                    demoDB.updateRewards(item.getText().toString(), price, rewards.get(updatePosition).getId());
                                    String time = demoDB.setTimeForProgress(price, totalseconds, saving);
                                    rewards.get(updatePosition).setItem(item.getText().toString());
                                    rewards.get(updatePosition).setPrize(price);
                                    rewards.get(updatePosition).setTime(time);
                                    // Progress is not capped here. For example, saving 120 and
                                    // price 80 give 150.
                                    rewards.get(updatePosition).setProgress((int) ((saving * 100) / price));
                                    // Editing resets availability to "NO".
                                    rewards.get(updatePosition).setAvailability("NO");
                                    rewardsAdapter.notifyDataSetChanged();
                                    alertDialog.dismiss();
                                } else {
                                    Toast.makeText(getActivity(), "Price should not be zero", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }else {
                        Toast.makeText(getActivity(), "Value should not be empty", Toast.LENGTH_SHORT).show();
                    }
                    }
            }
        });

        // Closes the dialog without saving.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when visible, hosted by Qs_MainActivity, and after onCreateView.
        // setUpAfterChange must come first because the reload uses the totalseconds and saving it
        // computes.
        if (isVisibleToUser && getActivity() instanceof Qs_MainActivity && iscreateviewcalled) {
            setUpAfterChange();
            rewards.clear();
            rewards.addAll(demoDB.getAllRewards(totalseconds,saving));
            rewardsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recomputes saving from the stored settings. For example, 20 cigarettes a day at price 10 per
     * 20-cigarette pack cost 10 a day, so when totalseconds equals SECOND_IN_DAY the accrued
     * saving is 10. The stored last balance is then added and the sum of purchased items
     * subtracted.
     */
    public void setUpAfterChange(){

        price = Qs_AppPref.getPricePerPack(MyApplication.getInstance());
        progrsstime = Qs_AppPref.getTimeInMilli(MyApplication.getInstance());
        predaycig = Qs_AppPref.getCigarattesSmokedPerDay(MyApplication.getInstance());
        price = Qs_AppPref.getPricePerPack(MyApplication.getInstance());
        ciginpack = Qs_AppPref.getCigarattesInPack(MyApplication.getInstance());
        // Elapsed milliseconds since the stored start time.
        diff = System.currentTimeMillis() - progrsstime;
        year = Qs_AppPref.getYearOfSmoking(MyApplication.getInstance());
        try {
            // Integer division drops the fractional second.
            totalseconds = diff / 1000;
            // predaycig * price is a float, so the per-pack division keeps its fraction.
            saving = totalseconds * ((predaycig * price) / ciginpack) / Qs_Constant.SECOND_IN_DAY;
            // Subtracting the purchase total makes bought rewards lower the money shown.
            saving = Qs_AppPref.getLastBalance(MyApplication.getInstance()).floatValue() + saving - demoDB.getSumofPurchasedItem();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // "##.##" keeps at most two decimal places and drops trailing zeros, so 3.14159 shows as
        // "3.14" and 7.5 stays "7.5".
        totalMoneySaving.setText(Qs_Constant.getSymbolicPrice(getActivity(),new DecimalFormat("##.##").format(saving)));

    }

    /**
     * Refreshes the label, for example after the currency changes. It does nothing when detached
     * from an activity, and recomputes only once setAdapter has created the adapter.
     */
    public void setMoneySymbol(){
        if(getActivity()!=null){
            totalMoneySaving.setText(Qs_Constant.getSymbolicPrice(MyApplication.getInstance(),new DecimalFormat("##.##").format(saving)));
            if(rewardsAdapter!=null){
                setUpAfterChange();
            }
        }

    }

    @Override
    public void updateItem(int position) {
        // The negated flag is false, which opens the dialog in edit mode for this row.
        setInsertRewardDialog(!dialogforinsert,position);
    }

    @Override
    public void deleteItem(int position) {
        // Deletion goes through a confirmation dialog first.
        clearRecord(position);
    }

    @Override
    public void purchaseItem(int position) {

        // Refuses the purchase when the prize exceeds saving. For example, saving 40 and prize 50
        // show the toast and change nothing.
        if(rewards.get(position).getPrize()>saving){
            Toast.makeText(getActivity(),"Enough money is not available",Toast.LENGTH_SHORT).show();
        }
        else {
            // The row is marked purchased in the database and the prize is taken off saving
            // locally. The list is then rebuilt from the database with the reduced saving.
            demoDB.setPurchaseAvailability(rewards.get(position).getId());
            rewards.get(position).setTime(getString(R.string.itempurchashed));
            saving -= rewards.get(position).getPrize();
            totalMoneySaving.setText(Qs_Constant.getSymbolicPrice(getActivity(), new DecimalFormat("##.##").format(saving)));
            rewards.clear();
            rewards.addAll(demoDB.getAllRewards(totalseconds, saving));
            rewardsAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Reuses the clear-data dialog layout, with its title, message and button text replaced by
     * delete wording.
     */
    private void clearRecord(final int position){

        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_cleardata, null);
        dialog.setView(view);
        TextView toptext = view.findViewById(R.id.toptext);
        TextView savetext=view.findViewById(R.id.savetext);
        TextView clearMessage = view.findViewById(R.id.clearMessage);
        CardView cancelButton = view.findViewById(R.id.cancel);
        CardView saveButton = view.findViewById(R.id.save);
        savetext.setText(getResources().getString(R.string.delelte));
        toptext.setText(getResources().getString(R.string.rewardtitledelete));
        clearMessage.setText(getResources().getString(R.string.rewardedeleteMessage));
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The database row is removed by id before the list entry at position. ListIsEmpty
                // then shows the placeholder if the last reward was deleted.
                demoDB.setdeletePurchashedItem(rewards.get(position).getId());
                rewards.remove(position);
                rewardsAdapter.notifyDataSetChanged();
                ListIsEmpty();
                alertDialog.dismiss();

            }
        });

    }




}
