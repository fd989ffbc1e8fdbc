package com.jallevo.androidapp.utils.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Reads the device's media store: every video or photo as one MediaItem2, on the io scheduler.
 */
object MediaScanner {

    enum class MediaType2 { TYPE_VIDEO, TYPE_PHOTO }

    /** One media-store row: duration in ms (0 for photos), date = last modified, ms since the epoch. */
    data class MediaItem2(val path: String, val duration: Long, val width: Int, val height: Int, val date: Long)

    @JvmStatic
    fun scanMedia(context: Context, type: MediaType2): Observable<MediaItem2>? {
        val app = context.applicationContext
        return Observable.create<MediaItem2> { emitter ->
            val isVideo = type == MediaType2.TYPE_VIDEO
            val uri: Uri = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val columns = if (isVideo) {
                arrayOf(MediaStore.MediaColumns.DATA, MediaStore.Video.VideoColumns.DURATION, MediaStore.MediaColumns.WIDTH,
                    MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DATE_MODIFIED)
            } else {
                arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                    MediaStore.MediaColumns.DATE_MODIFIED)
            }
            app.contentResolver.query(uri, columns, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")?.use { cursor ->
                val dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                val durationIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
                val widthIndex = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH)
                val heightIndex = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT)
                val dateIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
                while (cursor.moveToNext() && !emitter.isDisposed) {
                    val path = cursor.getString(dataIndex)
                    if (path.isNullOrEmpty()) continue
                    emitter.onNext(MediaItem2(
                        path,
                        if (durationIndex >= 0) cursor.getLong(durationIndex) else 0L,
                        if (widthIndex >= 0) cursor.getInt(widthIndex) else 0,
                        if (heightIndex >= 0) cursor.getInt(heightIndex) else 0,
                        if (dateIndex >= 0) cursor.getLong(dateIndex) * 1000 else 0L
                    ))
                }
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
    }
}
