package app.net.okhttp2;

import java.util.Map;

import app.core.framework.net.http.ResponseCallback;
import app.net.okhttp.OkHttpParams;
import okhttp3.Request;

/**
 * Params of OkHttpEngine: the same query/form building as OkHttpParams.
 */
public class RequestParams extends OkHttpParams {
    public RequestParams() {
    }

    public RequestParams(Map<String, Object> params) {
        super(params);
    }

    public Request buildGetRequest(String url, Request.Builder builder) {
        return buildGet(url, builder);
    }

    public Request buildPostRequest(Request.Builder builder, ResponseCallback callback) {
        return buildPost(builder, callback);
    }
}
