/*
 * Encrypts and decrypts strings with AES, carrying ciphertext as hex: encryptAES turns content
 * bytes into cipher bytes and then hex through CodecUtils, and decryptAES runs the same steps in
 * reverse. Both build the key from the key string's bytes and return null on any failure.
 */
package app.codec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 
 * AES加密放解密
 * 加密和解密结果都经过十六进制处理
 */
public class AesCipher {

    /**
     * 解密
     */
    public static String decryptAES(String content, String key) {
        SecretKeySpec skeySpec;
        try {
            // These bytes, in the platform default charset, are the raw key, and init accepts only
            // 16, 24 or 32 bytes: a 16-character ASCII key gives AES-128, while a 10-character one
            // fails and yields null.
            byte[] raw = key.getBytes();
            skeySpec = new SecretKeySpec(raw, "AES");
            // The bare name "AES" leaves mode and padding to the provider's defaults, so both
            // sides need the same provider defaults.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // Malformed hex makes hexStringToByte throw a RuntimeException, which the catch turns
            // into a null return.
            return new String(cipher.doFinal(CodecUtils.hexStringToByte(content)));
        } catch (Exception e) {
        	e.printStackTrace();
        	return null;
        }
    }

    /**
     * 加密
     */
    public static String encryptAES(String content, String key) {
        SecretKeySpec skeySpec;
        try {
            byte[] raw = key.getBytes();
            skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            // The plaintext is read in the platform default charset, and decryptAES rebuilds the
            // String with that same default.
            return CodecUtils.byteToHexString(cipher.doFinal(content.getBytes()));
        } catch (Exception  e) {
        	e.printStackTrace();
        	return null;
        }
    }
}
