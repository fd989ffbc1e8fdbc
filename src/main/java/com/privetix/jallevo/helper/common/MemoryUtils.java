package com.privetix.jallevo.helper.common;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device memory figures.
 */
public final class MemoryUtils {
    private MemoryUtils() {
    }

    /**
     * Total memory in MB, from the MemTotal line of /proc/meminfo; 0 when it cannot be read.
     */
    public static long getTotalMemorySize() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    String kb = line.substring("MemTotal:".length()).replace("kB", "").trim();
                    return Long.parseLong(kb) / 1024;
                }
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
