/*
 * Like AdLoadListener, but delivers a single AdInfo instead of a list.
 */
package cn.ellenor.os.listener;

import cn.ellenor.adsdk.AdInfo;

public interface SingleAdLoadListener {

    void onADLoaded(AdInfo entity);

    void onADLoadFail(int code);

    void onNoAD(int code);
}
