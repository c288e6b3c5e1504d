package com.lanvetra.allarm.base;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.lanvetra.allarm.R;
import com.lanvetra.allarm.datas.FlashModes;
import com.lanvetra.allarm.events.FlashLightEvent;
import com.lanvetra.allarm.helper.RememberHelper;
import com.lanvetra.allarm.utils.SpannedUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * Base presenter for flash screens. Holds the view weakly so a finished screen can be collected.
 */
public abstract class BaseFlashPresenter implements BaseFlashContract.Presenter {
    protected WeakReference<BaseFlashContract.View> mViewRef;

    public BaseFlashPresenter(BaseFlashContract.View view) {
        mViewRef = new WeakReference<>(view);
    }

    @NonNull
    protected BaseFlashContract.View getViewOrThrow() {
        BaseFlashContract.View view = mViewRef.get();
        if (view == null) {
            throw new IllegalStateException("View is null");
        }
        return view;
    }

    /**
     * Explains why the camera is needed; the positive button asks for the camera permission.
     */
    protected void showCameraExplainDlg() {
        Context context = getViewOrThrow().getContext();
        String msg = context.getString(R.string.camera_permission_explain_msg, context.getString(R.string.app_name));
        getViewOrThrow().showPermissionExplainDlg(SpannedUtils.fromHtml(msg), R.string.c_allow,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getViewOrThrow().requestCameraPermission();
                    }
                });
    }

    @Override
    public void onStart() {
        BaseFlashContract.View view = getViewOrThrow();
        if (!view.hasFLash()) {
            view.onCameraNotSupport();
        }
    }

    @Override
    public void onCameraPermissionGranted() {
        onStrobeClicked(!RememberHelper.isStropeEnable());
    }

    /**
     * Saves the strobe state, makes sure the flash service runs and tells it to apply the state.
     * Callers have the camera permission.
     */
    @Override
    public void onStrobeClicked(boolean isChecked) {
        RememberHelper.setStrobeEnable(isChecked);
        getViewOrThrow().startFlashService();
        EventBus.getDefault().post(new FlashLightEvent(FlashModes.STROBE));
    }
}
