package com.privetix.jallevo.helper.common;

import android.app.ActivityManager;
import android.content.Context;

import com.privetix.recorder.PaiApplication;

/**
 * Device memory figures.
 */
public final class MemoryUtils {
    private MemoryUtils() {
    }

    /**
     * The device's total memory in MB, as ActivityManager reports it.
     */
    public static long getTotalMemorySize() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) PaiApplication.getPackageContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem / (1024 * 1024);
    }
}
