package com.jallevo.androidapp.utils.utils

/**
 * The rotation a video's metadata reports (degrees clockwise to display it upright) as the editor
 * writes it into orientationData: "0", "90", "180" or "270".
 */
object RotationUtils {
    @JvmStatic
    fun changeRotationByLocal(degree: Int): String = (((degree % 360 + 360) % 360) / 90 * 90).toString()
}
