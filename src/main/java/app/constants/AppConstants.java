package app.constants;

/**
 * Build-wide switches of the app's libraries.
 */
public final class AppConstants {
    /** Logs every request and answer of the shared HTTP client (HttpHelper) when set. */
    public static final boolean IS_APP_DEBUG_LOG = false;

    private AppConstants() {
    }
}
