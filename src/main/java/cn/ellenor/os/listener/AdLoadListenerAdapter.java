/*
 * Empty implementation of AdLoadListener, so a subclass overrides only the callbacks it cares
 * about; the callbacks it does not override do nothing.
 */
package cn.ellenor.os.listener;

import cn.ellenor.adsdk.AdInfo;

import java.util.List;

public abstract class AdLoadListenerAdapter implements AdLoadListener {

	@Override
	public void onADLoadFail(int errorCode) {
	}

	@Override
	public void onADLoaded(List<AdInfo> entities) {
	}

	@Override
	public void onNoAD(int errorCode) {
	}

}
