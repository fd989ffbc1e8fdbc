package app.core.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks on the package the code runs in: whether it is the standalone app ("Jallevo") rather than
 * an addon inside a host, and whether the APK carries the release signature.
 */
public class SignInChecker {
    private static final String JALLEVO_PACKAGE = "com.privetix.jallevo";

    /**
     * SHA-1 fingerprint of the certificate release builds are signed with. The certificate is not
     * part of these sources, so a build made from them does not pass.
     */
    private static final String RELEASE_CERT_SHA1 = "";

    /**
     * True when running as the standalone app, false inside a host app.
     */
    public static boolean isJallevo(Context context) {
        return JALLEVO_PACKAGE.equals(context.getPackageName());
    }

    /**
     * True only when one of the APK's signing certificates is the release certificate.
     */
    @SuppressWarnings("deprecation")
    public static boolean isSignInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                String fingerprint = sha1(signature.toByteArray());
                if (!RELEASE_CERT_SHA1.isEmpty() && RELEASE_CERT_SHA1.equalsIgnoreCase(fingerprint)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return false;
        }
        return false;
    }

    private static String sha1(byte[] bytes) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
