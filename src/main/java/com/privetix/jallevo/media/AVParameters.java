package com.privetix.jallevo.media;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Recording parameters. The quality array holds, for each recording level 1..4 (标清, 高清, 超清,
 * 蓝光, see RecorderLevelUtils), the output size and video bit rate for this device's screen.
 */
public class AVParameters {

    /** Short side of the output per level; 0 keeps the screen's own size. */
    private static final int[] SHORT_SIDE = {480, 720, 1080, 0};
    /** Video bit rate per level, in kbps. */
    private static final int[] BIT_RATE_KBPS = {1200, 2500, 5000, 8000};

    /** One row per level: width, height, bit rate in kbps. */
    private static int[][] sQualArray;
    private static String sPackageName;

    /**
     * Builds the quality array from the context's screen size (portrait order: width the short
     * side) and remembers the package the parameters belong to.
     */
    public static synchronized void CreateQualArray(Context context, String packageName) {
        sPackageName = packageName;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
        int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
        int[][] qual = new int[SHORT_SIDE.length][];
        for (int i = 0; i < SHORT_SIDE.length; i++) {
            int shortSide = SHORT_SIDE[i] == 0 || SHORT_SIDE[i] > screenShort ? screenShort : SHORT_SIDE[i];
            int longSide = screenShort == 0 ? 0 : screenLong * shortSide / screenShort;
            // encoders want even sizes
            qual[i] = new int[]{shortSide & ~1, longSide & ~1, BIT_RATE_KBPS[i]};
        }
        sQualArray = qual;
    }

    /**
     * Width, height and bit rate (kbps) for a level 1..4, or null before CreateQualArray.
     */
    public static synchronized int[] getQual(int level) {
        if (sQualArray == null) {
            return null;
        }
        int i = Math.max(1, Math.min(sQualArray.length, level)) - 1;
        return sQualArray[i].clone();
    }

    public static synchronized String getPackageName() {
        return sPackageName;
    }
}
