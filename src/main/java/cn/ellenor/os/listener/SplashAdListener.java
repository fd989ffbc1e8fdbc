/*
 * Splash ad callbacks: presentation, exposure, click, dismissal, a tick carrying remaining
 * milliseconds as a long, and two int-coded failure paths.
 */
package cn.ellenor.os.listener;

/**
 * 开屏广告监听器接口
 *
 */

public interface SplashAdListener {

    void onADLoadFail(int errorCode);

    void onADExposure();

    void onADClicked();

    void onADDismissed();

    void onNoAD(int errorCode);

    void onADPresent();

    void onADTick(long millisUntilFinished);
}
