/*
 * Main alarm list screen. It loads alarms from AlarmManager into a RecyclerView, deletes an alarm
 * on a left or right swipe, and opens either the creation screen or a shortcut dialog. While the
 * screen is resumed, a background poller reloads the list every 500 ms and posts the next-alarm
 * label to the UI thread. onResume clears the paused flag and starts a new poller, and onPause
 * sets the flag so the poller stops. The list is also rebuilt after an activity result, after a
 * shortcut alarm is added, and when an EventRefreshUI arrives on the main thread.
 */
package com.lanvetra.allarm.screen_alarm_manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvetra.allarm.MainApp;
import com.lanvetra.allarm.R;
import com.lanvetra.allarm.base.BaseIapActivity;
import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.dialogs.ShortcutDialogFragment;
import com.lanvetra.allarm.helper.RememberHelper;
import com.lanvetra.allarm.iap.Inventory;
import com.lanvetra.allarm.screen_alarm_creation.AlarmCreationActivity;
import com.lanvetra.allarm.screen_night_clock.NightClockActivity;
import com.lanvetra.allarm.screen_settings.SettingsActivity;
import com.lanvetra.allarm.utils.AlarmManager;
import com.lanvetra.allarm.utils.AppUtils;
import com.google.android.gms.ads.AdView;
import com.stone.vega.library.VegaLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmManagerActivity extends BaseIapActivity implements ShortcutDialogFragment.onCompleteListener, NagDialog.NagScreenListener {

    @BindView(R.id.recyclerListAlarm)
    RecyclerView mRecyclerView;

    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.tvNextAlarm)
    TextView mNextAlarmTv;

    @BindView(R.id.tvAddNew)
    TextView mAddNewTv;

    @BindView(R.id.imageView2)
    ImageView mViewHolderImv;

    @BindView(R.id.toolbar2)
    Toolbar mToolbar;

    @BindView(R.id.tvVersionTag)
    TextView mVersionTv;

    /**
     * The list is replaced, never changed in place, by the poller, the swipe handler and
     * refreshUI; showImageIfNoAlarm reads whichever list was assigned last.
     */
    private List<Alarm> alarms;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Volatile so the poller thread sees the value written on the UI thread by onPause and
     * onResume.
     */
    private volatile boolean paused = false;
    /**
     * Only the thread stored here keeps looping; writing a newer thread makes any older one exit
     * at its next loop check.
     */
    private volatile Thread pollingThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        ButterKnife.bind(this);

        // The ad loads only when the base class has prepared a request.
        if(mAdRequest!= null)
            mAdView.loadAd(mAdRequest);

        paused = false;
        mToolbar.setNavigationIcon(R.drawable.digital_clock);
        mToolbar.setTitle("Alarm Manager");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), NightClockActivity.class);
                startActivity(i);
            }
        });

        mVersionTv.setText(getString(R.string.setting_caption, AppUtils.getAppVersionName(this)));

        getPackageManager();


        // AlarmManager.createFakeAlarm runs only while RememberHelper reports the first creation;
        // recording the confirmation right after means later launches skip it.
        if (RememberHelper.alarmManagerFirstTimeCreated()) {
            AlarmManager.createFakeAlarm(this);
            RememberHelper.confirmAlarmManager1stCreated();
        }
        setUpRecyclerView();
    }

    /**
     * Called once the in-app purchase setup finishes; the nag offering ad removal appears only if
     * no ad-mode purchase is recorded.
     */
    @Override
    protected void onIapSetupFinish() {
       if (!RememberHelper.isPurchasedAdMode())
           showNagScreen(R.string.nag_title,R.string.nag_message, R.string.c_deny, R.string.nag_buy_it,this);
    }

    /**
     * Polls every 500 ms until paused is set or a newer thread replaces it, then exits at its
     * next loop check. The list is reloaded on the worker thread and the label is updated on the
     * UI thread. Each onResume starts a fresh thread.
     */
    public void runThread() {
        pollingThread = new Thread(new Runnable() {
            public void run() {
                try {
                    while (!paused && pollingThread == Thread.currentThread()) {
                        // Reloading on the worker thread keeps storage reads off the UI thread;
                        // only the view updates below are posted to the UI thread.
                        alarms = AlarmManager.getAllAlarms();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showImageIfNoAlarm();

                                Alarm nearestAlarm = AlarmManager.getNearestAlarm();
                                // With no alarm, 0 is passed to remainingTimetoString, so the
                                // label reads "No Alarm", then "Time remaining:" followed by that
                                // string for 0.
                                long remainingTime = nearestAlarm!=null? nearestAlarm.getRemainingTime():0;
                                String remainingTimetoString = AlarmManager.remainingTimetoString(remainingTime);
                                String skippedNext = nearestAlarm != null && nearestAlarm.isSkipped() ? " (skipped next)" : "";
                                String nextIs = nearestAlarm == null ? "No Alarm" : "Next Alarm: " + nearestAlarm.toString();

                                mNextAlarmTv.setText(nextIs + "\nTime remaining: " + remainingTimetoString + skippedNext);
                            }
                        });
                        Thread.sleep(500);
                        Log.d("android", "AlarmManagerActivity running");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        pollingThread.start();
    }

    public void setUpRecyclerView() {
        alarms = AlarmManager.getAllAlarms();
        showImageIfNoAlarm();
        layoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(new VegaLayoutManager());

        // Drag flags are 0 and swipe flags cover both sides, so rows can be swiped away but not
        // dragged.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Returning false rejects every move, although drags are already off.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                //Delete the swiped alarm and refresh the list
                int position = viewHolder.getLayoutPosition();
                // The swipe position is applied to a freshly loaded list, so it picks the swiped
                // alarm only when getAllAlarms returns the same order the adapter shows.
                alarms = AlarmManager.getAllAlarms();
                AlarmManager.deleteAlarm(AlarmManagerActivity.this, alarms.get(position));
                // Setting a new adapter also redraws the swiped row.
                refreshUI();
            }
        }).attachToRecyclerView(mRecyclerView);


        // The adapter gets the same list object that this field refers to at this moment.
        mRecyclerView.setAdapter(new ListAlarmAdapter(this, mRecyclerView, alarms));
    }





    /**
     * Refreshes for every request and result code, including a cancelled AlarmCreationActivity
     * started with request code 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag must be cleared before runThread, or the new loop would fail its first check
        // and exit at once.
        paused = false;
        runThread();
        refreshUI();
        MainApp.activityResumed();

    }

    @Override
    protected AdView getAdView() {
        return mAdView;
    }

    @Override
    protected void onQueryInventory(Inventory inventory) {

    }

    @Override
    protected void onRemoveAdsPurchased(boolean purchased) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        // The poller stops at its next check, so one more label update may still be posted after
        // the pause.
        paused = true;
        // Paired with activityResumed in onResume; AlarmReceiverNew asks MainApp whether the
        // activity is visible before it posts a refresh event.
        MainApp.activityPaused();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @OnClick({R.id.tvAddNew, R.id.tvShortCut})
    void toAddNewActivity(View view) {
        switch (view.getId()) {
            case R.id.tvAddNew:
                Intent i = new Intent(this, AlarmCreationActivity.class);
                startActivityForResult(i, 0);
                break;
            case R.id.tvShortCut:
                // The alarm built in the dialog comes back through onComplete.
                ShortcutDialogFragment dialog = ShortcutDialogFragment.newInstance(0);
                dialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_alarm_manager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent i = new Intent(this, SettingsActivity.class);
            startActivity(i);

        }

        // The settings item also falls through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new adapter instead of notifying the old one; the placeholder image is not updated
     * here but by the poller, up to 500 ms later.
     */
    public void refreshUI() {
        alarms = AlarmManager.getAllAlarms();
        mRecyclerView.setAdapter(new ListAlarmAdapter(this, mRecyclerView, alarms));


    }

    public void showImageIfNoAlarm() {
        // An empty list shows the placeholder; INVISIBLE hides it but keeps its space in the
        // layout.
        if (alarms.size() == 0) {
            mViewHolderImv.setVisibility(View.VISIBLE);
        } else {
            mViewHolderImv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onComplete(Alarm alarm) {
        AlarmManager.createNewAlarm(this, alarm);
        refreshUI();
    }

    /**
     * Delivered on the main thread, so the views can be touched even when the event was posted
     * from AlarmReceiverNew.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUI(EventRefreshUI event) {
        Log.d("checking", "onEventBus");
        refreshUI();
    }

    public void showNagScreen(int title,int message,int negativeText,int positiveText,NagDialog.NagScreenListener listener) {
        // The message is passed as a resource id, while the title and button texts are resolved to
        // strings first.
        NagDialog dialog = NagDialog.newInstance(getString(title), message, getString(negativeText), getString(positiveText), listener);
        dialog.show(getSupportFragmentManager(), NagDialog.class.getName());
    }

    @Override
    public void onOkClicked() {
        removeAds();
    }
}
