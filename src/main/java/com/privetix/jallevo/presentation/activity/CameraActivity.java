package com.privetix.jallevo.presentation.activity;

import android.Manifest;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.jallevo.permissionutils.PermissionRequest;
import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.titlebar.TitleBar;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The camera screen: asks for the camera and the microphone, then shows the back camera's
 * preview. The recording engine (CameraView, MediaRecorderEx, the native encoder) is not part of
 * this build, so the screen previews and records nothing. Refused permissions, or a camera that
 * cannot be opened, are told in place of the preview.
 */
public class CameraActivity extends InjectingActivity implements SurfaceHolder.Callback {

    private SurfaceView previewView;
    private TextView tipView;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private boolean permitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
    }

    @Override
    public void onInjectView(View view) {
        previewView = (SurfaceView) view.findViewById(R.id.camera_preview);
        tipView = (TextView) view.findViewById(R.id.tv_camera_tip);
        TitleBar titleBar = (TitleBar) view.findViewById(R.id.titleBar);
        titleBar.setTitle(getString(R.string.camera_title));
        titleBar.setOnBackCall(new TitleBar.OnBackListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    public void afterInjectView(View view) {
        previewView.getHolder().addCallback(this);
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
                        startPreview();
                        return null;
                    }
                })
                .request();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPreview();
    }

    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        releaseCamera();
    }

    /**
     * Opens the back camera onto the preview surface once the permissions are granted and the
     * surface exists; does nothing while either is missing or the preview already runs.
     */
    private void startPreview() {
        if (!permitted || surfaceHolder == null || camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                showTip(R.string.camera_unavailable);
                return;
            }
            camera.setDisplayOrientation(displayOrientation());
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            tipView.setVisibility(View.GONE);
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            showTip(R.string.camera_unavailable);
        }
    }

    /**
     * The preview rotation that shows the back camera upright on the current screen rotation.
     */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(backCameraId(), info);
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
        return (info.orientation - degrees + 360) % 360;
    }

    private int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return id;
            }
        }
        return 0;
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void showTip(int textId) {
        tipView.setText(textId);
        tipView.setVisibility(View.VISIBLE);
    }
}
