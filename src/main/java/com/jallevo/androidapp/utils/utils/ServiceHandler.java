package com.jallevo.androidapp.utils.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's stored choices (e.g. "gender": 0 female, 1 male), kept in preferences.
 */
public class ServiceHandler {
    private final SharedPreferences prefs;

    public ServiceHandler(Context context) {
        prefs = context.getSharedPreferences("service_handler", Context.MODE_PRIVATE);
    }

    /** The stored value (a String, Integer, Long, Float or Boolean), or defValue when none is. */
    public Object get(String key, Object defValue) {
        Object value = prefs.getAll().get(key);
        return value != null ? value : defValue;
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
