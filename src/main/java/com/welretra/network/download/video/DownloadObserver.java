package com.welretra.network.download.video;

/**
 * An observer of every download of DownloadManager2: the listener's calls, plus a task stored and a
 * task's status changed.
 */
public interface DownloadObserver extends DownloadListener {
    void onDownloadAddToDB(DownloadTask task);

    void onDownloadTaskStatusChanged(DownloadTask task);
}
