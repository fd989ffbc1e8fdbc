package app.download.api;

import java.io.File;

import app.core.framework.net.http.RequestHandle;
import app.core.framework.net.http.ResponseCallback;

/**
 * Fetches a URL into a file; the callback is told as for any request, after the file is written.
 */
public interface Downloader {
    RequestHandle download(String url, File file, ResponseCallback callback);
}
