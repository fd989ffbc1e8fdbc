package com.privetix.apvideoplayer.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privetix.apvideoplayer.PlayerResources;
import com.privetix.apvideoplayer.data.PlayerDataCenter;
import com.privetix.apvideoplayer.data.SubtitleEntry;
import com.privetix.apvideoplayer.listener.IVideoPlayerListener;
import com.privetix.apvideoplayer.subtitle.SubtitleController;

import java.util.List;
import java.util.Locale;

/**
 * Drives one MediaPlayer for a player: prepares the source, shows it on the player's video view
 * (set by the subclass in initTextureView), plays and pauses from the toggle icon, and keeps the
 * control bar (progress, head time, duration) and the subtitles in step while the video plays.
 * A drag of the progress bar seeks.
 */
public abstract class PlayerView implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {

    private static final int TICK_MS = 500;

    public boolean isMPPrepared;
    public int titleBarHeight;

    protected final LinearLayout controlBar;
    protected final SubtitleController subtitleController;
    protected MediaPlayer mediaPlayer;
    protected View root;
    protected int videoRotation;
    protected int videoWidth;
    protected int videoHeight;

    private final SeekBar seekBar;
    private final TextView headTimeView;
    private final TextView durationView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View toggleIcon;
    private CustomProgressBar loadingView;
    private TextView infoMsg;
    private PlayerDataCenter dataCenter;
    private IVideoPlayerListener listener;
    private List<SubtitleEntry> rotationList;
    private boolean loadingXml = true;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            updateBarPos();
            if (isPlaying()) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public PlayerView(LinearLayout controlBar, SubtitleController subtitleController) {
        this.controlBar = controlBar;
        this.subtitleController = subtitleController;
        seekBar = (SeekBar) controlBar.findViewById(PlayerResources.Id.skbProgress);
        headTimeView = (TextView) controlBar.findViewById(PlayerResources.Id.tvHeadTime);
        durationView = (TextView) controlBar.findViewById(PlayerResources.Id.tvDuration);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /** Binds the view the video shows on (a SurfaceView or a TextureView). */
    public abstract void initTextureView(View videoView);

    /** Hands the view's surface to the MediaPlayer, once both exist. */
    protected abstract void attachDisplay(MediaPlayer player);

    /** Fits the video view to the player after a size change. */
    public abstract void changeSize();

    public abstract void setVideoViewVisibility(int visibility);

    public boolean canRotate() {
        return false;
    }

    public void setDataCenter(PlayerDataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    public void setToggleIcon(View toggleIcon) {
        this.toggleIcon = toggleIcon;
        toggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    dataCenter.requestPause = true;
                    pause();
                } else {
                    dataCenter.requestPause = false;
                    start();
                }
            }
        });
    }

    public void setLoadingView(CustomProgressBar loadingView) {
        this.loadingView = loadingView;
    }

    public void setRoot(View root) {
        this.root = root;
    }

    public void setInfoMsg(TextView infoMsg) {
        this.infoMsg = infoMsg;
    }

    public void setIVideoPlayerListener(IVideoPlayerListener listener) {
        this.listener = listener;
    }

    public void playUrl(String url) {
        open(null, Uri.parse(url));
    }

    public void playUri(Context context, Uri uri) {
        open(context, uri);
    }

    private void open(Context context, Uri uri) {
        release();
        loadingXml = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                updateBarPos();
            }
        });
        loadingView.setVisibility(View.VISIBLE);
        infoMsg.setVisibility(View.GONE);
        try {
            if (context == null) {
                mediaPlayer.setDataSource(uri.toString());
            } else {
                mediaPlayer.setDataSource(context, uri);
            }
            attachDisplay(mediaPlayer);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isMPPrepared = true;
        loadingView.setVisibility(View.GONE);
        setVideoViewVisibility(View.VISIBLE);
        seekBar.setMax((int) getDuration());
        durationView.setText(formatTime(getDuration()));
        updateBarPos();
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        changeSize();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(ticker);
        toggleIcon.setSelected(false);
        updateBarPos();
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isMPPrepared = false;
        handler.removeCallbacks(ticker);
        loadingView.setVisibility(View.GONE);
        infoMsg.setText(PlayerResources.StringRes2.cannot_play_video);
        infoMsg.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onError(what, extra);
        }
        return true;
    }

    public void start() {
        if (!isMPPrepared) {
            return;
        }
        mediaPlayer.start();
        toggleIcon.setSelected(true);
        handler.removeCallbacks(ticker);
        handler.post(ticker);
        if (listener != null) {
            listener.onStarted();
        }
    }

    public void pause() {
        if (isMPPrepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(ticker);
            toggleIcon.setSelected(false);
            updateBarPos();
            if (listener != null) {
                listener.onPaused();
            }
        }
    }

    public void stop() {
        if (isMPPrepared) {
            mediaPlayer.stop();
            isMPPrepared = false;
            handler.removeCallbacks(ticker);
            toggleIcon.setSelected(false);
        }
    }

    public void release() {
        handler.removeCallbacks(ticker);
        isMPPrepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void seekTo(int msec) {
        if (isMPPrepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return isMPPrepared && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return isMPPrepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isMPPrepared ? mediaPlayer.getDuration() : 0;
    }

    public void setVolume(float left, float right) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    /** The head time, progress and subtitle of the current position; a line's rotation applies. */
    public void updateBarPos() {
        int position = getCurrentPosition();
        seekBar.setProgress(position);
        headTimeView.setText(formatTime(position));
        subtitleController.update(position);
        if (rotationList != null && canRotate()) {
            for (SubtitleEntry entry : rotationList) {
                if (entry.rotation >= 0 && position >= entry.start && position < entry.end
                        && entry.rotation != videoRotation) {
                    setVideoRotation(entry.rotation);
                }
            }
        }
    }

    /** The entries of the subtitle file that the player just read (a List of SubtitleEntry). */
    @SuppressWarnings("unchecked")
    public void setRotationList(Object list) {
        rotationList = (List<SubtitleEntry>) list;
    }

    /** True until a source is opened (the subtitle file may still be loading). */
    public boolean isLoadingXmlData() {
        return loadingXml;
    }

    public int getVideoRotation() {
        return videoRotation;
    }

    public void setVideoRotation(int rotation) {
        videoRotation = rotation;
        changeSize();
    }

    public int getRealVideoWidth() {
        return videoWidth;
    }

    public int getRealVideoHeight() {
        return videoHeight;
    }

    static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
