package app.core.base.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies bundled files out to the file system.
 */
public final class FileCopyUtils {

    private static final String TAG = "FileCopyUtils";

    private FileCopyUtils() {
    }

    /**
     * Copies the raw resource to destPath (its folders are made). An existing file is kept unless
     * overwrite is set. mode is the file mode written as its octal digits (755 = rwxr-xr-x).
     * Returns true when the file is in place.
     */
    public static boolean copyRawFile(Context context, int rawId, String destPath, boolean overwrite, int mode) {
        File dest = new File(destPath);
        if (dest.exists() && !overwrite) {
            return true;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getResources().openRawResource(rawId);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e(TAG, "copy raw " + rawId + " to " + destPath, e);
            return false;
        } finally {
            close(in);
            close(out);
        }
        applyMode(dest, Integer.parseInt(Integer.toString(mode), 8));
        return true;
    }

    private static void applyMode(File file, int mode) {
        // java.io.File knows owner-only or everybody: group/other bits widen a right to everybody.
        file.setReadable((mode & 0400) != 0, (mode & 0044) == 0);
        file.setWritable((mode & 0200) != 0, (mode & 0022) == 0);
        file.setExecutable((mode & 0100) != 0, (mode & 0011) == 0);
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
