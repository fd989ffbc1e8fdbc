package com.privetix.jallevo.presentation.recorderbar;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.privetix.jallevo.domain.AppData;
import com.privetix.paidashicore.RecorderManager;
import com.privetix.paidashicore.recorder.screen.ScreenRecorderCallback;
import com.privetix.protocol.jallevo.data.RecorderStatus;

import app.core.base.bus.CommandBus;

/**
 * Holds the recorder bars and shows them in windows over other apps: the small bar first, the big
 * bar (the recording's controls) when the small one is tapped. RecorderBarEventInternal switches
 * between them or hides both.
 */
public class RecorderBarManager {
    private static final RecorderBarManager INSTANCE = new RecorderBarManager();

    private final BigRecorderBar barBig = new BigRecorderBar();
    private SmallRecorderBar barSmall;
    private Context context;
    private WindowManager windowManager;

    private final ScreenRecorderCallback bigBarUpdater = new ScreenRecorderCallback() {
        @Override
        public void onVideoSaveSuccess(String videoName, String videoPath, int videoWidth, int videoHeight) {
        }

        @Override
        public void onVideoSaveFail(int error) {
        }

        @Override
        public void onStatusChange(int oldStatus, RecorderStatus newStatus, int newStatusValue) {
            barBig.updateView();
        }

        @Override
        public void onTimeChange(int newTime, int audioDb) {
        }

        @Override
        public void onVideoShowSuccess(String inputPath, int videoWidth, int videoHeight) {
        }
    };

    public static RecorderBarManager getInstance() {
        return INSTANCE;
    }

    public BigRecorderBar getBarBig() {
        return barBig;
    }

    public SmallRecorderBar getBarSmall() {
        return barSmall;
    }

    /** Shows the small bar (the recorder bar is started). */
    public void show(Context context) {
        if (this.context != context.getApplicationContext()) {
            this.context = context.getApplicationContext();
            windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            if (barSmall != null) {
                RecorderManager.getInstance().removeCallback(barSmall.screenRecorderCallBack);
                barSmall = null;
            }
            barBig.reset();
            if (!CommandBus.isRegistered(this)) {
                CommandBus.register(this);
            }
            RecorderManager.getInstance().addCallback(bigBarUpdater);
        }
        showSmall();
    }

    public void onEventMainThread(RecorderBarEventInternal event) {
        if (context == null) {
            return;
        }
        String type = event.getType();
        if (RecorderBarEventInternal.HIDE_ONLY.equals(type)) {
            hide(barSmall);
            hide(barBig.getView(context));
        } else if (RecorderBarEventInternal.SHOW_SMALL.equals(type)) {
            showSmall();
        } else if (RecorderBarEventInternal.SHOW_BIG.equals(type) || RecorderBarEventInternal.HIDE_SMALL.equals(type)) {
            hide(barSmall);
            View big = barBig.getView(context);
            if (!big.isAttachedToWindow()) {
                WindowManager.LayoutParams params = params();
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                windowManager.addView(big, params);
            }
        }
    }

    private void showSmall() {
        hide(barBig.getView(context));
        if (barSmall == null) {
            barSmall = new SmallRecorderBar(context);
            RecorderManager.getInstance().addCallback(barSmall.screenRecorderCallBack);
        }
        if (barSmall.isAttachedToWindow()) {
            return;
        }
        WindowManager.LayoutParams params = params();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        RecorderPositionManager positionManager = RecorderPositionManager.getInstance(context);
        int[] p = positionManager.getPosition();
        params.x = p[0];
        params.y = p[1];
        windowManager.addView(barSmall, params);
        positionManager.setWindow(barSmall, params);
        // The setting "hide the recorder bar" keeps it in its window, invisible.
        barSmall.setAllowBar(!AppData.getInstance().isHideRecorderBar());
        barSmall.init();
    }

    private void hide(View bar) {
        if (bar != null && bar.isAttachedToWindow()) {
            if (bar == barSmall) {
                RecorderPositionManager.getInstance(context).setWindow(null, null);
            }
            windowManager.removeView(bar);
        }
    }

    private static WindowManager.LayoutParams params() {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        return new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    }
}
