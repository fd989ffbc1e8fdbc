package com.privetix.paidashicore.domain.table;

import android.content.Context;
import android.os.Parcel;

import com.j256.ormlite.field.DatabaseField;

import java.io.File;

/**
 * The columns and parcel fields both kinds of work share. Two works are equal when they are of
 * the same kind and have the same workId, so a work read again from the store or carried by an
 * event matches the one a screen holds.
 */
public abstract class AbsWork implements IWork {
    @DatabaseField(generatedId = true)
    int workId;
    @DatabaseField
    String thumbPath;
    @DatabaseField
    long date;
    @DatabaseField
    int state;
    @DatabaseField
    int progress;
    @DatabaseField
    boolean stateFailed;
    @DatabaseField
    int zipSize;

    AbsWork() {
    }

    AbsWork(Parcel in) {
        workId = in.readInt();
        thumbPath = in.readString();
        date = in.readLong();
        state = in.readInt();
        progress = in.readInt();
        stateFailed = in.readInt() != 0;
        zipSize = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(workId);
        dest.writeString(thumbPath);
        dest.writeLong(date);
        dest.writeInt(state);
        dest.writeInt(progress);
        dest.writeInt(stateFailed ? 1 : 0);
        dest.writeInt(zipSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getWorkId() {
        return workId;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    @Override
    public long getDate() {
        return date;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public boolean isStateFailed() {
        return stateFailed;
    }

    @Override
    public int getZipSize() {
        return zipSize;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStateFailed(boolean stateFailed) {
        this.stateFailed = stateFailed;
    }

    public void setZipSize(int zipSize) {
        this.zipSize = zipSize;
    }

    @Override
    public String getUploadZipPath(Context context) {
        File folder = new File(context.getFilesDir(), "upload/" + getWorkType() + "_" + workId);
        return new File(folder, "work.zip").getPath();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((AbsWork) o).workId == workId;
    }

    @Override
    public int hashCode() {
        return getWorkType() * 31 + workId;
    }
}
