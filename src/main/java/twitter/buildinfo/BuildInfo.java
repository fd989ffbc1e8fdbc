/*
 * Compile-time constants describing this library build: group and artifact identifiers,
 * application id, version name and code, a string build number, a release build type with an empty
 * flavor, and a false debug flag.
 */
package twitter.buildinfo;

/**
 * The BuildInfo class is used to indicate constant build time configuration.
 */
public final class BuildInfo {
    public static final String ARTIFACT_ID = "twitter";
    public static final String GROUP = "com.twitter.sdk.android";
    public static final String VERSION_NAME = "3.1.0";
    public static final String APPLICATION_ID = "com.twitter.sdk.android";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String BUILD_NUMBER = "8";
    public static final boolean DEBUG = false;
}
