package com.welretra.network.download.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file to download: its id, URL, file name and save path, status (1 waiting, 2 running,
 * 4 paused, 8 stopped, 16 done, 32 failed, 64 canceled) and sizes. Tasks are equal by id.
 */
public class DownloadTask implements Parcelable {
    private String id;
    private String url;
    private String name;
    private String downloadSavePath;
    private int status;
    private long downloadTotalSize;
    private long downloadFinishedSize;

    public DownloadTask(String id, String url, String name) {
        this.id = id;
        this.url = url;
        this.name = name;
    }

    protected DownloadTask(Parcel in) {
        id = in.readString();
        url = in.readString();
        name = in.readString();
        downloadSavePath = in.readString();
        status = in.readInt();
        downloadTotalSize = in.readLong();
        downloadFinishedSize = in.readLong();
    }

    public static final Creator<DownloadTask> CREATOR = new Creator<DownloadTask>() {
        @Override
        public DownloadTask createFromParcel(Parcel in) {
            return new DownloadTask(in);
        }

        @Override
        public DownloadTask[] newArray(int size) {
            return new DownloadTask[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(downloadSavePath);
        dest.writeInt(status);
        dest.writeLong(downloadTotalSize);
        dest.writeLong(downloadFinishedSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadSavePath() {
        return downloadSavePath;
    }

    public void setDownloadSavePath(String downloadSavePath) {
        this.downloadSavePath = downloadSavePath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDownloadTotalSize() {
        return downloadTotalSize;
    }

    public void setDownloadTotalSize(long downloadTotalSize) {
        this.downloadTotalSize = downloadTotalSize;
    }

    public long getDownloadFinishedSize() {
        return downloadFinishedSize;
    }

    public void setDownloadFinishedSize(long downloadFinishedSize) {
        this.downloadFinishedSize = downloadFinishedSize;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DownloadTask && id != null && id.equals(((DownloadTask) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
