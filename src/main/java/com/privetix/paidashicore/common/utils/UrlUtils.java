package com.privetix.paidashicore.common.utils;

import android.text.TextUtils;

/**
 * Url helpers.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The url with the current time as its "t" parameter, so a cached copy (an avatar that just
     * changed) is not shown; a url that already has one gets it replaced. Null or empty stays as is.
     */
    public static String appendTimeStamp(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String base = url.replaceAll("([?&])t=\\d*(&|$)", "$1").replaceAll("[?&]$", "");
        return base + (base.contains("?") ? "&" : "?") + "t=" + System.currentTimeMillis();
    }
}
