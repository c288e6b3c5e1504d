/*
 * Callback pair for switching a flash light on and off.
 */
package com.lanvetra.allarm.services.flash_service;

public interface FlashListener {
    void turnOnFlash();
    void turnOffFlash();
}
