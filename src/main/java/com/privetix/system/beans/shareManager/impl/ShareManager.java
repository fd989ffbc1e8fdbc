package com.privetix.system.beans.shareManager.impl;

import com.privetix.system.beans.shareManager.ShareHelper;
import com.privetix.system.beans.shareManager.UmengShareManager;

import app.account.api2.ShareConfig;

/**
 * The share manager of the fuller share panel: the Umeng share manager, made with the platforms'
 * share configuration (app ids and keys).
 */
public class ShareManager extends UmengShareManager implements ShareHelper {
    private final ShareConfig shareConfig;

    public ShareManager(ShareConfig shareConfig) {
        this.shareConfig = shareConfig;
    }
}
