package app.core.framework.net.http;

/**
 * A request in flight.
 */
public interface RequestHandle {
    void cancel();

    boolean isCanceled();
}
