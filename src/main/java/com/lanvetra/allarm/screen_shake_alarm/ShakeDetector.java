/*
 * Turns accelerometer readings into separate shake events. Each reading passes a low-pass filter
 * that estimates gravity, and the largest remaining axis value is tested against a threshold. More
 * than ten such readings within one second of the first raise onShake and start the count over.
 */
package com.lanvetra.allarm.screen_shake_alarm;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener {


    public interface OnShakeListener {
        void onShake();
    }

    private OnShakeListener listener;
    long windowStart = 0;
    int shakeCount = 0;

    public ShakeDetector(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        updateAcceleration(event);
        // Only positive spikes count, since the maximum is taken over signed values.
        if (peakAcceleration() > 1.0f) {
            long now = System.currentTimeMillis();
            if (windowStart == 0)
                windowStart = now;
            // A reading past the one-second window clears the state and is not counted; the next
            // strong reading opens a new window.
            if (now - windowStart > 1000) {
                reset();
            } else {
                shakeCount++;
                if (shakeCount > 10) {
                    listener.onShake();
                    reset();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private float[] gravity = {0.0f, 0.0f, 0.0f};
    private float[] linearAcceleration = {0.0f, 0.0f, 0.0f};

    private void updateAcceleration(SensorEvent event) {
        // Gravity moves 20% toward each reading: starting from 0 with a reading of 10, it becomes
        // 2 and the linear value becomes 8.
        final float alpha = 0.8f;

        // Isolate the force of gravity with the low-pass filter.
        gravity[0] = alpha * gravity[0] + (1 - alpha) * event.values[0];
        gravity[1] = alpha * gravity[1] + (1 - alpha) * event.values[1];
        gravity[2] = alpha * gravity[2] + (1 - alpha) * event.values[2];

        linearAcceleration[0] = event.values[0] - gravity[0];
        linearAcceleration[1] = event.values[1] - gravity[1];
        linearAcceleration[2] = event.values[2] - gravity[2];
    }

    private float peakAcceleration() {
        float max = linearAcceleration[0];
        if(linearAcceleration[1]>max)
            max = linearAcceleration[1];
        if(linearAcceleration[2]>max)
            max = linearAcceleration[2];

        return max;
    }

    private void reset() {
        windowStart = 0;
        shakeCount = 0;
    }
}
