package com.privetix.jallevo.media;

/**
 * The media pipeline's time unit: timestamps and frame intervals are in milliseconds.
 */
public class TimeUtil {
    private static final TimeUtil INSTANCE = new TimeUtil();

    public static TimeUtil instance() {
        return INSTANCE;
    }

    /** Time units per second. */
    public long getTimeUnit() {
        return 1000L;
    }
}
