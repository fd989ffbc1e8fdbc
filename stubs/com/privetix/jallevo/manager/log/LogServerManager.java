// Stand-in for the log-server client (uploads log entries to the vendor's log server, which is
// not reachable here): entries go to logcat only.
package com.privetix.jallevo.manager.log;

import android.util.Log;

import javax.inject.Inject;

public class LogServerManager {
    private static final String TAG = "LogServerManager";

    @Inject
    public LogServerManager() {
    }

    public void log(String eventId, String detail) {
        Log.d(TAG, eventId + ": " + detail);
    }
}
