package com.welretra.network.download.video;

import android.content.Context;

import com.privetix.recorder.PaiApplication;

import java.io.File;

/**
 * How DownloadManager2 downloads: the most downloads at once, the retries of a failed one, the
 * folder files are saved in, and the store of its tasks (named after the download name).
 */
public class DownloadConfig {
    private final Context context;
    private final String name;
    private final String downloadSavePath;
    private final int maxDownloadThread;
    private final int retryTime;
    private DownloadProvider provider;

    public DownloadConfig(Context context, String name, String downloadSavePath, int maxDownloadThread, int retryTime) {
        this.context = context;
        this.name = name;
        this.downloadSavePath = downloadSavePath;
        this.maxDownloadThread = maxDownloadThread;
        this.retryTime = retryTime;
    }

    /** Two downloads at once, three retries, files under the app's files folder in the download name. */
    public static DownloadConfig getDefaultDownloadConfig(DownloadManager2 manager, String name) {
        Context context = PaiApplication.getApplication();
        return new DownloadConfig(context, name, new File(context.getFilesDir(), name).getPath(), 2, 3);
    }

    public int getMaxDownloadThread() {
        return maxDownloadThread;
    }

    public int getRetryTime() {
        return retryTime;
    }

    public String getDownloadSavePath() {
        return downloadSavePath;
    }

    public synchronized DownloadProvider getProvider(DownloadManager2 manager) {
        if (provider == null) {
            provider = new DownloadProvider(context, name, manager);
        }
        return provider;
    }
}
