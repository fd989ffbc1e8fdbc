// Stand-in for the Umeng share/social-login SDK's platform names (not served by any registry).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
