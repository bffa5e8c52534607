/*
 * Shows progress toward fourteen milestones, measured in hours since a start time stored by
 * Qd_AppPref, and lets the user share a screenshot of the screen. onCreateView builds the list,
 * and setUpAfterChange computes the elapsed hours and fills parallel arrays into Qd_ProgressModel
 * items. It then picks the current milestone, shows its countdown, percentage and message, and
 * scrolls to it. Tapping an item reaches updateItem, which moves the selection and shows that
 * milestone's figures. The share menu item goes through requestPermission, then
 * captureScreenshotNew saves the root layout as a JPEG and opens a share chooser.
 */
package com.ralvilia.sobrietycounter.Quite_Drinking.Fragement;

import static com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_Constant.*;
import static java.lang.Boolean.TRUE;
import static java.lang.String.valueOf;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvilia.sobrietycounter.Quite_Drinking.Activity.Qd_Tips;
import com.ralvilia.sobrietycounter.Quite_Drinking.Adapter.Qd_ProgressAdapter;
import com.ralvilia.sobrietycounter.Quite_Drinking.Model.Qd_ProgressModel;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.Qd_AppPref;
import com.ralvilia.sobrietycounter.Quite_Drinking.Utils.RecycleItemClick;
import com.ralvilia.sobrietycounter.R;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.AppConstrains;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.BetterActivityResult;
import com.ralvilia.sobrietycounter.SoberityCounter.Utils.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class Qd_Health extends Fragment implements RecycleItemClick, EasyPermissions.PermissionCallbacks {

    Calendar calendar;
    LinearLayout rootlayout;
    View fragmentView;
    TextView years, hour, months, days, message, progressper;
    ArrayList<Qd_ProgressModel> progrssArrayList;
    Qd_ProgressModel progressModel;
    Qd_ProgressAdapter progressAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * diff is the milliseconds elapsed since the stored start time, which is progresstime.
     */
    long diff, progresstime;
    AlertDialog mMyDialog;
    RecyclerView.SmoothScroller smoothScroller;
    RecyclerView progressview;
    /**
     * Elapsed hours as a fraction. setUpAfterChange writes it, and setIsSelectedprogress and
     * setUptimer read it directly, so it must be fresh before either runs.
     */
    double diffhours;
    /**
     * Guards setUserVisibleHint, which can be called before any view or adapter exists; it is set
     * only in onCreateView.
     */
    boolean iscreateviewcalled = false;
    private BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);
    /**
     * icon, title, progressmessage and progresstimer are parallel arrays indexed by milestone. The
     * loops use title.length to index all four, so every array needs at least as many entries as
     * title.
     */
    int[] icon = new int[]{R.drawable.progress1, R.drawable.progress2, R.drawable.progress3, R.drawable.progress4, R.drawable.progress5, R.drawable.progress6, R.drawable.progress7, R.drawable.progress8,
            R.drawable.progress9, R.drawable.progress10, R.drawable.progress11, R.drawable.progress12, R.drawable.progress13, R.drawable.progress14};
    /**
     * Strings are read through the MyApplication instance while the fragment is being constructed,
     * so the application must already be created by then.
     */
    String[] title = new String[]{MyApplication.getInstance().getString(R.string.progresstitle1), MyApplication.getInstance().getString(R.string.progresstitle2), MyApplication.getInstance().getString(R.string.progresstitle3), MyApplication.getInstance().getString(R.string.progresstitle4), MyApplication.getInstance().getString(R.string.progresstitle5), MyApplication.getInstance().getString(R.string.progresstitle6), MyApplication.getInstance().getString(R.string.progresstitle7), MyApplication.getInstance().getString(R.string.progresstitle8), MyApplication.getInstance().getString(R.string.progresstitle9), MyApplication.getInstance().getString(R.string.progresstitle10), MyApplication.getInstance().getString(R.string.progresstitle11), MyApplication.getInstance().getString(R.string.progresstitle12), MyApplication.getInstance().getString(R.string.progresstitle13), MyApplication.getInstance().getString(R.string.progresstitle14)};
    String[] progressmessage = new String[]{MyApplication.getInstance().getString(R.string.progressmessage1), MyApplication.getInstance().getString(R.string.progressmessage2), MyApplication.getInstance().getString(R.string.progressmessage3), MyApplication.getInstance().getString(R.string.progressmessage4), MyApplication.getInstance().getString(R.string.progressmessage5), MyApplication.getInstance().getString(R.string.progressmessage6), MyApplication.getInstance().getString(R.string.progressmessage7), MyApplication.getInstance().getString(R.string.progressmessage8), MyApplication.getInstance().getString(R.string.progressmessage9), MyApplication.getInstance().getString(R.string.progressmessage10), MyApplication.getInstance().getString(R.string.progressmessage11), MyApplication.getInstance().getString(R.string.progressmessage12), MyApplication.getInstance().getString(R.string.progressmessage13), MyApplication.getInstance().getString(R.string.progressmessage14)
    };
    /**
     * Milestone thresholds in hours, in ascending order. Entry i must match branch i of the chain
     * in setIsSelectedprogress, because that chain selects items by position.
     */
    double[] progresstimer = new double[]{HOUR_IN_DAY, HOUR_IN_3DAY, HOUR_IN_WEEK, HOUR_IN_2WEEK, HOUR_IN_3WEEK, HOUR_IN_1MONTH, HOUR_IN_2MONTH, HOUR_IN_3MONTH, HOUR_IN_4MONTH, HOUR_IN_6MONTH, HOUR_IN_1YEAR, HOUR_IN_2YEAR, HOUR_IN_5YEAR, HOUR_IN_10YEAR};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the share and tips items never
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        iscreateviewcalled = true;
        fragmentView = inflater.inflate(R.layout.qd_fragment_health, container, false);
        iscreateviewcalled = true;
        progressview = fragmentView.findViewById(R.id.progressview);
        years = fragmentView.findViewById(R.id.years);
        hour = fragmentView.findViewById(R.id.hours);
        months = fragmentView.findViewById(R.id.months);
        days = fragmentView.findViewById(R.id.day);
        message = fragmentView.findViewById(R.id.message);
        progressper = fragmentView.findViewById(R.id.progressper);
        rootlayout = fragmentView.findViewById(R.id.rootlayout);
        // The adapter keeps a reference to this same list, and setUpAfterChange clears and refills
        // it in place, so the list must not be replaced by a new instance later.
        progrssArrayList = new ArrayList<>();
        // setAdapter must run first because setUpAfterChange ends in setScroll, which needs
        // smoothScroller and linearLayoutManager.
        setAdapter();
        setUpAfterChange();
        return fragmentView;
    }

    private void setAdapter() {
        progressAdapter = new Qd_ProgressAdapter(getActivity(), progrssArrayList, this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        progressview.setLayoutManager(linearLayoutManager);
        progressview.setAdapter(progressAdapter);
        // The smooth scroller snaps the target row to the top edge of the list, so the current
        // milestone is shown first.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
    }

    /**
     * Rebuilds every item from scratch using the current clock, with all selections false, then
     * lets setIsSelectedprogress mark one item. Calling it again discards any selection the user
     * made by tapping.
     */
    private void setUpAfterChange() {
        progrssArrayList.clear();
        progresstime = Qd_AppPref.getTimeInMilli(MyApplication.getInstance());
        diff = System.currentTimeMillis() - progresstime;
        // Converts milliseconds to fractional hours, for example 129,600,000 ms / 3,600,000 = 36.0
        // hours. If the stored time lies in the future, the value is negative.
        diffhours = diff / (1000.0 * 60 * 60);

        for (int i = 0; i < title.length; i++) {
            // The progress percentage is computed once here, capped at 100, and stored in the
            // model. updateItem later shows this stored value and does not recompute it.
            progressModel = new Qd_ProgressModel(icon[i], setprogress(diffhours, progresstimer[i]), title[i], progresstimer[i], progressmessage[i], false);
            progrssArrayList.add(progressModel);
        }
        setIsSelectedprogress();
    }

    public void setScroll(int i) {
        // The same scroller object is reused; each call resets its target position and starts a
        // new smooth scroll.
        smoothScroller.setTargetPosition(i);
        linearLayoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * Selects the first milestone whose threshold is still above diffhours, then shows its
     * countdown, percentage and message and scrolls to it. The lower-bound checks repeat what
     * earlier branches already exclude. A negative diffhours falls into the first branch. At or
     * beyond HOUR_IN_10YEAR no branch matches: nothing is selected, and the labels keep whatever
     * text they had.
     */
    private void setIsSelectedprogress() {

        if (diffhours < HOUR_IN_DAY) {
            progrssArrayList.get(0).setIsselected(TRUE);
            setUptimer(HOUR_IN_DAY);
            firstTimeSetProgrss(diffhours, HOUR_IN_DAY);
            printProgressMessage(0);
            setScroll(0);
        } else if (diffhours >= HOUR_IN_DAY && diffhours < HOUR_IN_3DAY) {
            progrssArrayList.get(1).setIsselected(TRUE);
            setUptimer(HOUR_IN_3DAY);
            firstTimeSetProgrss(diffhours, HOUR_IN_3DAY);
            printProgressMessage(1);
            setScroll(1);
        } else if (diffhours >= HOUR_IN_3DAY && diffhours < HOUR_IN_WEEK) {
            progrssArrayList.get(2).setIsselected(TRUE);
            setUptimer(HOUR_IN_WEEK);
            firstTimeSetProgrss(diffhours, HOUR_IN_WEEK);
            printProgressMessage(2);
            setScroll(2);
        } else if (diffhours >= HOUR_IN_WEEK && diffhours < HOUR_IN_2WEEK) {
            progrssArrayList.get(3).setIsselected(TRUE);
            setUptimer(HOUR_IN_2WEEK);
            firstTimeSetProgrss(diffhours, HOUR_IN_2WEEK);
            printProgressMessage(3);
            setScroll(3);
        } else if (diffhours >= HOUR_IN_2WEEK && diffhours < HOUR_IN_3WEEK) {
            progrssArrayList.get(4).setIsselected(TRUE);
            setUptimer(HOUR_IN_3WEEK);
            firstTimeSetProgrss(diffhours, HOUR_IN_3WEEK);
            printProgressMessage(4);
            setScroll(4);
        } else if (diffhours >= HOUR_IN_3WEEK && diffhours < HOUR_IN_1MONTH) {
            progrssArrayList.get(5).setIsselected(TRUE);
            setUptimer(HOUR_IN_1MONTH);
            firstTimeSetProgrss(diffhours, HOUR_IN_1MONTH);
            printProgressMessage(5);
            setScroll(5);
        } else if (diffhours >= HOUR_IN_1MONTH && diffhours < HOUR_IN_2MONTH) {
            progrssArrayList.get(6).setIsselected(TRUE);
            setUptimer(HOUR_IN_2MONTH);
            firstTimeSetProgrss(diffhours, HOUR_IN_2MONTH);
            printProgressMessage(6);
            setScroll(6);
        } else if (diffhours >= HOUR_IN_2MONTH && diffhours < HOUR_IN_3MONTH) {
            progrssArrayList.get(7).setIsselected(TRUE);
            setUptimer(HOUR_IN_3MONTH);
            printProgressMessage(7);
            setScroll(7);
            firstTimeSetProgrss(diffhours, HOUR_IN_3MONTH);
        } else if (diffhours >= HOUR_IN_3MONTH && diffhours < HOUR_IN_4MONTH) {
            progrssArrayList.get(8).setIsselected(TRUE);
            setUptimer(HOUR_IN_4MONTH);
            firstTimeSetProgrss(diffhours, HOUR_IN_4MONTH);
            printProgressMessage(8);
            setScroll(8);
        } else if (diffhours >= HOUR_IN_4MONTH && diffhours < HOUR_IN_6MONTH) {
            progrssArrayList.get(9).setIsselected(TRUE);
            setUptimer(HOUR_IN_6MONTH);
            firstTimeSetProgrss(diffhours, HOUR_IN_6MONTH);
            printProgressMessage(9);
            setScroll(9);
        } else if (diffhours >= HOUR_IN_6MONTH && diffhours < HOUR_IN_1YEAR) {
            progrssArrayList.get(10).setIsselected(TRUE);
            setUptimer(HOUR_IN_1YEAR);
            firstTimeSetProgrss(diffhours, HOUR_IN_1YEAR);
            printProgressMessage(10);
            setScroll(10);
        } else if (diffhours >= HOUR_IN_1YEAR && diffhours < HOUR_IN_2YEAR) {
            progrssArrayList.get(11).setIsselected(TRUE);
            setUptimer(HOUR_IN_2YEAR);
            firstTimeSetProgrss(diffhours, HOUR_IN_2YEAR);
            printProgressMessage(11);
            setScroll(11);
        } else if (diffhours >= HOUR_IN_2YEAR && diffhours < HOUR_IN_5YEAR) {
            progrssArrayList.get(12).setIsselected(TRUE);
            setUptimer(HOUR_IN_5YEAR);
            firstTimeSetProgrss(diffhours, HOUR_IN_5YEAR);
            printProgressMessage(12);
            setScroll(12);
        } else if (diffhours >= HOUR_IN_5YEAR && diffhours < HOUR_IN_10YEAR) {
            progrssArrayList.get(13).setIsselected(TRUE);
            setUptimer(HOUR_IN_10YEAR);
            firstTimeSetProgrss(diffhours, HOUR_IN_10YEAR);
            printProgressMessage(13);
            setScroll(13);
        }
    }

    /**
     * Walks positions 0 to title.length - 1, so the list must hold one item per title or get()
     * throws.
     */
    void allFalseProgress() {
        for (int i = 0; i < title.length; i++) {
            if (progrssArrayList.get(i).isIsselected() == true) {
                progrssArrayList.get(i).setIsselected(false);
            }
        }
    }

    void printProgressMessage(int pos) {
        message.setText(progrssArrayList.get(pos).getMessage());
    }

    /**
     * Truncates to two decimals with RoundingMode.DOWN. For example, 33.3379 shows as "33.33 %"
     * and 99.999 as "99.99 %", so 100 appears only once it is actually reached.
     */
    void firstTimeSetProgrss(double time, double timer) {
        progressper.setText(BigDecimal.valueOf(setprogress(time, timer)).setScale(2, RoundingMode.DOWN) + " %");
    }

    /**
     * Percentage of the milestone reached. For example, time 36 and timer 72 give 50.0, and time
     * 90 gives 125, which is clamped to 100. Only the upper bound is clamped, so a negative time
     * yields a negative percentage. A zero timer would give infinity, which is then clamped to
     * 100.
     */
    double setprogress(double time, double timer) {
        double progress = (time * 100) / timer;
        if (progress > 100) {
            progress = 100;
        }
        return progress;
    }

    /**
     * Splits the hours left until timer, measured from the diffhours field and not from a
     * parameter, into years, months, days and hours using the HOUR_IN constants, truncating each
     * part with a cast to long. For example, newtime = 2*HOUR_IN_1MONTH + 3*HOUR_IN_DAY + 5 gives
     * month 2, day 3 and hours 5.
     */
    private String setUptimer(double timer) {
        String remaingingtime;
        double newtime = timer - diffhours;
        // In the overdue case only the returned string is built and no TextView is touched, so
        // callers that need zeros shown must set them themselves, as updateItem does.
        if (newtime < 0) {
            remaingingtime = "0Y " + "0M " + "0d";
        } else if ((newtime / HOUR_IN_1YEAR) >= 1) {
            long year = (long) (newtime / HOUR_IN_1YEAR);
            long month = (long) ((newtime - hourToYearConvert(year)) / HOUR_IN_1MONTH);
            long day = (long) ((newtime - hourToYearConvert(year) - hourToMonthConvert(month)) / HOUR_IN_DAY);
            long hours = (long) (newtime - hourToYearConvert(year) - hourToMonthConvert(month) - hourtoDayConvert(day));
            remaingingtime = year + "Y " + month + "M " + day + "d " + hours + "h";
            years.setText(valueOf(year));
            months.setText(valueOf(month));
            days.setText(valueOf(day));
            hour.setText(valueOf(hours));
        } else if ((newtime / HOUR_IN_1MONTH) >= 1) {
            long month = (long) (newtime / HOUR_IN_1MONTH);
            long day = (long) ((newtime - hourToMonthConvert(month)) / HOUR_IN_DAY);
            long hours = (long) (newtime - hourToMonthConvert(month) - hourtoDayConvert(day));
            remaingingtime = "0Y " + month + "M " + day + "d " + hours + "h";
            years.setText("0");
            months.setText(valueOf(month));
            days.setText(valueOf(day));
            hour.setText(valueOf(hours));
        } else {
            long day = (long) (newtime / HOUR_IN_DAY);
            long hours = (long) (newtime - hourtoDayConvert(day));
            remaingingtime = "0Y " + "0M " + day + "d " + hours + "h";
            years.setText("0");
            months.setText("0");
            days.setText(valueOf(day));
            hour.setText(valueOf(hours));

        }
        return remaingingtime;
    }

    /**
     * The cast binds to the constant before the multiplication, so a fractional HOUR_IN value
     * would be truncated before being multiplied by the count. The same holds for the month and
     * day conversions below.
     */
    long hourToYearConvert(long year) {
        return (long) HOUR_IN_1YEAR * year;
    }

    long hourToMonthConvert(long month) {
        return (long) HOUR_IN_1MONTH * month;
    }

    long hourtoDayConvert(long day) {
        return (long) HOUR_IN_DAY * day;
    }


    /**
     * Click callback. The adapter receives this fragment as its RecycleItemClick, so a tap on row
     * pos arrives here. The method moves the selection to that row and shows that milestone's
     * countdown, message and percentage.
     */
    @Override
    public void updateItem(int pos) {
        allFalseProgress();
        progrssArrayList.get(pos).setIsselected(true);

        // A completed milestone shows all zeros, because setUptimer alone would leave the labels
        // unchanged once no time remains.
        if (progrssArrayList.get(pos).getProgressper() >= 100) {
            years.setText("0");
            months.setText("0");
            days.setText("0");
            hour.setText("0");
        } else {
            setUptimer(progrssArrayList.get(pos).getTime());
        }

        printProgressMessage(pos);
        progressper.setText(BigDecimal.valueOf(progrssArrayList.get(pos).getProgressper()).setScale(2, RoundingMode.DOWN) + " %");
        // Makes the adapter rebind every row so that the cleared and new isselected flags are
        // drawn.
        progressAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteItem(int pos) {

    }

    @Override
    public void purchaseItem(int pos) {

    }

    /**
     * Renders the view through its drawing cache into a bitmap. On API Q and above,
     * AppConstrains.saveBitmap28Above saves it and returns a Uri. Below Q, the bitmap is written
     * as a JPEG file and wrapped by FileProvider. Either way it ends by sending an ACTION_SEND
     * chooser with the image Uri. Every exception is caught and printed, so a failure simply ends
     * the method without sharing.
     */
    public void captureScreenshotNew(View sbackView, Context sContext) {
        try {
            sbackView.setDrawingCacheEnabled(true);
            sbackView.buildDrawingCache(true);

            // The bitmap is taken before the cache is disabled on the next line, because disabling
            // it releases the cached drawing.
            Bitmap mBitmap = Bitmap.createBitmap(sbackView.getDrawingCache());

            sbackView.setDrawingCacheEnabled(false);

            Uri outPutFileUri = null;

            File rtnFile = null;

            if (mBitmap != null) {

                String pathforsaveimg = AppConstrains.getPublicImageRootPath(sContext, false);

                // A millisecond timestamp in the file name keeps repeated shares from overwriting
                // each other.
                String imageFileFullName = System.currentTimeMillis() + ".jpg";

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {

                        outPutFileUri = AppConstrains.saveBitmap28Above(sContext, mBitmap, imageFileFullName, pathforsaveimg);

                        Toast.makeText(sContext, "Image has been saved to " + pathforsaveimg, Toast.LENGTH_SHORT).show();

                    } catch (IOException e) {
                        e.printStackTrace();
                        // If saving fails, the method returns before the share intent is built, so
                        // nothing is shared.
                        return;
                    }
                } else {

                    File file = new File(pathforsaveimg, imageFileFullName);

                    rtnFile = file;

                    FileOutputStream fileOutputStream = null;

                    try {
                        fileOutputStream = new FileOutputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    }

                    Toast.makeText(sContext, "Image has been saved to " + pathforsaveimg, Toast.LENGTH_SHORT).show();

                    AppConstrains.refreshFile(sContext, file);

                    // Writes at JPEG quality 100 and then closes the stream. The bitmap is
                    // recycled only on this pre-Q path.
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();

                    mBitmap.recycle();
                }
            }

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            // The read-URI grant lets the receiving app open the content Uri put into EXTRA_STREAM
            // below.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_SEND);


            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

                // The authority string must match a FileProvider declared for this app. rtnFile is
                // set only in the pre-Q branch above, which is why this conversion is limited to
                // the same API range.
                outPutFileUri = FileProvider.getUriForFile(getActivity(), "com.ralvilia.sobrietycounter.provider", rtnFile);


            }

            intent.putExtra(Intent.EXTRA_STREAM, outPutFileUri);

            try {
                // If no app can receive the intent, the ActivityNotFoundException is printed and
                // the screen stays as it is.
                startActivity(Intent.createChooser(intent, "Share File "));
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.qd_fragementhealth, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Share returns true to consume the event once the permission flow has started. Tips
            // starts its activity and then falls through to the superclass result.
            case R.id.share:
                requestPermission();
                return true;
            case R.id.tips:
                Intent intent = new Intent(getActivity(), Qd_Tips.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false at the first permission not granted. A null context or null array, or an empty
     * array, returns true, so those cases count as granted.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    String PERMISSIONS[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment is created. A grant goes straight to the capture. A denial asks
     * again through EasyPermissions with request code 1005 when a rationale should be shown;
     * otherwise it opens the settings dialog.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    // Permission is granted. Continue the action or workflow in your
                    // app.
                    captureScreenshotNew(rootlayout, getActivity());
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        EasyPermissions.requestPermissions(this, "Require notification permission", 1005, PERMISSIONS);
                    } else {
                        show_alert();
                    }
                }
            });

    /**
     * Only API levels up to Q check WRITE_EXTERNAL_STORAGE before capturing. Newer levels capture
     * directly, and on those levels captureScreenshotNew saves through saveBitmap28Above.
     */
    public void requestPermission() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (!hasPermissions(getActivity(), PERMISSIONS)) {

                requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                captureScreenshotNew(rootlayout, getActivity());
            }
        } else {
            captureScreenshotNew(rootlayout, getActivity());
        }
    }


    /**
     * Sends the user to this app's settings page. When that screen returns, its result callback
     * runs requestPermission again, so the check repeats until the permission is granted or the
     * user stops.
     */
    public void show_alert() {

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setMessage("This application requires permission. Please ensure that this is enabled in settings, then press the back button to continue ");
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                activityLauncher.launch(intent, result -> {
                    requestPermission();
                });

                // mMyDialog is always assigned by alert.show() below before the button can be
                // pressed, so it is non-null here.
                mMyDialog.dismiss();
            }
        });

        mMyDialog = alert.show();

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> grantPerms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> deniedPerms) {

    }


    /**
     * Called by the host when the fragment becomes visible. The list is rebuilt with the current
     * clock only after onCreateView has run, because setUpAfterChange and the adapter need the
     * views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && iscreateviewcalled) {
            setUpAfterChange();
            progressAdapter.notifyDataSetChanged();
        }
    }


}
