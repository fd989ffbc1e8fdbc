/* Stand-in for the native video engine's (com.privetix.meditor) callback registry. */
package com.privetix.meditor;

public class NativeCallbackManager {
    private static final NativeCallbackManager INSTANCE = new NativeCallbackManager();
    private OnReverseCompletedListener reverseListener;

    public static NativeCallbackManager getInstance() {
        return INSTANCE;
    }

    public interface OnReverseCompletedListener {
        void onReverseCompleted(int result);
    }

    public void registerOnReverseCompletedListener(OnReverseCompletedListener listener) {
        reverseListener = listener;
    }

    /** Called by the engine when a reverse job ends (result 0 = success). */
    public void notifyReverseCompleted(int result) {
        OnReverseCompletedListener l = reverseListener;
        if (l != null) l.onReverseCompleted(result);
    }
}
