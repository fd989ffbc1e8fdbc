package app.core.framework.net.http;

/**
 * A response cache an HTTP client can be given.
 */
public interface HttpCache {
}
