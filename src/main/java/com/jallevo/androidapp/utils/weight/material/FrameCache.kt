/*
 * Single shared map from string keys to frame drawables; saveFrame fills it, getFrame reads it,
 * and clear empties it.
 */
package com.jallevo.androidapp.utils.weight.material

import android.graphics.drawable.Drawable

import java.util.HashMap

/**
 * 帧信息缓存单例
 */
object FrameCache {
    /**
     * 帧信息缓存
     */
    private val frames = HashMap<String, Drawable>()

    fun clear() {
        frames.clear()
    }

    fun getFrame(key: String): Drawable? {
        return frames[key]
    }
    fun saveFrame(key: String, drawable: Drawable) {
        // The first drawable saved under a key stays.
        if (frames.containsKey(key)) {
            return
        }
        frames[key] = drawable
    }
}
