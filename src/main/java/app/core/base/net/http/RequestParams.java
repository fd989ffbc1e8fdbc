package app.core.base.net.http;

/**
 * Query (GET) or form (POST) parameters of one request; made by the client that sends it.
 */
public interface RequestParams {
    void put(String key, Object value);
}
