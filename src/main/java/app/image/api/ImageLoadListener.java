package app.image.api;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Callbacks of one image load.
 */
public interface ImageLoadListener {

    void onStart(String imageUri, View view);

    void onProgressUpdate(String imageUri, View view, int current, int total);

    void onComplete(String imageUri, View view, Bitmap loadedBitmap);

    void onFail(String imageUri, View view, String failReason);
}
