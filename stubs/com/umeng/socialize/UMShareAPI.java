// Stand-in for the Umeng share/social-login SDK (not served by any registry): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * A platform counts as installed when its client app is on the device. Sign-in goes to that client,
 * which authorises its one user (an openId kept while the app runs) with a fresh access token and
 * answers on the main thread, as a client coming back does; without the client it is an error.
 * Results come straight from the client here, so onActivityResult has nothing to hand back.
 */
public final class UMShareAPI {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static UMShareAPI instance;
    private final Map<SHARE_MEDIA, String> openIds = new HashMap<>();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(clientPackage(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final boolean installed = isInstall(activity, platform);
        final Map<String, String> data = new HashMap<>();
        if (installed) {
            synchronized (openIds) {
                if (!openIds.containsKey(platform)) {
                    openIds.put(platform, Long.toHexString(RANDOM.nextLong()));
                }
                data.put("openid", openIds.get(platform));
            }
            data.put("access_token", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (installed) {
                    listener.onComplete(platform, 2, data);
                } else {
                    listener.onError(platform, 2, new IllegalStateException(platform + " client not installed"));
                }
            }
        });
    }

    /** The package of the platform's client app. */
    static String clientPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            default:
                return "com.sina.weibo";
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
