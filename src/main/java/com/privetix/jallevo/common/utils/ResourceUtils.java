package com.privetix.jallevo.common.utils;

import android.content.Context;

import com.privetix.addonsdk.api.HostEnvironment;
import com.privetix.recorder.PaiApplication;

/**
 * Looks up a resource of the host by name. The host is named by its apk ("<host>.apk"); standalone
 * there is no host and this app's own resources answer. 0 when the name is not found.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getResId(String apk, String type, String name) {
        Context context = PaiApplication.getApplication();
        String packageName = context.getPackageName();
        if (HostEnvironment.isAttached() && HostEnvironment.getPackageInfo() != null) {
            packageName = HostEnvironment.getPackageInfo().packageName;
        }
        return context.getResources().getIdentifier(name, type, packageName);
    }
}
