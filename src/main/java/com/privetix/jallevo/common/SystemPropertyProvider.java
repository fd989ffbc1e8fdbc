package com.privetix.jallevo.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * System properties read through the getprop tool, for releases after 7.1 where
 * /system/build.prop can no longer be read (LegacySystemPropertyProvider reads that file).
 */
public class SystemPropertyProvider {

    private static final Pattern LINE = Pattern.compile("^\\[(.+?)\\]: \\[(.*)\\]$");

    private final Map<String, String> properties = new HashMap<>();

    private SystemPropertyProvider() throws IOException {
        Process process = Runtime.getRuntime().exec("getprop");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = LINE.matcher(line.trim());
                if (m.matches()) {
                    properties.put(m.group(1), m.group(2));
                }
            }
        } finally {
            process.destroy();
        }
    }

    /**
     * Reads all properties now; throws when getprop cannot be run.
     */
    public static SystemPropertyProvider newInstance() throws IOException {
        return new SystemPropertyProvider();
    }

    public boolean containsKey(String key) {
        return properties.containsKey(key);
    }

    public String getProperty(String key, String defaultValue) {
        String value = properties.get(key);
        return value != null ? value : defaultValue;
    }
}
