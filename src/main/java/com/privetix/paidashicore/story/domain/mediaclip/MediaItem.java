package com.privetix.paidashicore.story.domain.mediaclip;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One clip handed to the host's story editor (edit://com.edit.story): a video (type 1) or a photo
 * (type 2) with its clip description.
 */
public class MediaItem implements Parcelable {
    public int type;
    public Parcelable clipVO;

    public MediaItem() {
    }

    protected MediaItem(Parcel in) {
        type = in.readInt();
        clipVO = in.readParcelable(MediaItem.class.getClassLoader());
    }

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public Parcelable getClipVO() { return clipVO; }
    public void setClipVO(Parcelable clipVO) { this.clipVO = clipVO; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(clipVO, flags);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override public MediaItem createFromParcel(Parcel in) { return new MediaItem(in); }
        @Override public MediaItem[] newArray(int size) { return new MediaItem[size]; }
    };
}
