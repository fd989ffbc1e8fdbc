/* Stand-in for the native video engine's other entry name (com.privetix.meditor.MediaEditor): the same engine as EditorEngine. */
package com.privetix.meditor;

import android.view.View;

public class MediaEditor {
    private static final MediaEditor INSTANCE = new MediaEditor();

    public static MediaEditor getInstance() {
        return INSTANCE;
    }

    public void runOnGLThread(Runnable task) {
        EditorEngine.getInstance().runOnGLThread(task);
    }

    public View getMEGLSurfaceView() {
        return EditorEngine.getInstance().getMEGLSurfaceView();
    }

    public void release() {
        EditorEngine.getInstance().release();
    }
}
