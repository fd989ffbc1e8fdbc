package cn.ellenor.os.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import org.json.JSONArray;

import java.util.UUID;

import cn.ellenor.os.model.Device;

public class DeviceUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 32 hex digits.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Null when there is no network.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * One of Device.CONNECT_TYPE_*.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return Device.CONNECT_TYPE_UNKNOWN;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return Device.CONNECT_TYPE_WIFI;
            case ConnectivityManager.TYPE_ETHERNET:
                return Device.CONNECT_TYPE_ETH;
            case ConnectivityManager.TYPE_MOBILE:
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return Device.CONNECT_TYPE_MOBILE_2G;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return Device.CONNECT_TYPE_MOBILE_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return Device.CONNECT_TYPE_MOBILE_4G;
                    default:
                        return Device.CONNECT_TYPE_MOBILE_UNKNOWN;
                }
            default:
                return Device.CONNECT_TYPE_UNKNOWN;
        }
    }

    /**
     * MD5 (hex) of the package's first signing certificate; null when it can't be read.
     */
    public static String getAppSignatureHash(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            return HashUtils.md5Hex(info.signatures[0].toByteArray());
        } catch (Exception e) {
            AppUtils.logException(e, 100, packageName);
            return null;
        }
    }

    /**
     * 1 (vertical) when the container is at least as tall as it is wide, else 2; before the
     * container is laid out, the activity's orientation decides.
     */
    public static int getLayoutMode(Activity activity, ViewGroup container) {
        int w = container.getWidth();
        int h = container.getHeight();
        if (w == 0 || h == 0) {
            return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
        }
        return h >= w ? 1 : 2;
    }

    public static JSONArray toJsonArray(String[] values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (String value : values) {
                array.put(value);
            }
        }
        return array;
    }
}
