package common.android.util.thread;

import app.core.base.thread.ThreadUtils;

public final class UiThreadRunner {
    private UiThreadRunner() {
    }

    /** Runs at once on the UI thread, else posts to it (ThreadUtils does the work). */
    public static void runOnUiThread(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }
}
