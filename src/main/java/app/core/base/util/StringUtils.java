package app.core.base.util;

/**
 * String checks.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmptyOrNull(String text) {
        return text == null || text.length() == 0;
    }
}
