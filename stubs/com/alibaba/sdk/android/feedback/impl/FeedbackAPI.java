// Stand-in for the Alibaba (Aliyun) feedback SDK (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.feedback.impl;

import org.json.JSONObject;

/** Feedback is not available: the extra info is dropped and no feedback screen opens. */
public final class FeedbackAPI {
    private FeedbackAPI() {
    }

    public static void setAppExtInfo(JSONObject extInfo) {
    }

    public static void openFeedbackActivity() {
    }
}
