package com.jallevo.androidapp.utils.utils

import android.content.Context

object ScreenUtil {
    @JvmStatic
    fun getSystemWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getSystemHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Height of the system navigation bar, 0 when the platform names none. */
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
