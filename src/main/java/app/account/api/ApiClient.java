/*
 * Passes every GET and POST through ParamUtils.getCommonInfoParams and applies
 * Schedulers.executeSchedulers to the resulting Observable. The shorter overloads send null
 * headers and/or null params to the three-argument forms. The callback methods subscribe a
 * CallbackObserver and return that observer as the RequestHandle.
 */
package app.account.api;

import android.content.Context;

import app.core.framework.net.http.RequestHandle;
import app.account.request.ResponseCallback;
import app.account.response.CallbackObserver;
import app.account.response.ResponseParser;
import app.account.util.ParamUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import lib.common.api.BaseHttpApi;
import app.task.impl.Schedulers;
import app.core.framework.module.network.HttpClient2;
import lib.net.http.HttpHeader;
import app.core.base.net.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiClient extends BaseHttpApi {
    public ApiClient(Context context, HttpClient2 httpClient2) {
        super(context, httpClient2);
    }

    public Observable<String> commonGet(String path) {
        // Both headers and params are null here; getCommonInfoParams receives the null params.
        return this.commonGet(path, (List) null, (RequestParams) null);
    }

    public Observable<String> commonGet(String path, RequestParams params) {
        return this.commonGet(path, (List) null, params);
    }

    @Override
    public Observable<String> commonGet(String path, List<HttpHeader> headers, RequestParams params) {
        // getCommonInfoParams gets the context, the HTTP client and the path as well as the
        // caller's params, which may be null when reached from the shorter overloads.
        return super.commonGet(path, headers, ParamUtils.getCommonInfoParams(this.context, this.httpClient, path, params)).compose(Schedulers.executeSchedulers());
    }

    public Observable<String> commonPost(String path) {
        return this.commonPost(path, (List) null, (RequestParams) null);
    }

    public Observable<String> commonPost(String path, RequestParams params) {
        return this.commonPost(path, (List) null, params);
    }

    @Override
    public Observable<String> commonPost(String path, List<HttpHeader> headers, RequestParams params) {
        // Mirrors commonGet: common parameters are added and the same scheduler transform is
        // applied, but the request is a POST.
        return super.commonPost(path, headers, ParamUtils.getCommonInfoParams(this.context, this.httpClient, path, params)).compose(Schedulers.executeSchedulers());
    }

    public RequestHandle get(String path, ResponseCallback<String> callback) {
        // The observer both receives the response and serves as the returned handle.
        CallbackObserver<String> observer = new CallbackObserver<>(callback);
        this.commonGet(path).subscribe(observer);
        return observer;
    }

    public RequestHandle get(String path, RequestParams params, ResponseCallback<String> callback) {
        CallbackObserver<String> observer = new CallbackObserver<>(callback);
        this.commonGet(path, params).subscribe(observer);
        return observer;
    }

    public RequestHandle getJsonArray(String path, ResponseCallback<JSONArray> callback) {
        CallbackObserver<JSONArray> observer = new CallbackObserver<>(callback);
        this.commonGet(path).map(new Function<String, JSONArray>() {
            @Override
            public JSONArray apply(String response) throws Exception {
                // Only the result of ResponseParser.getData, typed as JSONArray, reaches the
                // callback, not the raw string.
                return ResponseParser.getData(response, JSONArray.class);
            }
        }).subscribe(observer);
        return observer;
    }

    public RequestHandle getJsonObject(String path, ResponseCallback<JSONObject> callback) {
        CallbackObserver<JSONObject> observer = new CallbackObserver<>(callback);
        this.commonGet(path).map(new Function<String, JSONObject>() {
            @Override
            public JSONObject apply(String response) throws Exception {
                // Same as getJsonArray, but the data is typed as a JSONObject.
                return ResponseParser.getData(response, JSONObject.class);
            }
        }).subscribe(observer);
        return observer;
    }
}
