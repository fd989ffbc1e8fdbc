package app.core.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

/**
 * Short messages for the user: {@code tip} for information (short toast), {@code error} for
 * failures (long toast). Callable from any thread; the toast is shown on the main thread.
 */
public final class ToastUtil {
    /**
     * Minimum height in pixels of a toast's view (the splash screen sets it to the title bar
     * height); 0 keeps the system's size.
     */
    public static int minHeight;

    private ToastUtil() {
    }

    public static void tip(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void error(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void error(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(Context context, final String message, final int duration) {
        if (context == null || message == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(appContext, message, duration);
                View view = toast.getView();
                if (view != null && minHeight > 0) {
                    view.setMinimumHeight(minHeight);
                }
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
