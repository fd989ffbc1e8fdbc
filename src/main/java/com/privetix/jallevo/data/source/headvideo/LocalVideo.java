package com.privetix.jallevo.data.source.headvideo;

/**
 * An intro clip downloaded and unpacked: its key in the cloud list and the video file on disk
 * (one entry of localHeadVideo.xml).
 */
public class LocalVideo {
    private final String primaryKey;
    private final String path;

    public LocalVideo(String primaryKey, String path) {
        this.primaryKey = primaryKey;
        this.path = path;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public String getPath() {
        return path;
    }
}
