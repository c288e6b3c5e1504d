package unnamed;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.lanvetra.allarm.helper.RememberHelper;
import com.lanvetra.allarm.screen_night_clock.NightClockActivity;
import com.lanvetra.allarm.utils.SettingDisplay;

/**
 * Gesture listener of the night clock. Any touch brings the faded controls back; a vertical slide
 * changes the brightness (up brighter, down darker) on the 1–255 scale of SCREEN_BRIGHTNESS.
 */
public class NightClockGestureListener extends GestureDetector.SimpleOnGestureListener {
    private ContentResolver contentResolver;
    private Window window;
    private NightClockActivity activity;

    public NightClockGestureListener(ContentResolver contentResolver, Window window, NightClockActivity activity) {
        this.contentResolver = contentResolver;
        this.window = window;
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        activity.mCountdown = 1;
        // True so the detector goes on to report the scroll.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        activity.mCountdown = 1;
        if (!SettingDisplay.isGestureSupported() || Math.abs(distanceY) <= Math.abs(distanceX)) {
            return false;
        }
        // distanceY is positive when the finger moves up.
        int brightness = Math.max(1, Math.min(255, RememberHelper.getBrightness() + (int) distanceY));
        RememberHelper.setBrightness(brightness);

        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = brightness / 255f;
        window.setAttributes(params);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity)) {
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        }
        return true;
    }
}
