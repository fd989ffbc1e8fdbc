/*
 * Maps between org.json objects and plain Java objects by reflection. The JSON key is a field's
 * ExposedName value when present and non-empty, otherwise its field name. fromJson creates an
 * instance through its no-argument constructor, fills declared fields by declared type and
 * recurses into JsonConvertible fields; toJson walks instance fields and recurses into collection
 * elements. The opt helpers read one key and return null or 0 when it is absent or has the wrong
 * type, logging instead of throwing. optList runs fromJson over each element of an array.
 */
package cn.ellenor.os.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.ellenor.adsdk.ExposedName;
import cn.ellenor.adsdk.JsonConvertible;

/**
 * Coding Guide ->
 * 1. for property exposed name, use annotation:@ExposedName, otherwise use default
 */
public class JsonMapper {
    public static <T> T fromJson(JSONObject json, Class<T> clsT) throws Exception {
        // newInstance needs an accessible no-argument constructor; if it fails, the exception
        // propagates to the caller, unlike the per-field errors caught below.
        T instance = clsT.newInstance();
        // getDeclaredFields covers only fields declared on clsT itself, not those inherited from
        // superclasses.
        Field[] fields = clsT.getDeclaredFields();
        String name;
        for (Field field : fields) {
            try {
                name = null;
                if (field.isAnnotationPresent(ExposedName.class)) name = field.getAnnotation(ExposedName.class).value();
                if (TextUtils.isEmpty(name)) name = field.getName();
                // Missing keys and explicit JSON nulls are skipped, so such fields keep whatever
                // value the constructor left.
                if (!json.has(name) || json.isNull(name)) continue;
                Class fc = field.getType();
                if (fc.equals(String.class)) {
                    // Fields are set by their Java name, while name holds the JSON key, which
                    // differs when ExposedName is used.
                    ReflectUtils.setFieldValue(instance, field.getName(), json.getString(name));
                } else if (fc.equals(String[].class)) {
                    ReflectUtils.setFieldValue(instance, field.getName(), optStringArray(name, json));
                } else if (fc.equals(int.class) || fc.equals(Integer.class)) {
                    ReflectUtils.setFieldValue(instance, field.getName(), json.getInt(name));
                } else if (fc.equals(float.class) || fc.equals(Float.class) || fc.equals(double.class) || fc.equals(Double.class)) {
                    // Float and double fields both receive the value read with getDouble.
                    ReflectUtils.setFieldValue(instance, field.getName(), json.getDouble(name));
                } else if (fc.equals(boolean.class) || fc.equals(Boolean.class)) {
                    ReflectUtils.setFieldValue(instance, field.getName(), json.getBoolean(name));
                } else if (fc.equals(long.class) || fc.equals(Long.class)) {
                    ReflectUtils.setFieldValue(instance, field.getName(), json.getLong(name));
                } else if (Map.class.isAssignableFrom(fc)) {
                    // Each value of the nested object is read with getString, so the map holds
                    // String values whatever their JSON type.
                    Map<String, String> map = new HashMap<String, String>();
                    JSONObject mobj = json.getJSONObject(name);
                    JSONArray array = mobj.names();
                    String key;
                    for (int i = 0; i < array.length(); i++) {
                        key = array.getString(i);
                        map.put(key, mobj.getString(key));
                    }
                    ReflectUtils.setFieldValue(instance, field.getName(), map);
                } else if (JsonConvertible.class.isAssignableFrom(fc)) {
                    // Nested JsonConvertible fields are parsed by recursion using the field's own
                    // declared type.
                    ReflectUtils.setFieldValue(instance, field.getName(), fromJson(json.getJSONObject(name), fc));
                } else {
                    // Unhandled types are logged and the field is left unset; parsing continues
                    // with the next field.
                    Logger2.debug((Object) ("parse from json py type not mapped..." + clsT.getName()));
                }
            } catch (Exception e) {
                // A failure on one field is logged and the loop moves on, so one bad value does
                // not discard the rest of the object.
                Logger2.error("f par err %s", field.getName());
            }
        }
        return instance;
    }

    /**
     * Returns null both when the key is absent and when its value cannot be read, so callers must
     * handle null.
     */
    public static String optString(String key, JSONObject json) {
        if (json.has(key)) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                AppUtils.logException(e, 100);
            }
        }
        return null;
    }

    public static double optDouble(String key, JSONObject json) {
        if (json.has(key)) {
            try {
                return json.getDouble(key);
            } catch (JSONException e) {
                AppUtils.logException(e, 100);
            }
        }
        // Absent or unreadable keys yield 0, which cannot be told apart from a stored 0.
        return 0;
    }

    public static float optFloat(String key, JSONObject json) {
        if (json.has(key)) {
            try {
                // The value is read as a double and narrowed, so large or very precise numbers
                // lose precision.
                return (float) json.getDouble(key);
            } catch (JSONException e) {
                AppUtils.logException(e, 100);
            }
        }
        return 0;
    }

    public static JSONObject optJsonObject(String key, JSONObject json){
        if (json.has(key)) {
            try {
                return json.getJSONObject(key);
            } catch (JSONException e) {
                AppUtils.logException(e, 100);
            }
        }
        return null;
    }

    public static JSONArray optJsonArray(String key, JSONObject json){
        if (json.has(key)) {
            try {
                return json.getJSONArray(key);
            } catch (JSONException e) {
                AppUtils.logException(e, 100);
            }
        }
        return null;
    }

    public static JSONObject toJson(Object inst) {
        Class clazz = inst.getClass();
        JSONObject json = new JSONObject();
        List<Field> fields = ReflectUtils.getInstanceFields(clazz);
        Object fv;
        String fn;
        for(Field field : fields) {
            fv = ReflectUtils.getFieldValue(inst, field);
            if (field.isAnnotationPresent(ExposedName.class)) fn = field.getAnnotation(ExposedName.class).value();
            else fn = null;
            if (TextUtils.isEmpty(fn)) fn = field.getName();
            // Null field values produce no key at all, not a JSON null.
            if (null != fv) {
                Class<?> clz = field.getType();
                try {
                    // The runtime check for JsonConvertible comes first, so such values use their
                    // own toJSON even when their declared type matches a later branch.
                    if (fv instanceof JsonConvertible) {
                        json.put(fn, ((JsonConvertible) fv).toJSON());
                    } else if (clz.equals(boolean.class) || clz.equals(Boolean.class)) {
                        json.put(fn, ((Boolean)fv).booleanValue());
                    } else if (clz.equals(double.class) || clz.equals(Double.class)) {
                        json.put(fn, ((Double)fv).doubleValue());
                    } else if (clz.equals(float.class) || clz.equals(Float.class)) {
                        json.put(fn, ((Float)fv).floatValue());
                    } else if (clz.equals(String.class)) {
                        json.put(fn, fv);
                    } else if (clz.equals(long.class) || clz.equals(Long.class)) {
                        json.put(fn, ((Long)fv).longValue());
                    } else if (clz.equals(int.class) || clz.equals(Integer.class)) {
                        json.put(fn, ((Integer)fv).intValue());
                    } else if(fv instanceof Map) {
                        Object kv;
                        JSONObject mobj = new JSONObject();
                        for (Map.Entry<String, Object> entry : ((Map<String, Object>)fv).entrySet()) {
                            kv = entry.getValue();
                            // Map values are stored without conversion, unlike collection
                            // elements, which may be converted recursively.
                            mobj.put(entry.getKey(), kv);
                        }
                        json.put(fn, mobj);
                    } else if(fv instanceof Collection) {
                        Collection<Object> cols = (Collection<Object>)fv;
                        JSONArray array = new JSONArray();
                        // Strings, numbers and booleans are stored as they are; other elements are
                        // converted by a recursive toJson call.
                        for (Object item : cols) {
                            if (item instanceof String || item instanceof Number || item instanceof Boolean) array.put(item);
                            else array.put(toJson(item));
                        }
                        json.put(fn, array);
                    } else if(clz.equals(String[].class)) {
                        JSONArray array = new JSONArray();
                        for (String item : (String[])fv) {
                            array.put(item);
                        }
                        json.put(fn, array);
                    } else if(clz.equals(int[].class)) {
                        JSONArray array = new JSONArray();
                        for (int item : (int[])fv) {
                            array.put(item);
                        }
                        json.put(fn, array);
                    } else if(clz.equals(float[].class)) {
                        JSONArray array = new JSONArray();
                        for (float item : (float[])fv) {
                            array.put(item);
                        }
                        json.put(fn, array);
                    } else if(clz.equals(double[].class)) {
                        JSONArray array = new JSONArray();
                        for (double item : (double[])fv) {
                            array.put(item);
                        }
                        json.put(fn, array);
                    } else Logger2.debug("json parse %s ignored", fn);
                } catch (Exception e) {
                    // A failure while adding one field is logged and that field is skipped; the
                    // rest of the object is still built.
                    AppUtils.logException(e, 100);
                }
            }
        }
        return json;
    }

    /**
     * Same contract as the other opt helpers: 0 when the key is absent or unreadable. This one
     * catches any Exception, not just JSONException.
     */
    public static int optInt(String key, JSONObject json) {
        if (json.has(key)) {
            try {
                return json.getInt(key);
            } catch (Exception e) {
                AppUtils.logException(e, 100);
            }
        }
        return 0;
    }

    public static String[] toStringArray(JSONArray json) {
        if (null == json) return null;
        String[] result = new String[json.length()];
        try {
            for (int i = 0; i < json.length(); i++) {
                result[i] = json.getString(i);
            }
        } catch (JSONException e) {
            AppUtils.logException(e, 100);
            // Any element failure discards the partial result and returns an empty array, so
            // callers get all elements or none. A null input returns null instead.
            result = new String[0];
        }
        return result;
    }

    public static String[] optStringArray(String key, JSONObject json) {
        if (json.has(key)) {
            try {
                // A present key whose value is not an array is logged and gives null, the same as
                // an absent key.
                return toStringArray(json.getJSONArray(key));
            } catch (Exception e) {
                AppUtils.logException(e, 100);
            }
        }
        return null;
    }

    public static int[] toIntArray(JSONArray json) {
        if (null == json) return null;
        int[] result = new int[json.length()];
        try {
            for (int i = 0; i < json.length(); i++) {
                result[i] = json.getInt(i);
            }
        } catch (JSONException e) {
            AppUtils.logException(e, 100);
            // As with strings, partially read integers are dropped in favour of an empty array.
            result = new int[0];
        }
        return result;
    }

    public static int[] optIntArray(String key, JSONObject json) {
        if (json.has(key)) {
            try {
                return toIntArray(json.getJSONArray(key));
            } catch (Exception e) {
                AppUtils.logException(e, 100);
            }
        }
        return null;
    }

    /**
     * 将JsonArray中的每个JSONObject解析为clsT对象，数组为空时返回null
     * @param key item key
     * @param json json
     * @param clsT clsT
     * @param <T> T
     * @return list instance
     */
    public static <T> List<T> optList(String key, JSONObject json, Class<T> clsT) {
        // Three outcomes are possible. An absent key returns this empty list, and a present but
        // empty array returns null. An exception returns the items parsed before it, so a failure
        // at index 2 of 5 yields a list of two.
        List<T> result = new ArrayList<T>();
        try {
            if (json.has(key)) {
                JSONArray array = json.getJSONArray(key);
                if (null == array || array.length() == 0) return null;
                for (int i = 0; i < array.length(); i++) {
                    result.add(fromJson(array.getJSONObject(i), clsT));
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e, 100);
        }
        return result;
    }
}
