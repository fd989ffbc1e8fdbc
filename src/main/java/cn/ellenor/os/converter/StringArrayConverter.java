package cn.ellenor.os.converter;

import org.json.JSONArray;

import cn.ellenor.os.util.AppUtils;
import cn.ellenor.os.util.JsonMapper;

/**
 * Stores a String[] in one text column, as a JSON array.
 */
public class StringArrayConverter {

    /**
     * Null stays null.
     */
    public String join(String[] values) {
        if (values == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(value);
        }
        return array.toString();
    }

    /**
     * Null or unreadable text gives null.
     */
    public String[] split2(String text) {
        if (text == null) {
            return null;
        }
        try {
            return JsonMapper.toStringArray(new JSONArray(text));
        } catch (Exception e) {
            AppUtils.logException(e, 100, text);
            return null;
        }
    }
}
