/*
 * Runs on the UI thread once a bitmap arrives. It computes the image's height-to-width ratio and
 * inflates the splash layout for the bid's stype. It then fills in or hides the title and text,
 * sets the image, and attaches the content view to the container.
 */
package cn.ellenor.adsdk;

import android.graphics.Bitmap;
import android.view.View;

import cn.ellenor.os.util.Logger2;

class BitmapShowTask implements Runnable {
    final BitmapLoadCallback callback;
    final Bitmap bitmap;

    BitmapShowTask(BitmapLoadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        int stype = callback.bidExt.getStype();
        // The float cast prevents integer division. For example, a 1080 wide by 720 high bitmap
        // gives 720/1080 ≈ 0.67, where integer division would give 0.
        float per = bitmap.getHeight() / (float) bitmap.getWidth();
        float per_img = bitmap.getHeight() / (float) bitmap.getWidth();
        Logger2.debug("per:" + per + " per_img:" + per_img);
        //根据模式和图片比例选择广告布局
        callback.splashAdView.inflateSplashLayout(callback.splashAdView.activity, callback.group, stype, per, per_img);
        //非竖屏模式且图片较高时,不显示文字内容.
        if (callback.splashAdView.orientation != SplashAdView.VERTICAL && per > 0.7) {
            // This must come after inflateSplashLayout, because that call is what assigns
            // titleView, textView and imageView.
            callback.splashAdView.titleView.setVisibility(View.GONE);
            callback.splashAdView.textView.setVisibility(View.GONE);
        } else {
            callback.splashAdView.titleView.setText(callback.bidExt.getTitle());
            callback.splashAdView.textView.setText(callback.bidExt.getText());
        }
        callback.splashAdView.imageView.setImageBitmap(bitmap);
        callback.group.addView(callback.splashAdView.contentView);
        Logger2.debug("SplashView_adContainer_add_view");
    }
}
