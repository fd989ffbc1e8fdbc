// Stand-in for the Tencent GDT ad SDK (not served by any registry): only the members this app calls.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * An interstitial. Without the SDK every load ends in onNoAD with 2006 (the code the app itself uses for
 * "GDT missing"), posted to the main thread; show() has nothing to show.
 */
public class InterstitialAD {
    private InterstitialADListener listener;
    private boolean destroyed;

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onNoAD(new AdError(2006));
                }
            }
        });
    }

    /** No ad was ever received, so there is nothing to show. */
    public void show() {
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
