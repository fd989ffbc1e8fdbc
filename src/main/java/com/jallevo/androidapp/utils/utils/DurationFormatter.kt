package com.jallevo.androidapp.utils.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DurationFormatter {
    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on; the seconds are rounded down.
     */
    @JvmStatic
    fun fromDuration(durationMs: Int): String = fromDuration(durationMs.toLong())

    @JvmStatic
    fun fromDuration(durationMs: Long): String {
        val totalSeconds = if (durationMs < 0) 0 else durationMs / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /** A point in time (ms since the epoch) in the given date pattern. */
    @JvmStatic
    fun getStrTime(timeMs: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMs))
}
