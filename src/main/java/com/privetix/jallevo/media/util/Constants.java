package com.privetix.jallevo.media.util;

import android.content.Context;

/**
 * Names the media library works under, taken from the plugin context once at initialisation.
 */
public final class Constants {

    public static String PACKAGE_NAME = "";
    /** Prefix put before the library's file names ("" for none). */
    public static String PREFIX = "";
    /** Name of the module the library runs in ("addon" when loaded as the app's add-on). */
    public static String MODULE = "";

    private Constants() {
    }

    public static void loadFromContext(Context context, String prefix, String module) {
        PACKAGE_NAME = context.getPackageName();
        PREFIX = prefix;
        MODULE = module;
    }
}
