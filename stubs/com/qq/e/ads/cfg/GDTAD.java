// Stand-in for the Tencent GDT ad SDK (not served by any registry): only the members this app calls.
package com.qq.e.ads.cfg;

/** App identity the ad SDK reports; the app fills both fields from bid data when they are empty. */
public final class GDTAD {
    public static String APP_NAME;
    public static String PKG_NAME;

    private GDTAD() {
    }
}
