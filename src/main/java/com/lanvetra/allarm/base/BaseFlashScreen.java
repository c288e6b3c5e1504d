/*
 * Activity base that acts as the view side of BaseFlashContract. onCreate gets the presenter from
 * initializePresenter and onStart forwards to it, so a subclass must return a non-null presenter.
 * The view methods serve the presenter: camera permission check and request, an explain dialog, a
 * flash hardware check and starting FlashService. A granted camera request is reported back
 * through onCameraPermissionGranted. Each resume and each FlashLightUIEvent reruns
 * configFlashCard. The color panel fragment is found by its class name as tag, and is removed on
 * resume or when it asks to close.
 */
package com.lanvetra.allarm.base;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.events.AppForegroundEvent;
import com.lanvetra.allarm.events.FlashLightUIEvent;
import com.lanvetra.allarm.flash_screen_color.FlashColorPanel;
import com.lanvetra.allarm.helper.RememberHelper;
import com.lanvetra.allarm.services.flash_service.FlashService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base flash screen for Activity including all base process action
 */

public abstract class BaseFlashScreen extends BaseActivity
        implements BaseFlashContract.View, FlashColorPanel.FlashColorPanelCallback {

    /**
     * Created once in onCreate and used from onStart and from the permission result, so it must be
     * set before either of those runs.
     */
    protected BaseFlashContract.Presenter mPresenter;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code are ignored there.
     */
    public static final int CAMERA_PERMISSION_CODE = 1001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initializePresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();

        EventBus.getDefault().post(new AppForegroundEvent(false));
        configFlashCard();
        // Drops a panel still open from before the screen went to the background, found by the
        // same class-name tag that onClosePanelCallback uses.
        removeFragmentByTag(FlashColorPanel.class.getName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the saved setting says screen flash is on, leaving the screen runs the subclass's
        // onScreenFlashClicked handler.
        if (RememberHelper.isFlashScreenEnable()) {
            onScreenFlashClicked();
        }
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, so configFlashCard can update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFlashLightEvent(FlashLightUIEvent event) {
        configFlashCard();
    }


    @Override
    public void showPermissionExplainDlg(Spanned msgSpan, int btnTitle, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(msgSpan)
                .setPositiveButton(getString(btnTitle), listener)
                .setNegativeButton(R.string.c_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; the caller's listener is attached to the
                        // positive button alone.
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public boolean isGrantCameraPermission() {
        // Below API 23 (M) camera permission is granted at install time, so it counts as granted
        // without a check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestCameraPermission() {
        // On older versions nothing is requested and no result callback follows;
        // isGrantCameraPermission already returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the camera permission is requested, so only the first result is read; an empty
        // array, as when the request is cancelled, counts as denied.
        boolean canGrantPermission = (grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == CAMERA_PERMISSION_CODE && canGrantPermission) {
            mPresenter.onCameraPermissionGranted();
        }
    }

    @Override
    public boolean hasFLash() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public void startFlashService() {
        startService(new Intent(this, FlashService.class));
    }

    @Override
    public void onClosePanelCallback() {
        // Removes the panel first, then lets the subclass react as if the screen flash had been
        // tapped.
        removeFragmentByTag(FlashColorPanel.class.getName());
        onScreenFlashClicked();
    }

    /**
     * Returns true when a fragment with the tag was found and its removal committed, and false
     * when none matched; commit schedules the removal rather than running it at once.
     */
    private boolean removeFragmentByTag(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commit();
                return true;
            }
        } else {
            throw new IllegalArgumentException("Fragment manager not support");
        }
        return false;
    }

    @Override
    public Context getContext() {
        // The activity itself is the Context the presenter works with.
        return this;
    }

    /**
     * @return mPresenter instance of Presenter, create Presenter instance for Activity
     */
    protected abstract BaseFlashContract.Presenter initializePresenter();

    /**
     * Config listener event for screen color
     */
    protected abstract void onScreenFlashClicked();

    /**
     * Handler config flash card
     */
    @Override
    public abstract void configFlashCard();
}
