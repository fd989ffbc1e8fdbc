package app.common.account.request.callback;

import org.json.JSONObject;

import java.util.List;

import okhttp3.Cookie;

/**
 * Outcome of a login or register request: the session cookies and the account data the service
 * answered with, a failure with its code and message, or a cancel by the user.
 */
public interface LoginCallback {
    void onSuccess(List<Cookie> cookies, JSONObject data);

    void onFail(Throwable error, String code, String message);

    void onCancel();
}
