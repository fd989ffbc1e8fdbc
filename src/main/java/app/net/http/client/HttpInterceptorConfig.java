package app.net.http.client;

import app.core.framework.net.http.InterceptorConfig;

/**
 * InterceptorConfig plus the URL the client keeps its cookies under.
 */
public interface HttpInterceptorConfig extends InterceptorConfig {
    String getCookieUrl();
}
