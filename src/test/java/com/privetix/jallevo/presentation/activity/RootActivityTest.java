package com.privetix.jallevo.presentation.activity;

import static androidapp.jallevo.com.workmodel.MaterialListTest.waitFor;
import static org.junit.Assert.assertTrue;

import com.privetix.jallevo.R;
import com.privetix.jallevo.media.MediaLibray;
import com.privetix.jallevo.presentation.fragment.RootNormalFragment;
import com.privetix.paidashicore.RecorderManager;
import com.privetix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

/** The root/ADB authorisation of old systems (reached only below Lollipop, so started directly). */
@RunWith(RobolectricTestRunner.class)
public class RootActivityTest {

    @Test
    public void theToolsAnswerOnTheLocalSocketAuthorisesRecording() throws Exception {
        StandInServer.pointHostsHere();
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        assertTrue(root.getFragmentManager().findFragmentById(R.id.container) instanceof RootNormalFragment);

        Socket tool = null;
        for (int i = 0; i < 100 && tool == null; i++) {
            try {
                tool = new Socket(InetAddress.getLoopbackAddress(), 9090);
            } catch (IOException e) {
                Thread.sleep(50);
            }
        }
        assertTrue("the activity listens on 127.0.0.1:9090", tool != null);
        try (Socket connected = tool) {
            OutputStream out = connected.getOutputStream();
            out.write(1); // started
            out.write(0); // done
            out.flush();
            waitFor(root::isFinishing);
        }
        assertTrue(RecorderManager.getInstance().hasAuth());
        waitFor(MediaLibray::isColorFormatChecked);
    }
}
