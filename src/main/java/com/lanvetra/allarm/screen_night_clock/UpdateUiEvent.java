/*
 * Event type with no fields and an empty constructor; only its class carries meaning.
 */
package com.lanvetra.allarm.screen_night_clock;

public class UpdateUiEvent {
    public UpdateUiEvent() {
    }
}
