package app.core.framework.net.http;

/**
 * One request header. An "only" header replaces earlier values of its name; otherwise it is added.
 */
public interface Header2 {
    boolean isOnly();

    String getName();

    String getValue();
}
