package com.privetix.jallevo.common;

import android.content.Context;

import java.io.File;

/**
 * The directories the media library works in, taken from the plugin context: files, cache, and the
 * directory its native libraries are unpacked to (the files directory).
 */
public class ConvContext {
    private static ConvContext sInstance;

    private final String mFilesDir;
    private final String mCacheDir;
    private final String mSoFileDir;

    private ConvContext(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mFilesDir = app.getFilesDir().getAbsolutePath();
        mCacheDir = app.getCacheDir().getAbsolutePath();
        new File(mCacheDir).mkdirs();
        mSoFileDir = mFilesDir;
    }

    /**
     * Returns null until initInstance has run.
     */
    public static ConvContext getInstance() {
        return sInstance;
    }

    /**
     * The first context wins; later calls keep the existing instance.
     */
    public static synchronized ConvContext initInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ConvContext(context);
        }
        return sInstance;
    }

    public String getFilesDir() {
        return mFilesDir;
    }

    public String getCacheDir() {
        return mCacheDir;
    }

    public String getSoFileDir() {
        return mSoFileDir;
    }
}
