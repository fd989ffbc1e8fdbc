/* Stand-in for the native video engine's other entry name (com.privetix.meditor.MEditor): the same engine as EditorEngine. */
package com.privetix.meditor;

import android.view.View;

public class MEditor {
    private static final MEditor INSTANCE = new MEditor();

    public static MEditor getInstance() {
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
