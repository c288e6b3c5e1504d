/*
 * Contract between the night clock screen and its presenter: the view toggles the flash and opens
 * a store page, and the presenter handles flash taps.
 */
package com.lanvetra.allarm.screen_night_clock;

import com.lanvetra.allarm.base.BaseFlashContract;

public interface NightClockMVP {
    interface Model {}

    interface View extends BaseFlashContract.View {
        void onFlash();

        void openPlayStore(String packageName);
    }

    interface Presenter extends BaseFlashContract.Presenter {
        void onFlashIconClicked();
    }
}
