package com.privetix.paidashicore.story.domain.mediaclip;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video clip for the host's story editor: file, thumbnail, size, duration (ms), date, where it
 * came from (0 recorded, 2 album, 3 camera) and its orientation data ("rotation,time;...").
 */
public class VideoClipVO implements Parcelable {
    private String path;
    private String thumb;
    private int duration;
    private int width;
    private int height;
    private long date;
    private int sourceFrom;
    private String orientationData;

    public VideoClipVO() {
    }

    protected VideoClipVO(Parcel in) {
        path = in.readString();
        thumb = in.readString();
        duration = in.readInt();
        width = in.readInt();
        height = in.readInt();
        date = in.readLong();
        sourceFrom = in.readInt();
        orientationData = in.readString();
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
    public int getSourceFrom() { return sourceFrom; }
    public void setSourceFrom(int sourceFrom) { this.sourceFrom = sourceFrom; }
    public String getOrientationData() { return orientationData; }
    public void setOrientationData(String orientationData) { this.orientationData = orientationData; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(thumb);
        dest.writeInt(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(date);
        dest.writeInt(sourceFrom);
        dest.writeString(orientationData);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<VideoClipVO> CREATOR = new Creator<VideoClipVO>() {
        @Override public VideoClipVO createFromParcel(Parcel in) { return new VideoClipVO(in); }
        @Override public VideoClipVO[] newArray(int size) { return new VideoClipVO[size]; }
    };
}
