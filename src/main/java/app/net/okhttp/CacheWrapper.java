package app.net.okhttp;

import app.core.framework.net.http.HttpCache;
import okhttp3.Cache;

/**
 * HttpCache holding an OkHttp Cache.
 */
public class CacheWrapper implements HttpCache {
    private final Cache cache;

    public CacheWrapper(Cache cache) {
        this.cache = cache;
    }

    public Cache getCacheWrap() {
        return cache;
    }
}
