package app.account.util;

import android.content.Context;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import app.codec.AesCipher;
import lib.util.crypto.Md5Utils;

/**
 * The account centre's header and token encryption: AES (hex) under one key of a table of eight,
 * each derived from the app's package name and its number; the request names the key it used
 * ("key") so the service can decrypt.
 */
public final class CryptoUtils {
    private static final int TABLE_SIZE = 8;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtils() {
    }

    /** One key of the table: "key" its number, "value" its 16 characters. */
    public static Map<String, String> getTableKey(Context context) {
        int index = RANDOM.nextInt(TABLE_SIZE);
        Map<String, String> key = new HashMap<>();
        key.put("key", String.valueOf(index));
        key.put("value", Md5Utils.getMD5(context.getPackageName() + ":" + index).substring(0, 16));
        return key;
    }

    /** The value AES-encrypted under the key, as hex; an absent value is sent empty. */
    public static String encrypt(String value, String key) {
        return value == null ? "" : AesCipher.encryptAES(value, key);
    }
}
