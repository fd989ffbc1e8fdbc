package com.welretra.network.download.video.util;

import android.util.Log;

import java.util.Arrays;

public final class DownloadLog {
    private static final String TAG = "Download";

    private DownloadLog() {
    }

    /** Logs the calling method's name with the given values. */
    public static void trace(Object... values) {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String at = stack.length > 1 ? stack[1].getClassName() + "." + stack[1].getMethodName() : "";
        Log.d(TAG, values.length == 0 ? at : at + " " + Arrays.toString(values));
    }
}
