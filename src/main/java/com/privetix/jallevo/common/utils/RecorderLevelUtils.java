package com.privetix.jallevo.common.utils;

import com.privetix.jallevo.domain.AppData;

/**
 * Recording quality levels: 1 标清, 2 高清 (free), 3 超清 (VIP level 12 and up), 4 蓝光 (VIP level
 * 13 and up).
 */
public final class RecorderLevelUtils {

    public static final int LEVEL_LOWEST = 1;
    public static final int LEVEL_HIGHEST = 4;
    public static final int LEVEL_FREE = 2;

    private static final String[] LABELS = {"标清", "高清", "超清", "蓝光"};

    private RecorderLevelUtils() {
    }

    public static String getRecorderLevelLabel(int level) {
        return LABELS[clamp(level) - 1];
    }

    /**
     * The level the device is suggested to record at.
     */
    public static int getSuggestRecorderLevel(AppData appData) {
        return clamp(appData.getSuggestLevel());
    }

    /**
     * The highest level the settings offer.
     */
    public static int getHighestRecorderLevel(AppData appData) {
        return LEVEL_HIGHEST;
    }

    /**
     * True when the level is above what the given VIP level allows.
     */
    public static boolean isLevelLimit(int level, int vipLevel) {
        if (level <= LEVEL_FREE) {
            return false;
        }
        if (level == 3) {
            return vipLevel < 12;
        }
        return vipLevel < 13;
    }

    private static int clamp(int level) {
        return Math.max(LEVEL_LOWEST, Math.min(LEVEL_HIGHEST, level));
    }
}
