package com.privetix.paidashicore.domain.table;

import android.os.Parcel;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A video made in the editor: its title, thumbnail (and the thumbnail chosen for publishing),
 * length in ms. Its clips are the work's rows in WorkTable.
 */
@DatabaseTable(tableName = "video_work")
public class VideoWork extends AbsWork {
    @DatabaseField
    String title;
    @DatabaseField
    String defineThumbPath;
    @DatabaseField
    int duration;
    /** The exported video file. */
    @DatabaseField
    String path;
    /** The story's orientation, tone and transition (stored; the stand-in engine draws no tone or transition). */
    @DatabaseField
    boolean landscape = true;
    @DatabaseField
    int toneType;
    @DatabaseField
    int transType;

    public VideoWork() {
    }

    /** A new local work of one video (a recording): its title, thumbnail, length in ms and date. */
    public VideoWork(String title, String thumbPath, int duration, long date) {
        this.title = title;
        this.thumbPath = thumbPath;
        this.duration = duration;
        this.date = date;
    }

    protected VideoWork(Parcel in) {
        super(in);
        title = in.readString();
        defineThumbPath = in.readString();
        duration = in.readInt();
        path = in.readString();
        landscape = in.readInt() != 0;
        toneType = in.readInt();
        transType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(defineThumbPath);
        dest.writeInt(duration);
        dest.writeString(path);
        dest.writeInt(landscape ? 1 : 0);
        dest.writeInt(toneType);
        dest.writeInt(transType);
    }

    @Override
    public int getWorkType() {
        return WORK_TYPE_VIDEO;
    }

    public String getTitle() {
        return title;
    }

    /** The thumbnail the user picked for publishing. */
    public String getDefineThumbPath() {
        return defineThumbPath;
    }

    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public int getToneType() {
        return toneType;
    }

    public int getTransType() {
        return transType;
    }

    /** Sets what an export of the story writes: its file, thumbnail, title, length (ms) and date. */
    public void setExport(String path, String thumbPath, String title, int duration, long date) {
        this.path = path;
        this.thumbPath = thumbPath;
        this.title = title;
        this.duration = duration;
        this.date = date;
    }

    public void setStyle(boolean landscape, int toneType, int transType) {
        this.landscape = landscape;
        this.toneType = toneType;
        this.transType = transType;
    }

    public static final Creator<VideoWork> CREATOR = new Creator<VideoWork>() {
        @Override
        public VideoWork createFromParcel(Parcel in) {
            return new VideoWork(in);
        }

        @Override
        public VideoWork[] newArray(int size) {
            return new VideoWork[size];
        }
    };
}
