/*
 * Checks the shake screen against accelerometer readings fed through Robolectric's shadow sensor
 * manager. shake sends 22 alternating x readings per shake at a chosen strength, then runs the
 * main looper, and the count label and whether the screen finishes are checked after each burst.
 * One test leaves the screen before enough shakes and expects it back. Another drives
 * ShakeDetector directly with readings a tenth of a second apart to show that slow movement counts
 * nothing.
 */
package com.lanvetra.allarm.ringing;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.datas.model.Alarm;
import com.lanvetra.allarm.datas.model.ShakeMethod;
import com.lanvetra.allarm.screen_shake_alarm.ShakeAlarmActivity;
import com.lanvetra.allarm.screen_shake_alarm.ShakeDetector;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shake screen: the stored number of shakes, read from the accelerometer, dismisses. */
public class ShakeAlarmTest extends RingingBase {
    /**
     * The single sensor that is both registered and stamped on every sample, so the screen's
     * listener receives the events.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Test
    public void theStoredNumberOfShakesDismisses() throws Exception {
        // Registered before the screen opens, so there is an accelerometer for it to listen on.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        Alarm alarm = create(new ShakeMethod(3));
        ShakeAlarmActivity screen = open(fire(alarm));
        ShadowSensorManager sensors = shadowOf((SensorManager) screen.getSystemService(Context.SENSOR_SERVICE));
        TextView count = screen.findViewById(R.id.tvShakeCount);
        // tvShakeTime shows the stored target of three shakes.
        assertEquals("3", ((TextView) screen.findViewById(R.id.tvShakeTime)).getText().toString());
        DefaultAlarmTest.assertShowsTime((TextView) screen.findViewById(R.id.tvTime));

        // Two strong shakes: the count label shows shakes done, so it reads 2.
        shake(sensors, 2, 20f);
        assertEquals("2", count.getText().toString());
        // At 0.5 the readings stay under the threshold, so the count stays at 2.
        shake(sensors, 3, 0.5f);
        assertEquals("2", count.getText().toString());
        assertFalse(screen.isFinishing());
        assertTrue(ringing());

        // The third strong shake reaches the stored three.
        shake(sensors, 1, 20f);
        assertDismissedForGood(screen);
    }

    @Test
    public void leavingBeforeEnoughShakesBringsTheShakeScreenBack() throws Exception {
        Alarm alarm = create(new ShakeMethod(2));
        ShakeAlarmActivity screen = open(fire(alarm));
        leave(screen);
        later(3);
        DefaultAlarmTest.assertBack(ShakeAlarmActivity.class, alarm);
    }

    @Test
    public void samplesSpreadOverMoreThanASecondMakeNoShake() throws InterruptedException {
        // A one-element array so the listener lambda can increment it.
        final int[] shakes = {0};
        ShakeDetector detector = new ShakeDetector(() -> shakes[0]++);
        // 22 readings 100 ms apart span about 2.2 s, more than a second.
        for (int i = 0; i < 22; i++) {
            detector.onSensorChanged(sample(i % 2 == 0 ? 20f : -20f));
            Thread.sleep(100); // the detector reads the wall clock
        }
        assertEquals(0, shakes[0]);
    }

    /** Each shake: 22 samples back and forth on x, 11 of them forward above the threshold. */
    private void shake(ShadowSensorManager sensors, int times, float strength) {
        // Even i sends +strength, odd i sends -strength, so each block of 22 holds 11 forward
        // readings; times = 2 sends 44.
        for (int i = 0; i < 22 * times; i++) {
            sensors.sendSensorEventToListeners(sample(i % 2 == 0 ? strength : -strength));
        }
        // Runs the main looper so the screen's posted updates reach the views.
        idle();
    }

    private android.hardware.SensorEvent sample(float x) {
        return SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, 0f, 0f}).build();
    }
}
