/*
 * No-op implementation of every NativeExpressAdListener callback. A subclass overrides only the
 * events it handles, and any it does not override are silently dropped, including render failure
 * and both error codes.
 */
package cn.ellenor.os.listener;

import cn.ellenor.adsdk.NativeExpressAdData;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public abstract class NativeExpressAdListenerAdapter implements NativeExpressAdListener {

	@Override
	public void onADClicked(NativeExpressADView nativeExpress) {
	}

	@Override
	public void onADCloseOverlay(NativeExpressADView nativeExpress) {
	}

	@Override
	public void onADClosed(NativeExpressADView nativeExpress) {
	}

	@Override
	public void onADExposure(NativeExpressADView nativeExpress) {
	}

	@Override
	public void onADLeftApplication(NativeExpressADView nativeExpress) {
	}

	@Override
	public void onADLoadFail(int errorCode) {
	}

	/**
	 * The default ignores the loaded list, so a subclass that never overrides this method receives
	 * no ads.
	 */
	@Override
	public void onADLoaded(List<NativeExpressAdData> entities) {
	}

	@Override
	public void onADOpenOverlay(NativeExpressADView nativeExpress) {
	}

	@Override
	public void onNoAD(int errorCode) {
	}

	@Override
	public void onRenderFail(NativeExpressADView nativeExpress) {
	}

	@Override
	public void onRenderSuccess(NativeExpressADView nativeExpress) {
	}

}
