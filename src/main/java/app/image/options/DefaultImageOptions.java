/*
 * Mutable, chainable holder for image-loading options: each setter stores its argument and returns
 * the same instance, and each getter returns the stored value unchanged. Placeholders are kept as
 * both resource IDs and Drawables in separate fields, so setting one form never clears the other.
 * The constructor fills the resource-ID placeholders from ImageDefaults, turns on disk caching,
 * memory caching and GIF display, and sets border width to -1. Shape type starts null, target size
 * and corner values start at 0, and the Drawables and border color start null.
 */
package app.image.options;

import android.graphics.drawable.Drawable;

import app.image.ImageDefaults;
import app.image.api.ImageOptions;

public class DefaultImageOptions implements ImageOptions {

    // image roundedCorner
    private ShapeType    imageShapeType;
    /**
     * Holds the corner radius when set through setImageRoundedCornerType, otherwise the parameter
     * given to setImageShapeType for the chosen shape.
     */
    private int          shapeParameter;
    private int          cornerType;

    // image circle parameters
    private String       borderColor;
    /**
     * Stays -1 until setImageCircle stores a width.
     */
    private int          borderWidth;

    // image config
    private int          loadingImageResId;
    private int          failImageResId;
    private int          errorImageResId;

    private Drawable     loadingImageDrawable;
    private Drawable     failImageDrawable;
    private Drawable     errorImageDrawable;

    /**
     * Both stay 0 until setTargetSize, which stores them as given with no range check.
     */
    private int          targetW;
    private int          targetH;

    // cache config
    private boolean      cacheDisk;
    private boolean      cacheMemory;

    private boolean      allowShowGif;

    public DefaultImageOptions() {
        this.loadingImageResId = ImageDefaults.GLOBAL_PIC_LOADING_DEFAULT;
        this.failImageResId = ImageDefaults.GLOBAL_PIC_FAIL_DEFAULT;
        this.errorImageResId = ImageDefaults.GLOBAL_PIC_ERROR_DEFAULT;

        this.cacheDisk = true;
        this.cacheMemory = true;
        this.allowShowGif = true;
        this.borderWidth = -1;
    }

    @Override
    public ImageOptions cacheDisk(boolean cache) {
        this.cacheDisk = cache;
        return this;
    }

    @Override
    public ImageOptions cacheMemory(boolean cache) {
        this.cacheMemory = cache;
        return this;
    }

    @Override
    public ImageOptions setLoadingImage(int resID) {
        this.loadingImageResId = resID;
        return this;
    }

    @Override
    public ImageOptions setFailImage(int resID) {
        this.failImageResId = resID;
        return this;
    }

    @Override
    public ImageOptions setErrorImage(int resID) {
        this.errorImageResId = resID;
        return this;
    }

    @Override
    public ImageOptions setLoadingImage(Drawable drawable) {
        this.loadingImageDrawable = drawable;
        return this;
    }

    @Override
    public ImageOptions setFailImage(Drawable drawable) {
        this.failImageDrawable = drawable;
        return this;
    }

    @Override
    public ImageOptions setErrorImage(Drawable drawable) {
        this.errorImageDrawable = drawable;
        return this;
    }

    @Override
    public ImageOptions setTargetSize(int w, int h) {
        this.targetW = w;
        this.targetH = h;
        return this;
    }

    @Override
    public ImageOptions setImageRoundedCornerType(int cornerRadius, int cornerType) {
        this.imageShapeType = ShapeType.ROUNDED;
        this.shapeParameter = cornerRadius;
        this.cornerType = cornerType;
        return this;
    }

    @Override
    public ImageOptions setImageCircle(int border, String borderColor) {
        this.borderWidth = border;
        this.borderColor = borderColor;
        return this;
    }

    @Override
    public ImageOptions setImageShapeType(ShapeType imageShapeType, int shapeParameter) {
        this.imageShapeType = imageShapeType;
        this.shapeParameter = shapeParameter;
        return this;
    }

    @Override
    public ImageOptions setAllowShowGif(boolean allowShowGif) {
        this.allowShowGif = allowShowGif;
        return this;
    }


    @Override
    public boolean isCacheDisk() {
        return this.cacheDisk;
    }

    @Override
    public boolean isCacheMemory() {
        return this.cacheMemory;
    }

    @Override
    public int getLoadingImageDrawableResId() {
        return this.loadingImageResId;
    }

    @Override
    public int getFailImageDrawableResId() {
        return this.failImageResId;
    }

    @Override
    public int getErrorImageDrawableResId() {
        return this.errorImageResId;
    }

    @Override
    public Drawable getLoadingImageDrawable() {
        return loadingImageDrawable;
    }

    @Override
    public Drawable getFailImageDrawable() {
        return failImageDrawable;
    }

    @Override
    public Drawable getErrorImageDrawable() {
        return errorImageDrawable;
    }

    @Override
    public int getTargetW() {
        return this.targetW;
    }

    @Override
    public int getTargetH() {
        return this.targetH;
    }

    @Override
    public boolean allowShowGif() {
        return this.allowShowGif;
    }

    @Override
    public ShapeType getImageShapeType() {
        return this.imageShapeType;
    }

    @Override
    public int getShapeParameter() {
        return this.shapeParameter;
    }

    @Override
    public int getCornerType() {
        return this.cornerType;
    }

    @Override
    public int getBorderWidth() {
        return this.borderWidth;
    }

    @Override
    public String getBorderColor() {
        return this.borderColor;
    }
}
