package com.privetix.jallevo.media.util;

import java.io.File;

/**
 * File helpers of the media code.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * True for a path naming an existing regular file; false for null, empty, a folder or a
     * missing file.
     */
    public static boolean fileExists(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }
}
