package app.common.util.tools;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's Android id, which the device-account login sends.
 */
public final class DeviceIdHelper {
    private DeviceIdHelper() {
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
