package com.privetix.paidashicore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.privetix.jallevo.application.event.RecordEvent;
import com.privetix.jallevo.domain.AppData;
import com.privetix.jallevo.media.ScreenShot;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.paidashicore.publish.Publisher;
import com.privetix.paidashicore.publish.application.tasks.AccountManager;
import com.privetix.paidashicore.recorder.application.event.RecorderEvent;
import com.privetix.paidashicore.recorder.lollipop.RecordState;
import com.privetix.paidashicore.recorder.screen.ScreenRecorder;
import com.privetix.paidashicore.recorder.screen.ScreenRecorderCallback;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.protocol.jallevo.data.RecorderStatus;
import com.privetix.protocol.jallevo.event.VipEvent;

import app.base.helper.file.directory.AppDirectory;
import app.core.base.bus.CommandBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry to the screen recorder: starts, pauses, resumes and stops the recording (on the main
 * thread), tells the recorder bars its state and time, and saves each finished recording as a
 * work. Recording needs the user's screen-capture consent (RecordState) or, on old systems, the
 * root grabber (initializeRecorder). Sound, quality and watermark follow the settings; a user who
 * is not VIP always gets the watermark and records at most FREE_LIMIT_MS at a time.
 */
public class RecorderManager {
    private static final String TAG = "RecorderManager";
    private static final RecorderManager INSTANCE = new RecorderManager();

    public static final int ERROR_NO_AUTH = 1;
    public static final int ERROR_START = 2;
    public static final int ERROR_SAVE = 3;
    /** The longest recording of a user who is not VIP. */
    public static final long FREE_LIMIT_MS = 10 * 60 * 1000L;

    private volatile RecorderStatus status = RecorderStatus.STOPED;

    private final Publisher publisher = new Publisher();
    private final List<ScreenRecorderCallback> callbacks = new CopyOnWriteArrayList<>();
    private ScreenRecorder recorder;
    private boolean rootAuth;
    private boolean freeLimit;
    private Handler handler;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            ScreenRecorder current = recorder;
            if (current == null) {
                return;
            }
            long time = current.getTime();
            for (ScreenRecorderCallback callback : callbacks) {
                callback.onTimeChange((int) time, 0);
            }
            if (freeLimit && time >= FREE_LIMIT_MS) {
                stopRecord();
                CommandBus.post(new VipEvent("3"));
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    public static RecorderManager getInstance() {
        return INSTANCE;
    }

    public RecorderStatus getStatus() {
        return status;
    }

    /** True while a recording runs or is paused. */
    public boolean isRecording() {
        return status == RecorderStatus.RECORDING || status == RecorderStatus.PAUSED;
    }

    /** The publish (upload) queue. */
    public Publisher getPublisher() {
        return publisher;
    }

    /** Old systems: opens the root screen grabber, which is the recording's authorisation there. */
    public void initializeRecorder() {
        ScreenShot screenShot = new ScreenShot();
        try {
            screenShot.open();
            screenShot.close();
            rootAuth = true;
        } catch (IOException e) {
            rootAuth = false;
        }
    }

    /** Whether the screen may be recorded: consent given, or the root grabber opened. */
    public boolean hasAuth() {
        return rootAuth || (RecordState.RECORD_CODE == Activity.RESULT_OK && RecordState.RECORD_DATA != null);
    }

    public void addCallback(ScreenRecorderCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(ScreenRecorderCallback callback) {
        callbacks.remove(callback);
    }

    private Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private void setStatus(RecorderStatus newStatus) {
        RecorderStatus old = status;
        status = newStatus;
        for (ScreenRecorderCallback callback : callbacks) {
            callback.onStatusChange(old.ordinal(), newStatus, newStatus.ordinal());
        }
    }

    /** Starts a recording to a new file under the save root's video folder; false when it cannot. */
    public boolean startRecord() {
        if (isRecording()) {
            return false;
        }
        if (!hasAuth()) {
            fail(ERROR_NO_AUTH);
            return false;
        }
        AppData settings = AppData.getInstance();
        boolean vip = isVip();
        ScreenRecorder screenRecorder = new ScreenRecorder();
        if (!screenRecorder.start(newVideoFile().getPath(), settings.getRecorderSettingLevel(),
                settings.isRecordSound(), hasWatermark(), null)) {
            fail(ERROR_START);
            return false;
        }
        recorder = screenRecorder;
        freeLimit = !vip;
        setStatus(RecorderStatus.RECORDING);
        CommandBus.post(new RecordEvent("start", 0));
        handler().removeCallbacks(ticker);
        handler().postDelayed(ticker, 1000);
        return true;
    }

    private static boolean isVip() {
        UserInfo user = new AccountManager().getAccount();
        return user.isLogined() && user.getVipStatus() == 1;
    }

    /** The watermark is the setting's choice for a VIP user, and always there for others. */
    public static boolean hasWatermark() {
        return AppData.getInstance().isWaterMark() || !isVip();
    }

    /** A new file for a recording, in the save root's video folder. */
    public static File newVideoFile() {
        File dir = new File(AppDirectory.getSaveRootPath(), "video");
        dir.mkdirs();
        return new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".mp4");
    }

    public void pauseRecord() {
        if (status == RecorderStatus.RECORDING) {
            recorder.pause();
            setStatus(RecorderStatus.PAUSED);
            CommandBus.post(new RecordEvent("pause", (int) recorder.getTime()));
        }
    }

    public void resumeRecord() {
        if (status == RecorderStatus.PAUSED) {
            recorder.resume();
            setStatus(RecorderStatus.RECORDING);
            CommandBus.post(new RecordEvent("resume", (int) recorder.getTime()));
        }
    }

    /** Stops the recording; the file is finished and saved as a work in the background. */
    public void stopRecord() {
        if (!isRecording()) {
            return;
        }
        final ScreenRecorder stopped = recorder;
        recorder = null;
        handler().removeCallbacks(ticker);
        setStatus(RecorderStatus.STOPED);
        CommandBus.post(new RecordEvent("stop", 0));
        new Thread(new Runnable() {
            @Override
            public void run() {
                save(stopped);
            }
        }, "RecorderSave").start();
    }

    private void save(ScreenRecorder stopped) {
        final String path = stopped.getOutputFile();
        long time = stopped.stopAndSave();
        if (!saveAsWork(path, time, stopped.getWidth(), stopped.getHeight())) {
            fail(ERROR_SAVE);
            return;
        }
        final String name = new File(path).getName();
        final ScreenRecorder done = stopped;
        handler().post(new Runnable() {
            @Override
            public void run() {
                for (ScreenRecorderCallback callback : callbacks) {
                    callback.onVideoSaveSuccess(name, path, done.getWidth(), done.getHeight());
                }
            }
        });
    }

    /**
     * Saves a finished recording (screen or camera) as a work of one video, listed in my works;
     * false when the file is missing or empty, or cannot be saved.
     */
    public static boolean saveAsWork(String path, long durationMs, int width, int height) {
        File file = new File(path);
        if (!file.isFile() || file.length() == 0) {
            return false;
        }
        VideoClipVO clip = new VideoClipVO();
        clip.setPath(path);
        clip.setThumb(path);
        clip.setDuration((int) durationMs);
        clip.setWidth(width);
        clip.setHeight(height);
        clip.setDate(System.currentTimeMillis());
        try {
            StoryWorkCenter.getInstance().addVideoWork(clip, file.getName());
            return true;
        } catch (Exception e) {
            Log.e(TAG, "recording not saved as a work", e);
            return false;
        }
    }

    private void fail(final int error) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                for (ScreenRecorderCallback callback : callbacks) {
                    callback.onVideoSaveFail(error);
                }
            }
        });
    }

    /** The stop the dashboard and the host ask for (RecorderEvent "ScreenRecorderEvent_stop"). */
    public void onEventMainThread(RecorderEvent event) {
        if ("ScreenRecorderEvent_stop".equals(event.getType())) {
            stopRecord();
        }
    }
}
