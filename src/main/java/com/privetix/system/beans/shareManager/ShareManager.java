package com.privetix.system.beans.shareManager;

import android.app.Activity;
import android.content.Context;

/**
 * Shares a work on a platform. Platform types: 1 QQ, 2 Qzone, 3 WeChat, 4 WeChat Moments, 5 Sina
 * Weibo.
 */
public interface ShareManager {
    int TYPE_QQ = 1;
    int TYPE_QZONE = 2;
    int TYPE_WEIXIN = 3;
    int TYPE_WEIXIN_CIRCLE = 4;
    int TYPE_SINA = 5;

    void init(Context context, boolean debug);

    /**
     * The callback hears once whether the share succeeded.
     */
    void share(Activity activity, int type, ShareWork work, ShareCallback callback);

    interface ShareCallback {
        void onSharedComplete(boolean ssOrFail);
    }
}
