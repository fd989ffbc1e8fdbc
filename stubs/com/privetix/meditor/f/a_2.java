/*
 * Stand-in for the native video engine's attribute map (com.privetix.meditor, obfuscated name f.a):
 * keys and values the editor sets on a node or dub; toString() is the JSON the engine reads.
 */
package com.privetix.meditor.f;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public a_2() {
    }

    /** Reads back a map written by toString(). */
    public a_2(String json) {
        if (json == null || json.isEmpty()) return;
        try {
            JSONObject o = new JSONObject(json);
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                values.put(k, o.get(k));
            }
        } catch (JSONException ignored) {
        }
    }

    public a_2 putDouble(String key, double value) { values.put(key, value); return this; }
    public a_2 putFloat(String key, float value) { values.put(key, value); return this; }
    public a_2 putInt(String key, int value) { values.put(key, value); return this; }
    public a_2 putLong(String key, long value) { values.put(key, value); return this; }
    public a_2 putString(String key, String value) { values.put(key, value); return this; }
    public a_2 putBoolean(String key, boolean value) { values.put(key, value); return this; }

    public boolean has(String key) { return values.containsKey(key); }

    public double getDouble(String key, double def) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : def;
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v == null ? null : String.valueOf(v);
    }

    public boolean getBoolean(String key, boolean def) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    @Override
    public String toString() {
        return new JSONObject(values).toString();
    }
}
