package com.privetix.protocol.jallevo.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What to share (platform, text, title, link, video or photo) and where the share screen was
 * opened from.
 */
public class ShareData implements Parcelable {
    public int platform;
    public String content;
    public String title;
    public String url;
    public String videoPath;
    public String photoPath;
    public String type;
    public boolean fromWebFlag;
    public boolean fromSettingFlag;
    public boolean fromPhotoFlag;
    public String yesLabel;

    public ShareData(int platform, String content, String title, String url, String videoPath,
                     String photoPath, String type) {
        this.platform = platform;
        this.content = content;
        this.title = title;
        this.url = url;
        this.videoPath = videoPath;
        this.photoPath = photoPath;
        this.type = type;
    }

    protected ShareData(Parcel in) {
        platform = in.readInt();
        content = in.readString();
        title = in.readString();
        url = in.readString();
        videoPath = in.readString();
        photoPath = in.readString();
        type = in.readString();
        fromWebFlag = in.readInt() != 0;
        fromSettingFlag = in.readInt() != 0;
        fromPhotoFlag = in.readInt() != 0;
        yesLabel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(platform);
        dest.writeString(content);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(videoPath);
        dest.writeString(photoPath);
        dest.writeString(type);
        dest.writeInt(fromWebFlag ? 1 : 0);
        dest.writeInt(fromSettingFlag ? 1 : 0);
        dest.writeInt(fromPhotoFlag ? 1 : 0);
        dest.writeString(yesLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel in) {
            return new ShareData(in);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };
}
