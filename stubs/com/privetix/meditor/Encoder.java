/*
 * Stand-in for the native video engine's encoder (com.privetix.meditor): the export of the
 * timeline loaded into the Director to an mp4. The stand-in renders no frames, so it writes no file:
 * every export ends at once, on the engine's GL thread, with onCompleted(ERROR_NO_RENDERER).
 */
package com.privetix.meditor;

public class Encoder {
    public static final int SUCCESS = 0;
    public static final int ERROR_NO_RENDERER = -1;

    /** Told about an export: progress 0..1, then its result once (SUCCESS or an error code). */
    public interface OnEncodeListener {
        void onProgress(double progress);

        void onCompleted(int result);
    }

    private static final Encoder INSTANCE = new Encoder();

    public static Encoder getInstance() {
        return INSTANCE;
    }

    /** Encodes the timeline from [startUs] to [endUs] at [width]x[height] into [outputPath]. */
    public void start(String outputPath, int width, int height, long startUs, long endUs,
            boolean watermark, OnEncodeListener listener) {
        EditorEngine.getInstance().runOnGLThread(() -> listener.onCompleted(ERROR_NO_RENDERER));
    }

    public void cancel() {
    }
}
