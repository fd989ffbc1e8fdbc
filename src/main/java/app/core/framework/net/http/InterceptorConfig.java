package app.core.framework.net.http;

/**
 * Whether the network agent watches the OkHttp client and URL connections.
 */
public interface InterceptorConfig {
    boolean getOkHttpInterceptor();

    boolean getURLInterceptor();
}
