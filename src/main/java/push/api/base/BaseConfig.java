/*
 * Plain mutable holder for the app id, key and secret that PushConfig exposes; vendor configs
 * subclass it and are filled through the setters. Each field stays null until its setter is
 * called.
 */
package push.api.base;

import push.api.PushConfig;

public abstract class BaseConfig implements PushConfig {
    private String appId;
    private String appKey;
    private String appSecret;

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getAppSecret() {
        return appSecret;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
