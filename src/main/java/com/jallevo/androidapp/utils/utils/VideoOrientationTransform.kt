package com.jallevo.androidapp.utils.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that turns a video frame by the clip's stored rotation (degrees clockwise).
 */
open class VideoOrientationTransform(protected var rotation: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (rotation % 360 == 0) return toTransform
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun equals(other: Any?): Boolean = other is VideoOrientationTransform && other.rotation == rotation

    override fun hashCode(): Int = ID.hashCode() * 31 + rotation

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + rotation).toByteArray(Charsets.UTF_8))
    }

    companion object {
        private const val ID = "com.jallevo.androidapp.utils.utils.VideoOrientationTransform"
    }
}

/** The same turn, with an angle that can be set again before each request (MaterialView's frames). */
class RotateTransformation(angle: Float) : VideoOrientationTransform(angle.toInt()) {
    fun setRotateAngle(angle: Float) {
        rotation = angle.toInt()
    }
}
