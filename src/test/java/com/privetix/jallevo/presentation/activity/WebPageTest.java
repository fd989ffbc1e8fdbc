package com.privetix.jallevo.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static androidapp.jallevo.com.workmodel.MaterialListTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.activity.mainmyvideo.UserSpaceActivity;
import com.privetix.jallevo.presentation.titlebar.TitleBar;
import com.privetix.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;

/** Web pages: one opened from settings in the app's web screen, and an ad landing page's downloads. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private static final String AGREEMENT = "https://m.portal.example/app/www/templates/mobile/guide/jianji_service.html";

    @Before
    public void pointHostsHere() throws Exception {
        StandInServer.pointHostsHere();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String title(TitleBar bar) {
        return ((TextView) ((ViewGroup) bar.getChildAt(0)).getChildAt(1)).getText().toString();
    }

    @Test
    public void theUserAgreementOpensFromSettingsAndBackLeavesItPageByPage() {
        UserSpaceActivity settings = Robolectric.buildActivity(UserSpaceActivity.class).setup().get();
        idle(500);
        settings.findViewById(R.id.tv_setting_protocol_tip).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        idle(100);
        WebView web = (WebView) page.findViewById(R.id.wv_webview);
        assertEquals(AGREEMENT, shadowOf(web).getLastLoadedUrl());
        assertEquals("用户协议", title(page.getTitleBar()));

        // A link within the page opens in place; another scheme goes to the app that takes it.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.portal.example/more.html"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:help@portal.example"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());

        shadowOf(web).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(web).setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theTitleBarsBackAlsoGoesBackPageByPage() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.intent(RuntimeEnvironment.getApplication(), AGREEMENT, "用户协议")).setup().get();
        idle(100);
        WebView web = (WebView) page.findViewById(R.id.wv_webview);
        ViewGroup bar = (ViewGroup) page.getTitleBar().getChildAt(0);
        shadowOf(web).setCanGoBack(true);
        bar.getChildAt(0).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(web).setCanGoBack(false);
        bar.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageWithoutAGivenTitleShowsItsOwn() {
        Intent intent = WebViewActivity.intent(RuntimeEnvironment.getApplication(), "http://www.videoportal.example/recorder/banner.html", null);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        idle(100);
        WebView web = (WebView) page.findViewById(R.id.wv_webview);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "活动");
        assertEquals("活动", title(page.getTitleBar()));
    }

    @Test
    public void anAdLandingPageHandsItsDownloadLinksToTheDownloader() throws Exception {
        // As the splash's ad opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdPendingActivityV2.class);
        intent.putExtra("type", 1);
        intent.putExtra("url", "http://portal.example");
        ActivityController<AdPendingActivityV2> controller = Robolectric.buildActivity(AdPendingActivityV2.class, intent).setup();
        AdPendingActivityV2 ad = controller.get();
        WebView web = (WebView) ad.findViewById(R.id.wv_webview);
        assertEquals("http://portal.example", shadowOf(web).getLastLoadedUrl());

        String json = "{\"apkUrl\":\"http://apps.example/download/star.apk\",\"fileName\":\"star.apk\"}";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "privetix-vw://download/" + URLEncoder.encode(json, "UTF-8")));
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            idle(10);
            install = shadowOf(ad).getNextStartedActivity();
        }
        assertNotNull("the installer is opened on the downloaded file", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "paimaster/download/star.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("PK"));

        // A plain .apk link is not followed by the page but handed to the app downloader, which
        // names the app in its result (this one is not on the server).
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://apps.example/download/gone/star.apk"));
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "星球App 下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
