package app.core.base.net.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;

import java.io.IOException;

import app.net.okhttp2.ResponseHandler;

/**
 * Hands over the whole body, and the progress in percent while it is read; delivered on the main
 * thread. Response headers are not reported (null).
 */
public abstract class BytesHttpCallback extends ResponseHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onSuccess(final byte[] bytes) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(200, null, bytes);
            }
        });
    }

    @Override
    public void onFailure(final int statusCode, final String errorMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(statusCode, null, null, new IOException(statusCode + " " + errorMsg));
            }
        });
    }

    @Override
    public void onReadBytes(long count, byte[] buffer, int length, final long total) {
        if (total <= 0) {
            return;
        }
        final int progress = (int) Math.min(100, count * 100 / total);
        handler.post(new Runnable() {
            @Override
            public void run() {
                onProgress(progress);
            }
        });
    }

    protected void onProgress(int progress) {
    }

    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseData);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseData, Throwable error);
}
