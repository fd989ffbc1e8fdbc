package app.net.http.client;

import java.util.List;

import app.core.framework.net.http.Header2;

/**
 * Headers added to every request.
 */
public interface NetHeaderProvider {
    List<Header2> getNetHeader();
}
