package com.privetix.jallevo.module.login;

import android.app.Activity;

import com.privetix.jallevo.domain.ShareConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.core.base.util.ToastUtil;

/**
 * WeChat sign-in through the Umeng social SDK. login() starts WeChat's authorisation; when WeChat
 * answers, loginCallBack gets the app's WeChat app id (ShareConfig), the access token and openId. startOauth stays true while the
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
    public void login(final Activity activity) {
        if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.error(activity, "未安装微信");
            activity.finish();
            return;
        }
        startOauth = true;
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LoginCallback callback = loginCallBack;
                if (callback != null) {
                    callback.onLoginBack(new ShareConfig().getWECHAT_APP_ID(), data.get("access_token"), data.get("openid"));
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                ToastUtil.error(activity, "登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    public interface LoginCallback {
        void onLoginBack(String appId, String token, String openId);
    }
}
