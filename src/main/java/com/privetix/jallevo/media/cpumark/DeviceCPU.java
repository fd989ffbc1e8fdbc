package com.privetix.jallevo.media.cpumark;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The device's CPU (core count, highest core clock), read once, and the recording level it
 * suggests.
 */
public class DeviceCPU {
    private static final DeviceCPU INSTANCE = new DeviceCPU();

    private boolean requested;
    private int coreCount;
    /** Highest core clock in kHz, 0 when unknown. */
    private long maxFrequencyKHz;

    public static DeviceCPU getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the CPU figures the first time it is called; later calls keep them.
     */
    public synchronized void requestCpuInfo() {
        if (requested) {
            return;
        }
        requested = true;
        coreCount = Runtime.getRuntime().availableProcessors();
        for (int i = 0; i < coreCount; i++) {
            long freq = readLong(new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq"));
            if (freq > maxFrequencyKHz) {
                maxFrequencyKHz = freq;
            }
        }
    }

    /**
     * Suggested recording level (1 low … 3 high): 3 for eight or more cores at 2 GHz or more,
     * 2 for four or more cores, else 1.
     */
    public synchronized int getSuggestLevel() {
        requestCpuInfo();
        if (coreCount >= 8 && maxFrequencyKHz >= 2000000) {
            return 3;
        }
        if (coreCount >= 4) {
            return 2;
        }
        return 1;
    }

    private static long readLong(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? 0 : Long.parseLong(line.trim());
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }
}
