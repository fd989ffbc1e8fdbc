/*
 * Accessors for the app ids, keys, secrets and other settings of each sharing platform, plus
 * integer codes 1 to 6 that name the sharing targets. Implementations supply the actual values.
 */
package app.account.api2;

public interface ShareConfig {
    public static final int PLATFORM_QQ = 1;
    public static final int PLATFORM_QZONE = 2;
    public static final int PLATFORM_SINA = 5;
    public static final int PLATFORM_TENCENT = 6;
    public static final int PLATFORM_WEIXIN = 3;
    public static final int PLATFORM_WEIXIN_CIRCLE = 4;

    String getQQLoginAppId();

    String getQQLoginAppKey();

    String getQQ_KEY();

    String getQQ_OPEN_APP_ID();

    String getTENGXUN_KEY();

    String getTENGXUN_RECTURL();

    String getTENGXUN_SECRET();

    String getWECHAT_APP_ID();

    String getWECHAT_APP_SECRET();

    String getXINGLANG_SECRET();

    String getXINLANG_KEY();

    String getXINLANG_RECTURL();
}
