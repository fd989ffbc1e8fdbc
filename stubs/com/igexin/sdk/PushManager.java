// Stand-in for the Getui push SDK (not served by any registry): only the members this app calls.
package com.igexin.sdk;

import android.content.Context;

/** Push is not available: no service starts and alias and tag calls reach no server. */
public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
    }

    public void registerPushIntentService(Context context, Class<?> intentService) {
    }

    public void stopService(Context context) {
    }

    public void bindAlias(Context context, String alias) {
    }

    public void unBindAlias(Context context, String alias, boolean isSelf) {
    }

    public void setTag(Context context, Tag[] tags, String sn) {
    }
}
