/*
 * Contract for one cookie scope: a URL, domain and path, plus reading, clearing and syncing
 * cookies between two stores.
 */
package app.cookie;

import java.util.List;

import okhttp3.Cookie;

public interface CookieManager {

    void init();

    void reset();

    List<Cookie> getCookies();

    void syncFromWebviewToHttpclient();

    void syncFromHttpclentToWebview();

    String getURl();

    String getPATH();

    String getDOMAIN();

}
