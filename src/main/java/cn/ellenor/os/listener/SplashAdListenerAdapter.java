/*
 * Gives empty bodies for six of SplashAdListener's seven callbacks; onADExposure is left out, so
 * every concrete subclass must implement it.
 */
package cn.ellenor.os.listener;

/**
 * 开屏广告监听器空实现
 *
 */

public abstract class SplashAdListenerAdapter implements SplashAdListener {

	@Override
	public void onADClicked() {
	}

	@Override
	public void onADDismissed() {

	}

	@Override
	public void onADLoadFail(int errorCode) {
	}

	@Override
	public void onADPresent() {
	}

	@Override
	public void onADTick(long millisUntilFinished) {
	}

	@Override
	public void onNoAD(int errorCode) {
	}
}
