package com.jallevo.androidapp.utils.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats durations and times for display.
 */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    /**
     * A duration in milliseconds as "mm:ss", or "h:mm:ss" from one hour on; whole seconds, rounded
     * down; negative values show as "00:00".
     */
    public static String fromDuration(int durationMs) {
        int totalSeconds = Math.max(durationMs, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** A time in milliseconds since the epoch in the given SimpleDateFormat pattern. */
    public static String getStrTime(long timeMs, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMs));
    }
}
