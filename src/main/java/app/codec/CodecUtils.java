/*
 * Wraps Apache Commons Codec hex conversion in both directions and supplies random UUID strings.
 */
package app.codec;

import java.util.UUID;

import org.apache.commons.codec.binary.Hex;

/**
 * 加密工具类
 */
public class CodecUtils {

    /**
     * 生成唯一识别码
     */
    public static String UUID() {
        // Returns a random UUID in its standard 36-character dashed form.
        return UUID.randomUUID().toString();
    }

    /**
     * byte array转16进制字符串
     */
    public static String byteToHexString(byte[] values) {
        // Each byte becomes two lowercase hex characters, so {0x0A, 0xFF} gives "0aff".
        char[] c = Hex.encodeHex(values);
        return String.valueOf(c);
    }

    /**
     * 16进制字符串转byte[]
     */
    public static byte[] hexStringToByte(String values) {
        byte[] byteArray;
        try {
            // Odd-length or non-hex input throws inside this try, as does a null argument, and the
            // catch rethrows it unchecked.
            byteArray = Hex.decodeHex(values.toCharArray());
            return byteArray;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }
}
