package statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static androidapp.jallevo.com.workmodel.MaterialListTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.privetix.jallevo.R;

import com.privetix.jallevo.api.HostApiManager;
import com.privetix.jallevo.api.HostBridge;
import com.privetix.jallevo.presentation.activity.DashboardActivityV3;
import com.privetix.jallevo.presentation.activity.mainmyvideo.UserSpaceActivity;
import com.privetix.recorder.PaiApplication;
import com.privetix.standin.StandInServer;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.component.GlobalComponentHolder;
import app.core.base.utils.ClickGuard;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /** A page the host shows is tracked from its resume to its pause; the host's and the graph's events are counted. */
    @Test
    public void pagesAndEventsTracked() {
        HostApiManager.getInstance();
        HostBridge.mFragmentLifecycleCallbackListener.onResume("dashboard");
        assertFalse(MobclickAgent.pagesViewed().contains("dashboard"));
        HostBridge.mFragmentLifecycleCallbackListener.onPause("dashboard");
        assertTrue(MobclickAgent.pagesViewed().contains("dashboard"));

        int before = MobclickAgent.eventCount("record_click");
        HostApiManager.getInstance().onDataEvent("record_click");
        GlobalComponentHolder.getPrivetixGlobalComponent().getStatisticsManager()
                .onEvent(PaiApplication.getPackageContext(), "record_click");
        assertEquals(before + 2, MobclickAgent.eventCount("record_click"));
    }

    /** The screens' StatisticsEvents are counted: a dashboard tile's tap, a settings switch. */
    @Test
    public void aTilesTapAndASettingsSwitchAreCounted() throws Exception {
        StandInServer.pointHostsHere();
        Field lastClick = ClickGuard.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -ClickGuard.MIN_INTERVAL_MS);
        int edits = MobclickAgent.eventCount("homepage_edit_video");
        int shakes = MobclickAgent.eventCount("enable_shake_record");
        DashboardActivityV3 dashboard = Robolectric.buildActivity(DashboardActivityV3.class).setup().get();
        dashboard.findViewById(R.id.fl_dash_clip_video).performClick();
        waitFor(() -> MobclickAgent.eventCount("homepage_edit_video") > edits);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(dashboard).clearNextStartedActivities();
        dashboard.findViewById(R.id.iv_dash_setting).performClick();
        Activity settings = Robolectric.buildActivity(UserSpaceActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.btn_shake).performClick();
        waitFor(() -> MobclickAgent.eventCount("enable_shake_record") > shakes);
    }
}
