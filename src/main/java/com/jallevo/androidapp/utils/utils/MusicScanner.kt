package com.jallevo.androidapp.utils.utils

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import com.privetix.jallevo.media.AVConvert
import java.io.File

/**
 * The music on the device, as the media store lists it, and the length of an audio file.
 * Durations here are in whole seconds (rounded), as the editor's audio clips keep them.
 */
object MusicScanner {

    /** A track of the device: its file, length in seconds and title. */
    class MusicDetail(val path: String, val duration: Long, val title: String?) : Parcelable {
        constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readLong(), parcel.readString())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(path)
            parcel.writeLong(duration)
            parcel.writeString(title)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<MusicDetail> {
            override fun createFromParcel(parcel: Parcel) = MusicDetail(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MusicDetail>(size)
        }
    }

    /** The media store's music whose file is there, or null when the store can't be read. */
    @JvmStatic
    fun getAllMusic(context: Context): List<MusicDetail>? {
        val columns = arrayOf(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.TITLE)
        val cursor = context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC") ?: return null
        val list = ArrayList<MusicDetail>()
        cursor.use {
            while (it.moveToNext()) {
                val path = it.getString(0) ?: continue
                if (!File(path).isFile) continue
                list.add(MusicDetail(path, (it.getLong(1) + 500) / 1000, it.getString(2) ?: File(path).nameWithoutExtension))
            }
        }
        return list
    }

    /** Length of the audio file at [path] in seconds, 0 when it can't be read. */
    @JvmStatic
    fun getMusicDuration(path: String): Long = Math.round(AVConvert().getDurationS(path))
}
