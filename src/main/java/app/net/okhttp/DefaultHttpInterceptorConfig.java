/*
 * Interceptor settings that enable both the OkHttp and URL interception flags and supply an empty
 * cookie URL.
 */
package app.net.okhttp;

import app.net.http.client.HttpInterceptorConfig;

public class DefaultHttpInterceptorConfig implements HttpInterceptorConfig {
    @Override
    public boolean getOkHttpInterceptor() {
        return true;
    }

    @Override
    public boolean getURLInterceptor() {
        return true;
    }

    @Override
    public String getCookieUrl() {
        return "";
    }
}
