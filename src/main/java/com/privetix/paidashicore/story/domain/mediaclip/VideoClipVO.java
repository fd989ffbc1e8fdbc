package com.privetix.paidashicore.story.domain.mediaclip;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.privetix.paidashicore.story.domain.base.AbsClipVO;

/**
 * A video clip for the host's story editor: file, thumbnail, size, duration (ms), date, where it
 * came from (0 recorded, 2 album, 3 camera) and its orientation data ("rotation,time;...").
 * Saved works keep their video clips as rows of the video_clip table (id is the row's).
 */
@DatabaseTable(tableName = "video_clip")
public class VideoClipVO extends AbsClipVO implements Parcelable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String path;
    @DatabaseField
    private String thumb;
    @DatabaseField
    private int duration;
    @DatabaseField
    private int width;
    @DatabaseField
    private int height;
    @DatabaseField
    private long date;
    @DatabaseField
    private int sourceFrom;
    @DatabaseField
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

    public int getId() { return id; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    @Override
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
