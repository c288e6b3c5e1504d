/*
 * Interface for flash controllers: turning the flash on or off, plus releasing the camera.
 */
package com.lanvetra.allarm.services.flash_service;

public interface CameraFlashable extends FlashListener {
    void release();
}
