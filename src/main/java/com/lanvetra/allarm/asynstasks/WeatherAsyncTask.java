/*
 * Runs one background fetch. It picks the newest last known location and requests the weather
 * service URL from resources with lat and lon query parameters. It reads the whole body as UTF-8,
 * parses the description, temp and wind, rounds the numbers to ints, and saves them with the
 * current time through RememberHelper. onPostExecute then asks the night clock to reapply its
 * weather display, but only after a successful fetch and while that activity is still alive and
 * not finishing.
 */
package com.lanvetra.allarm.asynstasks;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.helper.RememberHelper;
import com.lanvetra.allarm.screen_night_clock.NightClockActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the current weather at the device's last known location from the weather service and
 * stores its description, temperature (kelvin) and wind speed (m/s) with the fetch time. The night
 * clock then shows them. With no location or no answer the stored weather stays as it is.
 */
public class WeatherAsyncTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * Used in milliseconds for both the connect and the read timeout, so a stalled server ends the
     * fetch after about ten seconds at each stage.
     */
    private static final int TIMEOUT = 10000;

    /**
     * Weak so a closed night clock can be collected while the request is in flight; the
     * application context below is used instead for the permission and location lookups.
     */
    private WeakReference<NightClockActivity> activityReference;
    private Context context;
    private String serviceUrl;

    public WeatherAsyncTask(NightClockActivity activity) {
        this.activityReference = new WeakReference<>(activity);
        this.context = activity.getApplicationContext();
        this.serviceUrl = activity.getString(R.string.weather_service_url);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Location location = getLastKnownLocation();
        if (location == null) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            // Coordinates are appended in Double's default text form, so 52.52 and 13.405 give
            // ?lat=52.52&lon=13.405 after the resource URL.
            URL url = new URL(serviceUrl + "?lat=" + location.getLatitude()
                + "&lon=" + location.getLongitude());
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Any status other than 200 counts as a failure and leaves the stored weather as it
            // was.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            StringBuilder body = new StringBuilder();
            BufferedReader reader = new BufferedReader(
                new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
            reader.close();

            JSONObject weather = new JSONObject(body.toString());
            String description = weather.getString("description");
            // Math.round gives a long that is cast to int, so 293.6 becomes 294, 293.5 becomes 294
            // and -0.5 becomes 0.
            int temprature = (int) Math.round(weather.getDouble("temp"));
            int windspeed = (int) Math.round(weather.getDouble("wind"));

            // All parsing finishes before the first write, so a missing key or a non-numeric value
            // leaves every stored weather value unchanged.
            RememberHelper.setWeatherDescription(description);
            RememberHelper.setWeatherTemprature(temprature);
            RememberHelper.setWeatherWindspeed(windspeed);
            RememberHelper.setSystemMillisecond();
            return true;
        } catch (IOException | JSONException e) {
            Log.d("weather", "weather fetch failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean fetched) {
        NightClockActivity activity = activityReference.get();
        // Skips the refresh when the fetch failed, the activity was collected, or it is closing.
        if (fetched && activity != null && !activity.isFinishing()) {
            activity.applyWeatherSettings();
        }
    }

    /**
     * The newest last known location over the enabled providers, or null without a location
     * permission or a location.
     */
    private Location getLastKnownLocation() {
        // Either the fine or the coarse permission is enough; it gives up only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager =
            (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        // getProviders(true) lists only enabled providers, and the loop keeps the fix with the
        // latest timestamp, so an older GPS fix loses to a newer network one.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
