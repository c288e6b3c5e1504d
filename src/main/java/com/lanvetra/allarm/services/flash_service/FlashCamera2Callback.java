/*
 * Controls the torch through the camera2 CameraManager, which needs API 23 or later. The
 * constructor looks up a camera id, and turnOnFlash and turnOffFlash switch torch mode on that id.
 * If the id lookup throws CameraAccessException, the exception is printed and cameraId stays null.
 */
package com.lanvetra.allarm.services.flash_service;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.support.annotation.RequiresApi;

public class FlashCamera2Callback implements CameraFlashable  {
    private CameraManager cameraManager;
    private String cameraId;
    @RequiresApi(api = Build.VERSION_CODES.M)
    public FlashCamera2Callback(Context context){
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // Takes the first camera id in the list the system returns.
            cameraId = cameraManager.getCameraIdList()[0];
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void turnOnFlash() {
        try {
            cameraManager.setTorchMode(cameraId, true);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void turnOffFlash() {
        try {
            cameraManager.setTorchMode(cameraId, false);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps no camera handle of its own, so nothing is freed here; the torch stays in whatever
     * state it was last set to.
     */
    @Override
    public void release() {

    }
}
