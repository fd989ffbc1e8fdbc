package lib.net.http;

import app.core.framework.net.http.Header2;

/**
 * A request header the account API sends.
 */
public interface HttpHeader extends Header2 {
}
