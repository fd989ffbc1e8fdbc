/*
 * Answers true to both interceptor queries, getOkHttpInterceptor and getURLInterceptor, with no
 * conditions.
 */
package app.net.okhttp2;

import app.core.framework.net.http.InterceptorConfig;

public class DefaultInterceptorConfig implements InterceptorConfig {
    @Override
    public boolean getOkHttpInterceptor() {
        return true;
    }

    @Override
    public boolean getURLInterceptor() {
        return true;
    }
}
