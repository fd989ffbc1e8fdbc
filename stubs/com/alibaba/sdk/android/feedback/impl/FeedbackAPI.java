// Stand-in for the Alibaba (Aliyun) feedback SDK (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

import org.json.JSONObject;

/**
 * Feedback is not available: the extra info is kept for the next feedback, and a request for the
 * feedback screen is logged (under the tag "FeedbackAPI", with that info); no screen opens.
 */
public final class FeedbackAPI {
    private static JSONObject appExtInfo;

    private FeedbackAPI() {
    }

    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    public static void openFeedbackActivity() {
        Log.i("FeedbackAPI", "feedback screen asked for; no feedback service here; ext info " + appExtInfo);
    }
}
