package com.privetix.jallevo.domain;

/**
 * The share platforms' app ids, keys and callback pages. They are issued to the app's publisher by
 * each platform and are not part of these sources, so every value is empty: the share SDK
 * stand-in needs none.
 */
public class ShareConfig implements app.account.api2.ShareConfig {

    @Override
    public String getQQLoginAppId() {
        return "";
    }

    @Override
    public String getQQLoginAppKey() {
        return "";
    }

    @Override
    public String getQQ_KEY() {
        return "";
    }

    @Override
    public String getQQ_OPEN_APP_ID() {
        return "";
    }

    @Override
    public String getTENGXUN_KEY() {
        return "";
    }

    @Override
    public String getTENGXUN_RECTURL() {
        return "";
    }

    @Override
    public String getTENGXUN_SECRET() {
        return "";
    }

    @Override
    public String getWECHAT_APP_ID() {
        return "";
    }

    @Override
    public String getWECHAT_APP_SECRET() {
        return "";
    }

    @Override
    public String getXINGLANG_SECRET() {
        return "";
    }

    @Override
    public String getXINLANG_KEY() {
        return "";
    }

    @Override
    public String getXINLANG_RECTURL() {
        return "";
    }
}
