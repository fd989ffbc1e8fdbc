/*
 * No-op SurfaceHolder.Callback, so a subclass overrides only the surface events it needs, such as
 * surfaceCreated alone.
 */
package cn.ellenor.os.listener;

import android.view.SurfaceHolder;

public abstract class SurfaceCallbackAdapter implements SurfaceHolder.Callback {
	
	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
	}

}
