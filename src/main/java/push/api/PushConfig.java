/*
 * Read-only source of the app id, key and secret that a push client uses.
 */
package push.api;

public interface PushConfig {
    String getAppId();
    String getAppKey();
    String getAppSecret();
}
