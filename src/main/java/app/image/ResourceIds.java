package app.image;

/**
 * The resources the image library's defaults name.
 */
final class ResourceIds {
    private ResourceIds() {
    }

    static final class Drawables {
        static final int shape_global_default_loading_image = app.R.drawable.shape_global_default_loading_image;

        private Drawables() {
        }
    }
}
