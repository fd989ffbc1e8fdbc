// Stand-in for the Umeng analytics SDK (not served by any registry): only the members this app calls.
package com.umeng.analytics;

import android.content.Context;

/** Analytics calls are accepted and dropped: nothing is recorded or sent. */
public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }
}
