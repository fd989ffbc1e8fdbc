/*
 * Wraps a single private SharedPreferences file in a process-wide singleton and writes each value
 * synchronously, so it is on disk when the put method returns.
 */
package cn.ellenor.os.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private static volatile PreferenceStore instance;
    private SharedPreferences prefs;

    private PreferenceStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("max_pref", 0);
    }

    /**
     * Uses double-checked locking on the volatile field. Only the first call with a non-null
     * context creates the store, and contexts passed later are ignored. Until the store exists, a
     * call with a null context returns null.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null && context != null) instance = new PreferenceStore(context);
            }
        }
        return instance;
    }

    public void putBoolean(String key, boolean val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, val);
        // commit writes to disk before returning, so each put costs one blocking write, and
        // consecutive puts are not batched.
        editor.commit();
    }

    public void putInt(String key, int val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defVal) {
        return prefs.getBoolean(key, defVal);
    }

    public void putLong(String key, long val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, val);
        editor.commit();
    }

    public int getInt(String key, int defVal) {
        return prefs.getInt(key, defVal);
    }

    public long getLong(String key, long defVal) {
        return prefs.getLong(key, defVal);
    }

    public void putString(String key, String val) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, val);
        editor.commit();
    }

    public String getString(String key, String defVal) {
        return prefs.getString(key, defVal);
    }

    public void remove(String key){
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    public boolean contains(String key){
        return prefs.contains(key);
    }
}
