/*
 * Activity base for ringing alarm screens. onCreate reads the Alarm and mode from the intent and
 * lets the window show over the lock screen and keep the display on. onStart binds
 * MediaPlayerService with the alarm's ringtone URI and vibrate flag, and the connection callback
 * starts ringing, the volume ramp and vibration, then schedules auto dismiss. onStop sets
 * isInterupted, drops the pending auto dismiss, stops playback and unbinds, so each start and stop
 * pair owns one binding. isInterupted is shared with the clock thread and the dismiss runnable,
 * and snoozing finishes the screen and reopens the matching alarm screen after a delay.
 */
package com.lanvetra.allarm.base.base_alarm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvetra.allarm.base.BaseAdmodActivity;
import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.screen_alarm_manager.ListAlarmAdapter;
import com.lanvetra.allarm.screen_barcode_alarm.BarcodeAlarmActivity;
import com.lanvetra.allarm.screen_default_alarm.DefaultAlarmActivity;
import com.lanvetra.allarm.screen_math_alarm.MathAlarmActivity;
import com.lanvetra.allarm.screen_shake_alarm.ShakeAlarmActivity;
import com.lanvetra.allarm.utils.SettingAdvanced;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base alarm screen layout including Music Player service
 */

public abstract class BaseAlarmActivity extends BaseAdmodActivity {

    // Flag for starting alarm from Default, Shake, Math, Barcode screen
    public static final int ALARM_DEFAULT = 0;
    /**
     * These values are what doSnoozeFor switches on to pick the screen class to reopen.
     */
    public static final int ALARM_SHAKE = 1;
    public static final int ALARM_MATH = 2;
    public static final int ALARM_BARCODE = 3;


    /**
     * Volatile because the clock thread from showCurrtentTime reads it; set true in onStop and
     * false in onCreate and onResume.
     */
    protected volatile boolean isInterupted;
    /**
     * Passed to startMusic when the service connects, and saved across recreation in
     * onSaveInstanceState.
     */
    protected volatile boolean isMuted;
    /**
     * True by default. It is false in preview mode from onCreate, after snoozeAlarm and after
     * auto-dismiss, and onResume sets it back to true outside preview mode.
     */
    protected boolean mDismissed = true;
    /**
     * Stays -10 when the intent has no extras; with extras but no "mode" key, getInt gives 0.
     */
    protected int mode = -10;
    /**
     * Set only in onServiceConnected; stopMusic, muteMusic, unMuteMusic and stopVibrate call it
     * without a bound check, so they need a connection first.
     */
    private MediaPlayerService mediaService;
    protected Alarm mAlarm;
    /**
     * Kept so snoozeAlarm can read the mode again later.
     */
    private Bundle intentExtras;

    /**
     * Guards unbinding and the playback calls; true from onServiceConnected until unbind or
     * disconnect.
     */
    private boolean serviceBound = false;
    /** Holds the pending auto dismiss, so leaving the screen drops it. */
    private final Handler autoDismissHandler = new Handler();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the alarm appear over the lock screen, wake the display and keep it on while
        // showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        isInterupted = false;
        isMuted = false;
        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            mAlarm = (Alarm) intentExtras.getSerializable("alarm");
            mode = intentExtras.getInt("mode");
        }

        // Preview mode starts as not dismissed
        if (mode == ListAlarmAdapter.MODE_PREVIEW) {
            mDismissed = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // mark flag in case user navigate to home using home button without dismiss alarm
        isInterupted = false;
        // Runs after onCreate; preview mode keeps its false so leaving a preview brings nothing back.
        mDismissed = mode != ListAlarmAdapter.MODE_PREVIEW;
    }


    @Override
    protected void onStart() {
        super.onStart();

        // BIND_AUTO_CREATE creates the service if needed, and its onBind reads these "uri" and
        // "vibrate" extras; mAlarm must already be set from the intent.
        Intent intent = new Intent(BaseAlarmActivity.this, MediaPlayerService.class);
        intent.putExtra("uri", mAlarm.getRingtoneUri());
        intent.putExtra("vibrate", mAlarm.isVibrate());
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    @Override
    protected void onStop() {
        // flag this flat for alarm threads
        isInterupted = true;
        // The flag is set first so the clock loop sees it, and a pending auto dismiss is dropped;
        // the next connection starts a new one. Playback is stopped while the service is still
        // bound.
        autoDismissHandler.removeCallbacksAndMessages(null);
        // stopALL does nothing once serviceBound is false, so it has to come before the unbind
        // below.
        stopALL();

        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }

        super.onStop();
    }

    @Override
    public void onBackPressed() {

        // Back press only available in preview mode
        if (mode == ListAlarmAdapter.MODE_PREVIEW) {
            // Outside preview mode a back press does nothing.
            super.onBackPressed();
            stopALL();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // onStop normally unbinds first; the flag keeps unbindService from being called a second
        // time, which Android rejects with an exception.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /*
     *  Service media player connection
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast holds because the service hands out a LocalBinder and runs in this process.
            MediaPlayerService.LocalBinder myBinder = (MediaPlayerService.LocalBinder) service;

            mediaService = myBinder.getService();
            // Set before startAll because playMusic and startVibrate check it.
            serviceBound = true;
            startAll();
            // Each connection schedules its own auto dismiss, which onStop removes.
            doAutoDismiss();
        }

        public void onServiceDisconnected(ComponentName className) {
            // Called when the service's process goes away; mediaService keeps its old reference.
            serviceBound = false;
        }
    };


    /**
     * Full operation to start alarm ring and vibrate
     */
    public void startAll() {

        // Music starts before the ramp, which, when enabled, steps the alarm stream volume up from
        // 0 on each tick.
        playMusic();
        mediaService.doGraduallyIncreaseVolumn();
        startVibrate();
    }

    /**
     * Handler operation to start ringtone
     */
    public void playMusic() {
        if (serviceBound) {
            // The service mutes or restores the volume itself according to isMuted; unMuteMusic
            // here also clears the flag and sets the same level again.
            mediaService.startMusic(isMuted);
            if (!isMuted) {
                unMuteMusic();
            }
        }
    }

    public void stopMusic() {
        mediaService.stopMusic();
    }

    public void muteMusic() {
        isMuted = true;
        // Once muted, the service's ramp cancels itself on its next tick.
        mediaService.muteMusic();
    }

    public void unMuteMusic() {
        // Cleared as muteMusic sets it, so the next connection does not mute again.
        isMuted = false;
        mediaService.unMuteMusic();
    }

    public void startVibrate() {
        if (serviceBound) {
            mediaService.startVibrate();
        }

    }

    public void stopVibrate() {
        mediaService.stopVibrate();
    }

    /**
     * Stop music and vibrate together
     */
    public void stopALL() {
        if (serviceBound) {
            // The service stops vibration, releases the player, cancels the ramp and restores the
            // alarm volume it captured when it was created.
            mediaService.stopAll();
        }
    }

    /**
     * Auto dismiss after the configured delay
     */
    public void doAutoDismiss() {
        // -1 means off, matching "Off" in convertSecondToString; other values are seconds, so for
        // example 300 gives a 300000 ms delay.
        final int autoDismiss = SettingAdvanced.getAutoDismiss();

        if (autoDismiss != -1 && mode != ListAlarmAdapter.MODE_PREVIEW) {
            // Control auto dismiss on UI thread
            autoDismissHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the dismiss when the screen has already been stopped.
                    if (!isInterupted) {
                        Log.d("checking", "auto dismiss");
                        stopALL();
                        // Marks the alarm as not dismissed by the user before closing the screen,
                        // the same value a snooze sets.
                        mDismissed = false;
                        finish();
                    }
                }
            }, autoDismiss * 1000);
        }
    }

    /**
     * Handler operation snooze alarm
     */
    public void snoozeAlarm(final int alarmType) {
        mDismissed = false;
        // Preview mode only shows a message and keeps the alarm screen open.
        if (intentExtras.getInt("mode") == ListAlarmAdapter.MODE_PREVIEW) {
            Toast.makeText(this, "Cannot snooze in preview mode", Toast.LENGTH_SHORT).show();
        } else {
            // Duration in seconds from settings; for example 600 shows "Snooze for 10 minutes",
            // and a value missing from convertSecondToString's table shows no duration text.
            int snoozeDuration = SettingAdvanced.getSnoozeDuration();

            Toast.makeText(this, "Snooze for " + convertSecondToString(snoozeDuration), Toast.LENGTH_SHORT).show();
            // The screen closes first; the relaunch is posted on a Handler of the calling thread,
            // so it runs after the activity has finished and still reads mAlarm and mode from it.
            finish();
            doSnoozeFor(alarmType, snoozeDuration);
        }
    }

    public void doSnoozeFor(final int alarmType, final int secondSnooze) {
        Log.d("checking", "doSnoozeFor: ");
        // secondSnooze is converted to milliseconds, so for example 300 seconds waits 300000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("alarm", mAlarm);
                Intent intent = null;
                // Reopens the same kind of screen that snoozed, chosen by the ALARM_* value.
                switch (alarmType) {
                    case ALARM_DEFAULT:
                        intent = new Intent(getApplicationContext(), DefaultAlarmActivity.class);
                        break;
                    case ALARM_SHAKE:
                        intent = new Intent(getApplicationContext(), ShakeAlarmActivity.class);
                        break;
                    case ALARM_MATH:
                        intent = new Intent(getApplicationContext(), MathAlarmActivity.class);
                        break;
                    case ALARM_BARCODE:
                        intent = new Intent(getApplicationContext(), BarcodeAlarmActivity.class);
                        break;
                }
                if (intent != null) {
                    // The new screen's onCreate reads these same "alarm" and "mode" extras.
                    intent.putExtra("alarm", mAlarm);
                    intent.putExtra("mode", mode);
                }
                startActivity(intent);
            }
        }, secondSnooze * 1000);
    }

    /**
     * Show current time operation
     */
    public void showCurrtentTime(final TextView timeView) {
        // The thread loops until isInterupted turns true, which onStop does; onResume clearing the
        // flag does not restart it, so this must be called again to resume updates.
        final Thread showThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isInterupted) {
                    // Update UI on UI Thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Twelve-hour time with AM/PM, a line break, then the full weekday
                            // name, for example "07:05 AM" above "Monday".
                            SimpleDateFormat df = new SimpleDateFormat("hh:mm a\nEEEE", Locale.US);
                            String formattedDate = df.format(new Date());
                            timeView.setText(formattedDate);
                            Log.d("android", "SeconbaseAlarm thread running");
                        }
                    });

                    try {
                        // About one update per second; an interrupt is only logged, so only the
                        // flag ends the loop.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        showThread.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        int current_pos = 0;

        // current_pos is always saved as 0; is_muted is the value that carries state across
        // recreation.
        outState.putInt("current_pos", current_pos);
        outState.putBoolean("is_muted", isMuted);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // A null or empty bundle leaves isMuted as onCreate set it.
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            int current_pos = savedInstanceState.getInt("current_pos", 0);
            isMuted = savedInstanceState.getBoolean("is_muted", false);
        }
    }


    /**
     * Maps only the listed second counts to labels; for example 1200 gives "20 minutes", and any
     * other value, such as 120, gives an empty string.
     */
    public String convertSecondToString(int second) {
        String time = "";
        switch (second) {
            case -1:
                time = "Off";
                break;
            case 30:
                time = "30 seconds";
                break;
            case 60:
                time = "1 minute";
                break;
            case 300:
                time = "5 minutes";
                break;
            case 600:
                time = "10 minutes";
                break;
            case 900:
                time = "15 minutes";
                break;
            case 1200:
                time = "20 minutes";
                break;
            case 1500:
                time = "25 minutes";
                break;
            case 1800:
                time = "30 minutes";
                break;
            case 3600:
                time = "60 minutes";
                break;
        }
        return time;
    }

}
