package app.core.framework.module.network.params;

import java.util.HashMap;
import java.util.Map;

import app.core.base.net.http.RequestParams;
import app.core.framework.module.network.HttpClient2;

/**
 * Makes params of the kind the given client reads.
 */
public class RequestParamsFactory {
    private final HttpClient2 httpClient;

    public RequestParamsFactory(HttpClient2 httpClient) {
        this.httpClient = httpClient;
    }

    public RequestParams create() {
        return httpClient.createParams();
    }

    public RequestParams create(Map<String, ?> params) {
        return httpClient.createParams(params == null ? null : new HashMap<String, Object>(params));
    }
}
