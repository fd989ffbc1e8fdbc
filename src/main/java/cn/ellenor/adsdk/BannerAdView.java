package cn.ellenor.adsdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellenor.os.listener.NativeAdListener;
import cn.ellenor.os.model.BidExt;
import cn.ellenor.os.model.Bid;
import cn.ellenor.os.model.BidResponse;
import cn.ellenor.os.model.ClickInfo;
import cn.ellenor.os.model.SeatBid;
import cn.ellenor.os.module.NetworkApi;
import cn.ellenor.os.util.Logger2;
import cn.ellenor.os.util.MacroUtils;
import cn.ellenor.os.util.NetUtils;
import cn.ellenor.os.util.ReflectUtils;
import cn.ellenor.os.util.ResourceUtils;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.cfg.GDTAD;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Banner广告View
 *
 */
public class BannerAdView extends AdView {

    /**
     * 无文字风格
     */
    public static final int STYLE_WITHOUT_TEXT = 1;

    /**
     * 有文字风格
     */
    public static final int STYLE_WITH_TEXT = 2;

    private static final String LOG_TAG = BannerAdView.class.getSimpleName();

    private Activity activity;
    private int bannerWidth;
    private int bannerHeight;
    private String slotId;
    private int style;
    private int adWidth;
    private int adHeight;
    private int adType;
    private String clickUrl;
    private BannerView gdtBanner;
    private BidExt adMaterial;
    private FrameLayout adContainer;
    private int minRefreshSeconds = 60;
    private int maxRefreshSeconds = 120;
    private String secret;
    private Timer refreshTimer;
    private NativeAdListener adListener;
    private PendingIntent pendingIntent;
    private String[] clickMonitorUrls;
    private boolean showClose = false;
    private ClickInfo clickInfo;
    private Handler handler;
    private boolean firstLoad = true;

    public BannerAdView(Activity activity, String slotId, int style, int bannerWidth, int bannerHeight, boolean showClose) {
        super(activity);
        this.activity = activity;
        this.style = style;
        this.slotId = slotId;
        this.bannerWidth = bannerWidth;
        this.bannerHeight = bannerHeight;
        this.showClose = showClose;
        this.clickInfo = new ClickInfo();

        handler = new Handler();

        scheduleRefresh(randomInRange(minRefreshSeconds, maxRefreshSeconds) * 1000);
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        if (adType == 101) {
            if (gdtBanner != null) {
                gdtBanner.destroy();
                gdtBanner = null;
            }
        } else {
            adContainer = null;
        }

        cancelRefresh();
    }

    public String getSecret() {
        return secret;
    }

    /**
     * 加载广告
     */
    public void loadAD() {
        boolean hasPermission = AdBase.hasPermission(activity);

        if (hasPermission) {
            requestAd();
        } else {
            if (adListener != null) {
                adListener.onADLoadFail(2005);
            }
            Logger2.error((Object) "BANNER_VIEW_LOAD_AD permission error!");
        }
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /**
     * 设置刷新时间
     *
     * @param minSeconds 最小刷新时间秒数
     * @param maxSeconds 最大刷新时间秒数
     */
    public void setRefresh(int minSeconds, int maxSeconds) {
        if (minSeconds < minRefreshSeconds || maxSeconds < minRefreshSeconds || minSeconds > maxSeconds) {
            Logger2.error((Object) "==>刷新时间参数设置错误!!!");
            return;
        }
        this.minRefreshSeconds = minSeconds;
        this.maxRefreshSeconds = maxSeconds;

        cancelRefresh();
        scheduleRefresh(randomInRange(minSeconds, maxSeconds) * 1000);
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * 是否显示关闭按钮
     *
     * @param showClose true -- 显示，false -- 不显示
     */
    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    private void requestAd() {
        NetworkApi.requestInBackground(activity, slotId, new NetworkApi.ResultCallback<BidResponse>() {
            @Override
            public void onSuccess(BidResponse result) {
                List<SeatBid> seats = result.getSeatbid();

                if (seats != null && seats.size() > 0) {
                    for (SeatBid seat : seats) {
                        // get bids
                        List<Bid> bids = seat.getBid();
                        for (Bid bid : bids) {
                            adWidth = bid.getW();
                            adHeight = bid.getH();
                            adMaterial = bid.getExt();
                            // if there is an ad
                            if (adMaterial != null && adMaterial.getStype() != 0) {
                                clickUrl = adMaterial.getCurl();
                                clickMonitorUrls = adMaterial.getCmurl();

                                String[] muUrls = adMaterial.getMurl();
                                if (muUrls != null && muUrls.length > 0) {
                                    NetworkApi.pingUrls(muUrls, clickInfo);
                                }

                                adType = adMaterial.getType();

                                if (adType == 101) {
                                    boolean gdtExisted = ReflectUtils.classExists("com.qq.e.ads.banner.BannerView");
                                    if (gdtExisted) {
                                        String appId = adMaterial.getAppid();
                                        String posId = adMaterial.getPosid();
                                        String appName = adMaterial.getAppName();
                                        String pkgName = adMaterial.getPkgName();

                                        if (ReflectUtils.hasField("com.qq.e.ads.cfg.GDTAD", "APP_NAME") && ReflectUtils.hasField("com.qq.e.ads.cfg.GDTAD", "PKG_NAME")) {
                                            if ((TextUtils.isEmpty(GDTAD.APP_NAME) || TextUtils.isEmpty(GDTAD.PKG_NAME))) {
                                                if (!TextUtils.isEmpty(appName) && !TextUtils.isEmpty(pkgName)) {
                                                    GDTAD.APP_NAME = appName;
                                                    GDTAD.PKG_NAME = pkgName;
                                                }
                                            }
                                        }

                                        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(posId)) {
                                            loadGdtBanner(activity, appId, posId);
                                        } else if (adListener != null) {
                                            adListener.onNoAD(1000);
                                        }
                                    } else {
                                        if (adListener != null) {
                                            adListener.onADLoadFail(2006);
                                        }
                                    }
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            renderAd();
                                        }
                                    });

                                    if (adListener != null && firstLoad) {
                                        firstLoad = false;
                                        adListener.onADReceiv();
                                    }
                                }

                                return;
                            }
                        }
                    }

                    if (adListener != null) {
                        adListener.onNoAD(1000);
                    }
                } else {
                    if (adListener != null) {
                        adListener.onNoAD(1000);
                    }
                }
            }

            @Override
            public void onError(int err) {
                if (adListener != null) {
                    if (err == 1000) {
                        adListener.onNoAD(err);
                    } else {
                        adListener.onADLoadFail(err);
                    }
                }
            }
        }, 0L, secret);
    }

    private void renderAd() {
        removeAllViews();

        float aspectRatio = (float) adWidth / adHeight;
        int materialType = adMaterial.getStype();
        String[] adImageUrls = adMaterial.getAurl();
        String adTitle = adMaterial.getTitle();
        String adText = adMaterial.getText();

        // 广告页面构建
        if (adImageUrls == null || adImageUrls.length == 0) {
            if (adListener != null) {
                adListener.onNoAD(1000);
            }
            return;
        } else {
            if (style == STYLE_WITHOUT_TEXT) {
                switch (materialType) {
                    case 3:
                    case 911:
                        adContainer = (FrameLayout) LayoutInflater.from(activity).inflate(ResourceUtils.getLayout(activity, "ad_max_banner_view_left_with_text"), null);
                        final ImageView leftImage = (ImageView) adContainer.findViewById(ResourceUtils.getId(activity, "iv_banner_left"));
                        LinearLayout textLayout = (LinearLayout) adContainer.findViewById(ResourceUtils.getId(activity, "ll_banner_text"));
                        final TextView tv_banner_left = (TextView) adContainer.findViewById(ResourceUtils.getId(activity, "tv_title_banner_left"));
                        final TextView tv_banner_text = (TextView) adContainer.findViewById(ResourceUtils.getId(activity, "tv_text_banner_left"));

                        // layout with default size
                        leftImage.setLayoutParams(new LinearLayout.LayoutParams((int) (bannerHeight * aspectRatio), bannerHeight));

                        if (!TextUtils.isEmpty(adTitle)) {
                            tv_banner_left.setText(adTitle);
                            tv_banner_left.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(adText)) {
                                tv_banner_text.setText(adText);
                                tv_banner_text.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!TextUtils.isEmpty(adText)) {
                                tv_banner_left.setText(adText);
                                tv_banner_left.setVisibility(View.VISIBLE);
                            }
                        }
                        NetUtils.loadBitmapAsync(adImageUrls[0], new BitmapCallback() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap) {
                                final float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                                adContainer.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        leftImage.setLayoutParams(new LinearLayout.LayoutParams((int) (bannerHeight * aspectRatio), bannerHeight));
                                        leftImage.setImageBitmap(bitmap);
                                    }
                                });
                            }

                            @Override
                            public void onBitmapLoadedFail() {

                            }
                        });
                        break;
                    case 1:
                    case 301:
                    case 930:
                    case 932:
                    case 201:
                    case 202:
                    case 915:
                    case 916:
                        adContainer = (FrameLayout) LayoutInflater.from(activity).inflate(ResourceUtils.getLayout(activity, "ad_max_banner_view_full"), null);
                        final LinearLayout full_image_layout = (LinearLayout) adContainer.findViewById(ResourceUtils.getId(activity, "ll_banner_full"));
                        final TextView tv_banner_full = (TextView) adContainer.findViewById(ResourceUtils.getId(activity, "tv_banner_full"));

                        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        fillImages(full_image_layout, adImageUrls);
                        tv_banner_full.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
            } else {
                switch (materialType) {
                    case 3:
                    case 911:
                        adContainer = (FrameLayout) LayoutInflater.from(activity).inflate(ResourceUtils.getLayout(activity, "ad_max_banner_view_left"), null);
                        final ImageView leftImage = (ImageView) adContainer.findViewById(ResourceUtils.getId(activity, "iv_banner_left"));
                        LinearLayout textLayout = (LinearLayout) adContainer.findViewById(ResourceUtils.getId(activity, "ll_banner_text"));
                        final TextView tv_banner_left = (TextView) adContainer.findViewById(ResourceUtils.getId(activity, "tv_title_banner_left"));
                        TextView bannerText = (TextView) adContainer.findViewById(ResourceUtils.getId(activity, "tv_text_banner_left"));

                        // layout with default size
                        leftImage.setLayoutParams(new LinearLayout.LayoutParams((int) (bannerHeight * aspectRatio), bannerHeight));

                        if (!TextUtils.isEmpty(adTitle)) {
                            tv_banner_left.setText(adTitle);
                            tv_banner_left.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(adText)) {
                            tv_banner_left.setText(adText);
                            tv_banner_left.setVisibility(View.VISIBLE);
                        }
                        NetUtils.loadBitmapAsync(adImageUrls[0], new BitmapCallback() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap) {
                                final float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                                adContainer.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        leftImage.setLayoutParams(new LinearLayout.LayoutParams((int) (bannerHeight * aspectRatio), bannerHeight));
                                        leftImage.setImageBitmap(bitmap);
                                    }
                                });
                            }

                            @Override
                            public void onBitmapLoadedFail() {

                            }
                        });
                        break;
                    case 1:
                    case 301:
                    case 930:
                    case 932:
                    case 201:
                    case 202:
                    case 915:
                    case 916:
                        adContainer = (FrameLayout) LayoutInflater.from(activity).inflate(ResourceUtils.getLayout(activity, "ad_max_banner_view_full"), null);
                        final LinearLayout full_image_layout = (LinearLayout) adContainer.findViewById(ResourceUtils.getId(activity, "ll_banner_full"));

                        fillImages(full_image_layout, adImageUrls);
                        final TextView tv_banner_full = (TextView) adContainer.findViewById(ResourceUtils.getId(activity, "tv_banner_full"));
                        if (!TextUtils.isEmpty(adTitle)) {
                            tv_banner_full.setText(adTitle);
                            tv_banner_full.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(adText)) {
                            tv_banner_full.setText(adText);
                            tv_banner_full.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        if (adContainer == null) {
            return;
        }

        final RelativeLayout close_layout = (RelativeLayout) adContainer.findViewById(ResourceUtils.getId(activity, "rl_close"));
        close_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onADClosed();
                }
                destroy();

                Logger2.debug((Object) "BANNER_AD_CLOSED");
            }
        });

        if (!showClose) {
            close_layout.setVisibility(View.GONE);
        }
        adContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onADClicked();
                }
                if (LocateTarget.lastLocation != null) {
                    clickInfo.setLat(LocateTarget.lastLocation.getLat());
                    clickInfo.setLon(LocateTarget.lastLocation.getLon());
                }
                String landingUrl = MacroUtils.replaceClickMacros(clickUrl, clickInfo);
                //监测点击link
                if (clickMonitorUrls != null && clickMonitorUrls.length > 0) {
                    NetworkApi.pingUrls(clickMonitorUrls, clickInfo);
                }

                Intent intent = new Intent(activity, AppActivity.class);
                intent.setAction("action.ad.banner");
                intent.putExtra("extra_ad_url", landingUrl);
                if (pendingIntent != null) {
                    intent.putExtra("notification_pending_intent", pendingIntent);
                }

                activity.startActivity(intent);

                if (null != adListener) {
                    adListener.onADLeftApplication();
                }
            }
        });

        adContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        clickInfo.setDown_x(event.getRawX());
                        clickInfo.setDown_y(event.getRawY());
                        break;
                    case MotionEvent.ACTION_UP:
                        clickInfo.setUp_x(event.getRawX());
                        clickInfo.setUp_y(event.getRawY());
                        break;
                }
                return false;
            }
        });
        addView(adContainer);

        if (adListener != null) {
            adListener.onADExposure();
        }
    }

    private int randomInRange(int min, int max) {
        Random random = new Random();
        return random.nextInt(max) % (max - min + 1) + min;
    }

    private void fillImages(LinearLayout layout, String[] adImageUrls) {
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        itemLayoutParams.weight = 1;
        for (String url : adImageUrls) {
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(itemLayoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            NetUtils.loadBitmapInto(url, imageView);

            layout.addView(imageView);
        }
    }

    private void scheduleRefresh(int delay) {
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadAD();
                cancelRefresh();
                scheduleRefresh(randomInRange(minRefreshSeconds, maxRefreshSeconds) * 1000);
            }
        }, delay, randomInRange(minRefreshSeconds, maxRefreshSeconds) * 1000);
    }

    private void cancelRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }
    }

    private void loadGdtBanner(final Activity activity, String appId, String posId) {
        gdtBanner = new BannerView(activity, ADSize.BANNER, appId, posId);
        gdtBanner.setADListener(new AbstractBannerADListener() {
            @Override
            public void onADClicked() {
                if (clickMonitorUrls != null && clickMonitorUrls.length > 0) {
                    NetworkApi.pingUrls(clickMonitorUrls, clickInfo);
                }

                if (adListener != null) {
                    adListener.onADClicked();
                }
            }

            @Override
            public void onADCloseOverlay() {
                if (adListener != null) {
                    adListener.onADCloseOverlay();
                }
            }

            @Override
            public void onADClosed() {
                if (adListener != null) {
                    adListener.onADClosed();
                }
            }

            @Override
            public void onADExposure() {
                if (adListener != null) {
                    adListener.onADExposure();
                }
            }

            @Override
            public void onADLeftApplication() {
                if (adListener != null) {
                    adListener.onADLeftApplication();
                }
            }

            @Override
            public void onADOpenOverlay() {
                if (adListener != null) {
                    adListener.onADOpenOverlay();
                }
            }

            @Override
            public void onADReceiv() {
                if (adListener != null) {
                    adListener.onADReceiv();
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removeAllViews();
                        addView(gdtBanner);
                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                if (adListener != null) {
                    adListener.onNoAD(adError.getErrorCode());
                }

            }
        });

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gdtBanner.setRefresh(minRefreshSeconds);
                gdtBanner.setShowClose(showClose);
                gdtBanner.loadAD();
            }
        });
    }
}
