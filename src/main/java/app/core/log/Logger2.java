package app.core.log;

import android.util.Log;

/**
 * Debug log under the caller's tag.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
