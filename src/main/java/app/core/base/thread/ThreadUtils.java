package app.core.base.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs work on the UI thread, on a pool of worker threads (async: tasks may run side by side), or
 * on the one background thread (tasks run one after the other), now or after a delay in
 * milliseconds.
 */
public final class ThreadUtils {
    private static final ScheduledExecutorService asyncExecutor =
            Executors.newScheduledThreadPool(4, threadFactory("ThreadUtils-async"));
    private static final ScheduledExecutorService backgroundExecutor =
            Executors.newSingleThreadScheduledExecutor(threadFactory("ThreadUtils-background"));

    private ThreadUtils() {
    }

    /** Runs at once when called on the UI thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void runOnAsyncThread(Runnable runnable) {
        asyncExecutor.execute(runnable);
    }

    public static void runOnAsyncThread(Runnable runnable, long delayMillis) {
        asyncExecutor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    public static void runOnBackgroundThread(Runnable runnable, long delayMillis) {
        backgroundExecutor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    private static ThreadFactory threadFactory(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name);
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
