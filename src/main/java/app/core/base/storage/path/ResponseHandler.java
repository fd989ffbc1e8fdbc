package app.core.base.storage.path;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its downloads: paimaster/download on external storage.
 */
public class ResponseHandler {

    /**
     * The folder, made when missing.
     */
    public static File getDownloadDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "paimaster/download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
