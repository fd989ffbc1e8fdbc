package com.welretra.network.download.video;

/**
 * A download task's listener (DownloadManager2 calls it on the UI thread).
 */
public interface DownloadListener {
    void onDownloadStart(DownloadTask task);

    void onDownloadUpdated(DownloadTask task, long totalSize, long trafficSpeed);

    void onDownloadPaused(DownloadTask task);

    void onDownloadResumed(DownloadTask task);

    void onDownloadSuccessed(DownloadTask task);

    void onDownloadFailed(DownloadTask task);

    void onDownloadCanceled(DownloadTask task);

    void onDownloadRetry(DownloadTask task);

    void onDownloadFromStopStatus(DownloadTask task);
}
