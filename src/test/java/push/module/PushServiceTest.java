package push.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import push.api.PushService;
import push.common.PushKeys;
import push.getui.GtConfig;
import push.getui.GtPushManager;
import push.xiaomi.XiaomiConfig;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /** The factory's push service, once enabled, adds and removes a topic and an alias; Getui keeps its alias until it is removed. */
    @Test
    public void topicAndAliasAddedAndRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        PushService push = PushServiceFactory.create(app);
        XiaomiConfig config = new XiaomiConfig();
        config.setAppId(PushKeys.XIAOMI_PUSH_APP_ID);
        config.setAppKey(PushKeys.XIAOMI_PUSH_APP_KEY);
        push.setConfig(config);
        push.enable();

        push.addAlias("user-42");
        push.addTopic("vip");
        assertEquals(List.of("user-42"), push.getAllAlias().blockingFirst());
        assertTrue(push.isContainTopic("vip"));
        assertEquals(List.of("vip"), push.getAllTopics());

        push.removeAlias("user-42");
        push.removeTopic("vip");
        assertEquals(Collections.emptyList(), push.getAllAlias().blockingFirst());
        assertFalse(push.isContainTopic("vip"));
        push.disable();

        GtPushManager getui = new GtPushManager(app);
        getui.setConfig(new GtConfig());
        getui.enable();
        getui.addAlias("user-42");
        getui.addTopic("vip");
        assertEquals(List.of("user-42"), getui.getAllAlias().blockingFirst());
        getui.removeAlias("user-42");
        assertEquals(Collections.emptyList(), getui.getAllAlias().blockingFirst());
    }
}
