package statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privetix.jallevo.api.HostApiManager;
import com.privetix.jallevo.api.HostBridge;
import com.privetix.recorder.PaiApplication;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.component.GlobalComponentHolder;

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
}
