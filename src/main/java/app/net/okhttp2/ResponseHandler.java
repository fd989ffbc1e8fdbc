package app.net.okhttp2;

import java.io.InputStream;

import app.core.framework.net.http.ResponseCallback;

/**
 * ResponseCallback that ignores everything but what a subclass overrides; keeps the body for
 * onSuccess.
 */
public abstract class ResponseHandler implements ResponseCallback {
    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailure(int statusCode, String errorMsg) {
    }

    @Override
    public void onInterceptHandle(InputStream is, String contentType) {
    }

    @Override
    public void onContentLength(long length) {
    }

    @Override
    public void onReadBytes(long count, byte[] buffer, int length, long total) {
    }

    @Override
    public boolean isContainBytesOnSuccessParams() {
        return true;
    }
}
