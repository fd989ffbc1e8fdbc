package com.jallevo.androidapp.utils.utils

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Thumbnails of the timeline's clips, loaded by Glide at [width]x[height] (centre-cropped, kept in
 * its cache at JPEG [quality]) and handed to [callback] on the main thread; a file that can't be
 * decoded gives none.
 */
object MediaBitmapUtils {

    /** The video's frame at [timeUs]. */
    fun getVideoFrame(context: Context, path: String, timeUs: Long, width: Int, height: Int, quality: Int,
                      callback: (Drawable) -> Unit) {
        load(context, path, RequestOptions.frameOf(timeUs), width, height, quality, callback)
    }

    /** The picture at [path]. */
    fun getBitmap(context: Context, path: String, width: Int, height: Int, quality: Int, callback: (Drawable) -> Unit) {
        load(context, path, RequestOptions(), width, height, quality, callback)
    }

    private fun load(context: Context, path: String, options: RequestOptions, width: Int, height: Int, quality: Int,
                     callback: (Drawable) -> Unit) {
        Glide.with(context).load(path).apply(options.override(width, height).centerCrop().encodeQuality(quality))
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        callback(resource)
                    }
                })
    }
}
