/*
 * Callbacks for native express ads. The loaded list arrives as NativeExpressAdData, while each
 * later event names the NativeExpressADView it concerns, so one listener can serve several views.
 * Rendering reports success or failure for each view, separately from loading.
 */
package cn.ellenor.os.listener;

import cn.ellenor.adsdk.NativeExpressAdData;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

public interface NativeExpressAdListener {
	
	void onADLoaded(List<NativeExpressAdData> entities);
	
	void onADCloseOverlay(NativeExpressADView nativeExpress);
	
	void onADClosed(NativeExpressADView nativeExpress);
	
	void onADClicked(NativeExpressADView nativeExpress);
	
	void onADExposure(NativeExpressADView nativeExpress);
	
	void onADLeftApplication(NativeExpressADView nativeExpress);
	
	void onADOpenOverlay(NativeExpressADView nativeExpress);
	
	void onNoAD(int errorCode);
	
	void onADLoadFail(int errorCode);

	void onRenderFail(NativeExpressADView view);

	void onRenderSuccess(NativeExpressADView view);

}
