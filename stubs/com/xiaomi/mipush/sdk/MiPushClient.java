// Stand-in for the Xiaomi MiPush SDK (not served by any registry): only the members this app calls.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Push is not available: registerPush reaches no server and no message ever arrives. Like the SDK,
 * it keeps on the device the aliases and topics set while registered (unregisterPush forgets them),
 * so the lists answer what the app set (never null).
 */
public final class MiPushClient {
    private static final Set<String> ALIASES = new LinkedHashSet<>();
    private static final Set<String> TOPICS = new LinkedHashSet<>();
    private static boolean registered;

    private MiPushClient() {
    }

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        registered = true;
    }

    public static synchronized void unregisterPush(Context context) {
        registered = false;
        ALIASES.clear();
        TOPICS.clear();
    }

    public static synchronized void setAlias(Context context, String alias, String category) {
        if (registered) ALIASES.add(alias);
    }

    public static synchronized void unsetAlias(Context context, String alias, String category) {
        ALIASES.remove(alias);
    }

    public static synchronized List<String> getAllAlias(Context context) {
        return new ArrayList<>(ALIASES);
    }

    public static synchronized void subscribe(Context context, String topic, String category) {
        if (registered) TOPICS.add(topic);
    }

    public static synchronized void unsubscribe(Context context, String topic, String category) {
        TOPICS.remove(topic);
    }

    public static synchronized List<String> getAllTopic(Context context) {
        return new ArrayList<>(TOPICS);
    }
}
