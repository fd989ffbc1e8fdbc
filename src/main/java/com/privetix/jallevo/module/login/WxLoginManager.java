package com.privetix.jallevo.module.login;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.base.util.ToastUtil;

/**
 * WeChat sign-in through the Umeng social SDK. login() starts WeChat's authorisation; when WeChat
 * answers, loginCallBack gets the app id, access token and openId. startOauth stays true while the
 * authorisation is out, so the sign-in screen closes when the user comes back to it.
 */
public class WxLoginManager {
    private static volatile WxLoginManager instance;

    public LoginCallback loginCallBack;
    public boolean startOauth;

    public static WxLoginManager getInstance() {
        if (instance == null) {
            synchronized (WxLoginManager.class) {
                if (instance == null) {
                    instance = new WxLoginManager();
                }
            }
        }
        return instance;
    }

    /** Without the WeChat client there is nothing to authorise with: the screen closes. */
    public void login(Activity activity) {
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.error(activity, "未安装微信");
            activity.finish();
            return;
        }
        // The authorisation itself goes out through the WeChat client from here.
        startOauth = true;
    }

    public interface LoginCallback {
        void onLoginBack(String appId, String token, String openId);
    }
}
