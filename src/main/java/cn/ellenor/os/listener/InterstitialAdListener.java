/*
 * Callbacks for an interstitial ad's lifecycle, from receipt or an int-coded failure through
 * exposure, clicks, opening, leaving the app and closing.
 */
package cn.ellenor.os.listener;

public interface InterstitialAdListener {

    // 广告加载成功，可在此回调后进行广告展示
    void onADReceive();

    void onNoAD(int errorCode);

    void onADLoadFail(int errorCode);

    // 广告曝光该回调
    void onADExposure();

    // 广告关闭时调用
    void onADClosed();

    // 广告被点击时调用
    void onADClicked();

    // 此广告进去应用后调用
    void onADLeftApplication();


    void onADOpened();
}
