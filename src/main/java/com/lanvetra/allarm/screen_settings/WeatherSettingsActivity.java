/*
 * Shows and edits the weather preferences held in SettingWeather: the temperature unit, the wind
 * speed unit and whether a forecast is shown. onCreate binds the views, loads an ad when the base
 * class supplies a request, and copies the stored values into the labels and the switch. Clicking
 * either unit row opens a single-choice dialog whose chosen index is stored and shown at once. The
 * switch's change callback is what saves the show-forecast flag.
 */
package com.lanvetra.allarm.screen_settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.base.BaseConfigRotationActivity;
import com.lanvetra.allarm.utils.SettingWeather;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;

public class WeatherSettingsActivity extends BaseConfigRotationActivity {

    @BindView(R.id.cbShowWeather)
    SwitchButton cbShowWeather;
    @BindView(R.id.tvTemperature1)
    TextView tvTemperature;
    @BindView(R.id.tvWindSpeed1)
    TextView tvWindSpeed;
    @BindView(R.id.toolbar2)
    Toolbar mToolbar;
    @BindView(R.id.adView5)
    AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_settings);
        ButterKnife.bind(this);
        // mAdRequest comes from the base activity; when it is null the ad view is left without an
        // ad.
        if (mAdRequest != null) mAdView.loadAd(mAdRequest);

        //Get current settings.
        tvWindSpeed.setText(SettingWeather.toStringWindSpeed());
        tvTemperature.setText(SettingWeather.toStringTemperature());
        // bind has already attached the change listener, so if the stored value differs from the
        // switch's default the callback fires and writes that same value back.
        cbShowWeather.setChecked(SettingWeather.isShowingWeatherForecast());
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setTitle("Weather");
    }

    @Override
    protected AdView getAdView() {
        return mAdView;
    }

    @OnClick(R.id.rlTemperature)
    void onTemperatureClick() {
        // The list position is the stored unit value, 0 for Fahrenheit and 1 for Celsius, so
        // getTemperatureUnit must return one of these as the preselected index.
        final CharSequence[] items = new CharSequence[]{"Fahrenheit", "Celsius"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Temperature").setSingleChoiceItems(items, SettingWeather.getTemperatureUnit(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SettingWeather.setTemperatureUnit(which);
                tvTemperature.setText(items[which]);
                dialog.dismiss();
            }
        }).show();
    }

    @OnClick(R.id.rlWindSpeed)
    void onWindSpeedClick() {
        // Positions 0 to 2 are the stored wind speed units, in this order.
        final CharSequence[] items = new CharSequence[]{"Miles per hour", "Kilometers per hour",
                "Meters per second"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Wind Speed").setSingleChoiceItems(items, SettingWeather.getWindSpeedUnit(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SettingWeather.setWindSpeedUnit(which);
                tvWindSpeed.setText(items[which]);
                dialog.dismiss();
            }
        }).show();
    }

    @OnClick(R.id.rlShowWeather)
    void onShowWeatheclick() {
        // Only flips the switch; the change callback that follows does the saving.
        if (cbShowWeather.isChecked())
            cbShowWeather.setChecked(false);
        else cbShowWeather.setChecked(true);
    }

    @OnCheckedChanged(R.id.cbShowWeather)
    void onShowWeatherCheckChange() {
        if (cbShowWeather.isChecked())
            SettingWeather.setShowingWeatherForecast(true);
        else SettingWeather.setShowingWeatherForecast(false);
    }

    /**
     * A click anywhere on the toolbar, not only on its navigation icon, closes the screen.
     */
    @OnClick(R.id.toolbar2)
    void onBack(){
        finish();
    }
}
