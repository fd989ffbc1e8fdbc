package cn.ellenor.adsdk;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * One loaded native express ad: the view GDT rendered for it.
 */
public class NativeExpressAdData {
    private final NativeExpressADView adView;

    public NativeExpressAdData(NativeExpressADView adView) {
        this.adView = adView;
    }

    public NativeExpressADView getAdView() {
        return adView;
    }
}
