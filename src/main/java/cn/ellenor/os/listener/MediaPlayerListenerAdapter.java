/*
 * Bundles six Android MediaPlayer listener interfaces into one abstract class with no-op bodies,
 * so a single object can be registered for each player event and a subclass overrides only what it
 * needs.
 */
package cn.ellenor.os.listener;

import android.media.MediaPlayer;

public abstract class MediaPlayerListenerAdapter implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
		MediaPlayer.OnVideoSizeChangedListener {

	/**
	 * Returning false tells MediaPlayer that the info event was not handled.
	 */
	@Override
	public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
		return false;
	}

	/**
	 * Returning false reports the error as unhandled, so MediaPlayer goes on to call the
	 * OnCompletionListener.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
	}

	@Override
	public void onSeekComplete(MediaPlayer mediaPlayer) {
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
	}

}
