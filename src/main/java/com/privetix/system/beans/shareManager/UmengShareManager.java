package com.privetix.system.beans.shareManager;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import javax.inject.Inject;

/**
 * ShareManager over the Umeng share SDK. WeChat and QQ shares need their client installed; without
 * it, or for an unknown type, the share fails at once.
 */
public class UmengShareManager implements ShareManager {
    private Context context;
    private boolean debug;

    @Inject
    public UmengShareManager() {
    }

    @Override
    public void init(Context context, boolean debug) {
        this.context = context;
        this.debug = debug;
    }

    @Override
    public void share(Activity activity, int type, ShareWork work, final ShareCallback callback) {
        SHARE_MEDIA platform = toPlatform(type);
        if (platform == null || (platform != SHARE_MEDIA.SINA && !UMShareAPI.get(activity).isInstall(activity, platform))) {
            callback.onSharedComplete(false);
            return;
        }
        String text = work.shareContent;
        if (text == null || text.length() == 0) {
            text = work.title;
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withSubject(work.title)
                .withText(text)
                .withTargetUrl(work.targetUrl)
                .withMedia("photo".equals(work.type) || work.videoPath == null ? work.photoPath : work.videoPath)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        callback.onSharedComplete(true);
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable throwable) {
                        callback.onSharedComplete(false);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                        callback.onSharedComplete(false);
                    }
                })
                .share();
    }

    static SHARE_MEDIA toPlatform(int type) {
        switch (type) {
            case TYPE_QQ:
                return SHARE_MEDIA.QQ;
            case TYPE_QZONE:
                return SHARE_MEDIA.QZONE;
            case TYPE_WEIXIN:
                return SHARE_MEDIA.WEIXIN;
            case TYPE_WEIXIN_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case TYPE_SINA:
                return SHARE_MEDIA.SINA;
            default:
                return null;
        }
    }
}
