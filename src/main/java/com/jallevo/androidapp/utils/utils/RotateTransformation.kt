package com.jallevo.androidapp.utils.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that turns a frame by [angle] degrees clockwise; the timeline's clip views
 * share one and set the clip's angle before each request.
 */
class RotateTransformation(private var angle: Float) : BitmapTransformation() {

    fun setRotateAngle(angle: Float) {
        this.angle = angle
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        if (angle % 360f == 0f) return toTransform
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun equals(other: Any?): Boolean = other is RotateTransformation && other.angle == angle

    override fun hashCode(): Int = ID.hashCode() * 31 + angle.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + angle).toByteArray(Charsets.UTF_8))
    }

    companion object {
        private const val ID = "com.jallevo.androidapp.utils.utils.RotateTransformation"
    }
}
