/*
 * Shows a splash ad. loadSplashAd fetches the first image URL asynchronously, and once the bitmap
 * arrives inflateSplashLayout picks a vertical or horizontal layout, sizes the image and starts a
 * skip countdown. The countdown runs on a java.util.Timer whose ticks are moved to the UI thread
 * through activity.runOnUiThread, and both tickers share remainingMillis. Without an external
 * click view, a built-in label shows the seconds left and acts as the skip button; with one, that
 * view skips. Each path ends in finishCountdown, which stops the timer and notifies the
 * TimeCountListener.
 */
package cn.ellenor.adsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import cn.ellenor.os.model.Bid;
import cn.ellenor.os.model.BidExt;
import cn.ellenor.os.util.DeviceUtils;
import cn.ellenor.os.util.Logger2;
import cn.ellenor.os.util.NetUtils;
import cn.ellenor.os.util.ResourceUtils;

public class SplashAdView extends FrameLayout {
    //竖屏模式
    public static final int VERTICAL = 1;
    /**
     * Compared against VERTICAL. Any other value gives the horizontal layout and lets
     * BitmapShowTask hide the text for tall images.
     */
    int orientation;
    Activity activity;
    View contentView;
    TextView titleView;
    TextView textView;
    ImageView imageView;

    /**
     * Created in setupViews and set to null by finishCountdown; the click handler in
     * startCountdown treats null as already finished.
     */
    private Timer countTimer;
    private View clickView ;
    private TextView countdownView ;
    private LinearLayout verticalContainer;

    private TimeCountListener timeCountListener;

    public void setTimeCountListener(TimeCountListener timeCountListener) {
        this.timeCountListener = timeCountListener;
    }

    private void startCountdown(Context context) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countTimer == null)
                    return;
                if (timeCountListener != null)
                    timeCountListener.onTimeClick();
                finishCountdown();
            }
        });
        // Fires immediately and then every second. Each tick decrements before reporting, so
        // listeners see 4000, 3000, 2000, 1000, 0, and the tick after 0 finishes.
        countTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (remainingMillis > 0) {
                            remainingMillis -= 1000;
                            if (timeCountListener != null)
                                timeCountListener.onTimeCount(remainingMillis);
                        } else {
                            finishCountdown();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Builds the built-in skip label in the top-right corner, hidden until the first tick, and
     * schedules its ticker. The margins are raw pixels, while the padding is converted from dp.
     */
    private void setupCountdownView(Context context) {
        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLayoutParams.rightMargin = 20;
        textLayoutParams.topMargin = 20;
        textLayoutParams.gravity = Gravity.RIGHT;
        countdownView = new TextView(context);
        countdownView.setPadding(DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 5), DeviceUtils.dp2px(context, 10), DeviceUtils.dp2px(context, 5));
        countdownView.setLayoutParams(textLayoutParams);
        countdownView.setGravity(Gravity.CENTER);
        countdownView.setTextColor(Color.WHITE);
        countdownView.setBackgroundResource(ResourceUtils.getDrawable(context, "ad_max_count_corner_bg_white"));
        countdownView.setEllipsize(TextUtils.TruncateAt.END);
        countdownView.setVisibility(View.GONE);
        countdownView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeCountListener != null)
                    timeCountListener.onTimeClick();
                finishCountdown();
            }
        });
        addView(countdownView);
        // Unlike startCountdown, this ticker shows and reports the value before decrementing. The
        // label reads 5 down to 0, the listener gets 5000 down to 0, and it finishes on the tick
        // after 0, when remainingMillis is -1000.
        countTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (remainingMillis >= 0) {
                            countdownView.setVisibility(View.VISIBLE);
                            countdownView.setText(remainingMillis / 1000 + "  " + "跳过");
                            if (timeCountListener != null)
                                timeCountListener.onTimeCount(remainingMillis);
                            remainingMillis -= 1000;
                        } else {
                            finishCountdown();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Called on the UI thread from timer ticks or clicks; onTimeCount receives the remaining
     * milliseconds.
     */
    interface TimeCountListener {
        public void onTimeCount(long remaing);

        public void onTimeCountFinish();

        public void onTimeClick();
    }

    /**
     * A non-null clickView becomes the skip control in place of the built-in countdown label.
     */
    public SplashAdView(Activity activity, int orientation,View clickView) {
        super(activity);
        this.orientation = orientation;
        this.activity = activity;
        this.clickView=clickView;
    }

    /**
     * Leaves clickView null, so setupViews uses the built-in countdown label.
     */
    public SplashAdView(Activity activity, int orientation) {
        super(activity);
        this.orientation = orientation;
        this.activity = activity;

    }

    /**
     * 根据不同的广告类型,初始化广告布局.
     * @param stype 广告类型码
     * @param per 高宽比
     * @param per_img 图片的高宽比
     */
    public void inflateSplashLayout(Activity context, ViewGroup group, int stype, float per, float per_img) {
        //竖屏模式且图片较高时使用竖屏布局
        if (orientation == VERTICAL && per > 0.8) {
            Logger2.debug("splash vertical");
            // Inflating with this view as root attaches the layout to this FrameLayout and returns
            // this view, so contentView is the SplashAdView itself.
            contentView = LayoutInflater.from(context).inflate(ResourceUtils.getLayout(context, "ad_max_splash_view_vertical"), this);
            // Set only in the vertical branch; it stays null for the horizontal layout, which the
            // full-screen branch checks.
            verticalContainer = findViewById(ResourceUtils.getId(context, "ll_vertical"));
        } else {
            //其他情况使用横屏布局
            Logger2.debug("splash horizontal");
            contentView = LayoutInflater.from(context).inflate(ResourceUtils.getLayout(context, "ad_max_splash_view_horizontal"), this);
        }

        int w1 = ViewGroup.LayoutParams.MATCH_PARENT;
        int h1 = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w1, h1);
        contentView.setLayoutParams(layoutParams);

        //设置view属性
        titleView = contentView.findViewById(ResourceUtils.getId(context, "tv_title_splash"));
        textView = contentView.findViewById(ResourceUtils.getId(context, "tv_text_splash"));
        imageView = contentView.findViewById(ResourceUtils.getId(context, "iv_ad_splash"));
        // These five stype codes take the full-screen branch; any other code sizes the image from
        // the container width.
        if (stype == 901 || stype == 929 || stype == 933 || stype == 936 || stype == 937) {
            //全屏类型:图片铺满,隐藏文字
            Logger2.debug("splash full screen");
            if (verticalContainer != null) {
                verticalContainer.setLayoutParams(new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                ));
            }
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
            ));
            titleView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        } else {
            Logger2.debug("splash no full screen");
            // Image height is the container width times the image's height/width, capped at the
            // container height. For example, width 1080 with ratio 0.5 gives 540, while ratio 2.0
            // gives 2160, capped to 1920 in a 1920-high container. Measured sizes are 0 until the
            // container has been measured.
            int w = (int) (group.getMeasuredWidth() * per_img);
            int h = w > group.getMeasuredHeight() ? group.getMeasuredHeight() : w;
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    h
            ));
        }
        setupViews(context);
    }

    //没有外部点击视图时使用自带的倒计时按钮
    private void setupViews(Context context) {
        countTimer = new Timer();
        if (clickView==null)
            setupCountdownView(context);
        else
            startCountdown(context);
    }

    /**
     * Shared by both tickers and changed only inside runOnUiThread runnables, so ticks never run
     * concurrently with each other.
     */
    private int remainingMillis = 5000;

    /**
     * Cancelling stops further ticks, and nulling countTimer makes startCountdown's click handler
     * ignore later clicks. onTimeCountFinish is still invoked on every call, including repeated
     * ones.
     */
    public void finishCountdown() {
        Logger2.debug("TIME_COUNT_FINISH");
        if (countTimer != null) {
            countTimer.cancel();
            countTimer.purge();
             countTimer = null;
        }
        if (countdownView != null)
            countdownView.setVisibility(View.GONE);
        if (timeCountListener != null)
            timeCountListener.onTimeCountFinish();
    }

    /**
     * Loads only the first entry of the bid's aurl array; the display continues in
     * BitmapLoadCallback and BitmapShowTask once the bitmap arrives.
     */
    public void loadSplashAd(Bid bid, ViewGroup adContainer, View colseButton) {
        final BidExt bidExt = bid.getExt();
        NetUtils.loadBitmapAsync(bidExt.getAurl()[0], new BitmapLoadCallback(this, adContainer, bidExt));
    }
}
