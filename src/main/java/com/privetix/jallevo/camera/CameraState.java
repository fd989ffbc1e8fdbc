package com.privetix.jallevo.camera;

/**
 * Whether the open camera's preview runs (one camera is open at a time).
 */
public final class CameraState {
    private static volatile boolean sStartedPreview;

    private CameraState() {
    }

    public static boolean isStartedPreview() {
        return sStartedPreview;
    }

    public static void setStartedPreview(boolean started) {
        sStartedPreview = started;
    }
}
