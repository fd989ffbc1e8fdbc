package com.jallevo.androidapp.utils.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks that ask the system when a permission is missing, and the screens
 * where the user can grant permissions by hand.
 * <p>
 * A check asks the system only while it still can: the first time, and after a plain refusal.
 * After "don't ask again" it asks nothing and {@link #getAccessPurview()} is false, so the caller
 * can send the user to the settings screen instead. The answer comes to the activity's (or, when
 * one is given, the fragment's) onRequestPermissionsResult; {@link #onRequestPermissionResult}
 * tells whether everything asked was granted.
 */
public final class PermissionUtils {
    /** Request code of {@link #checkWriteStorege}. */
    public static final int REQUEST_WRITE_STORAGE = 256;
    /** Request code of {@link #checkPermission}. */
    public static final int REQUEST_PERMISSION = 257;

    private static final String PREFS = "permission_utils";
    private static boolean accessPurview = true;

    private PermissionUtils() {
    }

    /** True when the last check could ask the system (its dialog is showing or was shown). */
    public static boolean getAccessPurview() {
        return accessPurview;
    }

    /** True when external storage may be written; otherwise asks for it (request code 256). */
    public static boolean checkWriteStorege(Activity activity) {
        return checkWriteStorege(activity, null);
    }

    public static boolean checkWriteStorege(Activity activity, Fragment fragment) {
        return check(activity, fragment, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE);
    }

    /** True when the permission is granted; otherwise asks for it (request code 257). */
    public static boolean checkPermission(Activity activity, String permission, Fragment fragment) {
        return check(activity, fragment, permission, REQUEST_PERMISSION);
    }

    /** True when the answer is to one of these checks and every permission in it was granted. */
    public static boolean onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_WRITE_STORAGE && requestCode != REQUEST_PERMISSION) {
            return false;
        }
        if (permissions.length == 0 || grantResults.length < permissions.length) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens this app's page in the system settings, where its permissions can be switched on. */
    public static void openPermissionUI(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Opens MIUI's own permission editor for this app, or the app's settings page off MIUI. */
    public static void openMiuiPermissionActivity(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            openPermissionUI(context);
        }
    }

    /** True when the app may draw over other apps (the floating recorder bar). */
    public static boolean isFloatWindowOpAllowed(Context context) {
        return Settings.canDrawOverlays(context);
    }

    private static boolean check(Activity activity, Fragment fragment, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            accessPurview = true;
            return true;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean askedBefore = prefs.getBoolean(permission, false);
        accessPurview = !askedBefore || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        if (accessPurview) {
            prefs.edit().putBoolean(permission, true).apply();
            if (fragment != null) {
                fragment.requestPermissions(new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }
        }
        return false;
    }
}
