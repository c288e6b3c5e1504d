/*
 * Declares no fields, so an instance carries nothing beyond its type.
 */
package com.lanvetra.allarm.events;

public class FlashLightUIEvent {
    public FlashLightUIEvent() {
        super();
    }
}
