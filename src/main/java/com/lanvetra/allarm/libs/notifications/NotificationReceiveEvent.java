/*
 * Wraps NotificationData so an arriving notification can be posted on EventBus and read by a
 * subscriber through getData.
 */
package com.lanvetra.allarm.libs.notifications;

public class NotificationReceiveEvent {

    private NotificationData data;

    public NotificationReceiveEvent(NotificationData data) {
        this.data = data;
    }

    public NotificationData getData() {
        return data;
    }
}
