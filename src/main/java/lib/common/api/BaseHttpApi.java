package lib.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.core.base.net.http.RequestParams;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.net.http.Header2;
import app.net.okhttp2.StringResponseHandler;
import io.reactivex.Observable;
import lib.net.http.HttpHeader;

/**
 * An HTTP API over the app's client: each call is an Observable of the answer's body, which fails
 * with the HTTP status when there is no successful answer.
 */
public class BaseHttpApi {
    protected final Context context;
    protected final HttpClient2 httpClient;

    public BaseHttpApi(Context context, HttpClient2 httpClient) {
        this.context = context;
        this.httpClient = httpClient;
    }

    public RequestParams createParams() {
        return httpClient.createParams();
    }

    public Observable<String> commonGet(final String url, final List<HttpHeader> headers, final RequestParams params) {
        return Observable.fromCallable(() -> {
            Answer answer = new Answer();
            httpClient.getSync(url, headers(headers), params, answer);
            return answer.body();
        });
    }

    public Observable<String> commonPost(final String url, final List<HttpHeader> headers, final RequestParams params) {
        return Observable.fromCallable(() -> {
            Answer answer = new Answer();
            httpClient.postSync(url, headers(headers), params, answer);
            return answer.body();
        });
    }

    private static List<Header2> headers(List<HttpHeader> headers) {
        return headers == null ? null : new ArrayList<Header2>(headers);
    }

    private static final class Answer extends StringResponseHandler {
        private String body;
        private String error = "no answer";

        @Override
        public void onSuccess(String content) {
            body = content;
        }

        @Override
        public void onFailure(int statusCode, String errorMsg) {
            error = statusCode + " " + errorMsg;
        }

        String body() throws java.io.IOException {
            if (body == null) {
                throw new java.io.IOException(error);
            }
            return body;
        }
    }
}
