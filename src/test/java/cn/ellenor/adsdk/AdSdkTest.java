package cn.ellenor.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.standin.AdStandIn;
import com.qq.e.comm.DownloadService;
import com.privetix.standin.StandInServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.ellenor.os.listener.AdBatchListener;
import cn.ellenor.os.listener.InterstitialAdListener;
import cn.ellenor.os.listener.NativeAdListener;
import cn.ellenor.os.listener.SplashAdListener;
import cn.ellenor.os.model.BidResponse;
import cn.ellenor.os.module.NetworkApi;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    final List<String> events = Collections.synchronizedList(new ArrayList<>());
    Activity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.pointHostsHere();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The splash shows the stand-in's picture, reports its show, and a tap reports the click and opens the landing page. */
    @Test
    public void splashAdShownAndReported() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        new SplashAdController(activity, container, "YOUR_SPLASH_AD_ID", splashListener());
        waitFor(() -> container.getChildCount() > 0);
        assertEquals("present", events.get(0));
        ImageView image = container.findViewById(activity.getResources().getIdentifier("iv_ad_splash", "id", activity.getPackageName()));
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        waitFor(() -> AdStandIn.hits().contains("show?pos=YOUR_SPLASH_AD_ID"));

        container.getChildAt(0).performClick();
        assertTrue(events.toString(), events.contains("clicked"));
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("http://sdk.adserver.example/landing/YOUR_SPLASH_AD_ID", landing.getStringExtra("extra_ad_url"));
        waitFor(() -> AdStandIn.hits().contains("click?pos=YOUR_SPLASH_AD_ID"));
    }

    /** A splash given the caller's own skip view counts down through it, and a tap on it reports the dismissal once. */
    @Test
    public void splashSkipViewTapReportsOneDismissal() throws Exception {
        FrameLayout root = new FrameLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        TextView skip = new TextView(activity);
        root.addView(container);
        root.addView(skip);
        activity.setContentView(root);
        new SplashAdController(activity, container, skip, "YOUR_SPLASH_AD_ID", splashListener());
        waitFor(() -> events.contains("tick 4000"));

        skip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(events.toString(), 1, Collections.frequency(events, "dismissed"));
    }

    /** A placement the server does not know ends in "no fill"; an answer signed for another secret in a bad signature. */
    @Test
    public void noFillAndBadSignatureEndInErrorCodes() throws Exception {
        NetworkApi.requestInBackground(activity, "UNKNOWN_AD_ID", callback(), 3000, null);
        waitFor(() -> events.size() == 1);
        NetworkApi.requestInBackground(activity, "YOUR_SPLASH_AD_ID", callback(), 3000, "NOT_THE_SECRET");
        waitFor(() -> events.size() == 2);
        assertEquals(List.of("error 1000", "error 2000"), events);
    }

    /** A banner shows the stand-in's picture in its full layout, reports its show, and a tap reports the click. */
    @Test
    public void bannerShownAndReported() throws Exception {
        BannerAdView banner = new BannerAdView(activity, "YOUR_BANNER_AD_ID", BannerAdView.STYLE_WITHOUT_TEXT, 640, 100, false);
        banner.setAdListener(new NativeAdListener() {
            public void onADReceiv() { events.add("received"); }
            public void onADExposure() { }
            public void onADClicked() { events.add("clicked"); }
            public void onADCloseOverlay() { }
            public void onADOpenOverlay() { }
            public void onADLeftApplication() { }
            public void onADClosed() { }
            public void onNoAD(int errorCode) { events.add("noad " + errorCode); }
            public void onADLoadFail(int errorCode) { events.add("fail " + errorCode); }
        });
        activity.setContentView(banner);
        banner.loadAD();
        waitFor(() -> banner.getChildCount() > 0 && events.contains("received"));
        int imagesId = activity.getResources().getIdentifier("ll_banner_full", "id", activity.getPackageName());
        waitFor(() -> {
            LinearLayout images = banner.findViewById(imagesId);
            return images.getChildCount() > 0 && ((ImageView) images.getChildAt(0)).getDrawable() instanceof BitmapDrawable;
        });
        waitFor(() -> AdStandIn.hits().contains("show?pos=YOUR_BANNER_AD_ID"));

        banner.getChildAt(0).performClick();
        waitFor(() -> AdStandIn.hits().contains("click?pos=YOUR_BANNER_AD_ID"));
        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        banner.destroy();
    }

    /** An interstitial, once received, pops up the stand-in's picture and reports its show. */
    @Test
    public void interstitialShownAndReported() throws Exception {
        InterstitialAd ad = new InterstitialAd(activity, "YOUR_INTERSTITIAL_AD_ID");
        ad.setADListener(new InterstitialAdListener() {
            public void onADReceive() { events.add("received"); }
            public void onNoAD(int errorCode) { events.add("noad " + errorCode); }
            public void onADLoadFail(int errorCode) { events.add("fail " + errorCode); }
            public void onADExposure() { }
            public void onADClosed() { events.add("closed"); }
            public void onADClicked() { }
            public void onADLeftApplication() { }
            public void onADOpened() { }
        });
        ad.loadAD();
        waitFor(() -> events.contains("received"));
        ad.show();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        waitFor(() -> AdStandIn.hits().contains("show?pos=YOUR_INTERSTITIAL_AD_ID"));
        ad.close();
        assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** show() before an interstitial is received shows nothing, so it reports no exposure and no opening. */
    @Test
    public void interstitialShowBeforeLoadReportsNothing() {
        InterstitialAd ad = new InterstitialAd(activity, "YOUR_INTERSTITIAL_AD_ID");
        ad.setADListener(new InterstitialAdListener() {
            public void onADReceive() { events.add("received"); }
            public void onNoAD(int errorCode) { events.add("noad " + errorCode); }
            public void onADLoadFail(int errorCode) { events.add("fail " + errorCode); }
            public void onADExposure() { events.add("exposure"); }
            public void onADClosed() { }
            public void onADClicked() { }
            public void onADLeftApplication() { }
            public void onADOpened() { events.add("opened"); }
        });
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), events);
    }

    /** A page's ad request through the JS bridge is answered in the page with the ad; its click report is sent. */
    @Test
    public void jsBridgeAnswersPageRequestAndClick() throws Exception {
        WebView page = new WebView(activity);
        WebViewJsBridge bridge = new WebViewJsBridge(page);
        assertTrue(bridge.ready());
        int clicks = Collections.frequency(AdStandIn.hits(), "click?pos=YOUR_BANNER_AD_ID");

        bridge.loadAd("7", "YOUR_BANNER_AD_ID");
        waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("on_loaded"));
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("window[\"_7\"]"));
        JSONObject ad = new JSONObject(js.substring(js.indexOf("cb({") + 3, js.lastIndexOf("});") + 1));
        assertEquals("YOUR_BANNER_AD_ID", ad.getString("pid"));
        assertEquals("http://sdk.adserver.example/material/YOUR_BANNER_AD_ID.png", ad.getJSONArray("aurl").getString(0));

        bridge.handleClick("7", ad.toString());
        waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("handle_click_success"));
        waitFor(() -> Collections.frequency(AdStandIn.hits(), "click?pos=YOUR_BANNER_AD_ID") == clicks + 1);
    }

    /**
     * A download ad is kept in the SDK's store; its show, click and download-status reports reach the server with the click id;
     * once its time is up, the clean-up that follows a load drops it from the store.
     */
    @Test
    public void downloadAdReportsKeptAndExpired() throws Exception {
        List<DownloadItem> loaded = Collections.synchronizedList(new ArrayList<>());
        DownloadAd ad = new DownloadAd(activity, "YOUR_DOWNLOAD_AD_ID", new AdBatchListener() {
            public void onADLoaded(List<DownloadItem> items) { loaded.addAll(items); }
            public void onNoAD(int code) { events.add("noad " + code); }
            public void onADLoadFail(int code) { events.add("fail " + code); }
        });
        ad.loadAD();
        waitFor(() -> loaded.size() == 1);
        String id = loaded.get(0).getOnlyID();
        assertEquals("ad-YOUR_DOWNLOAD_AD_ID", AdSdkCore.monitor.find(id).getAdid());

        DownloadAd.onExposured(new android.view.View(activity), id);
        waitFor(() -> AdStandIn.hits().contains("show?pos=YOUR_DOWNLOAD_AD_ID"));
        final String[] link = new String[1];
        DownloadAd.getDownloadInfo(id, new cn.ellenor.os.listener.ResultCallback() {
            public void onSuccess(String res) { link[0] = res; }
            public void onFailed() { link[0] = "failed"; }
        });
        waitFor(() -> link[0] != null);
        assertEquals("http://files.example/download/app-4096.bin", link[0]);
        assertTrue(AdStandIn.hits().contains("click?pos=YOUR_DOWNLOAD_AD_ID"));
        String clickId = AdSdkCore.monitor.find(id).getClickID();

        DownloadAd.reportDownloadStatus(id, DownloadItem.DOWNLOAD_STARTED);
        waitFor(() -> AdStandIn.hits().contains("download?pos=YOUR_DOWNLOAD_AD_ID&status=1&clickid=" + clickId));
        DownloadItem kept = AdSdkCore.monitor.find(id);
        assertEquals(DownloadItem.DOWNLOAD_STARTED, kept.getStatus());

        kept.setExpireTime(System.currentTimeMillis() - 1);
        AdSdkCore.monitor.save(kept);
        ad.loadAD();
        waitFor(() -> AdSdkCore.monitor.find(id) == null && loaded.size() == 2);
        assertEquals("ad-YOUR_DOWNLOAD_AD_ID", AdSdkCore.monitor.find(loaded.get(1).getOnlyID()).getAdid());
    }

    /** GDT starts its download service with its app id: the SDK's handler declines it while GDT is absent; a start without an intent stops it. */
    @Test
    public void gdtDownloadServiceRunsThroughSdkHandler() {
        Intent start = new Intent(activity, DownloadService.class).putExtra("GDT_APPID", "YOUR_GDT_APP_ID");
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().get();
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(start, 0, 1));
        assertNull(service.onBind(start));
        service.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private SplashAdListener splashListener() {
        return new SplashAdListener() {
            public void onADLoadFail(int errorCode) { events.add("fail " + errorCode); }
            public void onADExposure() { }
            public void onADClicked() { events.add("clicked"); }
            public void onADDismissed() { events.add("dismissed"); }
            public void onNoAD(int errorCode) { events.add("noad " + errorCode); }
            public void onADPresent() { events.add("present"); }
            public void onADTick(long millisUntilFinished) { events.add("tick " + millisUntilFinished); }
        };
    }

    private NetworkApi.ResultCallback<BidResponse> callback() {
        return new NetworkApi.ResultCallback<BidResponse>() {
            @Override
            public void onSuccess(BidResponse response) {
                events.add("ad " + response.getId());
            }

            @Override
            public void onError(int code) {
                events.add("error " + code);
            }
        };
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
