package app.lib.image.loader;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import javax.inject.Inject;

import app.image.ImageDefaults;
import app.image.api.ImageLoadListener;
import app.image.api.ImageOptions;
import app.image.options.DefaultImageOptions;
import app.image.options.ShapeType;
import app.lib.image.manager.ImageManager;

/**
 * The image manager over Universal Image Loader (which the application initialises; done here
 * otherwise), translating the app's ImageOptions and ImageLoadListener.
 */
public class ImageLoader implements ImageManager {
    private final com.nostra13.universalimageloader.core.ImageLoader loader =
            com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    @Inject
    public ImageLoader(Application application) {
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(application));
        }
    }

    @Override
    public void display(String uri, ImageView view, ImageOptions options, ImageLoadListener listener) {
        Listener l = listener == null ? null : new Listener(listener);
        loader.displayImage(uri, view, toDisplayOptions(options), l, l);
    }

    @Override
    public void load(String uri, ImageOptions options, ImageLoadListener listener) {
        ImageOptions o = options == null ? new DefaultImageOptions() : options;
        ImageSize size = o.getTargetW() > 0 && o.getTargetH() > 0 ? new ImageSize(o.getTargetW(), o.getTargetH()) : null;
        Listener l = listener == null ? null : new Listener(listener);
        loader.loadImage(uri, size, toDisplayOptions(o), l, l);
    }

    static DisplayImageOptions toDisplayOptions(ImageOptions options) {
        ImageOptions o = options == null ? new DefaultImageOptions() : options;
        DisplayImageOptions.Builder b = new DisplayImageOptions.Builder()
                .cacheInMemory(o.isCacheMemory())
                .cacheOnDisk(o.isCacheDisk());
        if (o.getLoadingImageDrawable() != null) b.showImageOnLoading(o.getLoadingImageDrawable());
        else b.showImageOnLoading(o.getLoadingImageDrawableResId());
        if (o.getFailImageDrawable() != null) b.showImageOnFail(o.getFailImageDrawable());
        else b.showImageOnFail(o.getFailImageDrawableResId());
        if (o.getErrorImageDrawable() != null) b.showImageForEmptyUri(o.getErrorImageDrawable());
        else b.showImageForEmptyUri(o.getErrorImageDrawableResId());
        if (o.getBorderWidth() >= 0) {
            Integer color = o.getBorderColor() == null ? null : Color.parseColor(o.getBorderColor());
            b.displayer(new CircleBitmapDisplayer(color, o.getBorderWidth()));
        } else if (o.getImageShapeType() == ShapeType.ROUNDED) {
            b.displayer(new RoundedBitmapDisplayer(o.getShapeParameter()));
        } else if (o.getImageShapeType() == ShapeType.FADE_ID) {
            b.displayer(new FadeInBitmapDisplayer(ImageDefaults.DEFAULT_FADE_TIME));
        }
        return b.build();
    }

    private static final class Listener implements ImageLoadingListener, ImageLoadingProgressListener {
        private final ImageLoadListener listener;

        Listener(ImageLoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            listener.onStart(imageUri, view);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            listener.onFail(imageUri, view, String.valueOf(failReason.getType()));
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            listener.onComplete(imageUri, view, loadedImage);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            listener.onFail(imageUri, view, "CANCELLED");
        }

        @Override
        public void onProgressUpdate(String imageUri, View view, int current, int total) {
            listener.onProgressUpdate(imageUri, view, current, total);
        }
    }
}
