package com.privetix.jallevo.data.local.videoheader;

/**
 * One intro clip of the cloud list (headVideo.xml): its key, name, length (ms), thumbnail, VIP
 * mark (1 shows the badge; below -1 downloads without an account check), the package to download
 * (a zip holding videoFileName) and the preview clip (playVideoUrl, saved as playVideoFileName).
 */
public class VideoHeaderData {
    public String primaryKey;
    public String headName;
    public int duration;
    public String previewUrl;
    public int isVipUse;
    public String videoUrl;
    public String videoFileName;
    public String playVideoUrl;
    public String playVideoFileName;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public String getHeadName() {
        return headName;
    }

    public int getDuration() {
        return duration;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getIsVipUse() {
        return isVipUse;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoFileName() {
        return videoFileName;
    }

    public String getPlayVideoUrl() {
        return playVideoUrl;
    }
}
