package com.jallevo.androidapp.utils.utils

import android.content.Context

/**
 * dp / sp to pixels, rounded to the nearest pixel.
 */
object DensityUtils {
    @JvmStatic
    fun dip2px(dpValue: Float, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun dip2px(dpValue: Int, context: Context): Int = dip2px(dpValue.toFloat(), context)

    @JvmStatic
    fun sp2px(spValue: Float, context: Context): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }
}
