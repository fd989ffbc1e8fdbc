package app.core.base.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Turns the error data a failed account command answers with into a message for the user: the
 * server's "msg" when there is one, else a text naming the "code", else a general failure text.
 */
public final class ErrorMessageUtil {

    public static final String KEY_MESSAGE = "msg";
    public static final String KEY_CODE = "code";

    private ErrorMessageUtil() {
    }

    public static String getErrorMessage(Context context, Bundle error) {
        if (error != null) {
            String message = error.getString(KEY_MESSAGE);
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
            String code = error.getString(KEY_CODE);
            if (!TextUtils.isEmpty(code)) {
                return "请求失败（" + code + "）";
            }
        }
        return "请求失败，请检查网络后重试";
    }
}
