/*
 * Shows a digital clock made of text labels: the time, seconds, AM and PM markers and the seven
 * weekday names, each paired with a shadow label that gets the same size, typeface and color.
 * onCreateView binds the labels through ButterKnife, loads a font asset, sizes the text by screen
 * size and orientation, and applies the color setting. onResume starts a background thread that
 * every 500 ms posts applySettings to the UI thread with the current time. onStop and onDestroy
 * set the shared volatile stopped flag, which ends that loop. Day, seconds and 12/24-hour display
 * are read from SettingDisplay on every tick, so setting changes show up within one pass.
 */
package com.lanvetra.allarm.screen_night_clock;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.utils.SettingDisplay;

import java.util.Calendar;
import java.util.Date;

public class DigitalClockFragment extends Fragment {
    @BindView(R.id.tvTime)
    TextView mTimeTv;
    @BindView(R.id.tvAM)
    TextView mAmTv;
    @BindView(R.id.tvPM)
    TextView mPmTv;
    @BindView(R.id.tvSec)
    TextView mSecTv;
    @BindView(R.id.tvMon)
    TextView mMonTv;
    @BindView(R.id.tvTue)
    TextView mTueTv;
    @BindView(R.id.tvWed)
    TextView mWedTv;
    @BindView(R.id.tvThu)
    TextView mThuTv;
    @BindView(R.id.tvFri)
    TextView mFriTv;
    @BindView(R.id.tvSat)
    TextView mSatTv;
    @BindView(R.id.tvSun)
    TextView mSunTv;
    @BindView(R.id.tvTimeShadow)
    TextView mTimeShadowTv;
    @BindView(R.id.tvAMShadow)
    TextView mAMShadowTv;
    @BindView(R.id.tvPMShadow)
    TextView mPMShadowTv;
    @BindView(R.id.tvSecShadow)
    TextView mSecShadowTv;
    @BindView(R.id.tvMonShadow)
    TextView mMonShadowTv;
    @BindView(R.id.tvTueShadow)
    TextView mTueShadowTv;
    @BindView(R.id.tvWedShadow)
    TextView mWedShadowTv;
    @BindView(R.id.tvThuShadow)
    TextView mThuShadowTv;
    @BindView(R.id.tvFriShadow)
    TextView mFriShadowTv;
    @BindView(R.id.tvSatShadow)
    TextView mSatShadowTv;
    @BindView(R.id.tvSunShadow)
    TextView mSunShadowTv;

    /**
     * Written only on the UI thread, just before each applySettings call.
     */
    private Date currentTime;
    /**
     * volatile because the UI thread sets it and the clock thread reads it on each pass.
     */
    private volatile boolean stopped;
    /** The one clock loop; one that updateTime replaced ends at its next check. */
    private volatile Thread clockThread;
    private Typeface digitalTypeface;
    /**
     * Read once at creation; onConfigurationChanged reuses it with only the new orientation.
     */
    private int screenLayout;
    private Configuration configuration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_digital_clock, container, false);
        // Must come before initClock and setColor, which touch the bound labels.
        ButterKnife.bind(this, rootView);

        // The same font is passed as both typefaces, so every label uses it.
        stopped = false;
        digitalTypeface = Typeface.createFromAsset(getActivity().getAssets(), "digital1.ttf");
        screenLayout = getResources().getConfiguration().screenLayout;
        configuration = getResources().getConfiguration();

        initClock(digitalTypeface, digitalTypeface);

        setColor(SettingDisplay.getClockColor());

        return rootView;
    }

    /**
     * Starts a background loop that posts a refresh to the UI thread every 500 ms, so the seconds
     * field trails the clock by at most about half a second. The loop ends once stopped is set by
     * onStop or onDestroy, once the fragment has no activity, or once a later call starts a new
     * thread. The activity is looked up once per pass, so a detach mid-pass ends the loop.
     */
    public void updateTime() {
        clockThread = new Thread() {
            @Override
            public void run() {
                try {
                    FragmentActivity activity;
                    // Each pass checks three things: the stopped flag, that this thread is still
                    // the current clock thread, and that an activity is attached.
                    while (!stopped && clockThread == this && (activity = getActivity()) != null) {
                        // The labels may only be changed on the UI thread, so each tick is posted
                        // there rather than applied here.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                currentTime = Calendar.getInstance().getTime();

                                applySettings(currentTime);
                            }
                        });
                        // An interrupt during this sleep lands in the catch below and ends the
                        // loop.
                        Thread.sleep(500);
                        Log.d("android", "digital clock running ");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        clockThread.start();
    }

    public void setDayVisibility(boolean isShowing, TextView dayTv) {

        // All seven main day labels are hidden first, so at most one stays visible after this
        // call.
        mMonTv.setVisibility(View.INVISIBLE);
        mTueTv.setVisibility(View.INVISIBLE);
        mWedTv.setVisibility(View.INVISIBLE);
        mThuTv.setVisibility(View.INVISIBLE);
        mFriTv.setVisibility(View.INVISIBLE);
        mSatTv.setVisibility(View.INVISIBLE);
        mSunTv.setVisibility(View.INVISIBLE);

        // When showing, every shadow label becomes visible but only dayTv among the main labels; a
        // null dayTv leaves all main day labels hidden.
        if (isShowing) {

            mMonShadowTv.setVisibility(View.VISIBLE);
            mTueShadowTv.setVisibility(View.VISIBLE);
            mWedShadowTv.setVisibility(View.VISIBLE);
            mThuShadowTv.setVisibility(View.VISIBLE);
            mFriShadowTv.setVisibility(View.VISIBLE);
            mSatShadowTv.setVisibility(View.VISIBLE);
            mSunShadowTv.setVisibility(View.VISIBLE);

            if (dayTv != null) {
                dayTv.setVisibility(View.VISIBLE);
            }

        } else {
            // When not showing, both the main and the shadow day labels end up hidden.
            mMonShadowTv.setVisibility(View.INVISIBLE);
            mTueShadowTv.setVisibility(View.INVISIBLE);
            mWedShadowTv.setVisibility(View.INVISIBLE);
            mThuShadowTv.setVisibility(View.INVISIBLE);
            mFriShadowTv.setVisibility(View.INVISIBLE);
            mSatShadowTv.setVisibility(View.INVISIBLE);
            mSunShadowTv.setVisibility(View.INVISIBLE);
        }
    }

    public void renderBaseOnScreenSize(int screenSize, Configuration configuration) {
        // The mask keeps only the size class bits. All four size classes pick the same sizes:
        // 156/30/30/30 in landscape and 90/16/20/20 otherwise. A size class outside these four
        // leaves the text sizes as they were.
        switch (screenSize & Configuration.SCREENLAYOUT_SIZE_MASK) {

            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    changeTextSize(156.0f, 30f, 30f, 30f);
                } else {
                    changeTextSize(90f, 16f, 20f, 20f);
                }
                break;

            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    changeTextSize(156.0f, 30f, 30f, 30f);
                } else {
                    changeTextSize(90f, 16f, 20f, 20f);
                }
                break;

            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    changeTextSize(156.0f, 30f, 30f, 30f);
                } else {
                    changeTextSize(90f, 16f, 20f, 20f);

                }
                break;

            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    changeTextSize(156.0f, 30f, 30f, 30f);
                } else {
                    changeTextSize(90f, 16f, 20f, 20f);
                }
                break;
        }
    }

    public void applySettings(Date date) {
        if (SettingDisplay.isShowingDay()) {
            // "E" gives the short weekday name in the default locale, lowercased here. A name that
            // matches none of the seven cases leaves the day labels as they were.
            String currentDate = DateFormat.format("E", date).toString().toLowerCase();

            switch (currentDate) {
                case "mon":
                    setDayVisibility(true, mMonTv);
                    break;
                case "tue":
                    setDayVisibility(true, mTueTv);
                    break;
                case "wed":
                    setDayVisibility(true, mWedTv);
                    break;
                case "thu":
                    setDayVisibility(true, mThuTv);
                    break;
                case "fri":
                    setDayVisibility(true, mFriTv);
                    break;
                case "sat":
                    setDayVisibility(true, mSatTv);
                    break;
                case "sun":
                    setDayVisibility(true, mSunTv);
                    break;
            }

        } else {
            setDayVisibility(false, null);
        }

        if (SettingDisplay.isShowingSeconds()) {
            mSecTv.setVisibility(View.VISIBLE);
            // "ss" gives the two-digit second, such as "07".
            mSecTv.setText(DateFormat.format("ss", date));
        } else {
            mSecTv.setVisibility(View.INVISIBLE);
        }

        if (SettingDisplay.use24hFormat()) {
            // Example: 13:05 shows "13:05" here and "01:05" in the 12-hour branch below.
            mTimeTv.setText(DateFormat.format("HH:mm", date));

            mAmTv.setVisibility(View.INVISIBLE);
            mPmTv.setVisibility(View.INVISIBLE);

        } else {
            mTimeTv.setText(DateFormat.format("hh:mm", date));

            // Only the exact string "AM" shows the AM marker; any other result of "a" shows PM.
            if (DateFormat.format("a", date).equals("AM")) {
                mAmTv.setVisibility(View.VISIBLE);
                mPmTv.setVisibility(View.INVISIBLE);
            } else {
                mPmTv.setVisibility(View.VISIBLE);
                mAmTv.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * Does nothing when detached. Any other setting than the four orientations leaves the
     * orientation unchanged.
     */
    public void setRotationFromSetting() {
        if (getActivity() == null) {
            return;
        }

        // Each listed value is passed on unchanged to the activity.
        switch (SettingDisplay.getClockRotation()) {

            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;

            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;

            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;

            case ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
        }
    }

    /**
     * Argument order is time, day, AM/PM, seconds. The call (90, 16, 20, 20) gives the days 16 and
     * the AM/PM markers 20. TextView.setTextSize(float) reads these as sp.
     */
    public void changeTextSize(float timeTextSize, float dayTextSize, float timeOfDaySize, float secondsSize) {
        mTimeTv.setTextSize(timeTextSize);
        mAmTv.setTextSize(timeOfDaySize);
        mPmTv.setTextSize(timeOfDaySize);
        mSecTv.setTextSize(secondsSize);
        mMonTv.setTextSize(dayTextSize);
        mTueTv.setTextSize(dayTextSize);
        mWedTv.setTextSize(dayTextSize);
        mThuTv.setTextSize(dayTextSize);
        mFriTv.setTextSize(dayTextSize);
        mSatTv.setTextSize(dayTextSize);
        mSunTv.setTextSize(dayTextSize);


        mTimeShadowTv.setTextSize(timeTextSize);
        mAMShadowTv.setTextSize(timeOfDaySize);
        mPMShadowTv.setTextSize(timeOfDaySize);
        mSecShadowTv.setTextSize(secondsSize);
        mMonShadowTv.setTextSize(dayTextSize);
        mTueShadowTv.setTextSize(dayTextSize);
        mWedShadowTv.setTextSize(dayTextSize);
        mThuShadowTv.setTextSize(dayTextSize);
        mFriShadowTv.setTextSize(dayTextSize);
        mSatShadowTv.setTextSize(dayTextSize);
        mSunShadowTv.setTextSize(dayTextSize);
    }

    public boolean setColor(int colorType) {
        // Returns false and changes nothing while detached. Otherwise colorType is a color
        // resource id, resolved for every label and every shadow label alike.
        if (getContext() == null) {
            return false;
        }

        mTimeTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mAmTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mPmTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mMonTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mSecTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mTueTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mWedTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mThuTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mFriTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mSatTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mSunTv.setTextColor(ContextCompat.getColor(getContext(), colorType));


        mTimeShadowTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mAMShadowTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mPMShadowTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mMonShadowTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mSecShadowTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mTueShadowTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mWedShadowTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mThuShadowTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mFriShadowTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mSatShadowTv.setTextColor(ContextCompat.getColor(getContext(), colorType));
        mSunShadowTv.setTextColor(ContextCompat.getColor(getContext(), colorType));

        return true;
    }

    public void initClock(Typeface timeOfDayTf, Typeface timeTf) {

        // Sizes are set before the typefaces. timeTf goes to the time and seconds labels;
        // timeOfDayTf goes to AM/PM and the day names.
        renderBaseOnScreenSize(screenLayout, configuration);

        mTimeTv.setTypeface(timeTf);
        mSecTv.setTypeface(timeTf);

        mAmTv.setTypeface(timeOfDayTf);
        mPmTv.setTypeface(timeOfDayTf);
        mMonTv.setTypeface(timeOfDayTf);
        mTueTv.setTypeface(timeOfDayTf);
        mWedTv.setTypeface(timeOfDayTf);
        mThuTv.setTypeface(timeOfDayTf);
        mFriTv.setTypeface(timeOfDayTf);
        mSatTv.setTypeface(timeOfDayTf);
        mSunTv.setTypeface(timeOfDayTf);

        mTimeShadowTv.setTypeface(timeTf);
        mSecShadowTv.setTypeface(timeTf);

        mAMShadowTv.setTypeface(timeOfDayTf);
        mPMShadowTv.setTypeface(timeOfDayTf);
        mMonShadowTv.setTypeface(timeOfDayTf);
        mTueShadowTv.setTypeface(timeOfDayTf);
        mWedShadowTv.setTypeface(timeOfDayTf);
        mThuShadowTv.setTypeface(timeOfDayTf);
        mFriShadowTv.setTypeface(timeOfDayTf);
        mSatShadowTv.setTypeface(timeOfDayTf);
        mSunShadowTv.setTypeface(timeOfDayTf);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must be cleared before updateTime, or a flag left set by onStop would end the new loop
        // on its first check.
        stopped = false;
        updateTime();
        // Reapplies the color so a change made while the fragment was stopped shows on return.
        setColor(SettingDisplay.getClockColor());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loop notices this at its next check, within about 500 ms.
        stopped = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The screen size class stays the one read at creation; only the orientation comes from
        // newConfig.
        renderBaseOnScreenSize(screenLayout, newConfig);
    }
}
