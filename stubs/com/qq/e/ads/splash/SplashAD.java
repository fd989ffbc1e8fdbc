// Stand-in for the Tencent GDT ad SDK (not served by any registry): only the members this app calls.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * A splash ad loads as soon as it is made. Without the SDK it reports onNoAD with 2006 (the code the app
 * itself uses for "GDT missing"), posted to the main thread.
 */
public class SplashAD {
    public SplashAD(Activity activity, ViewGroup container, View skipContainer, String appId, String posId,
                    final SplashADListener listener, int fetchDelay) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(2006));
                }
            }
        });
    }
}
