/*
 * Shows a full-screen night clock that stays visible over the lock screen, with battery,
 * next-alarm and weather lines tinted in the clock colour. onResume applies the display and
 * weather settings and starts a one-second tick thread. That thread fades the side controls and
 * refreshes the next-alarm countdown. onResume also saves the system brightness and applies the
 * clock's own level, which onPause and onStop restore. Weather is fetched through WeatherAsyncTask
 * when location permission exists and four hours have passed. Taps on the strobe icon are handed
 * to the presenter.
 */
package com.lanvetra.allarm.screen_night_clock;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.asynstasks.WeatherAsyncTask;
import com.lanvetra.allarm.base.BaseFlashContract;
import com.lanvetra.allarm.base.BaseFlashScreen;
import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.helper.RememberHelper;
import com.lanvetra.allarm.screen_alarm_manager.AlarmManagerActivity;
import com.lanvetra.allarm.screen_settings.SettingsActivity;
import com.lanvetra.allarm.utils.AlarmManager;
import com.lanvetra.allarm.utils.AppUtils;
import com.lanvetra.allarm.utils.SettingDisplay;
import com.lanvetra.allarm.utils.SettingWeather;
import com.lanvetra.allarm.widgets.ToggleImageView;

import unnamed.NightClockGestureListener;

public class NightClockActivity extends BaseFlashScreen
    implements NightClockMVP.View {

    /**
     * Request code for the location prompt; onRequestPermissionsResult only acts on this value.
     */
    private static final int MY_PERMISSION_REQUEST = 0;
    /**
     * 4 h × 3,600,000 ms; weather is refetched only after this long has passed since
     * RememberHelper.getSystemMillisecond().
     */
    private static final long FOUR_HOURS = 14400000L;

    @BindView(R.id.tvWeather1)
    TextView mWeatherTv;

    @BindView(R.id.tvNextAlarm1)
    TextView mNextAlarmTv;

    @BindView(R.id.tvBattery)
    TextView mPercentBatteryTv;

    @BindView(R.id.imvSettings)
    ImageView mSettingsImv;

    @BindView(R.id.mainLayout)
    RelativeLayout mMainLayoutRl;

    @BindView(R.id.imvAlarm)
    ImageView mAlarmImv;

    @BindView(R.id.ivBattery1)
    ImageView mStatusBatteryIv;

    @BindView(R.id.night_clock_strobe)
    ToggleImageView mStropeCardIv;

    private GestureDetector gestureDetector;
    /**
     * Shared alpha for the side controls. It starts at 1, and the tick thread lowers it by 0.02 a
     * second while it is at least 0.1. After 10 s it is about 0.8, and after roughly 45 s it stops
     * near 0.1. onResume and a weather tap set it back to 1.
     */
    public float mCountdown = 1;

    // AsyncTask
    private WeatherAsyncTask weatherTask;
    /**
     * Volatile so the tick thread sees onStop's write without a lock.
     */
    private volatile boolean threadStopped;
    /** The one tick thread; one that runThread replaced ends at its next check. */
    private volatile Thread tickThread;

    //broadcast receiver for battery
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 999);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging, so a full battery on the charger shows the
            // charging icon.
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
            mPercentBatteryTv.setText(level + "%");
            if (isCharging) {
                mStatusBatteryIv.clearAnimation();
                mStatusBatteryIv.setImageResource(R.drawable.battery_charging);
            } else {
                // Bands are: above 95 full, 61–95 almost full, 31–60 half, 11–30 low, and 10 or
                // less empty; e.g. 45 shows half. Every band except empty clears the blink, so the
                // blink stops once the level rises.
                if (level > 95) {
                    mStatusBatteryIv.clearAnimation();
                    mStatusBatteryIv.setImageResource(R.drawable.battery_full);
                } else if (level <= 95 && level > 60) {
                    mStatusBatteryIv.clearAnimation();
                    mStatusBatteryIv.setImageResource(R.drawable.battery_almost_full);
                } else if (level <= 60 && level > 30) {
                    mStatusBatteryIv.clearAnimation();
                    mStatusBatteryIv.setImageResource(R.drawable.battery_half);
                } else if (level <= 30 && level > 10) {
                    mStatusBatteryIv.clearAnimation();
                    mStatusBatteryIv.setImageResource(R.drawable.battery_low);
                } else {
                    mStatusBatteryIv.setImageResource(R.drawable.battery_empty);
                    // Fades from opaque to clear over one second and repeats until a later
                    // broadcast clears it.
                    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                    animation.setDuration(1000);
                    animation.setRepeatCount(Animation.INFINITE);
                    mStatusBatteryIv.startAnimation(animation);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_night_clock);

        // Must follow setContentView so the bound ids exist in the layout.
        ButterKnife.bind(this);

        // Gestures on the main layout go to NightClockGestureListener, which receives the content
        // resolver, the window and this activity.
        gestureDetector = new GestureDetector(this,
            new NightClockGestureListener(getContentResolver(), getWindow(), this));

        threadStopped = false;
        // Keeps the clock visible over the lock screen and stops the screen from timing out while
        // it is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Returning true consumes every event, including ACTION_DOWN, so the layout keeps
        // receiving the rest of each gesture for the detector.
        mMainLayoutRl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        // AsyncTask can execute only once, so each later fetch builds a fresh WeatherAsyncTask.
        weatherTask = new WeatherAsyncTask(this);
        // Short-circuit: while nightClockFirstTimeCreated() is true, the permission check is
        // skipped, no prompt appears, and the fetch may run without location permission. Otherwise
        // checkLocationPermission may prompt, and a later grant fetches through
        // onRequestPermissionsResult.
        if (RememberHelper.nightClockFirstTimeCreated() || checkLocationPermission()) {
            if (checkIfOver4Hours()) {
                weatherTask.execute();
            }
        }
    }

    /**
     * Ticks once a second until threadStopped is set. Each resume starts a new thread, and the
     * one it replaces ends at its next check.
     */
    public void runThread() {
        tickThread = new Thread(new Runnable() {
            public void run() {
                // The identity test ends an older thread once runThread has replaced it. This
                // covers e.g. onPause followed by onResume with no onStop, where threadStopped
                // stays false.
                while (!threadStopped && tickThread == Thread.currentThread()) {
                    try {
                        // View updates are posted to the UI thread. The alarm line shows the
                        // remaining time of AlarmManager.getNearestAlarm(), or 0 when there is
                        // none.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                graduallyHideUI();
                                final Alarm nearestAlarm = AlarmManager.getNearestAlarm();
                                final long timeInMillis = nearestAlarm == null ?
                                    0 :
                                    nearestAlarm.getRemainingTime();
                                mNextAlarmTv.setText(AlarmManager.remainingTimetoString(timeInMillis));
                            }
                        });

                        if (mCountdown >= 0.1) {
                            mCountdown -= 0.02;
                        }

                        Thread.sleep(1000);
                        Log.d("android", "NightClock activity running");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        tickThread.start();
    }

    /*

    =====================
    =   LifeCycle       =
    =====================

     */

    @Override
    protected void onStart() {
        super.onStart();

        // The battery broadcast is sticky, so registering delivers the current level at once;
        // onStop unregisters it, pairing each onStart.
        registerReceiver(batteryReceiver, new IntentFilter(Intent
            .ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings are reapplied on every resume, so changes made while away show on return.
        applySettings();
        applyWeatherSettings();
        setRotationFromSetting();

        // Reset here because onStop set it true; the new thread then supersedes any older one
        // still running.
        threadStopped = false;
        runThread();

        mCountdown = 1;
        if (RememberHelper.nightClockFirstTimeCreated()) {
            requestWriteSettingPermission();
        }

        //get the current screen brightness value
        RememberHelper.saveScreenBrightness(this);

        //get the current screen brightness mode
        RememberHelper.saveScreenBrightnessMode(this);

        setBrightness();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only signals the tick thread, which ends at its next loop check, up to a second later.
        threadStopped = true;

        unregisterReceiver(batteryReceiver);

        //set the brightness when leaving this activity
        restoreScreenBrightness();
        RememberHelper.setScreenBrightnessMode(this);
        RememberHelper.confirmNightClock1stCreated();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Restores on pause too, so the night brightness does not outlive the visible activity;
        // onResume applies it again.
        restoreScreenBrightness();
    }

    @Override
    public void onCameraNotSupport() {
        mStropeCardIv.setVisibility(View.GONE);
    }

    @Override
    public void configFlashCard() {
        if (RememberHelper.isStropeEnable()) {
            // Mirrors the stored strobe flag in the toggle icon.
            mStropeCardIv.setChecked(true);
        } else {
            mStropeCardIv.setChecked(false);
        }
    }

    // location permission

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is read, which is coarse location, the first permission requested.
        boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            case MY_PERMISSION_REQUEST:
                if (isGranted) {
                    // A grant fetches at once, without the four-hour check.
                    weatherTask = new WeatherAsyncTask(this);
                    weatherTask.execute();
                    Log.d("checking", "location permission granted");
                }
                break;
        }
    }

    /*

    =====================
    =   APPLY Setting   =
    =====================

     */

    public void applySettings() {
        // Skipped while finishing, so no fragment transaction is started on a closing activity.
        if (isFinishing())
            return;

        // SettingDisplay.getClockColor() is a colour resource id; the resolved colour tints every
        // text and icon below.
        int clockColor = ContextCompat.getColor(getApplicationContext(), SettingDisplay.getClockColor());
        mPercentBatteryTv.setTextColor(clockColor);
        mNextAlarmTv.setTextColor(clockColor);
        mWeatherTv.setTextColor(clockColor);
        mStatusBatteryIv.setColorFilter(clockColor);
        mAlarmImv.setColorFilter(clockColor);
        mSettingsImv.setColorFilter(clockColor);

        // Without the flashlight app the icon shows the untinted app artwork; with it installed,
        // the icon is the tinted flashlight.
        if (!isFlashlightAppInstalled()) {
            mStropeCardIv.clearColorFilter();
            mStropeCardIv.setImageResource(R.drawable.ic_flash_app);
        } else {
            mStropeCardIv.setColorFilter(clockColor);
            mStropeCardIv.setImageResource(R.drawable.icn_flashlight);
        }

        mNextAlarmTv.setVisibility(SettingDisplay.isShowingNextActiveAlarm() ? View.VISIBLE : View.GONE);
        mPercentBatteryTv.setVisibility(SettingDisplay.isShowingBatteryIndicator() ? View.VISIBLE : View.GONE);
        mStatusBatteryIv.setVisibility(SettingDisplay.isShowingBatteryIndicator() ? View.VISIBLE : View.GONE);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Style 0 puts a DigitalClockFragment in rlContainer and style 1 an AnalogClockFragment,
        // replacing the one from the last resume. Any other value leaves the container unchanged.
        // commitAllowingStateLoss lets the commit go through even after state is saved.
        switch (SettingDisplay.getClockStyle()) {
            case 0:
                transaction.replace(R.id.rlContainer, new DigitalClockFragment()).commitAllowingStateLoss();
                break;
            case 1:
                transaction.replace(R.id.rlContainer, new AnalogClockFragment()).commitAllowingStateLoss();
                break;
        }
    }

    public void applyWeatherSettings() {
        mWeatherTv.setVisibility(SettingWeather.isShowingWeatherForecast() ? View.VISIBLE : View.GONE);

        // get the value from remember
        final String description = RememberHelper.getWeatherDescription();
        final String weatherTemprature = convertTemprature(RememberHelper.getWeatherTemprature());
        final String weatherWindspeed = convertWindspeed(RememberHelper.getWeatherWindspeed());

        // When the stored description is the text "null", a refresh prompt replaces the weather
        // line. Otherwise, e.g. 293 and 5 shown in °C and km/h give "19 °C - 18 km/h" above the
        // description.
        if (description.equals("null")) {
            mWeatherTv.setText("Tap to refresh");
        } else {
            mWeatherTv.setText(weatherTemprature + " - " + weatherWindspeed + "\n" + description);
        }
    }

    /**
     * Treats the stored value as kelvin. For Fahrenheit, 293 * 9 / 5 is the integer 527, minus
     * 459.67 gives 67.33, cast to 67. For Celsius, 293 - 273.15 = 19.85 is cast to 19, so decimals
     * are cut, not rounded. An unknown unit returns "".
     */
    public String convertTemprature(int temprature) {
        switch (SettingWeather.getTemperatureUnit()) {
            case SettingWeather.TEMPERATURE_FARENHEIT:
                temprature = (int) (temprature * 9 / 5 - 459.67);
                return temprature + " °F";
            case SettingWeather.TEMPERATURE_CELCIUS:
                temprature = (int) (temprature - 273.15);
                return temprature + " °C";
        }
        return "";
    }

    /**
     * Treats the value as metres per second. For mph, 5 / 0.44704 = 11.18 becomes 11; for km/h, 5
     * * 18 / 5 = 18; metres per second pass through unchanged. An unknown unit returns "".
     */
    public String convertWindspeed(int windspeed) {
        switch (SettingWeather.getWindSpeedUnit()) {
            case SettingWeather.WIND_SPEED_MILES:
                windspeed = (int) (windspeed / 0.44704);
                return windspeed + " mph";
            case SettingWeather.WIND_SPEED_KILOMETERS:
                windspeed = windspeed * 18 / 5;
                return windspeed + " km/h";
            case SettingWeather.WIND_SPEED_METERS:
                return windspeed + " m/s";
        }
        return "";

    }

    //=========================================================================

    @OnClick({ R.id.tvWeather1, R.id.imvAlarm, R.id.imvSettings, R.id.night_clock_strobe })
    public void onSomethingClicked(View view) {
        // A weather tap restores full opacity and fetches at once, with no permission or four-hour
        // check. A strobe tap reaches the presenter only when mPresenter is a
        // NightClockMVP.Presenter; a null presenter fails instanceof and nothing happens.
        switch (view.getId()) {
            case R.id.tvWeather1:
                mCountdown = 1;
                weatherTask = new WeatherAsyncTask(this);
                weatherTask.execute();
                break;
            case R.id.imvAlarm:
                startActivity(new Intent(this, AlarmManagerActivity.class));
                break;
            case R.id.imvSettings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.night_clock_strobe: {
                if (mPresenter instanceof NightClockMVP.Presenter) {
                    ((NightClockMVP.Presenter) mPresenter).onFlashIconClicked();
                }
                break;
            }
        }
    }

    /*

    =====================
    =   For UI          =
    =====================

     */

    @Override
    protected void onScreenFlashClicked() {

    }


    /**
     * Applies the current mCountdown as alpha to the weather, battery, alarm, settings and strobe
     * views; the clock fragment is not faded.
     */
    public void graduallyHideUI() {
        mWeatherTv.setAlpha(mCountdown);
        mPercentBatteryTv.setAlpha(mCountdown);
        mStatusBatteryIv.setAlpha(mCountdown);
        mNextAlarmTv.setAlpha(mCountdown);
        mAlarmImv.setAlpha(mCountdown);
        mSettingsImv.setAlpha(mCountdown);
        mStropeCardIv.setAlpha(mCountdown);
    }

    /**
     * Shows the same prompt as checkLocationPermission when coarse location is missing, and a
     * grant then fetches via onRequestPermissionsResult. With permission, it fetches only past the
     * four-hour window.
     */
    public void runWeatherAsyncTask() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            }, MY_PERMISSION_REQUEST);
        } else {
            if (System.currentTimeMillis() - RememberHelper.getSystemMillisecond() > FOUR_HOURS) {
                weatherTask = new WeatherAsyncTask(this);
                weatherTask.execute();
            }
        }
    }

    /**
     * A stored time 5 h ago gives 18,000,000 > 14,400,000, which is true; exactly 4 h gives false.
     */
    public boolean checkIfOver4Hours() {
        return System.currentTimeMillis() - RememberHelper.getSystemMillisecond() > FOUR_HOURS;
    }

    /**
     * Returns true when coarse location is granted; otherwise asks for it and returns false, and
     * onRequestPermissionsResult fetches the weather once granted.
     */
    public boolean checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            }, MY_PERMISSION_REQUEST);
            return false;
        }
        return true;
    }

    // applies the night clock's own brightness, switching the system to manual mode when allowed
    public void setBrightness() {
        // Before Android 6.0 no runtime grant is needed; from 6.0 the mode is switched to manual
        // only if WRITE_SETTINGS is allowed. The window brightness below applies either way.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Treats the stored value as 0–255 and maps it to the window's 0–1 scale, e.g. 128 gives
        // about 0.5. This overrides brightness only while this window is shown.
        params.screenBrightness = RememberHelper.getBrightness() / 255f;
        getWindow().setAttributes(params);
    }

    // puts back the brightness and mode saved in onResume
    public void restoreScreenBrightness() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
            // Writes back the level saved in onResume when writing is allowed.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
                RememberHelper.getScreenBrightness());
        }
        RememberHelper.setScreenBrightnessMode(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE hands the window back to the system brightness.
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(params);
    }

    private boolean isFlashlightAppInstalled() {
        return AppUtils.isPackageInstalled("com.lanvetra.xtremeflashlight", getContext().getPackageManager());
    }

    /**
     * Returns true only when it showed the dialog, i.e. on Android 6.0+ without WRITE_SETTINGS.
     * Allow opens the system write-settings page for this package; Cancel does nothing.
     */
    public boolean requestWriteSettingPermission() {
        boolean requestForSetting = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                String appName = getString(R.string.app_name);
                String writeSettingMsg = getString(R.string.write_setting_explain_msg);
                // The message string is parsed as HTML so its markup shows formatted.
                Spanned message = Html.fromHtml(writeSettingMsg);
                new AlertDialog.Builder(this).setMessage(message)
                    .setPositiveButton(R.string.c_allow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:" + NightClockActivity.this.getPackageName()));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.c_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Nothing to do
                        }
                    })
                    .show();

                requestForSetting = true;
            }
        }
        return requestForSetting;
    }

    // to set rotation
    public void setRotationFromSetting() {
        // The four orientations the setting offers are requested; any other value leaves the
        // requested orientation as it is.
        switch (SettingDisplay.getClockRotation()) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
        }
    }

    @Override
    protected BaseFlashContract.Presenter initializePresenter() {
        return new NightClockPresenter(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The cast throws ClassCastException if mPresenter is not a NightClockMVP.Presenter;
     * onSomethingClicked checks the type before calling.
     */
    public NightClockMVP.Presenter getPresenter() {
        return (NightClockMVP.Presenter) mPresenter;
    }

    @Override
    public void openPlayStore(String packageName) {
        AppUtils.openPlayStore(getContext(), packageName);
    }

    //Flash
    @Override
    public void onFlash() {
        // Flips the strobe toggle first so the presenter receives the new state.
        boolean isChecked = !mStropeCardIv.isChecked();
        mStropeCardIv.setChecked(isChecked);
        getPresenter().onStrobeClicked(isChecked);
    }
}
