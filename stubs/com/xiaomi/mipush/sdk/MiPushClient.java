// Stand-in for the Xiaomi MiPush SDK (not served by any registry): only the members this app calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Push is not available: registerPush never reaches a server, so no alias or topic is ever set and the
 * lists are always empty (never null).
 */
public final class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<>();
    }

    public static void subscribe(Context context, String topic, String category) {
    }

    public static void unsubscribe(Context context, String topic, String category) {
    }

    public static List<String> getAllTopic(Context context) {
        return new ArrayList<>();
    }
}
