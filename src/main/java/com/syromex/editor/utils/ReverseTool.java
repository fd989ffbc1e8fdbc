/*
 * Runs a native job on the file at inputPath with the given width and height, writing to
 * outputPath, and reports the native result code to a listener. start registers a callback with
 * the shared NativeCallbackManager and then starts the job; cancel and getProgress call static
 * native methods that take no per-instance state. The completion code reaches the listener through
 * notifyCompleted.
 */
package com.syromex.editor.utils;

import android.util.Log;

import com.privetix.meditor.Director;
import com.privetix.meditor.NativeCallbackManager;

public class ReverseTool {
    private static final String TAG = ReverseTool.class.getName();

    static {
        // Set up the shared director before any native call is made.
        Director.shareDirector();
    }

    private String inputPath;
    private int width;
    private int height;
    private String outputPath;
    private ReverseCompletedListener listener;

    public ReverseTool(String inputPath, int width, int height,
                          String outputPath, ReverseCompletedListener listener) {
        this.inputPath = inputPath;
        this.width = width;
        this.height = height;
        this.outputPath = outputPath;
        this.listener = listener;
    }

    public void cancel() {
        nativeCancel();
    }

    public float getProgress() {
        return nativeGetProgress();
    }

    public int start() {
        int ret;
        // The callback is registered before nativeStart, so it is already in place when the native
        // work begins; it holds a reference to this tool through notifyCompleted.
        NativeCallbackManager.getInstance().registerOnReverseCompletedListener(new NativeCallbackManager.OnReverseCompletedListener() {
            @Override
            public void onReverseCompleted(int result) {
                notifyCompleted(result);
            }
        });
        // The code from nativeStart is returned as it is; the listener receives the later
        // completion code separately.
        ret = nativeStart(inputPath, width, height, outputPath);
        return ret;
    }

    // Delivers the result once, then drops the listener.
    private void notifyCompleted(int result) {
        if (listener != null) {
            listener.onReverseCompleted(result);
            listener = null;
        }
    }

    public interface ReverseCompletedListener {
        void onReverseCompleted(int result);
    }

    private void logConvertCompleted() {
        Log.d(TAG, "onConvertCompleted");
    }

    private static native int nativeStart(String inputPath, int width, int height, String outputPath);

    private static native void nativeCancel();

    private static native float nativeGetProgress();
}
