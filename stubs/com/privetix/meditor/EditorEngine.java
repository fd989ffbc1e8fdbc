/*
 * Stand-in for the native video engine (com.privetix.meditor.EditorEngine): the GL thread the
 * editor's engine work runs on, the canvas size and the preview surface. Rendering is left out.
 */
package com.privetix.meditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EditorEngine {
    private static final EditorEngine INSTANCE = new EditorEngine();

    private final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "meditor-gl");
        t.setDaemon(true);
        return t;
    });
    private Context context;
    private View surfaceView;
    private int canvasWidth;
    private int canvasHeight;
    private volatile Thread glThreadRef;

    public static EditorEngine getInstance() {
        return INSTANCE;
    }

    /** Queues the task on the engine's GL thread (runs it at once when called there). */
    public void runOnGLThread(Runnable task) {
        if (Thread.currentThread() == glThreadRef) {
            task.run();
            return;
        }
        glThread.execute(() -> {
            glThreadRef = Thread.currentThread();
            task.run();
        });
    }

    public synchronized void init(Context context, int width, int height) {
        this.context = context.getApplicationContext();
        this.canvasWidth = width;
        this.canvasHeight = height;
    }

    public synchronized int getCanvasWidth() { return canvasWidth; }

    public synchronized int getCanvasHeight() { return canvasHeight; }

    /** The preview surface, taken off any earlier parent so it can be added again. */
    public synchronized View getMEGLSurfaceView() {
        if (surfaceView == null) {
            surfaceView = new View(context);
        }
        if (surfaceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        return surfaceView;
    }

    /** Frees the timeline; the GL thread stays for the next load. */
    public void release() {
        Director.shareDirector().stop();
        synchronized (this) {
            surfaceView = null;
        }
    }
}
