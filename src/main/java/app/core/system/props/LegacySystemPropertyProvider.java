package app.core.system.props;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * System properties read from /system/build.prop, as releases up to 7.1 allow.
 */
public class LegacySystemPropertyProvider {

    private static final File BUILD_PROP = new File("/system/build.prop");

    private final Properties properties = new Properties();

    private LegacySystemPropertyProvider() throws IOException {
        try (InputStream in = new FileInputStream(BUILD_PROP)) {
            properties.load(in);
        }
    }

    /**
     * Reads the file now; throws when it cannot be read.
     */
    public static LegacySystemPropertyProvider newInstance() throws IOException {
        return new LegacySystemPropertyProvider();
    }

    public boolean containsKey(String key) {
        return properties.containsKey(key);
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
