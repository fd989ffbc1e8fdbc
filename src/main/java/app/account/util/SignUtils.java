package app.account.util;

import java.util.Map;
import java.util.TreeMap;

import lib.util.crypto.Md5Utils;

/**
 * The signature of a request: its values sorted by name as name=value joined by "&", and its MD5
 * when hashed.
 */
public final class SignUtils {
    private SignUtils() {
    }

    public static String getSignSortByKey(Map<String, String> values, boolean hash) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(values).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return hash ? Md5Utils.getMD5(text.toString()) : text.toString();
    }
}
