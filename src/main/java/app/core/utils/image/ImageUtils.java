package app.core.utils.image;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Picture helpers.
 */
public final class ImageUtils {

    /** Clockwise rotation (0, 90, 180 or 270) that the picture's EXIF orientation asks for; 0 when unreadable. */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private ImageUtils() {
    }
}
