package com.jallevo.androidapp.utils.utils

import android.content.Context
import android.media.MediaPlayer
import android.util.Log

/**
 * The one player that previews music and sound effects: playing a track stops the one before;
 * [mOnCompletionListener] hears when the track ends.
 */
enum class MediaPlayerManager {
    INSTATNCE;

    var mOnCompletionListener: ((MediaPlayer) -> Unit)? = null

    private var player: MediaPlayer? = null

    /** Plays the file or URL at [path] from its start. */
    fun play(context: Context?, path: String?) {
        release()
        if (path.isNullOrEmpty()) return
        val mp = MediaPlayer()
        player = mp
        try {
            mp.setDataSource(path)
            mp.setOnCompletionListener { mOnCompletionListener?.invoke(it) }
            mp.setOnPreparedListener { it.start() }
            mp.prepareAsync()
        } catch (e: Exception) {
            Log.w("MediaPlayerManager", "cannot play $path", e)
            release()
        }
    }

    fun pause() {
        try {
            player?.pause()
        } catch (e: IllegalStateException) {
            // not started yet
        }
    }

    fun release() {
        player?.release()
        player = null
    }
}
