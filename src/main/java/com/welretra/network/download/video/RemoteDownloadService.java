package com.welretra.network.download.video;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.welretra.network.download.video.util.DownloadLog;
import com.welretra.network.download.video.util.DownloadTaskUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads DownloadManager2's files in its own process, driven over a Messenger. Requests: 0 most
 * downloads at once (arg1), 1 reply messenger, 2 close (stops all), 17 add (with retryTime and
 * downloadPath), 18 pause, 19 resume, 20 resume from stop, 21 cancel, 22 remove. Replies, each with
 * the task: 16 started, 6 progress (totalSize, trafficSpeed), 7 stopped, 8 resumed, 9 paused,
 * 5 success, 3 canceled, 4 failed. A file is continued from its partial length (HTTP Range).
 */
public class RemoteDownloadService extends Service {
    private static final int STOPPED = 7;
    private static final int PAUSED = 9;
    private static final int CANCELED = 3;
    private static final int REMOVED = -1;

    private final OkHttpClient http = new OkHttpClient();
    private final Map<String, Worker> workers = new ConcurrentHashMap<>();
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    private volatile Messenger client;
    private int retryTime;
    private String downloadPath;

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            DownloadLog.trace(msg.toString());
            Bundle data = msg.getData();
            data.setClassLoader(DownloadTask.class.getClassLoader());
            DownloadTask received = data.getParcelable("downloadTask");
            DownloadTask task = null;
            if (received != null) {
                task = new DownloadTask(received.getId(), received.getUrl(), received.getName());
                DownloadTaskUtils.cloneDownloadTask(received, task);
            }
            Worker worker = task == null ? null : workers.get(task.getId());
            switch (msg.what) {
                case 0:
                    executor.shutdown();
                    executor = Executors.newFixedThreadPool(Math.max(1, msg.arg1));
                    break;
                case 1:
                    client = msg.replyTo;
                    break;
                case 2:
                    for (Worker w : new ArrayList<>(workers.values())) {
                        w.stop(STOPPED);
                    }
                    break;
                case 17:
                    retryTime = data.getInt("retryTime");
                    downloadPath = data.getString("downloadPath");
                    if (worker == null) {
                        start(task, 0);
                    }
                    break;
                case 18:
                    if (worker != null) {
                        worker.stop(PAUSED);
                    }
                    break;
                case 19:
                case 20:
                    if (worker == null) {
                        start(task, 8);
                    } else if (worker.stopReason == PAUSED || worker.stopReason == STOPPED) {
                        worker.stopReason = REMOVED;
                        start(task, 8);
                    }
                    break;
                case 21:
                    if (worker != null) {
                        worker.stop(CANCELED);
                    } else {
                        reply(CANCELED, task, 0);
                    }
                    break;
                case 22:
                    if (worker != null) {
                        worker.stop(REMOVED);
                    }
                    break;
                default:
                    break;
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        for (Worker w : new ArrayList<>(workers.values())) {
            w.stop(REMOVED);
        }
        executor.shutdownNow();
        super.onDestroy();
    }

    private void start(DownloadTask task, int firstReply) {
        if (task.getDownloadSavePath() == null) {
            String name = task.getName() != null ? task.getName()
                    : new File(uriPath(task.getUrl())).getName();
            task.setDownloadSavePath(new File(downloadPath, name).getPath());
        }
        Worker worker = new Worker(task, retryTime, firstReply != 0);
        workers.put(task.getId(), worker);
        if (firstReply != 0) {
            reply(firstReply, task, 0);
        }
        executor.execute(worker);
    }

    private static String uriPath(String url) {
        return android.net.Uri.parse(url).getPath();
    }

    void reply(int what, DownloadTask task, long speed) {
        Messenger to = client;
        if (to == null) {
            return;
        }
        DownloadTask copy = new DownloadTask(task.getId(), task.getUrl(), task.getName());
        DownloadTaskUtils.cloneDownloadTask(task, copy);
        Message message = Message.obtain(null, what);
        Bundle bundle = new Bundle();
        bundle.putParcelable("downloadTask", copy);
        if (what == 6) {
            bundle.putLong("totalSize", task.getDownloadTotalSize());
            bundle.putLong("trafficSpeed", speed);
        }
        message.setData(bundle);
        try {
            to.send(message);
        } catch (RemoteException e) {
            DownloadLog.trace(e);
        }
    }

    /** Downloads one task, from its partial file's length on, retrying a failure retryTime times. */
    private final class Worker implements Runnable {
        private final DownloadTask task;
        private final int retries;
        private volatile int stopReason;
        private volatile Call call;
        private boolean started;

        Worker(DownloadTask task, int retries, boolean started) {
            this.task = task;
            this.retries = retries;
            this.started = started;
        }

        void stop(int reason) {
            stopReason = reason;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public void run() {
            int failures = 0;
            try {
                while (true) {
                    try {
                        download();
                        if (stopReason == 0) {
                            reply(5, task, 0);
                        }
                        return;
                    } catch (IOException e) {
                        DownloadLog.trace(task.getId(), e);
                        if (stopReason != 0 || ++failures > retries) {
                            if (stopReason == 0) {
                                reply(4, task, 0);
                            }
                            return;
                        }
                    }
                }
            } finally {
                workers.remove(task.getId(), this);
                if (stopReason > 0) {
                    reply(stopReason, task, 0);
                }
            }
        }

        private void download() throws IOException {
            File file = new File(task.getDownloadSavePath());
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot make " + parent);
            }
            long have = file.isFile() ? file.length() : 0;
            Request.Builder request = new Request.Builder().url(task.getUrl());
            if (have > 0) {
                request.header("Range", "bytes=" + have + "-");
            }
            Call c = http.newCall(request.build());
            call = c;
            if (stopReason != 0) {
                return;
            }
            Response response = c.execute();
            int code = response.code();
            boolean append = code == 206;
            if (code != 200 && !append) {
                response.close();
                throw new IOException("HTTP " + code + " for " + task.getUrl());
            }
            if (!append) {
                have = 0;
            }
            long length = response.body().contentLength();
            task.setDownloadTotalSize(length < 0 ? -1 : have + length);
            task.setDownloadFinishedSize(have);
            task.setStatus(2);
            if (!started) {
                started = true;
                reply(16, task, 0);
            }
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[16 * 1024];
                long lastReport = 0;
                long lastBytes = have;
                int n;
                while (stopReason == 0 && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    have += n;
                    task.setDownloadFinishedSize(have);
                    long now = System.nanoTime() / 1000000;
                    if (now - lastReport >= 100) {
                        long speed = lastReport == 0 ? 0 : (have - lastBytes) * 1000 / (now - lastReport);
                        reply(6, task, speed);
                        lastReport = now;
                        lastBytes = have;
                    }
                }
            } catch (IOException e) {
                if (stopReason == 0) {
                    throw e;
                }
            } finally {
                response.close();
            }
            if (stopReason == 0) {
                if (task.getDownloadTotalSize() >= 0 && have < task.getDownloadTotalSize()) {
                    throw new IOException("connection closed at " + have + " of " + task.getDownloadTotalSize());
                }
                task.setDownloadTotalSize(have);
                reply(6, task, 0);
            }
        }
    }
}
