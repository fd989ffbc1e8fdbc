package app.core.base.net.http;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.net.okhttp2.StringResponseHandler;

/**
 * Reads the body as a JSON object and reports onSuccess(json), or onFail(error, code, message)
 * with the HTTP status as code ("0": no response or a body that is not JSON). Both are delivered
 * on the main thread.
 */
public abstract class JsonHttpCallback extends StringResponseHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onSuccess(String content) {
        final JSONObject json;
        try {
            json = new JSONObject(content);
        } catch (final JSONException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFail(e, "0", e.getLocalizedMessage());
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(json);
            }
        });
    }

    @Override
    public void onFailure(final int statusCode, final String errorMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFail(new IOException(statusCode + " " + errorMsg), String.valueOf(statusCode), errorMsg);
            }
        });
    }

    protected abstract void onSuccess(JSONObject json);

    protected abstract void onFail(Throwable error, String code, String message);
}
