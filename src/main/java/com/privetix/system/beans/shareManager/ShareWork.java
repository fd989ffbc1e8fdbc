package com.privetix.system.beans.shareManager;

import android.os.Parcelable;

/**
 * What the share manager shares: a text, a title, a link and a video or photo. type is "photo" for a
 * picture and anything else for a video.
 */
public abstract class ShareWork implements Parcelable {
    public String type;
    public String title;
    public String shareContent;
    public String targetUrl;
    public String videoPath;
    public String photoPath;

    /**
     * Takes every field of another work, so a work can be changed without touching the original.
     */
    public void copy(ShareWork other) {
        type = other.type;
        title = other.title;
        shareContent = other.shareContent;
        targetUrl = other.targetUrl;
        videoPath = other.videoPath;
        photoPath = other.photoPath;
    }
}
