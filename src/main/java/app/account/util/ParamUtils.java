package app.account.util;

import android.content.Context;

import app.account.session.AppSession;
import app.common.util.tools.DeviceIdHelper;
import app.core.base.net.http.RequestParams;
import app.core.framework.module.network.HttpClient2;

/**
 * Adds what every account API request carries: the app's version, the platform and the device.
 */
public final class ParamUtils {
    private ParamUtils() {
    }

    public static RequestParams getCommonInfoParams(Context context, HttpClient2 client, String path, RequestParams params) {
        RequestParams common = params != null ? params : client.createParams();
        common.put("versionCode", AppSession.getInstance().getAppVersion());
        common.put("platform", "android");
        common.put("deviceId", DeviceIdHelper.getAndroidId(context));
        return common;
    }
}
