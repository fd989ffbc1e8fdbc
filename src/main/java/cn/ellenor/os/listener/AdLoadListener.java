/*
 * Receives a loaded list of AdInfo, or one of two int-coded failure callbacks.
 */
package cn.ellenor.os.listener;

import cn.ellenor.adsdk.AdInfo;

import java.util.List;

public interface AdLoadListener {
	
	void onADLoaded(List<AdInfo> entities);
	
	void onNoAD(int code);
	
	void onADLoadFail(int code);
}
