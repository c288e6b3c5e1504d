package com.lanvetra.allarm.asynstasks;

import android.os.AsyncTask;

import com.lanvetra.allarm.services.flash_service.FlashListener;

/**
 * Blinks the torch on and off with a fixed delay until cancelled. The torch is switched in
 * onProgressUpdate on the main thread, where cancel() also runs, so no switch follows a cancel.
 */
public class StrobeAsyncTask extends AsyncTask<Void, Boolean, Void> {
    private FlashListener flashListener;
    private long timeDelay;

    public StrobeAsyncTask(FlashListener flashListener) {
        this.flashListener = flashListener;
    }

    public void setTimeDelay(long timeDelay) {
        this.timeDelay = timeDelay;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        boolean isOn = false;
        try {
            while (!isCancelled()) {
                isOn = !isOn;
                publishProgress(isOn);
                Thread.sleep(timeDelay);
            }
        } catch (InterruptedException e) {
            // cancel(true) interrupts the sleep: the task ends.
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Boolean... values) {
        if (isCancelled()) {
            return;
        }
        if (values[0]) {
            flashListener.turnOnFlash();
        } else {
            flashListener.turnOffFlash();
        }
    }
}
