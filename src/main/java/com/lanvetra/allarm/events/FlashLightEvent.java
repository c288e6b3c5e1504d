/*
 * Carries one FlashModes value, fixed at construction and returned by getMode.
 */
package com.lanvetra.allarm.events;

import com.lanvetra.allarm.datas.FlashModes;

public class FlashLightEvent {
    private FlashModes mode;

    public FlashLightEvent(FlashModes mode) {
        this.mode = mode;
    }

    public FlashModes getMode() {
        return mode;
    }
}
