/*
 * Shared image-loading defaults: one drawable resource serves as the loading, fail and error
 * placeholder, and the default fade time is 100.
 */
package app.image;

public class ImageDefaults {
    //--------------------------------------------------- 默认值-------------------------------------------------------
    public static final int GLOBAL_PIC_LOADING_DEFAULT = ResourceIds.Drawables.shape_global_default_loading_image;
    public static final int GLOBAL_PIC_FAIL_DEFAULT    = GLOBAL_PIC_LOADING_DEFAULT;
    public static final int GLOBAL_PIC_ERROR_DEFAULT   = GLOBAL_PIC_LOADING_DEFAULT;
    public static final int DEFAULT_FADE_TIME          = 100;
}
