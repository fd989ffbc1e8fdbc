package com.welretra.network.download.video.util;

import com.welretra.network.download.video.DownloadTask;

public final class DownloadTaskUtils {
    private DownloadTaskUtils() {
    }

    /** Copies every field but the id from one task into another. */
    public static void cloneDownloadTask(DownloadTask from, DownloadTask to) {
        to.setUrl(from.getUrl());
        to.setName(from.getName());
        to.setDownloadSavePath(from.getDownloadSavePath());
        to.setStatus(from.getStatus());
        to.setDownloadTotalSize(from.getDownloadTotalSize());
        to.setDownloadFinishedSize(from.getDownloadFinishedSize());
    }
}
