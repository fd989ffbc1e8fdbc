package com.privetix.jallevo.upgrade.callback;

import com.privetix.jallevo.update.entity.UpdateResponseInfo;

/**
 * Steps of one update check: checkBegin, then checkNeedUpdate / checkNoUpdate / checkFail, then
 * checkEnd. checkDownloading is told instead when a download is already under way.
 */
public interface UpdateCallback {
    void checkBegin();

    void checkFail(String strFailDesc);

    void checkDownloading();

    void checkEnd();

    void checkNeedUpdate(UpdateResponseInfo updateInfo);

    void checkNoUpdate();
}
