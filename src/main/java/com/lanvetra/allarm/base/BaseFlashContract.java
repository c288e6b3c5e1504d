/*
 * Splits a flash screen into a View, which owns the Android side (context, flash check, permission
 * request and dialog, service start), and a Presenter, which the View calls on start, on a
 * permission grant and on strobe toggles.
 */
package com.lanvetra.allarm.base;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spanned;

/**
 * Contract between a flash screen and its presenter.
 */
public interface BaseFlashContract {

    interface View {
        Context getContext();

        boolean hasFLash();

        void onCameraNotSupport();

        void configFlashCard();

        boolean isGrantCameraPermission();

        void requestCameraPermission();

        void showPermissionExplainDlg(Spanned msgSpan, int btnTitle, DialogInterface.OnClickListener listener);

        void startFlashService();
    }

    interface Presenter {
        void onStart();

        void onCameraPermissionGranted();

        void onStrobeClicked(boolean isChecked);
    }
}
