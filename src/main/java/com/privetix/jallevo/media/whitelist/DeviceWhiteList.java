package com.privetix.jallevo.media.whitelist;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;

/**
 * Devices known to record well, one "MANUFACTURER MODEL" a line in the plugin's asset
 * device_whitelist.txt (no asset: an empty list).
 */
public final class DeviceWhiteList {

    private static final String ASSET = "device_whitelist.txt";
    private static final Set<String> sDevices = new HashSet<>();

    private DeviceWhiteList() {
    }

    public static synchronized void initialize(Context context) {
        sDevices.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ASSET)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty()) {
                    sDevices.add(line.toLowerCase());
                }
            }
        } catch (IOException e) {
            // no list
        }
    }

    /**
     * True when this device is on the list.
     */
    public static synchronized boolean isCurrentDeviceListed() {
        return sDevices.contains((Build.MANUFACTURER + " " + Build.MODEL).toLowerCase());
    }
}
