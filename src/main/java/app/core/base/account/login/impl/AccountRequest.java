package app.core.base.account.login.impl;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.account.request.callback.LoginCallback;
import app.core.base.net.http.RequestParams;
import app.core.framework.module.network.HttpClient2;
import app.net.okhttp2.StringResponseHandler;

/**
 * One request to the account service (the passport site, whose session cookie the app's HTTP client
 * keeps under the main site): a form POST answered with {"code":1,"data":{…}} on success, or a
 * code other than 1 and a "msg". The outcome goes to the callback on the network thread.
 */
public final class AccountRequest {
    public static final String PASSPORT = "http://passport.portal.example/account/";

    private AccountRequest() {
    }

    public static void post(final HttpClient2 client, String action, Map<String, ?> form, final LoginCallback callback) {
        RequestParams params = client.createParams();
        for (Map.Entry<String, ?> entry : form.entrySet()) {
            if (entry.getValue() != null) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        client.post(PASSPORT + action, params, new StringResponseHandler() {
            @Override
            public void onSuccess(String content) {
                JSONObject json;
                try {
                    json = new JSONObject(content);
                } catch (JSONException e) {
                    callback.onFail(e, "", e.toString());
                    return;
                }
                if (json.optInt("code") == 1) {
                    JSONObject data = json.optJSONObject("data");
                    callback.onSuccess(client.getCookies(), data == null ? new JSONObject() : data);
                } else {
                    callback.onFail(null, String.valueOf(json.optInt("code")), json.optString("msg"));
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                callback.onFail(null, String.valueOf(statusCode), errorMsg);
            }
        });
    }
}
