// Stand-in for the Tencent GDT ad SDK (not served by any registry): only the members this app calls.
package com.qq.e.ads.banner;

public final class ADSize {
    public static final ADSize BANNER = new ADSize();

    private ADSize() {
    }
}
