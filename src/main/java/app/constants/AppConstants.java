package app.constants;

/**
 * App-wide switches.
 */
public final class AppConstants {
    /** Logs each HTTP call of the shared Retrofit client (HttpHelper); off in a release build. */
    public static final boolean IS_APP_DEBUG_LOG = false;

    private AppConstants() {
    }
}
