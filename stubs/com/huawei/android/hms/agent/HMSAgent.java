// Stand-in for the Huawei HMS agent SDK (not served by any registry): only the members this app calls.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;

/** HMS is not available: connect and update check each report failure (-1), posted to the main thread. */
public final class HMSAgent {
    private static final int NOT_AVAILABLE = -1;

    private HMSAgent() {
    }

    public static void connect(Activity activity, final ConnectHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onConnect(NOT_AVAILABLE);
                }
            }
        });
    }

    public static void checkUpdate(Activity activity, final CheckUpdateHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onResult(NOT_AVAILABLE);
                }
            }
        });
    }
}
