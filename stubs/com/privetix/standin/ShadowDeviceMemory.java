// Stand-in for the device's memory as ActivityManager reports it (Robolectric's host reports none:
// 0 bytes, so the camera preview could not make its frame buffers): a Robolectric shadow, registered
// for the app in robolectric.properties, that reports a phone's memory, 4 GB with 1.5 GB of it free.
package com.privetix.standin;

import android.app.ActivityManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@Implements(ActivityManager.class)
public class ShadowDeviceMemory extends ShadowActivityManager {
    private static final long MB = 1024 * 1024;

    @Implementation(minSdk = 34, methodName = "getMemoryInfo")
    protected void getMemoryInfoU(ActivityManager.MemoryInfo outInfo) {
        outInfo.totalMem = 4096 * MB;
        outInfo.advertisedMem = outInfo.totalMem;
        outInfo.availMem = 1536 * MB;
        outInfo.threshold = 216 * MB;
        outInfo.lowMemory = outInfo.availMem <= outInfo.threshold;
    }
}
