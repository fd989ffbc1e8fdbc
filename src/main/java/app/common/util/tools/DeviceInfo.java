package app.common.util.tools;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device facts the account requests carry: the SIM's subscriber id and the phone model.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /**
     * The SIM's IMSI, or null without a SIM or without the permission to read it.
     */
    public static String getIMSINumber(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? null : manager.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getSystemModel() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
