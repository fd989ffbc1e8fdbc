/*
 * Callbacks for a native ad: receipt, exposure, clicks, overlay open and close, leaving the app,
 * closing, and two int-coded failure paths.
 */
package cn.ellenor.os.listener;

public interface NativeAdListener {

    void onADReceiv();

    void onADExposure();

    void onADClicked();

    void onADCloseOverlay();

    void onADOpenOverlay();

    void onADLeftApplication();

    void onADClosed();

    void onNoAD(int errorCode);

    void onADLoadFail(int errorCode);
}
