package com.privetix.jallevo.presentation.activity;

import static androidapp.jallevo.com.workmodel.MaterialListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;

import com.privetix.jallevo.R;
import com.privetix.jallevo.media.CameraView;
import com.privetix.jallevo.presentation.recorderbar.ScreenRecordTest;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Recording with the camera screen to a file that is listed in my works. */
@RunWith(RobolectricTestRunner.class)
public class CameraRecordTest {

    private static Camera.CameraInfo info(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        return info;
    }

    @Test
    public void recordsThePreviewToAWork() throws Exception {
        StandInServer.pointHostsHere();
        ShadowCamera.addCameraInfo(0, info(Camera.CameraInfo.CAMERA_FACING_BACK));
        ShadowCamera.addCameraInfo(1, info(Camera.CameraInfo.CAMERA_FACING_FRONT));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        CameraView back = activity.getCameraView();
        assertNotNull("the preview shows: " + ((android.widget.TextView) activity.findViewById(R.id.tv_camera_tip)).getText(), back);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        activity.findViewById(R.id.btn_camera_switch).performClick();
        CameraView front = activity.getCameraView();
        assertNotSame(back, front);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        Field field = CameraActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(activity);
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(front).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, size.width, size.height);
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 120);

        int before = StoryWorkCenter.getInstance().getWorks().size();
        activity.findViewById(R.id.btn_camera_record).performClick();
        for (int i = 0; i < 20; i++) {
            shadowOf(camera).invokePreviewCallback(nv21);
            Thread.sleep(100);
        }
        activity.findViewById(R.id.btn_camera_record).performClick();
        waitFor(() -> works() > before);

        IWork work = StoryWorkCenter.getInstance().getWorks().get(0);
        String path = StoryAssetCenter.getInstance().getVideoById(
                StoryWorkCenter.getInstance().getWorkClipItems(work.getWorkId()).get(0).getClipId()).getPath();
        assertEquals(activity.getOutputFile(), path);
        long recorded = ((VideoWork) work).getDuration();
        assertTrue("recorded about 2 s: " + recorded, recorded >= 1900);
        assertEquals("the file is as long as the time recorded", recorded / 1000.0, ScreenRecordTest.duration(path), 0.4);
        // The frames are the camera's picture: NV21 of Y = U = V = 120 is RGB 108, 130, 104 (not black).
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "1", "-i", path, "-vf",
                "crop=iw/2:ih/2,scale=1:1", "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        int[] picture = {108, 130, 104};
        for (int i = 0; i < 3; i++) {
            assertEquals("the camera's picture: " + Arrays.toString(rgb), picture[i], rgb[i] & 0xff, 16);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int works() {
        try {
            return StoryWorkCenter.getInstance().getWorks().size();
        } catch (Exception e) {
            return -1;
        }
    }
}
