package com.jallevo.androidapp.utils.utils

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Thumbnails of the editor's clips: a video's frame at a time (µs) or a picture, decoded by Glide
 * at [width] x [height] and handed back as a Drawable once it is ready.
 */
object MediaBitmapUtils {

    fun getVideoFrame(context: Context, path: String, timeUs: Long, width: Int, height: Int, quality: Int,
                      callback: (Drawable) -> Unit) {
        load(context, path, RequestOptions.frameOf(timeUs), width, height, quality, callback)
    }

    fun getBitmap(context: Context, path: String, width: Int, height: Int, quality: Int, callback: (Drawable) -> Unit) {
        load(context, path, RequestOptions(), width, height, quality, callback)
    }

    private fun load(context: Context, path: String, options: RequestOptions, width: Int, height: Int, quality: Int,
                     callback: (Drawable) -> Unit) {
        Glide.with(context.applicationContext).load(path)
                .apply(options.override(width, height).encodeQuality(quality))
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        callback(resource)
                    }
                })
    }
}
