package com.privetix.jallevo.scheduler;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread's message queue.
 */
public final class MainThreadPoster {
    private MainThreadPoster() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
