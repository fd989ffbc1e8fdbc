package com.jallevo.androidapp.utils.utils

/** Reads an audio file's details for the editor. */
object MusicUtils {
    /** Hands [callback] the length of the audio file at [path], in seconds. */
    @JvmStatic
    fun getMusicDetail(path: String, callback: (duration: Long) -> Unit) {
        callback(MusicScanner.getMusicDuration(path))
    }
}
