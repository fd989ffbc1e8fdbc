package app.common.util.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values of a named preferences file.
 */
public final class SpHelper {
    private SpHelper() {
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String name, String key, int defValue) {
        return prefs(context, name).getInt(key, defValue);
    }

    public static long getLong(Context context, String name, String key, long defValue) {
        return prefs(context, name).getLong(key, defValue);
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return prefs(context, name).getString(key, defValue);
    }

    public static void saveInt(Context context, String name, String key, int value) {
        prefs(context, name).edit().putInt(key, value).commit();
    }

    public static void saveLong(Context context, String name, String key, long value) {
        prefs(context, name).edit().putLong(key, value).commit();
    }

    public static void saveString(Context context, String name, String key, String value) {
        prefs(context, name).edit().putString(key, value).commit();
    }
}
