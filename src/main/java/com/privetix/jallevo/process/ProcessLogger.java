package com.privetix.jallevo.process;

import android.util.Log;

/**
 * Logs what a child process prints (ProcessOutputReader hands each line over).
 */
public final class ProcessLogger {
    private ProcessLogger() {
    }

    public static void logOutput(String line) {
        Log.d("Process", line);
    }
}
