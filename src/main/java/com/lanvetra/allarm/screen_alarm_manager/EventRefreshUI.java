/*
 * Event posted on EventBus to make AlarmManagerActivity rebuild its list.
 */
package com.lanvetra.allarm.screen_alarm_manager;

public class EventRefreshUI
{
    public final String message;

    public EventRefreshUI(String message) {
        this.message = message;
    }
}
