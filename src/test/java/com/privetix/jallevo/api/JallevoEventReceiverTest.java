package com.privetix.jallevo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.privetix.jallevo.presentation.activity.CameraActivity;
import com.privetix.jallevo.presentation.activity.mainmyvideo.MainMyVideoV3Activity;
import com.privetix.protocol.jallevo.event.RequestGetSettings;
import com.privetix.protocol.jallevo.event.RequestSetSettings;
import com.privetix.protocol.jallevo.event.ResponseGetSettings;
import com.privetix.protocol.jallevo.event.StartCameraRecorderEvent;
import com.privetix.protocol.jallevo.event.StartWorksListEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.base.bus.CommandBus;

/** The host's events reach the receiver the Application registers at start. */
@RunWith(RobolectricTestRunner.class)
public class JallevoEventReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Bundle answer;

    public void onEvent(ResponseGetSettings event) {
        answer = (Bundle) event.getData();
    }

    @After
    public void stopListening() {
        CommandBus.unregister(this);
    }

    private String nextScreen() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void hostEventsOpenTheirScreens() {
        CommandBus.post(new StartWorksListEvent());
        assertEquals(MainMyVideoV3Activity.class.getName(), nextScreen());
        CommandBus.post(new StartCameraRecorderEvent());
        assertEquals(CameraActivity.class.getName(), nextScreen());
    }

    @Test
    public void settingsSetAsOneBundleReadBackUnderTheirOwnKeys() {
        CommandBus.register(this);
        Bundle all = new Bundle();
        all.putBoolean("settings_voice", true);
        all.putBoolean("setting_vip_status", true);
        CommandBus.post(new RequestSetSettings("settings_all", "t1", all));

        CommandBus.post(new RequestGetSettings("settings_all", "t2"));
        assertTrue(answer.getBoolean("settings_voice"));
        assertTrue(answer.getBoolean("setting_vip_status"));
        // Keys missing from a settings_all bundle read as false.
        assertFalse(answer.getBoolean("recorder_water_mark"));

        CommandBus.post(new RequestGetSettings("settings_wifi", "t3"));
        assertEquals(1, answer.size());
    }
}
