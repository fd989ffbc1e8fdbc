package com.privetix.protocol.jallevo.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A work the host hands along when it opens a web page for it; the addon passes it on unread.
 */
public class PaiWorkData implements Parcelable {
    public PaiWorkData() {
    }

    protected PaiWorkData(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaiWorkData> CREATOR = new Creator<PaiWorkData>() {
        @Override
        public PaiWorkData createFromParcel(Parcel in) {
            return new PaiWorkData(in);
        }

        @Override
        public PaiWorkData[] newArray(int size) {
            return new PaiWorkData[size];
        }
    };
}
