package com.privetix.jallevo.presentation.recorderbar;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;

/**
 * Keeps the small recorder bar's place: remembered across starts, and applied to its window.
 */
public class RecorderPositionManager {
    private static RecorderPositionManager instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final WindowManager windowManager;
    private View window;
    private WindowManager.LayoutParams params;

    private RecorderPositionManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("recorder_bar", Context.MODE_PRIVATE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized RecorderPositionManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new RecorderPositionManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The remembered x and y (0, 0 at first). */
    public int[] getPosition() {
        return new int[]{prefs.getInt("x", 0), prefs.getInt("y", 0)};
    }

    /** The window the position applies to, once it is shown; null when hidden. */
    void setWindow(View window, WindowManager.LayoutParams params) {
        this.window = window;
        this.params = params;
    }

    public void updatePosition(int x, int y) {
        prefs.edit().putInt("x", x).putInt("y", y).apply();
        if (window != null && window.isAttachedToWindow() && (params.x != x || params.y != y)) {
            params.x = x;
            params.y = y;
            windowManager.updateViewLayout(window, params);
        }
    }
}
