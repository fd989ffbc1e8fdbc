package app.media.common.config.path;

import java.io.File;

import app.base.helper.file.directory.AppDirectory;

/**
 * Where the editor writes its exports (videos, GIFs): "output" under the app's save root.
 */
public final class OutputConfig {
    public static final String OUT_PATH_ROOT =
            new File(AppDirectory.getSaveRootPath(), "output").getAbsolutePath();

    private OutputConfig() {
    }
}
