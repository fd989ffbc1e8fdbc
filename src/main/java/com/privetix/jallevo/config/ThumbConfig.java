package com.privetix.jallevo.config;

import android.content.res.Resources;

/**
 * Sizes, in pixels of this screen, that thumbnails are decoded at.
 */
public final class ThumbConfig {
    private ThumbConfig() {
    }

    /** Width of a work's thumbnail in the publish list (96dp, as item_upload_task shows it). */
    public static int THUMB_W_WORK_SHOW() {
        return dp(96);
    }

    /** Height of a work's thumbnail in the publish list (54dp, 16:9). */
    public static int THUMB_H_WORK_SHOW() {
        return dp(54);
    }

    private static int dp(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
