package app.net.okhttp2;

import java.nio.charset.StandardCharsets;

/**
 * Hands the body to onSuccess as UTF-8 text (no body gives "").
 */
public abstract class StringResponseHandler extends ResponseHandler {
    @Override
    public void onSuccess(byte[] bytes) {
        onSuccess(bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8));
    }

    public abstract void onSuccess(String content);
}
