package com.jallevo.androidapp.utils.utils

/**
 * The rotation a video's metadata reports (degrees clockwise to display it upright) in the form
 * the editor stores in orientationData: one of 0, 90, 180, 270.
 */
object RotationUtils {
    @JvmStatic
    fun changeRotationByLocal(degree: Int): Int = ((degree % 360 + 360) % 360) / 90 * 90
}
