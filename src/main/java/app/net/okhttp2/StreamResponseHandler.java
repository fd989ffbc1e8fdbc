/*
 * Handler for callers that read the body themselves: the engine hands over the open stream without
 * closing it, and the byte-based onSuccess does nothing.
 */
package app.net.okhttp2;

import java.io.InputStream;

public abstract class StreamResponseHandler extends ResponseHandler {

    @Override
    public void onInterceptHandle(InputStream is, String contentType) {
        onInterceptResponseInfo(is, contentType);
    }

    public abstract void onInterceptResponseInfo(InputStream is, String contentType);

    @Override
    public void onSuccess(byte[] bytes) {
    }
}
