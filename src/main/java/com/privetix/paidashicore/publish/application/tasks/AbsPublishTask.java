package com.privetix.paidashicore.publish.application.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.privetix.framework.tools.taskqueue.abs.AbsTask;
import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.injection.JallevoAddonComponent;
import com.privetix.paidashicore.domain.table.AbsWork;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.publish.application.event.PublishWorkEvent;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

import app.core.base.bus.CommandBus;
import account.model.AccountProfile;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.NetState;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.net.okhttp2.ResponseHandler;
import app.core.base.net.http.RequestParams;
import task.storage.ParameterStore;

/**
 * One step of publishing a work (make the upload zip, upload it, publish it), run by the publish
 * queue. The work (its type and id) is the task's parameter, kept in the queue's database, so a
 * restored queue goes on with the same work; the task fills its injected fields from the addon
 * graph when it is made. The step's work runs off the main thread; its end, and every change of
 * the work's state and progress (stored and posted as PublishWorkEvent), happen on the main
 * thread. A stopped step drops what its worker still reports.
 *
 * The upload's bookkeeping is uploadInfoFile.xml beside the work's upload zip: the server's upload
 * id, the zip's size and how much of it the server holds.
 */
public abstract class AbsPublishTask extends AbsTask {
    static final String UPLOAD_HOST = "http://upload.example";
    private static final String TAG = "PublishTask";
    static final int CHUNK_SIZE = 16 * 1024;

    protected int workType;
    protected int workId;
    private IWork work;
    /** The worker of the current run; a stop, or a later start, leaves an older worker behind. */
    private volatile Thread worker;
    private final Handler main = new Handler(Looper.getMainLooper());

    protected AbsPublishTask() {
    }

    protected AbsPublishTask(Context context, IWork work) {
        super(context, work.getWorkType() + "_" + work.getWorkId());
        this.workType = work.getWorkType();
        this.workId = work.getWorkId();
        this.work = work;
    }

    @Override
    public void onCreat(Context context, int type, int id, String description) {
        super.onCreat(context, type, id, description);
        inject(JallevoAppManager.getInstance().getJallevoAddonComponent());
    }

    protected abstract void inject(JallevoAddonComponent component);

    /**
     * The step's work, on a worker thread; returns the task's result or throws when it fails.
     */
    protected abstract Object run() throws Exception;

    @Override
    protected void performStart() {
        doStart();
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Object result = AbsPublishTask.this.run();
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            notifySuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    Log.w(TAG, getDescription() + " failed", e);
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            IWork work = getWork();
                            if (work != null) {
                                ((AbsWork) work).setStateFailed(true);
                                saveAndPost(work, "PublishWorkEvent_stateChange");
                            }
                            notifyFail(e, String.valueOf(e.getMessage()), getDescription());
                        }
                    });
                }
            }
        }, "publish-" + getId());
        worker.start();
    }

    @Override
    protected void performStop() {
        worker = null;
        doStop();
    }

    /** True on a worker whose run was stopped. */
    protected boolean isStopped() {
        return worker != Thread.currentThread();
    }

    /** Runs on the main thread what the worker reports, unless its run was stopped meanwhile. */
    protected void onMain(final Runnable runnable) {
        final Thread from = Thread.currentThread();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (worker == from) {
                    runnable.run();
                }
            }
        });
    }

    /** The work, as stored now (null once it is deleted). */
    public IWork getWork() {
        if (work == null) {
            try {
                work = StoryWorkCenter.getInstance().getWork(workType, workId);
            } catch (SQLException e) {
                Log.e(TAG, "work " + workId + " unreadable", e);
            }
        }
        return work;
    }

    /** Sets the work's state (clearing a failure) on the main thread, stores and posts it. */
    protected void postState(final int state) {
        onMain(new Runnable() {
            @Override
            public void run() {
                AbsWork work = (AbsWork) getWork();
                if (work != null) {
                    work.setState(state);
                    work.setStateFailed(false);
                    saveAndPost(work, "PublishWorkEvent_stateChange");
                }
            }
        });
    }

    /** Sets the work's progress on the main thread, stores and posts it. */
    protected void postProgress(final int progress) {
        onMain(new Runnable() {
            @Override
            public void run() {
                updateProgress(progress);
                AbsWork work = (AbsWork) getWork();
                if (work != null) {
                    work.setProgress(progress);
                    saveAndPost(work, "PublishWorkEvent_progress");
                }
            }
        });
    }

    static void saveAndPost(IWork work, String eventType) {
        try {
            StoryWorkCenter.getInstance().updateWork(work);
        } catch (SQLException e) {
            Log.e(TAG, "work " + work.getWorkId() + " not stored", e);
        }
        CommandBus.post(new PublishWorkEvent(eventType, work));
    }

    /** The upload's bookkeeping file of a work. */
    public static File uploadInfoFile(Context context, IWork work) {
        return new File(new File(work.getUploadZipPath(context)).getParentFile(), "uploadInfoFile.xml");
    }

    static Properties readUploadInfo(File file) throws IOException {
        Properties info = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            info.loadFromXML(in);
        }
        return info;
    }

    static void writeUploadInfo(File file, Properties info) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            info.storeToXML(out, "upload");
        }
    }

    /**
     * Posts a form to the upload server, waiting for its answer, and returns the answer's data;
     * throws when the request fails or the answer's code is not 0.
     */
    static JSONObject post(HttpClient2 client, String path, RequestParams params) throws IOException {
        final JSONObject[] answer = new JSONObject[1];
        final String[] error = new String[1];
        client.postSync(UPLOAD_HOST + path, params, new ResponseHandler() {
            @Override
            public void onCancel() {
                error[0] = "canceled";
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                error[0] = statusCode + " " + errorMsg;
            }

            @Override
            public void onSuccess(byte[] bytes) {
                try {
                    JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
                    if (json.optInt("code", -1) == 0) {
                        answer[0] = json;
                    } else {
                        error[0] = json.optString("msg", "refused");
                    }
                } catch (Exception e) {
                    error[0] = "unreadable answer";
                }
            }
        });
        if (answer[0] == null) {
            throw new IOException(path + ": " + (error[0] == null ? "no answer" : error[0]));
        }
        JSONObject data = answer[0].optJSONObject("data");
        return data == null ? new JSONObject() : data;
    }

    /**
     * Pre-publishing: packs the given files into the work's upload zip (the work shows "making"
     * meanwhile), asks the server for an upload of that size and starts the bookkeeping file.
     */
    protected Object prePublish(List<File> files, String title, HttpClient2 client,
                                RequestParamsFactory paramsFactory, AccountProfile account) throws Exception {
        postState(IWork.STATE_MAKING);
        Context context = getContext();
        IWork work = getWork();
        File zip = new File(work.getUploadZipPath(context));
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 0; i < files.size(); i++) {
                out.putNextEntry(new ZipEntry(i + "_" + files.get(i).getName()));
                Files.copy(files.get(i).toPath(), out);
                out.closeEntry();
            }
        }
        final long size = zip.length();
        onMain(new Runnable() {
            @Override
            public void run() {
                ((AbsWork) getWork()).setZipSize((int) Math.max(1, size / 1024));
            }
        });
        RequestParams params = paramsFactory.create();
        params.put("title", String.valueOf(title));
        params.put("workType", workType);
        params.put("size", size);
        params.put("bid", account.isLogined() ? account.getBid() : "");
        JSONObject data = post(client, "/publish/prepare", params);
        Properties info = new Properties();
        info.setProperty("uploadId", data.getString("uploadId"));
        info.setProperty("size", String.valueOf(size));
        info.setProperty("offset", "0");
        writeUploadInfo(uploadInfoFile(context, work), info);
        postState(IWork.STATE_WAITING);
        return info.getProperty("uploadId");
    }

    /**
     * Uploads the work's zip in chunks from where the server's copy ends (the bookkeeping file
     * keeps the point reached), reporting the progress, then commits the upload as a published
     * work of the given user (bid, may be empty). Returns the published work's link.
     */
    protected Object upload(HttpClient2 client, RequestParamsFactory paramsFactory, NetState netState,
                            String bid) throws Exception {
        Context context = getContext();
        IWork work = getWork();
        File infoFile = uploadInfoFile(context, work);
        if (!infoFile.isFile()) {
            throw new IOException("the work is not pre-published");
        }
        postState(IWork.STATE_UPLOADING);
        if (!netState.isConnected()) {
            throw new IOException("no network");
        }
        Properties info = readUploadInfo(infoFile);
        String uploadId = info.getProperty("uploadId");
        long size = Long.parseLong(info.getProperty("size"));
        long offset = Long.parseLong(info.getProperty("offset"));
        File zip = new File(work.getUploadZipPath(context));
        File chunk = new File(zip.getParentFile(), "chunk.part");
        byte[] buffer = new byte[CHUNK_SIZE];
        try (RandomAccessFile in = new RandomAccessFile(zip, "r")) {
            while (offset < size) {
                if (isStopped()) {
                    return null;
                }
                in.seek(offset);
                int length = in.read(buffer, 0, (int) Math.min(buffer.length, size - offset));
                try (FileOutputStream out = new FileOutputStream(chunk)) {
                    out.write(buffer, 0, length);
                }
                RequestParams params = paramsFactory.create();
                params.put("uploadId", uploadId);
                params.put("offset", offset);
                params.put("chunk", chunk);
                offset = post(client, "/upload", params).getLong("received");
                info.setProperty("offset", String.valueOf(offset));
                writeUploadInfo(infoFile, info);
                postProgress((int) (offset * 100 / size));
            }
        }
        chunk.delete();
        RequestParams params = paramsFactory.create();
        params.put("uploadId", uploadId);
        params.put("bid", bid);
        JSONObject data = post(client, "/publish/commit", params);
        info.setProperty("url", data.optString("url"));
        writeUploadInfo(infoFile, info);
        return data.optString("url");
    }

    private String parameterKey() {
        return getClass().getName().replace('.', '_');
    }

    @Override
    public void saveParameterToLocal() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("workType", String.valueOf(workType));
        parameters.put("workId", String.valueOf(workId));
        new ParameterStore(getContext()).insertTaskParameter(parameterKey(), getId(), parameters);
    }

    @Override
    public void initParameterFromLocal() {
        Map<String, String> parameters = new ParameterStore(getContext()).getTaskParameter(parameterKey(), getId());
        if (parameters != null && parameters.containsKey("workId")) {
            workType = Integer.parseInt(parameters.get("workType"));
            workId = Integer.parseInt(parameters.get("workId"));
            work = null;
        }
    }

    @Override
    public void clearParameterFromLocal() {
        new ParameterStore(getContext()).deleteTaskParameter(parameterKey(), getId());
    }
}
