/*
 * Popup that shows one ad image with a close button over an Activity. The constructor inflates the
 * layout by resource name and wires up the close button. show() fetches the bid's first image URL
 * asynchronously, and ImageLoadCallback moves the result to the UI thread, where BitmapShowTask
 * sizes the image to the screen and shows the popup centred on the activity's decor view. Nothing
 * appears until the bitmap arrives. Nothing appears at all if the bid has no ext, the load fails,
 * the bitmap has a zero dimension, or the activity is finishing.
 */
package cn.ellenor.adsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.ellenor.os.model.Bid;
import cn.ellenor.os.model.BidExt;
import cn.ellenor.os.util.DeviceUtils;
import cn.ellenor.os.util.Logger2;
import cn.ellenor.os.util.NetUtils;
import cn.ellenor.os.util.ResourceUtils;

public class InterstitialPopup extends PopupWindow {
    ImageView image;
    Context context;
    RelativeLayout lineLayout;
    private View contentView;
    private ImageButton closeButton;
    private CloseListener listener;
    /**
     * Horizontal margin in dp on each side of the image. It is converted to pixels when the image
     * is sized.
     */
    int margin = 20;

    public InterstitialPopup(Activity context){
        this.context = context;
        Log.d("RESOURECE", "getRsourece ad_max_pop_interstitial_view:" + ResourceUtils.getLayout(context, "ad_max_pop_interstitial_view"));
        // The layout and view ids are looked up by resource name through ResourceUtils at runtime.
        contentView = LayoutInflater.from(context).inflate(ResourceUtils.getLayout(context, "ad_max_pop_interstitial_view"), null);
        lineLayout = contentView.findViewById(ResourceUtils.getId(context, "rl_line"));
        image = contentView.findViewById(ResourceUtils.getId(context, "iv_pop_interstitial"));
        closeButton = contentView.findViewById(ResourceUtils.getId(context, "ib_close_interstitial"));
        // The popup is dismissed before the listener is told, so the listener sees it already
        // closed. The listener may be unset.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if(listener != null) {
                    listener.onClose();
                }
            }
        });
        setContentView(contentView);
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so the popup spans the full width and is
        // only as tall as its content.
        this.setHeight(-2);
        this.setWidth(-1);
        this.setBackgroundDrawable(new BitmapDrawable());

        // Touches outside the popup are not delivered to it, while the image and close button
        // inside stay touchable.
        this.setOutsideTouchable(false);
        this.setTouchable(true);
    }


    public void setImageClickListener(View.OnClickListener onClickListener){
        image.setOnClickListener(onClickListener);
    }

    public void setImageTouchListener(View.OnTouchListener onTouchListener){
        image.setOnTouchListener(onTouchListener);
    }


    /**
     * Holds the popup and the activity that requested it, so the loaded bitmap can be shown
     * against that activity's window.
     */
    static class ImageLoadCallback implements BitmapCallback {

        final InterstitialPopup popup;
        final Activity activity;

        static class BitmapShowTask implements  Runnable {
            final ImageLoadCallback callback;
            final Bitmap bitmap;
            BitmapShowTask(ImageLoadCallback callback, Bitmap bitmap) {
               this.callback = callback;
               this.bitmap = bitmap;
            }
            @Override
            public void run() {
                Logger2.debug("onBitmapLoaded2");
                // Showing on a finishing or destroyed activity's window is avoided. isDestroyed
                // only exists from API 17, hence the version guard.
                if(callback.activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && callback.activity.isDestroyed())) {
                    return;
                }
                int w = this.bitmap.getWidth();
                int h = this.bitmap.getHeight();
                Logger2.debug("bitmap w:" + w +" h:" + h);
                int margin2 = DeviceUtils.dp2px(callback.popup.context, callback.popup.margin);
                int screenWidth = DeviceUtils.getScreenWidth(callback.popup.context);
                // A zero width or height would divide by zero in the aspect ratio, so such bitmaps
                // are silently not shown.
                if(w != 0 && h != 0) {
                    // Example: a 1080px-wide screen at density 3 gives a 60px margin, so the width
                    // is 960. A 600x400 bitmap then gets height 960*400/600 = 640, capped at 70%
                    // of the screen height (1344 on a 1920px screen).
                    int actualWidth = screenWidth - margin2 * 2;
                    int actualHeight = (int)((double)actualWidth * ((double)h/(double)w));
                    if(actualHeight > (double)DeviceUtils.getScreenHeight(callback.popup.context) * 0.7D) {
                        actualHeight = (int)((double)DeviceUtils.getScreenHeight(callback.popup.context) * 0.7D);
                    }

                    LinearLayout.LayoutParams ViewParameter = new LinearLayout.LayoutParams(actualWidth, actualHeight);
                    // Gravity 1 is CENTER_HORIZONTAL, which centres the image within its
                    // LinearLayout parent.
                    ViewParameter.gravity = 1;
                    callback.popup.image.setLayoutParams(ViewParameter);
                    byte labelHeight = 20;
                    // Integer division makes this true only when the image is wider than it is
                    // tall. For example, 600x400 gives 0 and a 40dp line, while 400x800 gives 2
                    // and a 20dp line.
                    if(h / w < 1) {
                        labelHeight = 40;
                    }

                    // The line view is 0.5dp wide, and its height depends on the image
                    // orientation.
                    LinearLayout.LayoutParams ViewParameterLabel = new LinearLayout.LayoutParams(DeviceUtils.dp2px(callback.popup.context, 0.5F), DeviceUtils.dp2px(callback.popup.context, labelHeight));
                    ViewParameterLabel.gravity = 1;
                    callback.popup.lineLayout.setLayoutParams(ViewParameterLabel);
                    callback.popup.image.setImageBitmap(this.bitmap);
                    // Gravity 17 is CENTER, so with zero offsets the popup sits in the middle of
                    // the activity window.
                    callback.popup.showAtLocation(callback.activity.getWindow().getDecorView(), 17, 0, 0);
                    if(Build.VERSION.SDK_INT != 24) {
                        callback.popup.update();
                    }
                }

            }
        }
        ImageLoadCallback(InterstitialPopup popup, Activity activity) {
            this.popup = popup;
            this.activity = activity;
        }
        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
           Logger2.debug("onBitmapLoaded1");
           // Changes to views must happen on the UI thread, so the sizing and showing work is
           // posted through the activity.
           this.activity.runOnUiThread( new BitmapShowTask(this, bitmap));
        }

        @Override
        public void onBitmapLoadedFail() {

        }
    }

    /**
     * Only the first entry of the ext's aurl array is loaded. If the bid has no ext, the method
     * returns without loading anything or notifying anyone.
     */
    public void show(Activity context, Bid bid) {
        BidExt ext = bid.getExt();
        if(ext == null) {
            return;
        }
        ImageLoadCallback callback = new ImageLoadCallback(this, context);
        NetUtils.loadBitmapAsync(ext.getAurl()[0], callback);
    }

    public void setCloseListener(CloseListener listener) {
        this.listener = listener;
    }


    public interface CloseListener {
        void onClose();
    }
}
