/*
 * Foreground service that drives the flashlight in strobe, SOS or Morse mode and can force the
 * screen to full brightness, reacting to EventBus events. onStartCommand registers the service on
 * the bus and resumes whichever mode RememberHelper reports as enabled. Every start path first
 * stops the current light work through stopFlash. The light itself is driven by a CameraFlashable
 * chosen by API level, with repeating patterns run as AsyncTasks on the thread pool and a Handler
 * for the strobe timer. The releasable flag, set from AppForegroundEvent, decides whether stopping
 * also frees the camera and shuts the service down.
 */
package com.lanvetra.allarm.services.flash_service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.asynstasks.MorseAsyncTask;
import com.lanvetra.allarm.asynstasks.StrobeAsyncTask;
import com.lanvetra.allarm.datas.FlashModes;
import com.lanvetra.allarm.events.AppForegroundEvent;
import com.lanvetra.allarm.events.FlashLightEvent;
import com.lanvetra.allarm.events.FlashLightUIEvent;
import com.lanvetra.allarm.events.StrobeModeChangeEvent;
import com.lanvetra.allarm.events.StrobeTimerChangeEvent;
import com.lanvetra.allarm.helper.RememberHelper;
import com.lanvetra.allarm.helper.StrobeHelper;
import com.lanvetra.allarm.utils.AppUtils;
import com.lanvetra.allarm.utils.NotificationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FlashService extends Service {

    /**
     * The pattern task currently running. Every start method calls stopFlash or stopStrobe first,
     * which cancels it, so only one runs at a time.
     */
    private AsyncTask<Void, Boolean, Void> flashTask;
    /**
     * Created lazily by initFlashController, and set back to null after release when releasable is
     * true.
     */
    private CameraFlashable flashController;
    /**
     * Reset to false on each start command. When true, stopFlash releases the controller and may
     * stop the service.
     */
    private boolean releasable;
    /**
     * Exists only while a strobe timer is pending; stopStrobe clears its callbacks and drops it.
     */
    private Handler handler;
    /**
     * Runs when the strobe timer ends. This service is subscribed too, so the STROBE event also
     * comes back to onReceiveFlashEvent, where the strobe flag is already false and stopStrobe
     * runs again.
     */
    private Runnable strobeTimeoutTask = new Runnable() {
        @Override
        public void run() {
            stopStrobe();
            RememberHelper.setStrobeEnable(false);
            showNotification();
            EventBus.getDefault().post(new FlashLightEvent(FlashModes.STROBE));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs in the foreground from creation under NotificationUtils.NOTIFICATION_ID, so
        // createNotification and clearNotification later act on this same notification.
        startForeground(NotificationUtils.NOTIFICATION_ID, NotificationUtils.getNotification(getApplicationContext()));
    }

    private void showNotification() {
        NotificationUtils.createNotification(getApplicationContext());
    }

    private void initFlashController(){
        // CameraManager torch mode exists from API 23; older devices open the legacy Camera
        // instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flashController  = new FlashCamera2Callback(getApplicationContext());
        }
        else {
            flashController  = new FlashCameraCallback();
        }

    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A fresh start must not release the camera on its next stop, even if the app went to the
        // background earlier.
        releasable = false;
        EventBus bus = EventBus.getDefault();
        // EventBus throws when the same subscriber registers twice, and onStartCommand can run
        // many times.
        if (!bus.isRegistered(this)){
            bus.register(this);
        }
        startSavedMode();
        // START_STICKY has the system restart the service after killing it, and startSavedMode
        // then resumes the saved mode.
        return START_STICKY;
    }

    private void startSavedMode() {
        // Checks strobe first, then SOS, then Morse, so at most one saved mode is resumed.
        if (RememberHelper.isStropeEnable()){
            startStrobe(RememberHelper.getCurrentStropeMode());
        }else {
            if (RememberHelper.isSosEnable()){
                startSos();
            }else if (RememberHelper.isMorseEnable()){
                startMorse(RememberHelper.getMorseMsg(getMorseMessage()));
            }
        }
    }
    private String getMorseMessage() {
        return getApplicationContext().getString(R.string.default_morse);
    }
    @Override
    public void onDestroy() {
        // Unregistering stops the bus from holding and calling this destroyed service.
        super.onDestroy();
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(this)){
            bus.unregister(this);
        }
    }
    /**
     * The three light modes exclude one another: each case switches the other two off and then
     * toggles its own. The toggle reads the enabled flag the sender already stored. For example, a
     * MORSE event while SOS runs clears the SOS flag and stops its task, then starts Morse if the
     * Morse flag is set. FLASH_SCREEN is independent of the light modes.
     */
    @Subscribe
    public void onReceiveFlashEvent(FlashLightEvent event){
        FlashModes mode = event.getMode();
        switch (mode){
            case STROBE:
                disableMode(FlashModes.MORSE);
                disableMode(FlashModes.SOS);
                handleStrobeToggle();
                break;
            case MORSE:
                disableMode(FlashModes.STROBE);
                disableMode(FlashModes.SOS);
                handleMorseToggle();
                break;
            case SOS:
                disableMode(FlashModes.STROBE);
                disableMode(FlashModes.MORSE);
                handleSosToggle();
                break;
            case FLASH_SCREEN:
                toggleFlashScreen();
                break;
            default:
                break;
        }
    }
    private void toggleFlashScreen() {
        ContentResolver cResolver = getContentResolver();
        // When enabling, the current brightness mode and value are saved before the service
        // overwrites them with manual mode at the maximum value, 255. If a setting is missing,
        // nothing is saved and the previously stored values are kept for the restore.
        if (RememberHelper.isFlashScreenEnable()){
            final int brightness = 255;
            try {
                int brightnessMode = Settings.System.getInt(cResolver,Settings.System.SCREEN_BRIGHTNESS_MODE);
                int lastBrightnessValue = Settings.System.getInt(cResolver,Settings.System.SCREEN_BRIGHTNESS);
                RememberHelper.setBrightnessMode(brightnessMode);
                RememberHelper.setBrightnessValue(lastBrightnessValue);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            Settings.System.putInt(cResolver,Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(cResolver,Settings.System.SCREEN_BRIGHTNESS, brightness);
        }
        else{
            // Restores the saved value in manual mode, then switches back to automatic if the
            // saved mode was not manual.
            Settings.System.putInt(cResolver,Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(cResolver,Settings.System.SCREEN_BRIGHTNESS, RememberHelper.getBrightnessValue());
            if (RememberHelper.getBrightnessMode() != Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
                Settings.System.putInt(cResolver,Settings.System.SCREEN_BRIGHTNESS_MODE,Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            }

        }
    }
    private void handleSosToggle(){
        // SOS and Morse are stopped with stopFlash alone, since they have no timer to clear.
        if (RememberHelper.isSosEnable()){
            startSos();
        }else{
            stopFlash();
        }
    }
    private void handleMorseToggle(){
        if (RememberHelper.isMorseEnable()){
            startMorse(RememberHelper.getMorseMsg(getMorseMessage()));
        }else{
            stopFlash();
        }
    }

    private void startSos() {
        stopFlash();
        if (flashController == null){
            initFlashController();
        }
        // Uses the same task class as Morse, with the fixed text SOS and the last flag false
        // instead of true.
        flashTask = new MorseAsyncTask(flashController,"SOS".toUpperCase(),false);
        flashTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void startMorse(String morseMessage) {
        stopFlash();
        if (flashController == null){
            initFlashController();
        }
        // The message is upper-cased before it reaches the Morse task.
        flashTask = new MorseAsyncTask(flashController,morseMessage.toUpperCase(),true);
        flashTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Acts only when the given mode is currently enabled: it clears the flag, stops the light and
     * re-posts the notification. The UI event is posted on every call, even when nothing changed.
     */
    private void disableMode(FlashModes mode) {
        switch (mode){
            case STROBE:
                if (RememberHelper.isStropeEnable()){
                    RememberHelper.setStrobeEnable(false);
                    // Strobe goes through stopStrobe so that a pending timer is cancelled as well.
                    stopStrobe();
                    showNotification();
                }
                break;
            case MORSE:
                if (RememberHelper.isMorseEnable()){
                    RememberHelper.setMorseEnable(false);
                    stopFlash();
                    showNotification();
                }
            break;
            case SOS:
                if (RememberHelper.isSosEnable()){
                    RememberHelper.setSosEnable(false);
                    stopFlash();
                    showNotification();
                }

                break;
        }
        EventBus.getDefault().post(new FlashLightUIEvent());
    }

    @Subscribe
    public void onReceiveStrobeChangeEvent(StrobeModeChangeEvent event){
        if (RememberHelper.isStropeEnable()){
            startStrobe(RememberHelper.getCurrentStropeMode());
        }
    }
    @Subscribe
    public void onStrobeTimerChangeEvent(StrobeTimerChangeEvent event){
        if (RememberHelper.isStropeEnable()){
            startStrobe(RememberHelper.getCurrentStropeMode());
        }
    }
    @Subscribe
    public void onReceiveAppForegroundEvent(AppForegroundEvent event){
        releasable = event.isReleasable();
        // only release while the app is not on screen
        if (releasable){
            releasable = !AppUtils.isAppOnForeground(getApplicationContext());
        }
        // stopStrobe goes through stopFlash, which cancels any pattern task, releases the camera
        // and may stop the service. Only the strobe flag is cleared.
        if (releasable){
            stopStrobe();
            RememberHelper.setStrobeEnable(false);
        }
    }
    private void handleStrobeToggle(){
        if (RememberHelper.isStropeEnable()){
            startStrobe(RememberHelper.getCurrentStropeMode());
        }
        else {
            stopStrobe();
        }
    }
    private void stopStrobe(){
        // Cancels the pending timeout as well, so an old timer cannot end a new strobe.
        stopFlash();
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
    private void startStrobe(int mode){
        stopStrobe();
        if (flashController == null){
            initFlashController();
        }
        // Mode 0 is a steady torch with no task; other modes blink with the delay StrobeHelper
        // gives for that mode.
        if (mode == 0){
            if (flashController != null) flashController.turnOnFlash();
        }else {
            flashTask = new StrobeAsyncTask(flashController);
            ((StrobeAsyncTask)flashTask).setTimeDelay(StrobeHelper.getTimeDelay(mode));
            // Patterns loop until cancelled, so they run on the pool and leave AsyncTask's serial
            // queue to the weather fetch.
            flashTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // The setting is in seconds, so a setting of 30 fires strobeTimeoutTask after 30000 ms.
        // Zero or less means the strobe runs until it is stopped.
        long time = RememberHelper.getTimerStrobeSettings() * 1000;
        if (time > 0){
            handler = new Handler();
            handler.postDelayed(strobeTimeoutTask,time);
        }
    }
    /**
     * Order matters: the light is switched off and the task cancelled before the controller is
     * released, and the service is stopped only after that.
     */
    private void stopFlash() {
        if (flashController != null){
            flashController.turnOffFlash();
        }
        if (flashTask!=null){
            // cancel(true) also interrupts the worker thread if the task is running.
            flashTask.cancel(true);
            flashTask = null;
        }
        if (releasable && flashController != null){
            flashController.release();
            flashController = null;
        }
        stopServiceIfIdle();
    }
    private void stopServiceIfIdle(){
        // The service stays up until the app allows release, and it stays up for good while the
        // user keeps the notification enabled.
        if (!releasable || RememberHelper.getNotificationEnable()){
            return;
        }
        NotificationUtils.clearNotification(getApplicationContext());
        this.stopSelf();
    }
}
