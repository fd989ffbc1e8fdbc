// Stand-in for the app's ScreenShot, the native screen grabber (it reads the screen's frame buffer
// over the root channel; its native side is not part of this build). Here a frame is what the
// app's windows draw, drawn in the order they were added at the screen's size, as RGBA bytes; a
// plain black frame where nothing is drawn.
package com.privetix.jallevo.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class ScreenShot {
    /** RGBA, 4 bytes a pixel. */
    public static final int COLOR_FORMAT_RGBA = 1;

    private int mWidth;
    private int mHeight;
    private Bitmap mBitmap;

    public void open() throws IOException {
        if (MediaLibray.getApp() == null) {
            throw new IOException("screen grabber not available");
        }
        DisplayMetrics metrics = MediaLibray.getApp().getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels & ~1;
        mHeight = metrics.heightPixels & ~1;
        mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
    }

    public void getScreenColorFormat() {
    }

    /**
     * The detected colour format, 0 when not detected.
     */
    public int isColorFormatChecked() {
        return mBitmap == null ? 0 : COLOR_FORMAT_RGBA;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /** Draws the screen into buffer (width * height * 4 bytes, RGBA). */
    public synchronized void grab(byte[] buffer) {
        Canvas canvas = new Canvas(mBitmap);
        canvas.drawColor(Color.BLACK);
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Method getView = global.getMethod("getRootView", String.class);
            for (String name : (String[]) global.getMethod("getViewRootNames").invoke(instance)) {
                View view = (View) getView.invoke(instance, name);
                if (view == null || view.getVisibility() != View.VISIBLE) {
                    continue;
                }
                int save = canvas.save();
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp instanceof WindowManager.LayoutParams && lp.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                    canvas.translate(((WindowManager.LayoutParams) lp).x, ((WindowManager.LayoutParams) lp).y);
                }
                view.draw(canvas);
                canvas.restoreToCount(save);
            }
        } catch (Exception | LinkageError e) {
            // nothing drawn: the frame stays plain
        }
        mBitmap.copyPixelsToBuffer(ByteBuffer.wrap(buffer, 0, Math.min(buffer.length, mWidth * mHeight * 4)));
    }

    public void close() {
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
