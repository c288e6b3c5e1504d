package com.lanvetra.allarm.base.base_alarm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.lanvetra.allarm.utils.SettingAdvanced;

import java.io.IOException;

/**
 * Presentation for MediaPlayerService
 * - prepare music
 * - start/Stop/mute music
 * <p>
 * - start/stop vibrate
 * <p>
 * - stop all
 */

public class MediaPlayerService extends Service {

    // Binder given to clients
    private final IBinder binder = new LocalBinder();


    protected MediaPlayer mMediaPlayer;
    protected AudioManager mAudioManager;
    protected Vibrator mVibrator;

    protected int mBaseVolumn;
    private boolean vibrateEnabled = false;

    private boolean muted = false;
    private CountDownTimer volumeTimer;

    @Override
    public IBinder onBind(Intent intent) {

        // Without extras the player gets no data source and vibration stays off.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            try {
                // Uri.parse needs a non-null "uri" extra. prepare() runs synchronously on the
                // calling thread.
                mMediaPlayer.setDataSource(getApplicationContext(), Uri.parse(bundle.getString("uri")));
                mMediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                // The alarm's tone can't be opened (a deleted file, say), so the system's alarm
                // sound rings instead; reset also drops looping. If that fails too, there is no
                // player, so the alarm only vibrates.
                try {
                    mMediaPlayer.reset();
                    mMediaPlayer.setLooping(true);
                    mMediaPlayer.setDataSource(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
                    mMediaPlayer.prepare();
                } catch (IOException defaultFailed) {
                    defaultFailed.printStackTrace();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            }
            // The only place vibration is turned on; it defaults to false.
            vibrateEnabled = bundle.getBoolean("vibrate");
        }
        return binder;
    }

    /**
     * init media player and vibration service
     */
    @Override
    public void onCreate() {
        super.onCreate();


        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mBaseVolumn = mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM);

        mMediaPlayer = new MediaPlayer();
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Before API 26 the stream type is set directly; from 26 on, audio attributes are used.
        // Both route playback to the alarm stream, so STREAM_ALARM volume changes apply to the
        // ringtone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
        } else {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            mMediaPlayer.setAudioAttributes(audioAttributes);
        }

        // Looping keeps the ringtone repeating until stopMusic.
        mMediaPlayer.setLooping(true);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // A client that unbinds without stopAll still leaves the player released.
        stopAll();
        super.onDestroy();
    }

    /**
     * Start full operation include music and vibrate
     *
     * @param isMute true to keep the volume muted instead of restoring it
     */

    public void startMusicAndVibrate(boolean isMute) {
        startMusic(isMute);
        startVibrate();
    }

    /**
     * Handler play ringtone
     *
     * @param isMute true to keep the volume muted instead of restoring it
     */
    public void startMusic(boolean isMute) {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }

        if (!isMute) {
            unMuteMusic();
        } else {
            // stopAll gave the volume back, so a mute that outlived the last service is set again.
            muteMusic();
        }
    }

    public void stopMusic() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }

            mMediaPlayer.reset();
            mMediaPlayer.release();
            // After release the player is null, so startMusic plays nothing until a new service
            // instance runs onCreate.
            mMediaPlayer = null;
        }
    }

    public void muteMusic() {
        muted = true;
        // Index 0 silences the whole alarm stream, not just this player.
        mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, 0, AudioManager.FLAG_PLAY_SOUND);
    }

    public void unMuteMusic() {
        muted = false;
        // Sets the fixed index 15, not the volume captured in mBaseVolumn.
        mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, 15, AudioManager.FLAG_PLAY_SOUND);
    }

    public void startVibrate() {
        if (vibrateEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Pattern {500, 500} with repeat index 0 waits 500 ms, vibrates 500 ms, and
                // repeats until cancel(), on every API level.
                mVibrator.vibrate(new long[]{500, 500}, 0);
            } else {
                VibrationEffect vibrationEffect = VibrationEffect.createWaveform(new long[]{500, 500}, 0);
                mVibrator.vibrate(vibrationEffect);
            }
        }
    }

    public void stopVibrate() {
        mVibrator.cancel();
    }

    public void stopAll() {
        stopVibrate();
        // Vibration stops first, then the player is stopped and released, the volume ramp ends
        // and the alarm volume goes back to what it was when the service started.
        stopMusic();
        if (volumeTimer != null) {
            volumeTimer.cancel();
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, mBaseVolumn, 0);
    }

    /*
     * Gradually increase the volume
     */
    public boolean doGraduallyIncreaseVolumn() {
        int duration = SettingAdvanced.getGraduallyIncreaseVl();

        // -1 turns the ramp off; false tells the caller that no timer was started.
        if (duration == -1) return false;

        // The setting is in seconds, e.g. 32 -> 32000 ms with a tick every 2000 ms, about 16
        // steps.
        long durationMili = duration * 1000;
        volumeTimer = new CountDownTimer(durationMili, durationMili / 16) {
            int currentVolume = 0;

            @Override
            public void onTick(long millisUntilFinished) {

                // Muting cancels the ramp so it stops raising the volume; unmuting does not
                // restart it.
                if (muted) {
                    this.cancel();
                } else {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_ALARM, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                }
                // Volume starts at 0 and rises one step per tick.
                currentVolume = currentVolume > 15 ? 15 : currentVolume + 1;
            }

            @Override
            public void onFinish() {

            }
        }.start();
        return true;
    }


    /**
     * Class used for the client Binder.  Because we know this service always
     * runs in the same process as its clients, we don't need to deal with IPC.
     */
    public class LocalBinder extends Binder {
        /**
         * Package-private, so only clients in this package can reach the service instance.
         */
        MediaPlayerService getService() {
            // Return this instance of MediaPlayerService so clients can call public methods
            return MediaPlayerService.this;
        }
    }
}
