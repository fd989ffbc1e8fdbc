/*
 * Central credential constants grouped by vendor prefix: the ALIYUN group has a key and secret,
 * the XIAOMI group an id, key and secret, and the GT group an id, key, master secret and secret.
 */
package push.common;

/**
 * 集中管理第三方厂商
 */
public class PushKeys {

    // 阿里云推送秘钥
    public static final String ALIYUN_PUSH_APP_KEY = "YOUR_ALIYUN_PUSH_APP_KEY";
    public static final String ALIYUN_PUSH_APP_SECRET = "YOUR_ALIYUN_PUSH_APP_SECRET";

    /**
     * 小米推送
     */
    public static final String XIAOMI_PUSH_APP_ID = "YOUR_XIAOMI_PUSH_APP_ID";
    public static final String XIAOMI_PUSH_APP_KEY = "YOUR_XIAOMI_PUSH_APP_KEY";
    public static final String XIAOMI_PUSH_APP_SECRET = "YOUR_XIAOMI_PUSH_APP_SECRET";

    /**
     * 个推
     */
    public static final String GT_PUSH_APP_ID = "YOUR_GT_PUSH_APP_ID";
    public static final String GT_PUSH_APP_KEY = "YOUR_GT_PUSH_APP_KEY";
    /**
     * BaseConfig has no field for a master secret, so a GtConfig cannot carry this value.
     */
    public static final String GT_PUSH_APP_MASTERSECRET = "YOUR_GT_PUSH_APP_MASTERSECRET";
    public static final String GT_PUSH_APP_SECRET = "YOUR_GT_PUSH_APP_SECRET";
}
