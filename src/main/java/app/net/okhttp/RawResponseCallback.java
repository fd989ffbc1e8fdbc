/*
 * Base callback that hands the raw body stream and its mime type to a subclass instead of
 * buffering the body into bytes.
 */
package app.net.okhttp;

import java.io.InputStream;

import app.net.okhttp2.ResponseHandler;

/**
 * 特殊情况下的 Response 处理回调，一般用于大文件下载的时候回调原始的数据通道
 */
public abstract class RawResponseCallback extends ResponseHandler {
    public abstract void onInterceptResponseInfo(InputStream is, String mime);

    @Override
    public void onInterceptHandle(InputStream is, String mime) {
        onInterceptResponseInfo(is, mime);
    }

    /**
     * Left empty because the raw path never delivers bytes.
     */
    @Override
    public void onSuccess(byte[] bytes) {
    }
}
