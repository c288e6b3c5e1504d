/*
 * Controls the flash through the legacy android.hardware.Camera for devices below API 23. The
 * constructor opens the default camera and reads its parameters. If opening fails, the error is
 * logged and both fields stay null, so every later call returns early. Turning the torch on needs
 * the preview to be started. release frees the camera and nulls it, so any later call does
 * nothing.
 */
package com.lanvetra.allarm.services.flash_service;

import android.hardware.Camera;
import android.util.Log;

public class FlashCameraCallback implements CameraFlashable {
    private Camera camera;
    private Camera.Parameters parameters;
    public FlashCameraCallback(){
        if (camera == null) {
            try {
                camera = Camera.open();
                parameters = camera.getParameters();
            } catch (RuntimeException e) {
                Log.e("mCamera Error", e.getMessage());
            }
        }
    }

    @Override
    public void turnOnFlash() {
        // A failed open leaves these fields null, so there is nothing to drive.
        if (camera == null || parameters == null) {
            return;
        }
        // Reads the parameters fresh on each call, so the change is applied on top of the camera's
        // current settings.
        parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        // The preview is started after the torch mode is set and stopped again in turnOffFlash.
        camera.startPreview();
    }

    @Override
    public void turnOffFlash() {
        if (camera == null || parameters == null) {
            return;
        }
        parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        camera.stopPreview();
    }
    @Override
    public void release(){
        if (camera != null) {
            camera.release();
            // Nulling the field makes turnOnFlash and turnOffFlash return early after release.
            camera = null;
        }
    }
}
