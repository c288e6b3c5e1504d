/*
 * Holds one boolean, fixed at construction and read back through isReleasable.
 */
package com.lanvetra.allarm.events;

public class AppForegroundEvent {
    private boolean releasable;

    public AppForegroundEvent(boolean releasable) {
        this.releasable = releasable;
    }

    public boolean isReleasable() {
        return releasable;
    }
}
