package com.privetix.jallevo.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.system.beans.shareManager.ShareWork;

/**
 * The app's ShareWork: what the share screen shares, passed to it as the extra "shareEntity".
 */
public class ShareEntity extends ShareWork {

    public ShareEntity() {
    }

    protected ShareEntity(Parcel in) {
        type = in.readString();
        title = in.readString();
        shareContent = in.readString();
        targetUrl = in.readString();
        videoPath = in.readString();
        photoPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(shareContent);
        dest.writeString(targetUrl);
        dest.writeString(videoPath);
        dest.writeString(photoPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ShareEntity> CREATOR = new Parcelable.Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel in) {
            return new ShareEntity(in);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            return new ShareEntity[size];
        }
    };
}
