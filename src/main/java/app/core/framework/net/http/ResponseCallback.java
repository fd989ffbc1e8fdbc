package app.core.framework.net.http;

import java.io.InputStream;

/**
 * What an HTTP client reports for one request. The order is onStart, then either
 * onInterceptHandle (raw stream) or onContentLength, onReadBytes... and onSuccess/onFailure, then
 * onFinish; a cancelled request gets onCancel and no onFinish.
 */
public interface ResponseCallback {
    void onStart();

    void onFinish();

    void onCancel();

    void onFailure(int statusCode, String errorMsg);

    void onSuccess(byte[] bytes);

    void onInterceptHandle(InputStream is, String contentType);

    void onContentLength(long length);

    void onReadBytes(long count, byte[] buffer, int length, long total);

    /**
     * True when the body is to be kept and handed to onSuccess.
     */
    boolean isContainBytesOnSuccessParams();
}
