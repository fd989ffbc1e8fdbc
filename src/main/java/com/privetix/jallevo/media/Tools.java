package com.privetix.jallevo.media;

import android.content.Context;

/**
 * The media library's tool settings: the plugin context it runs under and whether it runs in
 * just-in-time mode (resources refreshed at start).
 */
public class Tools {
    private static Tools sInstance;

    private final Context mContext;
    private final boolean mJit;

    private Tools(Context context, boolean jit) {
        mContext = context;
        mJit = jit;
    }

    /**
     * Returns null until initInstance has run.
     */
    public static Tools getInstance() {
        return sInstance;
    }

    /**
     * The first call wins; later calls keep the existing instance.
     */
    public static synchronized Tools initInstance(Context context, boolean jit) {
        if (sInstance == null) {
            sInstance = new Tools(context, jit);
        }
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isJit() {
        return mJit;
    }
}
