/*
 * Int codes 0 to 3 for how an image is displayed, plus a source-retained DisplayType annotation.
 */
package app.image.options;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface DisplayTypes {
    int AS_COMMON      = 0;
    int AS_BITMAP      = 1;
    int AS_DRAWABLE    = 2;
    int AS_GIF         = 3;

    @Retention(RetentionPolicy.SOURCE)
    @interface DisplayType { }
}
