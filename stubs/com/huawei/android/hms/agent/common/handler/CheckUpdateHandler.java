// Stand-in for the Huawei HMS agent SDK (not served by any registry): only the members this app calls.
package com.huawei.android.hms.agent.common.handler;

public interface CheckUpdateHandler {
    void onResult(int rst);
}
