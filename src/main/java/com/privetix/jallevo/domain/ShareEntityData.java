package com.privetix.jallevo.domain;

import com.privetix.protocol.jallevo.data.ShareData;

/**
 * A work to share, filled from what the host asked to share (ShareData).
 */
public class ShareEntityData extends ShareEntity {

    public void parseData(ShareData data) {
        type = data.type;
        title = data.title;
        shareContent = data.content;
        targetUrl = data.url;
        videoPath = data.videoPath;
        photoPath = data.photoPath;
    }
}
