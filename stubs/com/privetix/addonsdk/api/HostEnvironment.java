// Stand-in for the addon SDK's com.privetix.addonsdk.api.HostEnvironment (the host app that loads
// this app as an addon is not part of this build). Standalone the app is never attached to a host.
package com.privetix.addonsdk.api;

import android.content.pm.ApplicationInfo;

public final class HostEnvironment {

    private HostEnvironment() {
    }

    /**
     * True when the app runs inside a host; this build always runs standalone.
     */
    public static boolean isAttached() {
        return false;
    }

    /**
     * The addon's package info as the host loaded it; there is none standalone.
     */
    public static ApplicationInfo getPackageInfo() {
        return null;
    }
}
