package com.lanvetra.allarm.helper;

public class StrobeHelper {

    // delay in milliseconds between flashes for the given frequency, 0 when the frequency is 0
    public static long getTimeDelay(int fps) {
        if (fps == 0) return 0;

        // Integer division truncates, so 3 fps gives 333 ms and above 1000 fps gives 0.
        return 1000 / fps;
    }
}
