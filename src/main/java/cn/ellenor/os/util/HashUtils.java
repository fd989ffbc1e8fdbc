/*
 * Computes MD5 digests of byte arrays, strings and files, renders bytes as hex text, and builds a
 * string from int values. The hex case depends on the path: toHex, and so md5File, emits uppercase
 * digits, while md5Hex and md5Text emit lowercase. Callers comparing hashes must use the same
 * method or normalise the case. Failures come back as null or an empty string rather than as
 * exceptions.
 */
package cn.ellenor.os.util;

import android.text.TextUtils;

import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Turn an array of bytes into a string representing each byte as an
     * unsigned hex number.
     *
     * @param md The bytes to convert.
     * @return A {@link String} representing the bytes work as unsigned hex
     * numbers.
     */
    public static String toHex(byte[] md){
        StringBuilder sb = new StringBuilder(md.length * 2);
        for (int i = 0; i < md.length; i++) {
            // Masking with 0xf0 before the unsigned shift keeps a negative byte's sign bits out of
            // the index: byte 0xAB (-85) gives 0xA0, shifted to 10, so 'A' is written, then 'B'
            // from the low nibble.
            sb.append(HEX_DIGITS[(md[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[md[i] & 0xf]);
        }
        return sb.toString();
    }

    public static final String md5Hex(byte[] b){
        final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(b);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // Shift binds tighter than the mask, so this is (byte0 >>> 4) & 0xf. The mask cuts
                // off the sign-extended high bits, so -85 becomes index 10, giving 'a'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            AppUtils.logException(e, 100);
            return null;
        }
    }

    public static final byte[] md5(byte[] b){
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(b);
            return mdInst.digest();
        } catch (Exception e) {
            // Unlike md5Hex, a failure here returns null without logging.
            return null;
        }
    }

    public static String md5Text(String text){
        // Null or empty input returns "" without hashing, the same value a failed digest returns
        // below.
        if (TextUtils.isEmpty(text)) return "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the digest of non-ASCII text
            // depends on it.
            byte[] bytes = md.digest(text.getBytes());
            String result = "", temp;
            for (byte aByte : bytes) {
                temp = Integer.toHexString(0xFF & aByte);
                // toHexString drops leading zeros, so 0x0A gives "a", which is padded to "0a" to
                // keep two digits per byte.
                if (temp.length() == 1) temp = "0" + temp;
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            AppUtils.logException(e, 100);
        }

        return "";
    }

    public static String md5File(String filePath) {
        int bufSize = 1024;
        byte[] buffer = new byte[bufSize];
        try (FileInputStream in = new FileInputStream(filePath)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            int readSize;
            while ((readSize = in.read(buffer)) > 0) md5.update(buffer, 0, readSize);
            in.close();
            return toHex(md5.digest());
        } catch (Exception e) {
            AppUtils.logException(e, 100);
            return null;
        }
    }

    /**
     * 将数字转换为字符串
     * <br/>
     * @return 转换后的字符串
     */
    public static String fromCodePoints(int[] codePoints) {
        StringBuffer str=new StringBuffer();
        for (int i = 0; i < codePoints.length; i++) {
            // Each int is cast to char and keeps only its low 16 bits: 65 gives 'A', while a value
            // above 0xFFFF is truncated rather than encoded as a surrogate pair.
            str.append((char)codePoints[i]);
        }
        return str.toString();
    }
}
