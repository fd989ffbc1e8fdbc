package com.privetix.jallevo.presentation.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallevo.permissionutils.PermissionRequest;
import com.privetix.jallevo.R;
import com.privetix.jallevo.media.CameraView;
import com.privetix.jallevo.media.MediaContext;
import com.privetix.jallevo.media.MediaLibray;
import com.privetix.jallevo.media.MediaRecorderEx;
import com.privetix.jallevo.media.MediaRecorderPlain;
import com.privetix.jallevo.presentation.titlebar.TitleBar;
import com.privetix.paidashicore.RecorderManager;

import app.core.base.thread.ThreadUtils;
import app.core.base.util.ToastUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The camera screen: asks for the camera and the microphone, shows the camera's preview
 * (CameraView), records it with the microphone to a file (MediaRecorderPlain) and saves it as a
 * work; switches between the back and the front camera while not recording. Refused permissions,
 * or a camera that cannot be opened, are told in place of the preview.
 */
public class CameraActivity extends InjectingActivity {

    private FrameLayout previewLayout;
    private TextView tipView;
    private TextView recordButton;
    private CameraView cameraView;
    private Camera camera;
    private int cameraFlag = CameraView.CameraType.BACK_CAMERA;
    private MediaRecorderPlain recorder;
    private String outputFile;
    private int videoWidth;
    private int videoHeight;
    private long startTime;
    private long recordedMs;
    private boolean permitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
    }

    @Override
    public void onInjectView(View view) {
        previewLayout = (FrameLayout) view.findViewById(R.id.camera_preview);
        tipView = (TextView) view.findViewById(R.id.tv_camera_tip);
        recordButton = (TextView) view.findViewById(R.id.btn_camera_record);
        TitleBar titleBar = (TitleBar) view.findViewById(R.id.titleBar);
        titleBar.setTitle(getString(R.string.camera_title));
        titleBar.setOnBackCall(new TitleBar.OnBackListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
        view.findViewById(R.id.btn_camera_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder != null) {
                    return;
                }
                cameraFlag = cameraFlag == CameraView.CameraType.BACK_CAMERA
                        ? CameraView.CameraType.FRONT_CAMERA : CameraView.CameraType.BACK_CAMERA;
                releaseCamera();
                openCamera();
            }
        });
    }

    @Override
    public void afterInjectView(View view) {
        PermissionRequest.INSTANCE.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .onDenied(new Function1<List<String>, Unit>() {
                    @Override
                    public Unit invoke(List<String> permissions) {
                        showTip(R.string.camera_audio_tips);
                        return null;
                    }
                })
                .onGranted(new Function1<List<String>, Unit>() {
                    @Override
                    public Unit invoke(List<String> permissions) {
                        permitted = true;
                        openCamera();
                        return null;
                    }
                })
                .request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        stopRecord();
        releaseCamera();
        super.onPause();
    }

    /** The camera view of the open camera, null while none is open. */
    public CameraView getCameraView() {
        return cameraView;
    }

    /** The file the running or last recording goes to. */
    public String getOutputFile() {
        return outputFile;
    }

    /**
     * Opens the chosen camera and shows its preview once the permissions are granted; does
     * nothing while they are missing or a camera is open.
     */
    private void openCamera() {
        if (!permitted || camera != null) {
            return;
        }
        try {
            int id = cameraId(cameraFlag == CameraView.CameraType.FRONT_CAMERA
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
            camera = Camera.open(id);
            if (camera == null) {
                showTip(R.string.camera_unavailable);
                return;
            }
            camera.setDisplayOrientation(displayOrientation(id));
            cameraView = new CameraView(this, camera);
            cameraView.setCameraFlag(cameraFlag);
            previewLayout.addView(cameraView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tipView.setVisibility(View.GONE);
        } catch (RuntimeException e) {
            android.util.Log.w("CameraActivity", "camera", e);
            releaseCamera();
            showTip(R.string.camera_unavailable);
        }
    }

    /** Records the preview and the microphone to a new file. */
    private void startRecord() {
        if (camera == null || recorder != null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        videoWidth = size.width & ~1;
        videoHeight = size.height & ~1;
        int rotation = displayOrientation(cameraId(cameraFlag == CameraView.CameraType.FRONT_CAMERA
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK));
        outputFile = RecorderManager.newVideoFile().getPath();
        MediaRecorderPlain plain = new MediaRecorderPlain();
        plain.setCameraView(cameraView);
        plain.setCameraType(cameraFlag);
        plain.setVideoSource(MediaRecorderEx.VideoSource.CAMERA);
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            plain.setAudioSource(MediaRecorder.AudioSource.MIC);
            plain.setAudioChannels(1);
        }
        plain.setVideoSize(size.width, size.height);
        plain.setVideoFrameSize(size.width * size.height * 4);
        if (rotation % 180 == 90) {
            plain.setVideoSizeOut(videoHeight, videoWidth);
            int w = videoWidth;
            videoWidth = videoHeight;
            videoHeight = w;
        } else {
            plain.setVideoSizeOut(videoWidth, videoHeight);
        }
        plain.setOrientationHint(rotation);
        plain.setVideoPixelFormatIn("rgba");
        plain.setLibx264Preset(MediaContext.initInstance(MediaLibray.getApp()).getPreset());
        plain.setOutputFile(outputFile);
        if (RecorderManager.hasWatermark()) {
            plain.setLogo(MediaLibray.getResource().getCameraLogo_privetix());
            plain.setWatermarkPosition(0);
        }
        plain.setOnEncodeOverListener(new MediaRecorderEx.OnEncodeOverListener() {
            @Override
            public void onInfo(MediaRecorderEx ex, Object extra) {
                onRecordSaved((String) extra, recordedMs);
            }
        });
        if (!plain.prepare()) {
            plain.release();
            ToastUtil.error(this, getString(R.string.camera_unavailable));
            return;
        }
        recorder = plain;
        startTime = System.currentTimeMillis();
        recorder.start();
        recordButton.setText(R.string.camera_stop);
    }

    /** Stops the recording; the file is finished in the background and then saved as a work. */
    private void stopRecord() {
        if (recorder == null) {
            return;
        }
        final MediaRecorderPlain stopped = recorder;
        recorder = null;
        recordedMs = System.currentTimeMillis() - startTime;
        recordButton.setText(R.string.camera_record);
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                stopped.stop();
                stopped.release();
            }
        });
    }

    private void onRecordSaved(final String path, final long duration) {
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                RecorderManager.saveAsWork(path, duration, videoWidth, videoHeight);
            }
        });
    }

    private int cameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return 0;
    }

    /**
     * The preview rotation that shows the camera upright on the current screen rotation.
     */
    private int displayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private void releaseCamera() {
        if (cameraView != null) {
            cameraView.stopPreview();
            cameraView.setCamera(null);
            previewLayout.removeView(cameraView);
            cameraView = null;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    private void showTip(int textId) {
        tipView.setText(textId);
        tipView.setVisibility(View.VISIBLE);
    }
}
