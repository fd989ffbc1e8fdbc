// Stand-in for the Umeng analytics SDK (not served by any registry): only the members this app calls.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Analytics reach no server. Like the SDK before it uploads, it keeps what the app reports: the
 * pages viewed (a start matched by its end) and how often each event happened.
 */
public final class MobclickAgent {
    private static final Set<String> OPEN_PAGES = new HashSet<>();
    private static final List<String> PAGES_VIEWED = new ArrayList<>();
    private static final Map<String, Integer> EVENTS = new HashMap<>();

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static synchronized void onPageStart(String page) {
        OPEN_PAGES.add(page);
    }

    public static synchronized void onPageEnd(String page) {
        if (OPEN_PAGES.remove(page)) {
            PAGES_VIEWED.add(page);
        }
    }

    public static synchronized void onEvent(Context context, String eventId) {
        EVENTS.merge(eventId, 1, Integer::sum);
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }

    /** The pages viewed so far, in the order they ended. */
    public static synchronized List<String> pagesViewed() {
        return new ArrayList<>(PAGES_VIEWED);
    }

    public static synchronized int eventCount(String eventId) {
        return EVENTS.getOrDefault(eventId, 0);
    }
}
