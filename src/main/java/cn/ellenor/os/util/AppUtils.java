package cn.ellenor.os.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;

/**
 * The SDK's log: every entry carries a numeric code (100 = caught exception, 5xx = network steps,
 * 8xx = downloads) and goes to Logger2.
 */
public class AppUtils {

    public static void logException(Throwable e, int code, Object... args) {
        Logger2.log(1, e instanceof Exception ? (Exception) e : null, "[" + code + "] " + e + " " + Arrays.toString(args));
    }

    public static void logEvent(int code, Object... args) {
        Logger2.log(4, null, "[" + code + "] " + Arrays.toString(args));
    }

    public static void logCode(int code, Object... args) {
        Logger2.log(2, null, "[" + code + "] " + Arrays.toString(args));
    }

    /**
     * True when the app holds every one of the permissions.
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        PackageManager pm = context.getPackageManager();
        for (String permission : permissions) {
            if (pm.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The version of the SDK module the app runs ("ph_version" in the SDK's preferences); 0 when
     * none has been recorded.
     */
    public static int getPhanVersion(Context context) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        return store == null ? 0 : store.getInt("ph_version", 0);
    }
}
