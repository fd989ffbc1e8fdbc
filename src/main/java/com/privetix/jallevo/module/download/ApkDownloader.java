package com.privetix.jallevo.module.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import org.apache.http.Header;

import java.io.File;

import app.core.base.net.http.BytesHttpCallback;
import app.core.base.util.FileUtils;
import app.core.base.util.ToastUtil;
import app.net.okhttp2.OkHttpNetClient;

/**
 * Downloads an APK to a given path and opens the system installer on it (through the app's
 * FileProvider, authority <package>.fileprovider).
 */
public class ApkDownloader {

    public interface Listener {
        void onDownloaded(File apk);

        void onFailed();
    }

    private final Context context;

    public ApkDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * @param notify  tell the user by a toast when the download ends
     * @param appName the app's name in that toast
     * @param listener may be null
     */
    public void downloadAndInstallApk(String url, final String apkPath, final boolean notify, final String appName, final Listener listener) {
        new OkHttpNetClient(context).get(url, new BytesHttpCallback() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseData) {
                File apk = new File(apkPath);
                if (!FileUtils.saveFile(responseData, apk)) {
                    onFailure(statusCode, headers, responseData, null);
                    return;
                }
                if (notify) {
                    ToastUtil.tip(context, appName + " 下载完成");
                }
                if (listener != null) {
                    listener.onDownloaded(apk);
                }
                install(apk);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseData, Throwable error) {
                if (notify) {
                    ToastUtil.error(context, appName + " 下载失败");
                }
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
