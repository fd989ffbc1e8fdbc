/*
 * Concrete no-op SingleAdLoadListener; unlike the other adapters it is not abstract, so it can be
 * instantiated directly to ignore every result.
 */
package cn.ellenor.os.listener;

import cn.ellenor.adsdk.AdInfo;

public class SingleAdLoadListenerAdapter implements SingleAdLoadListener {

	@Override
	public void onADLoadFail(int errorCode) {
	}

	@Override
	public void onADLoaded(AdInfo entity) {
	}

	@Override
	public void onNoAD(int errorCode) {
	}

}
