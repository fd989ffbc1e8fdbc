/*
 * Receives an HttpURLConnection together with its response text as a string.
 */
package cn.ellenor.os.model;

import java.net.HttpURLConnection;

public interface HttpCallback {

    void onResponse(HttpURLConnection conn, String responseStr);
}
