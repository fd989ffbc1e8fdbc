/*
 * Base listener that gives the start and progress callbacks empty bodies, so a subclass implements
 * only completion and failure, which both stay abstract.
 */
package app.image.options;

import android.graphics.Bitmap;
import android.view.View;

import app.image.api.ImageLoadListener;

public abstract class ImageLoadListenerAdapter implements ImageLoadListener {

    @Override
    public void onStart(String imageUri, View view) {
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
    }

    @Override
    public abstract void onComplete(String imageUri, View view, Bitmap loadedBitmap);

    @Override
    public abstract void onFail(String imageUri, View view, String failReason);
}
