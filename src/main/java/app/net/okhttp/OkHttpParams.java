package app.net.okhttp;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import app.core.base.net.http.RequestParams;
import app.core.framework.net.http.ResponseCallback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Params of OkHttpClientImpl: appended to the query of a GET; sent as a form by a POST, or as
 * multipart when a value is a File.
 */
public class OkHttpParams implements RequestParams {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public OkHttpParams() {
    }

    public OkHttpParams(Map<String, Object> params) {
        if (params != null) {
            this.params.putAll(params);
        }
    }

    @Override
    public void put(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public Request buildGet(String url, Request.Builder builder) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return builder.url(urlBuilder.build()).get().build();
    }

    public Request buildPost(Request.Builder builder, ResponseCallback callback) {
        return builder.post(buildBody()).build();
    }

    private RequestBody buildBody() {
        boolean hasFile = false;
        for (Object value : params.values()) {
            hasFile |= value instanceof File;
        }
        if (!hasFile) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return multipart.build();
    }
}
