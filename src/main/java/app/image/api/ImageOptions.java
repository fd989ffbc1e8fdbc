package app.image.api;

import android.graphics.drawable.Drawable;

import app.image.options.ShapeType;

/**
 * How one image is loaded and shown: placeholders, caching, target size and shape.
 */
public interface ImageOptions {

    ImageOptions cacheDisk(boolean cache);

    ImageOptions cacheMemory(boolean cache);

    ImageOptions setLoadingImage(int resID);

    ImageOptions setFailImage(int resID);

    ImageOptions setErrorImage(int resID);

    ImageOptions setLoadingImage(Drawable drawable);

    ImageOptions setFailImage(Drawable drawable);

    ImageOptions setErrorImage(Drawable drawable);

    ImageOptions setTargetSize(int w, int h);

    ImageOptions setImageRoundedCornerType(int cornerRadius, int cornerType);

    ImageOptions setImageCircle(int border, String borderColor);

    ImageOptions setImageShapeType(ShapeType imageShapeType, int shapeParameter);

    ImageOptions setAllowShowGif(boolean allowShowGif);

    boolean isCacheDisk();

    boolean isCacheMemory();

    int getLoadingImageDrawableResId();

    int getFailImageDrawableResId();

    int getErrorImageDrawableResId();

    Drawable getLoadingImageDrawable();

    Drawable getFailImageDrawable();

    Drawable getErrorImageDrawable();

    int getTargetW();

    int getTargetH();

    boolean allowShowGif();

    ShapeType getImageShapeType();

    int getShapeParameter();

    int getCornerType();

    int getBorderWidth();

    String getBorderColor();
}
