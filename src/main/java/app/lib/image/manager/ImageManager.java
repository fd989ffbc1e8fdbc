package app.lib.image.manager;

import android.widget.ImageView;

import app.image.api.ImageLoadListener;
import app.image.api.ImageOptions;

/**
 * The app's image manager (bound to ImageLoader by the service graph): shows an image from a URI in a
 * view, or loads it, with the given options (null: the defaults) and listener (may be null).
 */
public interface ImageManager {

    void display(String uri, ImageView view, ImageOptions options, ImageLoadListener listener);

    void load(String uri, ImageOptions options, ImageLoadListener listener);
}
