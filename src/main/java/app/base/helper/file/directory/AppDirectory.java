package app.base.helper.file.directory;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage: the save root ("jallevo") and, under it, the folder of
 * videos prepared for publishing. Each getter creates its folder when missing.
 */
public final class AppDirectory {
    private static final String ROOT_NAME = "jallevo";

    private AppDirectory() {
    }

    public static File getSaveRootPath() {
        return mkdirs(new File(Environment.getExternalStorageDirectory(), ROOT_NAME));
    }

    public static File getPublishPath() {
        return mkdirs(new File(getSaveRootPath(), "publish"));
    }

    private static File mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
