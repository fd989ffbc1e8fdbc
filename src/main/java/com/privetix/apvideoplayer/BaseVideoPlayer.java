/*
 * A FrameLayout video player that inflates a layout, hands its views to a PlayerView controller
 * that each subclass supplies, and exposes that controller through both VideoPlayerApi and the
 * app's VideoPlayer interface. Playback starts directly from playVideo(path), or, when a subtitle
 * XML is given, only after a background thread has parsed the subtitles and posted them to
 * MessageHandler, which then starts the video and passes the list to the controller. Full-screen
 * state lives in the shared PlayerDataCenter; switching modes resizes the root view, can move the
 * player into another ViewGroup, and broadcasts the new mode. Subclasses must call initLayOut,
 * then assign videoController, then call initVideoView, in that order.
 */
package com.privetix.apvideoplayer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.UiThread;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.apvideoplayer.data.PlayerDataCenter;
import com.privetix.apvideoplayer.data.SubtitleEntry;
import com.privetix.apvideoplayer.listener.IVideoPlayerListener;
import com.privetix.apvideoplayer.subtitle.SubtitleController;
import com.privetix.apvideoplayer.ui.CustomProgressBar;
import com.privetix.apvideoplayer.util.SubtitleParser;

import java.util.List;

import app.account.api2.VideoPlayer;
import app.player.listener.PlayState;
import app.player.listener.PlayerListener;

public class BaseVideoPlayer extends FrameLayout implements VideoPlayerApi, VideoPlayer {
	protected ImageView fullScreenBtn;
	protected com.privetix.apvideoplayer.ui.PlayerView videoController;

	protected View rootView;
	protected View togglePlayView;
	protected CustomProgressBar loadingView;
	/**
	 * Created in initLayOut on the constructing thread's looper, so subtitle results posted from
	 * the loader thread are handled on that thread; loadZiMuXml needs initLayOut to have run
	 * first.
	 */
	private MessageHandler handler;
	private String zimuXmlUrl;
	private String defaultUrl = "http://203.0.113.10/test/";
	protected SubtitleController subtitleController;
	protected FrameLayout subtitleLayout;

	/**************************************************************************
	 * 通知消息 start
	 */
	protected TextView infoMsgView;
	/**
	 * 通知消息 end
	 *************************************************************************/
	// 定义控制条的变量
	protected LinearLayout controlBar;

	private static final String TAG = "BaseVideoPlayer";
	protected View parentView;
	private String videoPath;
	protected Window window;
	private PlayerDataCenter dataCenter;
	private Context context;
	private static Boolean fullScreenBol;
	private int savedWidth;
	private int savedHeight;
	/**
	 * In the shown code this only gates clicks on the full-screen button; screenModeSwitch called
	 * directly ignores it.
	 */
	private boolean handleAble = true;

	@Override
	public void setHandleAble(boolean hand) {
		handleAble = hand;
	}

	public static Boolean getFullScreenBol() {
		return fullScreenBol;
	}

	/**
	 * This constructor leaves context and window unset; only the (Context, Window) constructor
	 * sets them, and initLayOut and the full-screen broadcast both read context.
	 */
	public BaseVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void playVideo(String defaultPath) {
		// Resets the shared check timer before a new source so timing does not carry over from the
		// previous video.
		PlayerDataCenter.getInstance().start_check_time = 0;
		this.videoPath = defaultPath;
		autoChoosePath(defaultPath);
		resetVideoPlayer();
	}
	
	@Override
	public void playVideo(String defaultPath, String defaultXml) {
		Log.i(TAG, "playVideo");
		this.videoPath = defaultPath;
		PlayerDataCenter.getInstance().start_check_time = 0;
		// Playback is not started here: the subtitle loader's message triggers autoChoosePath once
		// parsing finishes or fails.
		loadZiMuXml(defaultXml);
		resetVideoPlayer();

	}

	@Override
	public int getRealVideoWidth() {
		return videoController.getRealVideoWidth();
	}
	
	@Override
	public int getRealVideoHeight() {
		return videoController.getRealVideoHeight();
	}

	public BaseVideoPlayer(Context context, Window window) {
		super(context);
		this.context = context;
		this.window = window;
	}

	/**
	 * Must run before the controller is created, because subclasses pass controlBar and
	 * subtitleController, both set here, into the controller's constructor.
	 */
	public void initLayOut(int layOut) {
		String service = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(service);
		inflater.inflate(layOut, this);

		rootView = findViewById(PlayerResources.Id.root_layout);
		rootView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			}
		});

		infoMsgView = (TextView) findViewById(PlayerResources.Id.infoMsg);
		togglePlayView = findViewById(PlayerResources.Id.imgTogglePlay);
		loadingView = (CustomProgressBar) findViewById(PlayerResources.Id.loadingView);
		fullScreenBtn = (ImageView) findViewById(PlayerResources.Id.fullScreenBtn);
		fullScreenBtn.setOnClickListener(new FullScreenClickListener());
		fullScreenBtn.setSelected(false);

		controlBar = (LinearLayout) findViewById(PlayerResources.Id.progressBar);
		subtitleLayout = (FrameLayout) findViewById(PlayerResources.Id.subtitle_layout);
		subtitleController = new SubtitleController(context, subtitleLayout);
		handler = new MessageHandler();
	}

	/**
	 * Requires videoController to be assigned already; it passes the views found by initLayOut and
	 * the shared data center to the controller.
	 */
	public void initVideoView() {
		videoController.setDataCenter(getDataCenter());
		videoController.setToggleIcon(togglePlayView);
		videoController.setLoadingView(loadingView);
		videoController.setRoot(rootView);
		videoController.setInfoMsg(infoMsgView);
	}

	// 全屏按钮点击时切换全屏/普通模式
	class FullScreenClickListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (handleAble)
				if (v == fullScreenBtn) {
					screenModeSwitch();
				}
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int ori = newConfig.orientation;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		Log.i(TAG, "onWindowFocusChanged");
		super.onWindowFocusChanged(hasWindowFocus);
		videoController.isLoadingXmlData();
	}

	@Override
	public void setVolume(float leftVolume, float rightVolume) {
		videoController.setVolume(leftVolume, rightVolume);
	}

	@Override
	public void seek(final int msec) {
		videoController.seekTo(msec);
	}

	@Override
	@UiThread
	public void updatePosition() {
		videoController.updateBarPos();
	}

	@Override
	public void setTitleBarHeight(int height) {

	}

	@Override
	public boolean isPrepared() {
		return videoController.isMPPrepared;
	}

	@Override
	public int getCurrentPosition() {
		// Converts the controller's millisecond position to whole seconds, e.g. 65432 becomes 65;
		// getHeadTime returns the same value.
		return (int) Math.floor(videoController.getCurrentPosition() / 1000);
	}

	@Override
	public long getDuration() {
		return videoController.getDuration();
	}

	@Override
	public PlayerDataCenter getDataCenter() {
		// Caches the shared instance on first use and clears its full-screen flag at that moment,
		// so a fresh player always starts in normal mode.
		if (dataCenter == null) {
			dataCenter = PlayerDataCenter.getInstance();
			dataCenter.isFullScreen = false;
		}
		return dataCenter;
	}

	class MessageHandler extends Handler {

		public MessageHandler() {
			super();
		}

		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			Log.i(TAG, "handleMessage:" + msg);
			super.handleMessage(msg);
			// Each message, whether it carries a subtitle list or null after a failed load, starts
			// playback of the stored path; subtitles are applied only when the list is present.
			autoChoosePath(videoPath);
			if (msg.obj != null) {
				videoController.setRotationList(msg.obj);
			}
		}
	}

	@Override
	public boolean isPlaying() {
		return videoController.isPlaying();
	}

	@Override
	public void loadZiMuXml(String zimuXmlPath) {
		zimuXmlUrl = zimuXmlPath;
		Log.i(TAG, "loadZiMuXml:" + zimuXmlPath);
		// Parsing runs off the UI thread; the result goes back through handler so the controller
		// is touched only on the handler's thread.
		new Thread() {
			@Override
			public void run() {
				try {
					List<SubtitleEntry> subtitles = SubtitleParser.getSubXML(zimuXmlUrl, subtitleController);
					Message message = new Message();
					message.obj = subtitles;
					handler.sendMessage(message);
					Log.i(TAG, ">>loadZiMuXml success");
				} catch (Exception e) {
					e.printStackTrace();
					// A null payload still reaches handleMessage, so a bad or unreachable subtitle
					// file does not stop the video from playing.
					Message message = new Message();
					message.obj = null;
					handler.sendMessage(message);
					Log.i(TAG, ">>loadZiMuXml faild--exp:" + e.toString());
				}
			}
		}.start();
	}

	@Override
	public void controlBarVisibility(int visibility) {
		controlBar.setVisibility(visibility);
	}

	@Override
	public int getVideoRotation() {
		return videoController.getVideoRotation();
	}
	
	@Override
	public void setPlayerSize(int width, int height) {
		Log.i(TAG, width + "ccccc" + height);
		rootView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
	}

	@Override
	public void controlSubtitle(Boolean self) {

	}

	@Override
	@UiThread
	public void start() {
		PlayerDataCenter.getInstance().requestPause = false;
		videoController.start();
	}

	@Override
	public void stop() {
		videoController.stop();
	}

	@Override
	public void pause() {
		PlayerDataCenter.getInstance().requestPause = true;
		videoController.pause();
	}

	@Override
	public void release() {
		Log.i(TAG, "release");
		if (null != videoController)
			videoController.release();

	}

	public void setVideoPlayerListener(IVideoPlayerListener listener) {
		if (videoController != null) {
			videoController.setIVideoPlayerListener(listener);
		}
	}

	/**
	 * Bound to the constructing thread's looper and used only to delay resizeTask.
	 */
	final Handler uiHandler = new Handler();

	@Override
	public void setPlayerSize(int height) {
		Log.i(TAG, "setHeight:" + height);
		if (rootView != null) {
			rootView.setLayoutParams(new FrameLayout.LayoutParams(rootView.getWidth(), height));
		}
	}

	/**
	 * Sizes the player to its parent's height; parentView is captured by resetVideoPlayer before
	 * this is posted.
	 */
	final Runnable resizeTask = new Runnable() {
		@Override
		public void run() {
			setPlayerSize(parentView.getHeight());
		}
	};

	private void resetVideoPlayer() {
		Log.i(TAG, "resetVideoPlayer");
		parentView = (View) this.getParent();
		// Only a controller that is already prepared is hidden and resized; the 200 ms delay lets
		// the new source settle before the root is fitted to the parent.
		if (videoController.isMPPrepared) {
			try {
				videoController.setVideoViewVisibility(View.INVISIBLE);
				uiHandler.postDelayed(resizeTask, 200);
			} catch (Exception e) {

			}
		}
	}

	private void exitFullScreen() {
		getDataCenter().isFullScreen = false;
		// Puts the player back at its recorded index and with its recorded layout params, but only
		// if setFullScreen moved it into fullScreenView.
		if (normalParent != null && getParent() == fullScreenView) {
			fullScreenView.removeView(this);
			normalParent.addView(this, normalIndex, normalParams);
			normalParent = null;
		}
		// Restores the size captured on the first full-screen entry; if full screen was never
		// entered this is 0 by 0.
		setPlayerSize(savedWidth, savedHeight);
		sendFullScreenBroadcast("normal");
	}

	@Override
	public void screenModeSwitch() {
		if (getDataCenter().isFullScreen) {
			fullScreenBtn.setSelected(false);
			exitFullScreen();
		} else {
			fullScreenBtn.setSelected(true);
			fullScreen();
		}
	}

	public void fullScreen() {
		// The size is captured only once, so later round trips always restore the size from the
		// first entry.
		if (savedWidth == 0) {
			savedWidth = rootView.getWidth();
			savedHeight = rootView.getHeight();
		}
		getDataCenter().isFullScreen = true;
		// Both -1 values equal LayoutParams.MATCH_PARENT, so the root fills the player.
		setPlayerSize(-1, -1);

		sendFullScreenBroadcast("fullScreen");
	}

	/**
	 * Receivers get the mode ("fullScreen" or "normal") and orgH, the saved normal height.
	 */
	private void sendFullScreenBroadcast(String type) {
		Intent intent = new Intent();
		intent.setAction("com.privetix.apvideoplayer");
		intent.putExtra("type", type);
		intent.putExtra("orgH", savedHeight);
		context.sendBroadcast(intent);
	}

	@Override
	public String getVideoPath() {
		return videoPath;
	}

	private void autoChoosePath(String defaultPath) {
		Log.i(TAG, "autoChoosePath");
		// Any path containing "http" anywhere goes to playUrl; everything else, such as a local
		// path or a content URI, is parsed with Uri.parse and goes to playUri.
		if (defaultPath.indexOf("http") != -1) {
			videoController.playUrl(defaultPath);
		} else {
			Uri url = Uri.parse(defaultPath);
			videoController.playUri(context, url);
		}
	}

	/**************************************************************************
	 * VideoPlayer: the app's face of this player. The status follows the MediaPlayer once a
	 * PlayerListener is set.
	 */
	private PlayState status = PlayState.IDLE;
	/**
	 * Only stored and reported by isHideAllView; setHideAllView also hides or shows the control
	 * bar.
	 */
	private boolean hideAllView;
	/**
	 * Only stored and returned; nothing in the shown code reads it for playback.
	 */
	private boolean versionPlayFlag;
	private ViewGroup fullScreenView;
	private ViewGroup normalParent;
	private int normalIndex;
	private ViewGroup.LayoutParams normalParams;

	@Override
	public boolean canRotate() {
		return videoController.canRotate();
	}

	@Override
	public int getHeadTime() {
		return getCurrentPosition();
	}

	@Override
	public PlayState getStatus() {
		return status;
	}

	@Override
	public boolean isFullScreen() {
		return getDataCenter().isFullScreen;
	}

	@Override
	public boolean isHideAllView() {
		return hideAllView;
	}

	@Override
	public void setHideAllView(boolean hide) {
		hideAllView = hide;
		controlBarVisibility(hide ? View.GONE : View.VISIBLE);
	}

	@Override
	public boolean isVersionPlayFlag() {
		return versionPlayFlag;
	}

	@Override
	public void setVersionPlayFlag(boolean flag) {
		versionPlayFlag = flag;
	}

	@Override
	public void play() {
		start();
	}

	/**
	 * Full screen moves the player into the view group set by setFullScreenView, when there is one;
	 * leaving full screen puts it back where it stood.
	 */
	@Override
	public void setFullScreen(boolean fullScreen) {
		// The player must already sit in a ViewGroup here, since its parent is cast and asked for
		// the child index; a player already inside fullScreenView is not moved again.
		if (fullScreen && fullScreenView != null && getParent() != fullScreenView) {
			normalParent = (ViewGroup) getParent();
			normalIndex = normalParent.indexOfChild(this);
			normalParams = getLayoutParams();
			normalParent.removeView(this);
			attachToViewGroup(fullScreenView);
		}
		// The mode is switched only when it differs, so repeated calls with the same value do
		// nothing; leaving full screen reattaches through exitFullScreen.
		if (fullScreen != isFullScreen()) {
			screenModeSwitch();
		}
	}

	@Override
	public void setFullScreenView(ViewGroup viewGroup) {
		fullScreenView = viewGroup;
	}

	@Override
	public void setPlayerEventListener(final PlayerListener playerListener) {
		// Replaces any listener set earlier through setVideoPlayerListener, and has no effect if
		// the controller does not exist yet.
		setVideoPlayerListener(new IVideoPlayerListener() {
			@Override
			public void onPrepared() {
				report(PlayState.READY);
			}

			@Override
			public void onStarted() {
				report(PlayState.PLAYING);
			}

			@Override
			public void onPaused() {
				report(PlayState.PAUSED);
			}

			@Override
			public void onCompletion() {
				report(PlayState.COMPLETED);
			}

			@Override
			public void onError(int what, int extra) {
				report(PlayState.ERROR);
			}

			private void report(PlayState state) {
				// Status is updated before the app's listener runs, so a getStatus call inside
				// onStatus already sees the new state.
				status = state;
				playerListener.onStatus(state);
			}
		});
	}

	/** The control bar's background: STYLE_GREEN or (any other) STYLE_BLACK. */
	@Override
	public void setStyle(String style) {
		// The colors are ARGB with the same partly transparent alpha; only STYLE_GREEN selects
		// green, so null or any other string gives black.
		controlBar.setBackgroundColor(STYLE_GREEN.equals(style) ? 0xCC2E7D32 : 0xCC000000);
	}

	@Override
	public void setVideoRotation(int rotation) {
		videoController.setVideoRotation(rotation);
	}

	@Override
	public void setVideoSource(String source) {
		playVideo(source);
	}

	@Override
	public void attachToViewGroup(ViewGroup viewGroup) {
		viewGroup.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
