package com.privetix.paidashicore.story.domain.mediaclip;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A photo clip for the host's story editor: file, size, how long it shows (ms), date, source and
 * rotation (degrees). Saved works keep their photo clips as rows of the photo_clip table.
 */
@DatabaseTable(tableName = "photo_clip")
public class PhotoClipVO implements Parcelable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String path;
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
    private int rotation;

    public PhotoClipVO() {
    }

    protected PhotoClipVO(Parcel in) {
        path = in.readString();
        duration = in.readInt();
        width = in.readInt();
        height = in.readInt();
        date = in.readLong();
        sourceFrom = in.readInt();
        rotation = in.readInt();
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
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
    public int getRotation() { return rotation; }
    public void setRotation(int rotation) { this.rotation = rotation; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(date);
        dest.writeInt(sourceFrom);
        dest.writeInt(rotation);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<PhotoClipVO> CREATOR = new Creator<PhotoClipVO>() {
        @Override public PhotoClipVO createFromParcel(Parcel in) { return new PhotoClipVO(in); }
        @Override public PhotoClipVO[] newArray(int size) { return new PhotoClipVO[size]; }
    };
}
