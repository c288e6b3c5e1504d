/*
 * Decides what a tap on the strobe icon does. With the flashlight package installed and camera
 * permission granted, it tells the view to flash; without permission, it shows the camera
 * explanation. Without the package, it asks the view to open that package's store page.
 */
package com.lanvetra.allarm.screen_night_clock;

import android.support.annotation.NonNull;

import com.lanvetra.allarm.base.BaseFlashPresenter;
import com.lanvetra.allarm.utils.AppUtils;

public class NightClockPresenter extends BaseFlashPresenter implements NightClockMVP.Presenter {
    private static final String XTREME_FLASHLIGHT_PACKAGE = "com.lanvetra.xtremeflashlight";

    public NightClockPresenter(NightClockMVP.View view) {
        super(view);
    }

    @Override
    @NonNull
    protected NightClockMVP.View getViewOrThrow() {
        // Throws IllegalArgumentException when mViewRef yields null, so callers never receive a
        // null view.
        NightClockMVP.View view = (NightClockMVP.View) mViewRef.get();
        if (view == null) {
            throw new IllegalArgumentException("View is null");
        } else {
            return view;
        }

    }

    @Override
    public void onFlashIconClicked() {
        NightClockMVP.View view = getViewOrThrow();

        if (isFlashlightInstalled()) {
            if (view.isGrantCameraPermission()) {
                view.onFlash();
            } else {
                showCameraExplainDlg();
            }
        } else {
            view.openPlayStore(XTREME_FLASHLIGHT_PACKAGE);
        }
    }

    private boolean isFlashlightInstalled() {
        return AppUtils.isPackageInstalled(XTREME_FLASHLIGHT_PACKAGE, getViewOrThrow().getContext().getPackageManager());
    }
}
