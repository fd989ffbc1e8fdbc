// Stand-in for the addon SDK's com.privetix.addonsdk.api.AddonTools (the host app that loads this
// app as an addon is not part of this build). With no host, an activity the host asks for is
// started from the app's own application context.
package com.privetix.addonsdk.api;

import android.content.Intent;

import com.privetix.recorder.PaiApplication;

public final class AddonTools {

    private AddonTools() {
    }

    /**
     * Starts the activity the host asked for, in a new task (the start comes from the application
     * context, not from an activity).
     */
    public static void showActivityFromHost(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PaiApplication.getApplication().getApplicationContext().startActivity(intent);
    }
}
