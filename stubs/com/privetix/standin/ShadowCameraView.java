// Stand-in for CameraView's native library libeu.so (not part of this build): a Robolectric shadow
// of its natives, registered for the app in robolectric.properties. It skips loading the library
// and does the natives' work in Java: the camera's NV21 preview to RGBA, the front camera's
// mirroring, RGBA into a bitmap.
package com.privetix.standin;

import android.graphics.Bitmap;

import com.privetix.jallevo.media.CameraView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.nio.ByteBuffer;

@Implements(CameraView.class)
public class ShadowCameraView extends ShadowSurfaceView {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    public boolean init(String prefix) {
        return true;
    }

    /** NV21 (width x height) to RGBA. */
    @Implementation
    public void colorConvert(byte[] data, byte[] buffer, int width, int height, int cameraIdx) {
        int frame = width * height;
        if (data.length < frame * 3 / 2 || buffer.length < frame * 4) {
            return;
        }
        for (int j = 0; j < height; j++) {
            int uv = frame + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                int y = Math.max(0, (data[j * width + i] & 0xff) - 16);
                int v = (data[uv + (i & ~1)] & 0xff) - 128;
                int u = (data[uv + (i & ~1) + 1] & 0xff) - 128;
                int o = (j * width + i) * 4;
                buffer[o] = clamp((1192 * y + 1634 * v) >> 10);
                buffer[o + 1] = clamp((1192 * y - 833 * v - 400 * u) >> 10);
                buffer[o + 2] = clamp((1192 * y + 2066 * u) >> 10);
                buffer[o + 3] = (byte) 0xff;
            }
        }
    }

    private static byte clamp(int c) {
        return (byte) Math.max(0, Math.min(255, c));
    }

    /** Mirrors an RGBA frame left to right, in place. */
    @Implementation
    public void flipImage(byte[] data, int width, int height, int cameraIdx) {
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width / 2; i++) {
                int a = (j * width + i) * 4;
                int b = (j * width + width - 1 - i) * 4;
                for (int k = 0; k < 4; k++) {
                    byte t = data[a + k];
                    data[a + k] = data[b + k];
                    data[b + k] = t;
                }
            }
        }
    }

    /** Mirrors an RGBA frame left to right into dest. */
    @Implementation
    public void flipImage2(byte[] src, byte[] dest, int width, int height, int cameraIdx) {
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                System.arraycopy(src, (j * width + i) * 4, dest, (j * width + width - 1 - i) * 4, 4);
            }
        }
    }

    @Implementation
    public void decode(Bitmap bitmap, byte[] src) {
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(src, 0, Math.min(src.length, bitmap.getByteCount())));
    }

    @Implementation
    public void decode2(Bitmap bitmap, byte[] src) {
        decode(bitmap, src);
    }
}
