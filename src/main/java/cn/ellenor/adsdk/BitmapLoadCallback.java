/*
 * Receives the result of an asynchronous bitmap load and, on success, posts a BitmapShowTask to
 * the container's message queue so that the splash view is built on that view's thread.
 */
package cn.ellenor.adsdk;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import cn.ellenor.os.model.BidExt;

class BitmapLoadCallback implements BitmapCallback {
    final SplashAdView splashAdView;
    final ViewGroup group;
    final BidExt bidExt;

    BitmapLoadCallback(SplashAdView splashAdView, ViewGroup group, BidExt bidExt) {
        this.splashAdView = splashAdView;
        this.group = group;
        this.bidExt = bidExt;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        group.post(new BitmapShowTask(this, bitmap));
    }

    @Override
    public void onBitmapLoadedFail() {

    }
}
