package com.jallevo.mediaoperation.utils.net

import android.os.Parcel
import android.os.Parcelable

/** A sound effect of the online list: its name, file URL and length as shown ("00:02"). */
class Audio(
        var name: String = "",
        var url: String = "",
        var duration: String = "",
        var downloadState: Int = 0,
        var downloadProgress: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "",
            parcel.readString() ?: "", parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(duration)
        parcel.writeInt(downloadState)
        parcel.writeInt(downloadProgress)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Audio> {
        override fun createFromParcel(parcel: Parcel) = Audio(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Audio>(size)
    }
}
