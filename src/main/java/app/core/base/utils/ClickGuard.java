package app.core.base.utils;

import android.os.SystemClock;

/**
 * Guards against double taps: a click within {@link #MIN_INTERVAL_MS} of the previous accepted one
 * counts as a fast double click and should be ignored.
 */
public final class ClickGuard {
    public static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime = -MIN_INTERVAL_MS;

    private ClickGuard() {
    }

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
