// Stand-in for the host app's bridge (the addon side of the host <-> addon link; the host is a
// separate app not in this build). It keeps the listeners the addon registers, as the real bridge
// does; with no host attached, it plays the host's part for the requests the addon posts to it:
// VipEvent comes back to the VIP callback, UmengUpdateEvent to the update listener,
// UmengFeedbackEvent to the feedback listener and AdEvent to the ad listener, as the host answers them.
package com.privetix.jallevo.api;

import android.app.Application;

import com.privetix.protocol.jallevo.data.IReportData;
import com.privetix.protocol.jallevo.data.LoginData;
import com.privetix.protocol.jallevo.data.PaiWorkData;
import com.privetix.protocol.jallevo.data.ShareData;
import com.privetix.protocol.jallevo.event.AdEvent;
import com.privetix.protocol.jallevo.event.UmengFeedbackEvent;
import com.privetix.protocol.jallevo.event.UmengUpdateEvent;
import com.privetix.protocol.jallevo.event.VipEvent;

import app.core.base.bus.CommandBus;

import java.util.Map;

public final class HostBridge {
    public static HostExitListener mHostExitListener;
    public static AdListener mAdListener;
    public static LoginResultListener mHostLoginListener;
    public static QQLoginListener mHostQQLoginListener;
    public static WxLoginListener mHostWxLoginListener;
    public static HWLoginListener mHostHWLoginListener;
    public static WebViewListener mHostWebViewListener;
    public static SyncAccountListener mSyncAccount2HostListener;
    public static BingoListener mBingoListener;
    public static FragmentLifecycleListener mFragmentLifecycleCallbackListener;

    private static FeedbackListener feedbackListener;
    private static VipCallbackListener vipCallbackListener;
    private static DataStatisticsListener dataStatisticsListener;
    private static UpdateListener updateListener;
    private static LoginRequestListener loginRequestListener;
    private static ShareListener shareListener;

    private HostBridge() {
    }

    public static void setsUmengFeedbackListener(FeedbackListener listener) {
        feedbackListener = listener;
    }

    public static void setmVipCallbackListener(VipCallbackListener listener) {
        vipCallbackListener = listener;
        if (!CommandBus.isRegistered(VIP_ROUTE)) {
            CommandBus.register(VIP_ROUTE);
        }
    }

    private static final Object VIP_ROUTE = new Object() {
        public void onEventMainThread(VipEvent event) {
            if (vipCallbackListener != null) {
                vipCallbackListener.startVipActivity(event.getType(), event.getToken());
            }
        }

        public void onEventMainThread(UmengUpdateEvent event) {
            if (updateListener != null) {
                updateListener.onUpdate();
            }
        }

        public void onEventMainThread(UmengFeedbackEvent event) {
            if (feedbackListener != null) {
                feedbackListener.onFeedback();
            }
        }

        public void onEventMainThread(AdEvent event) {
            if (mAdListener != null) {
                mAdListener.onStartAd(event.getType());
            }
        }
    };

    public static void setmIOnRequestDataStatisticsListener(DataStatisticsListener listener) {
        dataStatisticsListener = listener;
    }

    public static void setIUpdateListener(UpdateListener listener) {
        updateListener = listener;
    }

    public static void init(Application application, Object hostConfig, LoginRequestListener loginListener, ShareListener share) {
        loginRequestListener = loginListener;
        shareListener = share;
    }

    /** The host asks the addon to share (its share button): handed to the listener init registered. */
    public static void requestShare(String url, String vid, ShareData data) {
        if (shareListener != null) {
            shareListener.onRequestShare(url, vid, data);
        }
    }

    /** Answers the host's login request; with no host attached there is nobody to tell. */
    public static void onLogin(Application application, String type, String version, LoginData data) {
    }

    public interface HostExitListener {
        void exit();
    }

    public interface AdListener {
        void onStartAd(String channel);
    }

    public interface FeedbackListener {
        void onFeedback();
    }

    public interface LoginResultListener {
        void onLoginResult(String status);
    }

    public interface QQLoginListener {
        void onHostLoginQQ(String appId, String openId);
    }

    public interface WxLoginListener {
        void onHostLoginWx(String appId, String token);
    }

    public interface HWLoginListener {
        void onHostLoginHW(String appId, String token);
    }

    public interface VipCallbackListener {
        void startVipActivity(String vipType, String pDJSONData);
    }

    public interface WebViewListener {
        void onHostWebView(String url, PaiWorkData paiWorkData);
    }

    public interface SyncAccountListener {
        void onSyncAccount2Host(LoginData data);
    }

    public interface DataStatisticsListener {
        void onRequestData(String url, String method, IReportData data);
    }

    public interface UpdateListener {
        void onUpdate();
    }

    public interface LoginRequestListener {
        void onRequestLogin(String type, String version);
    }

    public interface ShareListener {
        void onRequestShare(String url, String vid, ShareData data);
    }

    public interface BingoListener {
        void onTrack(String events, Map<String, Object> values);
    }

    public interface FragmentLifecycleListener {
        void onResume(String pagename);

        void onPause(String pagename);
    }
}
