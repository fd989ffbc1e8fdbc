package com.privetix.jallevo.helper.common;

import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * The "draw over other apps" permission the recorder bar needs.
 */
public final class OverlayPermissionUtils {
    /** AppOpsManager.OP_SYSTEM_ALERT_WINDOW */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    private OverlayPermissionUtils() {
    }

    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static boolean canWriteSettings(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.System.canWrite(context);
    }

    /**
     * Tries to set the app's overlay operation itself (possible only where the system lets the app
     * change its own app-ops). Returns whether overlays are allowed afterwards.
     */
    public static boolean setDrawOverlays(Context context, boolean allowed) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method setMode = AppOpsManager.class.getMethod("setMode", int.class, int.class, String.class, int.class);
            setMode.invoke(appOps, OP_SYSTEM_ALERT_WINDOW, context.getApplicationInfo().uid, context.getPackageName(),
                    allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
        } catch (Throwable e) {
            return false;
        }
        return canDrawOverlays(context) == allowed;
    }

    /**
     * Opens the system screen where the user allows this app to draw over other apps.
     */
    public static void manageDrawOverlays(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
