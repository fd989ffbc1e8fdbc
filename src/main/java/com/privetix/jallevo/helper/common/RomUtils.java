package com.privetix.jallevo.helper.common;

import app.core.base.util.DeveloperOptionsUtils;

/**
 * Which vendor ROM the device runs.
 */
public final class RomUtils {
    private RomUtils() {
    }

    public static boolean isMiui() {
        return DeveloperOptionsUtils.isMIUI();
    }
}
