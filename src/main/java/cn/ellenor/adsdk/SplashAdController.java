/*
 * Loads and shows a splash ad for a placement inside a caller-supplied container, reporting
 * progress to a SplashAdListener. Loading is deferred to the container's message queue, checks
 * permissions, then requests a bid response and acts on the first bid that has an ext. Type 101
 * bids are handed to the library SplashAD, whose callbacks arrive through the SplashADListener
 * methods here. Type 5 bids play a locally cached video on a SurfaceView, with a countdown and
 * start/mid/end tracking pings. Other bids are drawn by SplashAdView. Fields such as clickUrl,
 * clickMonitorUrls, trackings, clickInfo and remainingTime are written by the network callback and
 * read later by UI, timer and player callbacks.
 */
package cn.ellenor.adsdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.GDTAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import cn.ellenor.os.listener.MediaPlayerListenerAdapter;
import cn.ellenor.os.listener.SplashAdListener;
import cn.ellenor.os.listener.SurfaceCallbackAdapter;
import cn.ellenor.os.model.Bid;
import cn.ellenor.os.model.BidExt;
import cn.ellenor.os.model.BidResponse;
import cn.ellenor.os.model.ClickInfo;
import cn.ellenor.os.model.SeatBid;
import cn.ellenor.os.model.Tracking;
import cn.ellenor.os.module.NetworkApi;
import cn.ellenor.os.util.DeviceUtils;
import cn.ellenor.os.util.Logger2;
import cn.ellenor.os.util.MacroUtils;
import cn.ellenor.os.util.NetUtils;
import cn.ellenor.os.util.ReflectUtils;
import cn.ellenor.os.util.ResourceUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashAdController extends AdBase implements SplashADListener {
	public final static int SPLASH_AD_NO_BRAND = 1; //无品牌开屏广告
	public final static int SPLASH_AD_HAS_BRAND = 2; //有品牌开屏广告

	/**
	 * Resolved once at class load. playVideo caches downloaded videos directly under this
	 * directory.
	 */
	private static String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

	private Activity activity;
	private ViewGroup container;
	private String placementId;
	private int fetchDelay;
	SplashAD splashAd;
	private SplashAdListener listener;

	/**
	 * Accumulates touch coordinates and the last known location. It is passed with every ping and
	 * to replaceClickMacros.
	 */
	private ClickInfo clickInfo;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private View adView;
	private MediaPlayer mediaPlayer;
	private MediaPlayerListenerAdapter mediaListener;
	private SurfaceCallbackAdapter surfaceCallback;
	private Timer trackTimer;
	private Timer countTimer;
	private SplashAdView.TimeCountListener timeCountListener;
	private long duration;
	/**
	 * Set by an ad click or the countdown's own click. The countdown callbacks check it so
	 * onADDismissed is not sent a second time.
	 */
	private boolean clicked = false;
	/**
	 * 视频播放进度上报
	 */
	private List<Tracking> trackings;
	/**
	 * 点击事件
	 */
	private String clickUrl;

	private String[] clickMonitorUrls;

	private String[] adUrls;
	private SplashAdView splashView;
	private Bid bid;

	private RelativeLayout rootLayout;
	private PendingIntent pendingIntent;
	private TextView skipView;
	/**
	 * Countdown in milliseconds, stepped down by 1000 per tick. The video path overwrites the 5000
	 * default with the video's duration in onPrepared.
	 */
	private int remainingTime = 5000;

	/**
	 * Latches after the halfway tracking ping so the 50 ms poller sends it only once.
	 */
	private boolean midReported;

	public SplashAdController(Activity activity, ViewGroup container, String placementId, SplashAdListener listener) {
		this(activity, container, null, placementId, listener, 0);
	}

	public SplashAdController(Activity activity, ViewGroup container, String placementId, SplashAdListener listener, int fetchDelay) {
		this(activity, container, null, placementId, listener, fetchDelay);
	}

	public SplashAdController(Activity activity, ViewGroup container, View view, String placementId, SplashAdListener listener) {
		this(activity, container, view, placementId, listener, 0);
	}

	/**
	 * The root layout is built immediately, but loading is posted to the container so loadAD runs
	 * on the UI thread after the current work. Without permission, the listener gets
	 * onADLoadFail(2005) instead.
	 */
	public SplashAdController(final Activity activity, final ViewGroup container, final View adView, final String placementId, final SplashAdListener listener, final int fetchDelay) {
		this.activity = activity;
		this.container = container;
		this.placementId = placementId;
		this.fetchDelay = fetchDelay;
		this.listener = listener;
		this.adView = adView;
		clickInfo = new ClickInfo();
		rootLayout = new RelativeLayout(activity);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		container.post(new Runnable() {
			@Override
			public void run() {
				if (hasPermission(activity)) {
					loadAD();
				} else {
					if (listener != null) {
						listener.onADLoadFail(2005);
					}
				}
			}
		});
	}

	private void loadAD() {
		// Checked again here so that any call to loadAD without permission also fails with 2005
		// and logs.
		if (!hasPermission(activity)) {
			if (listener != null) {
				listener.onADLoadFail(2005);
			}
			Logger2.error("权限不足！");
			return;
		}
		NetworkApi.requestInBackground(activity, placementId, new NetworkApi.ResultCallback<BidResponse>() {
			@Override
			public void onSuccess(BidResponse adResponse) {
				List<SeatBid> seatbid = adResponse.getSeatbid();
				// A response without seat bids is reported as onNoAD(1000).
				if (seatbid == null) {
					if (listener != null) {
						listener.onNoAD(1000);
					}
					return;
				}
				// Every branch after a non-null ext returns, so only the first bid with an ext is
				// used. If no bid has one, the loop falls through to onNoAD(1000).
				for (SeatBid sb : seatbid) {
					for (Bid bid : sb.getBid()) {
						BidExt bidExt = bid.getExt();
						if (bidExt == null) {
							continue;
						}
						// Kept on the controller because click, player and timer callbacks read
						// these values after this callback returns.
						clickUrl = bidExt.getCurl();
						clickMonitorUrls = bidExt.getCmurl();
						adUrls = bidExt.getAurl();
						String[] dismiss = bidExt.getMurl();
						trackings = bidExt.getTrackings();
						// The murl list is pinged as soon as a bid is chosen, before its type is
						// checked or anything is shown.
						if (dismiss != null && dismiss.length > 0) {
							NetworkApi.pingUrls(dismiss, clickInfo);
						}
						SplashAdController.this.bid = bid;
						// Type 101 is delegated to SplashAD. The class is probed by reflection
						// first, and 2006 is reported when it is absent.
						if (bidExt.getType() == 101) {
							if (!ReflectUtils.classExists("com.qq.e.ads.splash.SplashAD")) {
								listener.onADLoadFail(2006);
								return;
							}
							final String appId = bidExt.getAppid();
							final String posId = bidExt.getPosid();

							String appName = bidExt.getAppName();
							String pkgName = bidExt.getPkgName();
							// Both statics are replaced from the bid only if both fields exist,
							// either static is empty, and the bid supplies both names.
							if (ReflectUtils.hasField("com.qq.e.ads.cfg.GDTAD", "APP_NAME") && ReflectUtils.hasField("com.qq.e.ads.cfg.GDTAD", "PKG_NAME")) {
								if ((TextUtils.isEmpty(GDTAD.APP_NAME) || TextUtils.isEmpty(GDTAD.PKG_NAME)) && !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(pkgName)) {
									GDTAD.APP_NAME = appName;
									GDTAD.PKG_NAME = pkgName;
								}
							}
							// SplashAD is built on the UI thread with this controller as its
							// listener, so its events come back through onADClicked, onNoAD and
							// the other overrides.
							if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(posId)) {
								SplashAdController.this.activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										splashAd = new SplashAD(activity, container, SplashAdController.this.adView, appId, posId, SplashAdController.this, fetchDelay);
									}
								});
							} else if (listener != null) {
								listener.onNoAD(1000);
							}
							return;
						}
						// Only the first creative URL is played. The player is built on the UI
						// thread because it adds views to the container.
						if (bidExt.getType() == 5) { //视频广告
							if (adUrls == null || adUrls.length <= 0) {
								listener.onNoAD(1000);
								return;
							}
							final String adUrl = adUrls[0];
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									playVideo(adUrl);
								}
							});
							return;
						}
						// A non-video bid needs at least one creative URL and a click URL to be
						// shown.
						if (bidExt.getAurl() == null || bidExt.getAurl().length == 0 || clickUrl == null) {
							listener.onNoAD(1000);
							return;
						}
						SplashAdController.this.activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								setupSplashView();
								showAD();
							}
						});
						// Sent right after posting the view setup, so it can reach the listener
						// before showAD has run on the UI thread.
						if (SplashAdController.this.listener != null) {
							SplashAdController.this.listener.onADPresent();
						}
						return;
					}
				}
				listener.onNoAD(1000);
			}

			@Override
			public void onError(int errorCode) {
				Logger2.error("SplashAD load error!");
				if (listener != null) {
					// Code 1000 from the network layer becomes onNoAD. Any other code becomes
					// onADLoadFail.
					if (errorCode == 1000) {
						listener.onNoAD(errorCode);
					} else {
						listener.onADLoadFail(errorCode);
					}
				}
			}
		}, fetchDelay, secret);

	}

	/**
	 * Shared end of both countdown loops and the skip and ad-view clicks. It releases the player
	 * and track timer, cancels and drops countTimer, hides the skip view and notifies
	 * timeCountListener when one is set.
	 */
	public void countDestroy() {
		Logger2.debug("TIME_COUNT_FINISH");
		
		releasePlayer();

		if (countTimer != null) {
			countTimer.cancel();
			countTimer.purge();
			countTimer = null;
		}

		if (skipView != null) {
			skipView.setVisibility(View.GONE);
		}

		if (timeCountListener != null) {
			timeCountListener.onTimeCountFinish();
		}
	}

	/**
	 * Reached from SplashAD clicks. It pings the chosen bid's click monitors before forwarding.
	 */
	@Override
	public void onADClicked() {
		//点击上报
		if (clickMonitorUrls != null && clickMonitorUrls.length > 0) {
			NetworkApi.pingUrls(clickMonitorUrls, clickInfo);
		}
		if (listener != null) {
			listener.onADClicked();
		}
	}

	@Override
	public void onADDismissed() {
		if (listener != null) {
			listener.onADDismissed();
		}
	}

	public void onADExposure() {
		if (listener != null) {
			listener.onADExposure();
		}
	}

	@Override
	public void onADPresent() {
		if (listener != null) {
			listener.onADPresent();
		}
	}

	@Override
	public void onADTick(long l) {
		if (listener != null) {
			listener.onADTick(l);
		}
	}

	@Override
	public void onNoAD(AdError adError) {
		if (listener != null) {
			listener.onNoAD(adError.getErrorCode());
		}
	}

	public void setPendingIntent(PendingIntent pendingIntent) {
		this.pendingIntent = pendingIntent;
	}

	/**
	 * Needs splashView from setupSplashView, which runs just before this on the UI thread.
	 */
	public void showAD() {
		splashView.loadSplashAd(bid, container, adView);
	}

	/**
	 * Used when the caller supplied adView, which then acts as the skip control. Ticks run every
	 * 1000 ms from the start and hop to the UI thread. With remainingTime 3000, the ticks report
	 * 2000, 1000 and 0, and the fourth tick calls countDestroy.
	 */
	private void startCountdownTimer(Context context) {
		adView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onADDismissed();
				}
				countDestroy();
			}
		});
		countTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (remainingTime > 0) {
							remainingTime -= 1000;
							if (listener != null) {
								listener.onADTick(remainingTime);
							}
						} else {
							countDestroy();
						}
					}
				});
			}
		}, 0, 1000);
	}

	/**
	 * A click marks the ad clicked and reports both click and dismissal. It then fills clickInfo,
	 * expands macros in clickUrl, pings click monitors and opens AppActivity with the landing URL
	 * and any pending intent.
	 */
	private void setupSplashView() {
		splashView = new SplashAdView(activity, DeviceUtils.getLayoutMode(activity, container), adView);
		splashView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicked = true;
				if (listener != null) {
					listener.onADClicked();
					listener.onADDismissed();
				}
				// Location is copied only when LocateTarget has one. Otherwise clickInfo keeps
				// whatever lat/lon it already held.
				if (LocateTarget.lastLocation != null) {
					clickInfo.setLat(LocateTarget.lastLocation.getLat());
					clickInfo.setLon(LocateTarget.lastLocation.getLon());
				}
				String landingUrl = MacroUtils.replaceClickMacros(clickUrl, clickInfo);
				if (clickMonitorUrls != null && clickMonitorUrls.length > 0) {
					NetworkApi.pingUrls(clickMonitorUrls, clickInfo);
				}

				Intent intent = new Intent(activity, AppActivity.class);
				intent.setAction("action.ad.splash");
				intent.putExtra("extra_ad_url", landingUrl);
				if (pendingIntent != null) {
					intent.putExtra("notification_pending_intent", pendingIntent);
				}
				activity.startActivity(intent);
			}
		});
		splashView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						clickInfo.setDown_x(event.getRawX());
						clickInfo.setDown_y(event.getRawY());
						break;
					case MotionEvent.ACTION_UP:
						clickInfo.setUp_x(event.getRawX());
						clickInfo.setUp_y(event.getRawY());
						break;
				}
				// Returning false lets the event continue to the click listener. Because ACTION_UP
				// coordinates are recorded first, they are present when the click expands macros.
				return false;
			}
		});
		splashView.setTimeCountListener(new SplashAdView.TimeCountListener() {
			@Override
			public void onTimeClick() {
				// Dismissal is sent only on the first countdown click or ad click, and the flag
				// then blocks the finish callback from sending it again.
				if (listener != null && !clicked) {
					listener.onADDismissed();
				}
				clicked = true;
			}

			@Override
			public void onTimeCount(long count) {
				listener.onADTick(count);
			}

			@Override
			public void onTimeCountFinish() {
				if (listener != null && !clicked) {
					listener.onADDismissed();
				}
			}
		});
	}

	private void playVideo(String adUrl) {
		String mUrl = adUrl;
		if (!TextUtils.isEmpty(adUrl)) {
			String fileName = adUrl.substring(adUrl.lastIndexOf("/"));
			Logger2.debug("KG_SDK_TAG", "fileName=" + fileName);
			if (!TextUtils.isEmpty(fileName)) {
				final String path = externalStoragePath + "/" + fileName;
				File file = new File(path);
				Logger2.debug("KG_SDK_TAG", "video info " + file.getAbsolutePath());
				if (!file.exists()) { //文件不存在 后台下载，本次不播放
					final String _adUrl = adUrl;
					new Thread(new Runnable() {
						@Override
						public void run() {
							NetUtils.downloadWithRetry(_adUrl, new File(path), null, 1);
						}
					}).start();
					if (listener != null) {
						listener.onADDismissed();
					}
					return;
				}
				// From here the player reads the cached file. An empty adUrl is passed to the
				// player unchanged.
				mUrl = path;
			}
		}
		try {
			surfaceView = new SurfaceView(activity);
			surfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// Click handling matches setupSplashView, but no touch listener sits on this view, so
			// clickInfo's coordinates are not refreshed here.
			surfaceView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clicked = true;
					if (listener != null) {
						listener.onADClicked();
						listener.onADDismissed();
					}
					if (LocateTarget.lastLocation != null) {
						clickInfo.setLat(LocateTarget.lastLocation.getLat());
						clickInfo.setLon(LocateTarget.lastLocation.getLon());
					}
					String landingUrl = MacroUtils.replaceClickMacros(clickUrl, clickInfo);
					if (clickMonitorUrls != null && clickMonitorUrls.length > 0) {
						NetworkApi.pingUrls(clickMonitorUrls, clickInfo);
					}

					Intent intent = new Intent(activity, AppActivity.class);
					intent.setAction("action.ad.splash");
					intent.putExtra("extra_ad_url", landingUrl);
					if (pendingIntent != null) {
						intent.putExtra("notification_pending_intent", pendingIntent);
					}
					activity.startActivity(intent);
				}
			});
			surfaceHolder = surfaceView.getHolder();
			// Preparation waits until the surface exists, so onPrepared, which starts playback and
			// the countdown, has a display to draw on.
			surfaceHolder.addCallback(surfaceCallback = new SurfaceCallbackAdapter() {
				@Override
				public void surfaceCreated(SurfaceHolder holder) {
					if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
						mediaPlayer.prepareAsync();
						mediaPlayer.setDisplay(holder);
					}
				}

				@Override
				public void surfaceDestroyed(SurfaceHolder holder) {
					// Stops and drops the player only if it is playing. The track timer is
					// cancelled either way.
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						mediaPlayer.pause();
						mediaPlayer.stop();
						mediaPlayer = null;
					}

					if (trackTimer != null) {
						trackTimer.purge();
						trackTimer.cancel();
					}
				}
			});

			// setDataSource can throw IOException, which the catch below turns into onADDismissed.
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(activity, Uri.parse(mUrl));
			mediaListener = new MediaPlayerListenerAdapter() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					super.onCompletion(mp);
					releasePlayer();
					
					if (listener != null) {
						listener.onADDismissed();
					}

					// Index 2 of trackings holds the end-of-play URLs and is pinged only when at
					// least three entries exist.
					if (trackings != null) {
						if (trackings.size() >= 3) {
							NetworkApi.pingUrls(trackings.get(2).getTracking_value(), clickInfo);
							Logger2.debug("end report");
						}
					}
				}

				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					if (listener != null) {
						listener.onADDismissed();
					}
					return super.onError(mp, what, extra);
				}

				@Override
				public void onPrepared(MediaPlayer mp) {
					// The video's length becomes the countdown. A 15000 ms video sets
					// remainingTime to 15000 before initCountdown runs.
					mediaPlayer.start();

					duration = mediaPlayer.getDuration();
					remainingTime = (int) duration;
					initCountdown(activity);

					if (listener != null) {
						listener.onADPresent();
					}

					if (trackings != null) {
						if (trackings.size() >= 1) {
							NetworkApi.pingUrls(trackings.get(0).getTracking_value(), clickInfo);
							Logger2.debug("start report");
						}
					}
				}
			};

			// Polls every 50 ms on the timer thread. It reads the field into a local because
			// releasePlayer can null it concurrently, and it skips a tick if the player is already
			// in an invalid state. For duration 15000, index 1 is pinged once the position reaches
			// 7500.
			trackTimer = new Timer();
			trackTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					MediaPlayer player = mediaPlayer;
					if (player != null) {
						long currentPosition;
						try {
							currentPosition = player.getCurrentPosition();
						} catch (IllegalStateException e) {
							return;
						}
						if (duration != 0 && (currentPosition >= (duration / 2)) && !midReported) { //一半
							if (trackings != null) {
								if (trackings.size() >= 2) {
									NetworkApi.pingUrls(trackings.get(1).getTracking_value(), clickInfo);
									midReported = true;
									Logger2.debug("mid report");
								}
							}
						}
					}
				}
			}, 0, 50);

			// One adapter instance serves all six listener slots.
			mediaPlayer.setOnCompletionListener(mediaListener);
			mediaPlayer.setOnInfoListener(mediaListener);
			mediaPlayer.setOnErrorListener(mediaListener);
			mediaPlayer.setOnSeekCompleteListener(mediaListener);
			mediaPlayer.setOnPreparedListener(mediaListener);
			mediaPlayer.setOnVideoSizeChangedListener(mediaListener);

			// Attaching rootLayout to the container is what leads to surfaceCreated and so to
			// preparation.
			rootLayout.addView(surfaceView);
			container.addView(rootLayout);
		} catch (IOException e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onADDismissed();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onADDismissed();
			}
		}
	}

	/**
	 * A fresh Timer is created for each call. Without a caller-supplied adView, a skip button is
	 * drawn. Otherwise adView serves as the skip target.
	 */
	private void initCountdown(Context context) {
		countTimer = new Timer();
		if (adView == null) {
			setupSkipButton(context);
		} else {
			startCountdownTimer(context);
		}
	}

	private void releasePlayer() {
		if (mediaPlayer != null) {
			// The field is cleared before stopping so that the poller and surface callback see
			// null. release() runs whether or not the player was playing.
			MediaPlayer player = mediaPlayer;
			mediaPlayer = null;
			if (player.isPlaying()) {
				player.pause();
				player.stop();
			}
			player.release();
		}
		// The track timer is cancelled but the field keeps its reference.
		if (trackTimer != null) {
			trackTimer.purge();
			trackTimer.cancel();
		}
	}

	/**
	 * Places the button 200 px in from the right edge and 20 px from the top, so a 1080 px wide
	 * screen gives leftMargin 880.
	 */
	private void setupSkipButton(Context context) {
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = screenWidth - 200;
		params.topMargin = 20;
		skipView = new TextView(context);
		skipView.setPadding(DeviceUtils.dp2px(context, 10.0F), DeviceUtils.dp2px(context, 5.0F), DeviceUtils.dp2px(context, 10.0F), DeviceUtils.dp2px(context, 5.0F));
		skipView.setLayoutParams(params);
		skipView.setGravity(Gravity.CENTER);
		skipView.setTextColor(Color.WHITE);
		skipView.setBackgroundResource(ResourceUtils.getDrawable(context, "ad_max_count_corner_bg_white"));
		skipView.setEllipsize(TextUtils.TruncateAt.END);
		skipView.setVisibility(View.GONE);
		skipView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onADDismissed();
				}
				countDestroy();
			}
		});
		rootLayout.addView(skipView);
		countTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Uses >= 0, so 0 is still shown. From 5000 the labels read 5, 4, 3, 2, 1,
						// 0, and the seventh tick calls countDestroy. Integer division makes 4500
						// show as 4.
						if (remainingTime >= 0) {
							skipView.setVisibility(View.VISIBLE);
							skipView.setText(remainingTime / 1000 + "  跳过");
							remainingTime -= 1000;
						} else {
							countDestroy();
						}
					}
				});
			}
		}, 0, 1000);
	}

}
