// Stand-in for the Tencent GDT ad SDK (not served by any registry): only the members this app calls.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/**
 * A banner slot. Without the SDK every load ends in onNoAD with 2006 (the code the app itself uses for
 * "GDT missing"), posted to the main thread; the slot stays empty.
 */
public class BannerView extends FrameLayout {
    private AbstractBannerADListener listener;
    private boolean destroyed;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void setShowClose(boolean showClose) {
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

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
