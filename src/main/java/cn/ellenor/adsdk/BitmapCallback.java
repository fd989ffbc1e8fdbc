package cn.ellenor.adsdk;

import android.graphics.Bitmap;

/**
 * 加载bitmap回调接口
 *
 */
public interface BitmapCallback {
	/**
	 * 加载Bitmap成功，回调
	 *
	 * @param bitmap 加载的Bitmap
	 */
	void onBitmapLoaded(Bitmap bitmap);

	/**
	 * 加载Bitmap失败
	 */
	void onBitmapLoadedFail();
}
