package com.privetix.jallevo.upgrade;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.privetix.jallevo.presentation.activity.UmengUpdatePanelActivity;
import com.privetix.jallevo.update.entity.UpdateResponseInfo;
import com.privetix.jallevo.upgrade.callback.UpdateCallback;

import org.json.JSONObject;

import app.component.GlobalComponentHolder;
import app.core.base.net.http.JsonHttpCallback;
import app.core.base.net.http.RequestParams;
import app.core.framework.module.network.HttpClient2;

/**
 * Asks the update server whether a newer version than the installed one exists. The answer is
 * {"code":0,"data":{versionCode,versionName,url,html,force}}; no data, or a versionCode not above
 * the installed one, means no update. When there is one, the update panel is opened with it.
 */
public class UpdateManager {
    /**
     * The update check, beside the patch report on the same server (UmengUpdatePanelActivity).
     */
    public static final String UPDATE_URL = "http://m.example/mobile/apps/apps.php?module=common&func=checkupdate";

    private static final UpdateManager INSTANCE = new UpdateManager();

    private volatile boolean versionUpdatingFlag;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public boolean isVersionUpdatingFlag() {
        return versionUpdatingFlag;
    }

    public void setVersionUpdatingFlag(boolean versionUpdatingFlag) {
        this.versionUpdatingFlag = versionUpdatingFlag;
    }

    public void updateAuto(Context context, UpdateCallback callback) {
        check(context, callback);
    }

    public void updateManually(Context context, UpdateCallback callback) {
        check(context, callback);
    }

    private void check(final Context context, final UpdateCallback callback) {
        if (versionUpdatingFlag) {
            callback.checkDownloading();
            return;
        }
        final int installed = versionCode(context);
        HttpClient2 httpClient = GlobalComponentHolder.getPrivetixGlobalComponent().getAsyncHttpRequestClient();
        RequestParams params = httpClient.createParams();
        params.put("package", context.getPackageName());
        params.put("versionCode", installed);
        callback.checkBegin();
        httpClient.get(UPDATE_URL, params, new JsonHttpCallback() {
            @Override
            protected void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (json.optInt("code", -1) != 0) {
                    callback.checkFail(json.optString("msg"));
                } else if (data == null || data.optInt("versionCode") <= installed) {
                    callback.checkNoUpdate();
                } else {
                    UpdateResponseInfo info = UpdateResponseInfo.fromJson(data);
                    callback.checkNeedUpdate(info);
                    Intent intent = new Intent(context, UmengUpdatePanelActivity.class);
                    intent.putExtra(UmengUpdatePanelActivity.UPDATE_ENTITY, info);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                callback.checkEnd();
            }

            @Override
            protected void onFail(Throwable error, String code, String message) {
                callback.checkFail(message);
                callback.checkEnd();
            }
        });
    }

    /**
     * Downloads the new APK with the system download manager; the flag stays set meanwhile.
     */
    public void handleUpdate(Activity activity, UpdateResponseInfo info, boolean silent) {
        if (info == null || info.getUrl() == null || info.getUrl().isEmpty()) {
            return;
        }
        versionUpdatingFlag = true;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getUrl()));
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "update-" + info.getVersionName() + ".apk");
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(silent ? DownloadManager.Request.VISIBILITY_HIDDEN
                : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }

    private static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
