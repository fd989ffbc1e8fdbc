package com.privetix.jallevo.helper.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.privetix.paidashicore.RecorderManager;
import com.privetix.protocol.jallevo.event.ScreenRecorderEvent;

import app.core.base.bus.CommandBus;

/**
 * Home-key watch for starting the recorder. Once the user has taken the record path
 * ({@link #initCanStartFlag}), a press of the home key while the watch runs ({@link #startWatch})
 * and nothing records opens the small recorder bar, once per flag.
 */
public final class RecordStartHelper {
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    private static volatile boolean canStart;
    private static Context watchContext;
    private static BroadcastReceiver homeReceiver;

    private RecordStartHelper() {
    }

    public static void initCanStartFlag(Context context) {
        canStart = true;
    }

    public static synchronized void startWatch(Context context) {
        if (homeReceiver != null) {
            return;
        }
        watchContext = context.getApplicationContext();
        homeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (!SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
                    return;
                }
                if (canStart && !RecorderManager.getInstance().isRecording()) {
                    canStart = false;
                    CommandBus.post(new ScreenRecorderEvent(ScreenRecorderEvent.OPEN_SMALL));
                }
            }
        };
        watchContext.registerReceiver(homeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public static synchronized void stopWatch() {
        if (homeReceiver == null) {
            return;
        }
        try {
            watchContext.unregisterReceiver(homeReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        homeReceiver = null;
        watchContext = null;
    }
}
