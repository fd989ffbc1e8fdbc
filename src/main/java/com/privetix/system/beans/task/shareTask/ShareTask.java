package com.privetix.system.beans.task.shareTask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.privetix.framework.tools.taskqueue.abs.AbsTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import task.storage.ParameterStore;

/**
 * Shares one video on a platform as a task of the share queue (ShareTaskService): the video and
 * its title and text are the task's parameters, kept in the queue's database so a restored queue
 * shares the same video. The share runs off the main thread and its end is reported on it; its
 * result is the link of the shared post.
 */
public abstract class ShareTask extends AbsTask {
    protected String videoPath;
    protected String title;
    protected String content;
    /** The worker of the current run; a stop, or a later start, leaves an older worker behind. */
    private volatile Thread worker;

    protected ShareTask() {
    }

    protected ShareTask(Context context, String videoPath, String title, String content) {
        super(context, title);
        this.videoPath = videoPath;
        this.title = title;
        this.content = content;
    }

    /**
     * Shares the video and returns the link of the shared post; throws when the platform refuses.
     */
    protected abstract String share() throws Exception;

    @Override
    protected void performStart() {
        doStart();
        final Handler main = new Handler(Looper.getMainLooper());
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final Thread self = Thread.currentThread();
                try {
                    final String link = share();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (worker == self) notifySuccess(link);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (worker == self) notifyFail(e, "share failed", String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }, "share-" + getId());
        worker.start();
    }

    @Override
    protected void performStop() {
        worker = null;
        doStop();
    }

    /**
     * Posts the video with its title and text to the Goplay share service, which shares it on the
     * given platform with the account linked there, and reads back {"code":0,"data":{"url":…}}.
     */
    protected String postToGoplay(String platform) throws Exception {
        File video = new File(videoPath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("title", String.valueOf(title))
                .addFormDataPart("content", String.valueOf(content))
                .addFormDataPart("video", video.getName(), RequestBody.create(MediaType.parse("video/mp4"), video))
                .build();
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build();
        try (Response response = client.newCall(new Request.Builder()
                .url("http://goplay.example/share/" + platform).post(body).build()).execute()) {
            org.json.JSONObject json = new org.json.JSONObject(response.body().string());
            if (!response.isSuccessful() || json.optInt("code", -1) != 0) {
                throw new IllegalStateException(json.optString("msg", "share refused"));
            }
            return json.getJSONObject("data").getString("url");
        }
    }

    /**
     * A share that reaches no platform: the video must be there, and the link names it.
     */
    protected String dryRun(String platform) throws Exception {
        File video = new File(videoPath);
        if (!video.isFile()) {
            throw new java.io.FileNotFoundException(videoPath);
        }
        return "test://" + platform + "/" + video.getName();
    }

    private String parameterKey() {
        return getClass().getName().replace('.', '_');
    }

    @Override
    public void saveParameterToLocal() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("videoPath", videoPath);
        parameters.put("title", title);
        parameters.put("content", content);
        new ParameterStore(getContext()).insertTaskParameter(parameterKey(), getId(), parameters);
    }

    @Override
    public void initParameterFromLocal() {
        Map<String, String> parameters = new ParameterStore(getContext()).getTaskParameter(parameterKey(), getId());
        if (parameters != null) {
            videoPath = parameters.get("videoPath");
            title = parameters.get("title");
            content = parameters.get("content");
        }
    }

    @Override
    public void clearParameterFromLocal() {
        new ParameterStore(getContext()).deleteTaskParameter(parameterKey(), getId());
    }
}
