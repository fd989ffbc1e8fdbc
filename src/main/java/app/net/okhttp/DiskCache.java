package app.net.okhttp;

import java.io.File;

import okhttp3.Cache;

/**
 * An OkHttp disk cache in the given directory, up to maxSize bytes.
 */
public class DiskCache extends CacheWrapper {
    public DiskCache(File directory, long maxSize) {
        super(new Cache(directory, maxSize));
    }
}
