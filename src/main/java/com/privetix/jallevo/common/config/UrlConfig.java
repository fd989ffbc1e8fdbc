package com.privetix.jallevo.common.config;

/**
 * Addresses of the video site's pages.
 */
public final class UrlConfig {

    private static final String HOME_URL = "http://m.video.example/mobile/home_action-index_bid-%s.html";

    private UrlConfig() {
    }

    /**
     * The personal home page of the user with this bid.
     */
    public static String getHomeUrl(String bid) {
        return String.format(HOME_URL, bid);
    }
}
