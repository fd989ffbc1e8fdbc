/*
 * Keeps one shared client for RemoteDownloadService. It binds to the service, exchanges
 * integer-coded Messenger messages with it, and mirrors each task's state in a local queue. Caller
 * requests such as add, pause, resume and cancel are first recorded through the provider. They are
 * then sent as Bundles that carry the parcelled task. Replies arrive on the handler, are matched
 * back to the queued instance by id, and drive the handle methods. Those methods set the status,
 * persist it, and inform the task's listener and every registered observer on the UI thread.
 */
package com.welretra.network.download.video;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.welretra.network.download.video.util.DownloadLog;
import com.welretra.network.download.video.util.DownloadTaskUtils;

import common.android.util.thread.UiThreadRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DownloadManager2 {
    private static DownloadManager2 instance;
    /**
     * Tasks currently queued with the service, in the order they were added. Membership is decided
     * by DownloadTask's equals, and incoming replies are matched against these by id.
     */
    private List<DownloadTask> tasks = new ArrayList<>();
    /**
     * Optional per-task listener. Its entry is dropped whenever removeTask takes the task off the
     * queue.
     */
    private HashMap<DownloadTask, DownloadListener> listeners = new HashMap<>();
    private DownloadConfig config;
    private Context context;
    /**
     * Null until onServiceConnected runs. While it is null, sendMessage drops every outgoing
     * message.
     */
    private Messenger serviceMessenger;
    /**
     * Wraps handler so the service can post replies back into this process. sendMessage attaches
     * it to every outgoing message.
     */
    private Messenger replyMessenger;
    private LinkedList<DownloadObserver> observers = new LinkedList<>();
    /**
     * Persistent store for tasks, obtained from the config. It must be set through init or
     * loadDefaultConfig before any task method runs, since those methods use it without checks.
     */
    private DownloadProvider provider;
    private String downloadName = "download";
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // Runs once the binding succeeds. It makes sure a config exists, then sends code 0 with
        // the maximum thread count in arg1, followed by code 1 so the service learns the reply
        // messenger. Both sends depend on serviceMessenger being set first, because sendMessage
        // drops messages while it is null.
        public void onServiceConnected(ComponentName name, IBinder binder) {
            DownloadManager2.this.serviceMessenger = new Messenger(binder);
            Message message = DownloadManager2.this.handler.obtainMessage();
            message.what = 0;
            if (DownloadManager2.this.config == null)
                DownloadManager2.this.loadDefaultConfig();
            message.arg1 = DownloadManager2.this.config.getMaxDownloadThread();
            DownloadManager2.this.sendMessage(message);
            message = DownloadManager2.this.handler.obtainMessage();
            message.what = 1;
            message.replyTo = DownloadManager2.this.replyMessenger;
            DownloadManager2.this.sendMessage(message);
        }

        // Only logs. serviceMessenger keeps pointing at the old binder, so later sends still
        // target it.
        public void onServiceDisconnected(ComponentName name) {
            DownloadLog.trace();
        }
    };
    // Receives the replies of RemoteDownloadService
    private Handler handler = new Handler() {

        // Each reply carries the parcelled task. taskFromMessage turns it back into the queued
        // instance, which is then passed to the matching handle method. Codes not listed fall into
        // default and are ignored.
        public void handleMessage(Message msg) {
            DownloadLog.trace(msg.toString());
            Object task;
            switch (msg.what) {
                default:
                    break;
                case 16:
                    DownloadLog.trace("onDownloadStarted");
                    task = taskFromMessage(msg);
                    handleStarted((DownloadTask) task);
                    break;
                case 6:
                    DownloadLog.trace("updateDownloadTask");
                    Bundle b = msg.getData();
                    if (b != null) {
                        // Set before reading so the parcelled task can be unmarshalled with this
                        // app's classes. A missing size or speed key reads as 0.
                        b.setClassLoader(getClass().getClassLoader());
                        long total = b.getLong("totalSize");
                        long speed = b.getLong("trafficSpeed");
                        task = taskFromMessage(msg);
                        handleProgress((DownloadTask) task, total, speed);
                    }
                    break;
                case 7:
                    DownloadLog.trace("onDownloadStoped");
                    task = taskFromMessage(msg);
                    handleStopped((DownloadTask) task);
                    break;
                case 8:
                    DownloadLog.trace("onDownloadResumed");
                    task = taskFromMessage(msg);
                    handleResumed((DownloadTask) task);
                    break;
                case 9:
                    DownloadLog.trace("onDownloadPaused");
                    task = taskFromMessage(msg);
                    handlePaused((DownloadTask) task);
                    break;
                case 5:
                    DownloadLog.trace("onDownloadSuccessed");
                    task = taskFromMessage(msg);
                    handleSuccessed((DownloadTask) task);
                    break;
                case 3:
                    DownloadLog.trace("onDownloadCanceled");
                    task = taskFromMessage(msg);
                    if (tasks.contains(task)) // a cancel asked here was handled at once
                        handleCanceled((DownloadTask) task);
                    break;
                case 4:
                    DownloadLog.trace("onDownloadFailed");
                    task = taskFromMessage(msg);
                    handleFailed((DownloadTask) task);
                    break;
            }
        }
    };

    /**
     * Field initializers run before this body, so handler already exists when it is wrapped here.
     * Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not running. The
     * binding completes asynchronously in onServiceConnected.
     */
    private DownloadManager2(Context context, String downloadName) {
        this.context = context;
        this.downloadName = downloadName;
        this.replyMessenger = new Messenger(this.handler);
        context.bindService(new Intent(context, RemoteDownloadService.class), this.serviceConnection, 1);
    }

    /**
     * Context and downloadName only matter on the first call; later calls ignore them. The method
     * is already synchronized on the class, so the inner block takes the same lock again.
     */
    public static synchronized DownloadManager2 getInstance(Context context, String downloadName) {
        DownloadManager2 downloadManager2;
        synchronized (DownloadManager2.class) {
            if (instance == null)
                instance = new DownloadManager2(context, downloadName);
            downloadManager2 = instance;
        }
        return downloadManager2;
    }

    /**
     * Every task-carrying message uses the key downloadTask, the same key taskFromMessage reads
     * from replies.
     */
    private Bundle createTaskBundle(DownloadTask task) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("downloadTask", task);
        return bundle;
    }

    private void postUpdatedOnUiThread(final DownloadTask task, final long total, final long speed) {
        UiThreadRunner.runOnUiThread(new Runnable() {
            public void run() {
                DownloadManager2.this.dispatchUpdated(task, total, speed);
            }
        });
    }

    /**
     * Drops the task and its listener locally, then sends code 22 with the task. Callers that need
     * the listener must read it before calling this.
     */
    private void removeTask(DownloadTask task) {
        this.tasks.remove(task);
        this.listeners.remove(task);
        Message message = this.handler.obtainMessage();
        message.what = 22;
        message.setData(createTaskBundle(task));
        sendMessage(message);
    }

    public void addDownloadTask(DownloadTask task) {
        addDownloadTask(task, null);
    }

    /**
     * Returns true only when the task is newly queued and code 17 is sent. It returns false for an
     * empty URL, for a task already queued, and for a stored task with status 16 (the value
     * handleSuccessed sets) whose file has exactly the stored total size. Example: stored status
     * 16, total 1000 bytes, file 800 bytes: the status is reset to 1 and the task is queued again.
     */
    public boolean addDownloadTask(DownloadTask downloadTask, DownloadListener listener) {
        if (TextUtils.isEmpty(downloadTask.getUrl()))
            return false;
        if (!this.tasks.contains(downloadTask)) {
            // The database copy is only consulted for its status. The caller's object is the one
            // that gets saved or updated, queued and sent.
            DownloadTask task = this.provider.findDownloadTaskById(downloadTask.getId());
            if (task == null) {
                this.provider.saveDownloadTask(downloadTask);
                // Only a task new to the database triggers the add-to-DB observers.
                notifyOnDownloadAddToDB(downloadTask);
            } else if (task.getStatus() == 16) {
                File file = new File(task.getDownloadSavePath());
                if (file.exists() && file.length() == task.getDownloadTotalSize()) {
                    return false;
                } else {
                    downloadTask.setStatus(1);
                    this.provider.updateDownloadTaskStatus(downloadTask);
                }
            } else {
                downloadTask.setStatus(1);
                provider.updateDownloadTaskStatus(downloadTask);
            }
            this.tasks.add(downloadTask);
            if (listener != null)
                this.listeners.put(downloadTask, listener);
            Message message = this.handler.obtainMessage();
            message.what = 17;
            Bundle bundle = createTaskBundle(downloadTask);
            // Requires config to be set. The service receives the retry count and save path with
            // every queued task.
            bundle.putInt("retryTime", this.config.getRetryTime());
            bundle.putString("downloadPath", this.config.getDownloadSavePath());
            message.setData(bundle);
            sendMessage(message);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Cleanup runs locally right after the request is sent, without waiting for the service's
     * reply. Listeners and observers therefore hear of the cancel even if the service never
     * answers.
     */
    public void cancelDownload(DownloadTask task) {
        Message message = this.handler.obtainMessage();
        message.what = 21;
        message.setData(createTaskBundle(task));
        sendMessage(message);
        handleCanceled(task);
    }

    /**
     * Sends code 2, then forgets all observers and queued tasks. After this, progress replies for
     * those tasks are ignored, and other replies no longer resolve to queued instances.
     */
    public void close() {
        DownloadLog.trace();
        Message message = this.handler.obtainMessage();
        message.what = 2;
        sendMessage(message);
        this.observers.clear();
        this.tasks.clear();
    }

    /**
     * The dispatch methods call observers synchronously on the caller's thread, in registration
     * order. The matching notify methods are the ones that move onto the UI thread first.
     */
    final void dispatchAddToDB(DownloadTask task) {
        Iterator iterator = this.observers.iterator();
        while (iterator.hasNext())
            ((DownloadObserver) iterator.next()).onDownloadAddToDB(task);
    }

    final void dispatchCanceled(DownloadTask task) {
        Iterator iterator = observers.iterator();
        while (iterator.hasNext())
            ((DownloadObserver) iterator.next()).onDownloadCanceled(task);
    }

    final void dispatchFailed(DownloadTask task) {
        Iterator iterator = observers.iterator();
        while (iterator.hasNext())
            ((DownloadObserver) iterator.next()).onDownloadFailed(task);
    }

    final void dispatchFromStopStatus(DownloadTask task) {
        Iterator iterator = this.observers.iterator();
        while (iterator.hasNext())
            ((DownloadObserver) iterator.next()).onDownloadFromStopStatus(task);
    }

    final void dispatchPaused(DownloadTask task) {
        Iterator iterator = this.observers.iterator();
        while (iterator.hasNext())
            ((DownloadObserver) iterator.next()).onDownloadPaused(task);
    }

    final void dispatchResumed(DownloadTask task) {
        Iterator iterator = this.observers.iterator();
        while (iterator.hasNext())
            ((DownloadObserver) iterator.next()).onDownloadResumed(task);
    }

    final void dispatchRetry(DownloadTask task) {
        Iterator iterator = this.observers.iterator();
        while (iterator.hasNext())
            ((DownloadObserver) iterator.next()).onDownloadRetry(task);
    }

    final void dispatchStart(DownloadTask task) {
        Iterator iterator = this.observers.iterator();
        while (iterator.hasNext())
            ((DownloadObserver) iterator.next()).onDownloadStart(task);
    }

    final void dispatchStatusChanged(DownloadTask task) {
        Iterator iterator = this.observers.iterator();
        while (iterator.hasNext())
            ((DownloadObserver) iterator.next()).onDownloadTaskStatusChanged(task);
    }

    final void dispatchSuccessed(DownloadTask task) {
        Iterator iterator = this.observers.iterator();
        while (iterator.hasNext())
            ((DownloadObserver) iterator.next()).onDownloadSuccessed(task);
    }

    final void dispatchUpdated(DownloadTask task, long total, long speed) {
        Iterator iterator = observers.iterator();
        while (iterator.hasNext())
            ((DownloadObserver) iterator.next()).onDownloadUpdated(task, total, speed);
    }

    /**
     * Looks in the queue first, so a running task comes back as the live instance the handlers
     * update. Otherwise it falls back to the provider's stored record.
     */
    public DownloadTask findDownloadTaskById(String id) {
        DownloadTask downloadTask;
        Iterator iterator = this.tasks.iterator();
        while (iterator.hasNext()) {
            downloadTask = (DownloadTask) iterator.next();
            if (downloadTask != null && downloadTask.getId().equals(id))
                return downloadTask;
        }
        return this.provider.findDownloadTaskById(id);
    }

    /**
     * These list queries go straight to the provider and ignore the in-memory queue.
     */
    public List<DownloadTask> getAllDownloadTask() {
        DownloadLog.trace();
        return this.provider.getAllDownloadTask();
    }

    public List<DownloadTask> getAllFinishedDownloadTask() {
        return this.provider.getAllFinishedDownloadTask();
    }

    public List<DownloadTask> getAllUnfinishedDownloadTask() {
        return provider.getAllUnfinishedDownloadTask();
    }

    public DownloadConfig getConfig() {
        return this.config;
    }

    public DownloadListener getDownloadListenerForTask(DownloadTask task) {
        if (task == null) {
            return null;
        } else {
            return listeners.get(task);
        }
    }

    /**
     * A null argument uses the default config built from downloadName. Either path sets config and
     * provider together.
     */
    public void init(DownloadConfig downloadConfig) {
        if (downloadConfig == null) {
            loadDefaultConfig();
            return;
        }
        this.config = downloadConfig;
        this.provider = downloadConfig.getProvider(this);
    }

    /**
     * Each notify method posts its dispatch to the UI thread, so observers run there whichever
     * thread reported the event.
     */
    public void notifyDownloadTaskStatusChanged(final DownloadTask task) {
        UiThreadRunner.runOnUiThread(new Runnable() {
            public void run() {
                dispatchStatusChanged(task);
            }
        });
    }

    public void notifyOnDownloadAddToDB(final DownloadTask task) {
        UiThreadRunner.runOnUiThread(new Runnable() {
            public void run() {
                dispatchAddToDB(task);
            }
        });
    }

    public void notifyOnDownloadCanceled(final DownloadTask task) {
        UiThreadRunner.runOnUiThread(new Runnable() {
            public void run() {
                dispatchCanceled(task);
            }
        });
    }

    public void notifyOnDownloadFailed(final DownloadTask task) {
        UiThreadRunner.runOnUiThread(new Runnable() {
            public void run() {
                dispatchFailed(task);
            }
        });
    }

    public void notifyOnDownloadFromStopStatus(final DownloadTask task) {
        UiThreadRunner.runOnUiThread(new Runnable() {
            public void run() {
                dispatchFromStopStatus(task);
            }
        });
    }

    public void notifyOnDownloadPaused(final DownloadTask task) {
        UiThreadRunner.runOnUiThread(new Runnable() {
            public void run() {
                dispatchPaused(task);
            }
        });
    }

    public void notifyOnDownloadResumed(final DownloadTask task) {
        UiThreadRunner.runOnUiThread(new Runnable() {
            public void run() {
                dispatchResumed(task);
            }
        });
    }

    public void notifyOnDownloadRetry(final DownloadTask task) {
        UiThreadRunner.runOnUiThread(new Runnable() {
            public void run() {
                dispatchRetry(task);
            }
        });
    }

    public void notifyOnDownloadStarted(final DownloadTask task) {
        UiThreadRunner.runOnUiThread(new Runnable() {
            public void run() {
                dispatchStart(task);
            }
        });
    }

    public void notifyOnDownloadSuccessed(final DownloadTask task) {
        UiThreadRunner.runOnUiThread(new Runnable() {
            public void run() {
                dispatchSuccessed(task);
            }
        });
    }

    /**
     * A queued task gets code 18 directly. Otherwise the task is queued first, and the recursive
     * call then finds it in tasks and sends the pause, so the recursion goes only one level deep.
     */
    public void pauseDownload(DownloadTask task, DownloadListener listener) {
        if (this.tasks.contains(task)) {
            Message message = this.handler.obtainMessage();
            message.what = 18;
            message.setData(createTaskBundle(task));
            sendMessage(message);
            return;
        }
        // Only retry once the task has really been queued
        if (addDownloadTask(task, listener))
            pauseDownload(task, listener);
    }

    /**
     * Null and duplicate observers are ignored, so a registered observer is called once per event.
     */
    public void registerDownloadObserver(DownloadObserver observer) {
        if (observer == null)
            return;
        if (!this.observers.contains(observer))
            this.observers.add(observer);
    }

    public void removeDownloadTaskListener(DownloadTask task) {
        if (task != null && this.listeners.containsKey(task))
            this.listeners.remove(task);
    }

    /**
     * Reads the listener before removeTask, which deletes its entry. Sets status 64, deletes the
     * provider row, and removes the partial file if it is a regular file. Exceptions while
     * deleting are printed and do not stop observers from being told.
     */
    void handleCanceled(final DownloadTask task) {
        task.setStatus(64);
        DownloadListener listener = listeners.get(task);
        removeTask(task);
        provider.deleteDownloadTask(task);
        if (listener != null)
            UiThreadRunner.runOnUiThread(() -> listener.onDownloadCanceled(task));
        try {
            File file = new File(task.getDownloadSavePath());
            if (file.isFile())
                file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyOnDownloadCanceled(task);
    }

    /**
     * Same order as cancel, but the provider row is kept and updated to status 32 instead of being
     * deleted.
     */
    void handleFailed(DownloadTask task) {
        task.setStatus(32);
        DownloadListener listener = listeners.get(task);
        removeTask(task);
        provider.updateDownloadTaskStatus(task);
        if (listener != null)
            UiThreadRunner.runOnUiThread(() -> listener.onDownloadFailed(task));
        notifyOnDownloadFailed(task);
    }

    /**
     * Paused and resumed tasks stay queued, so later replies still resolve to the queued instance.
     * Only the status is persisted.
     */
    void handlePaused(DownloadTask task) {
        task.setStatus(4);
        DownloadListener listener = listeners.get(task);
        provider.updateDownloadTaskStatus(task);
        if (listener != null)
            UiThreadRunner.runOnUiThread(() -> listener.onDownloadPaused(task));
        notifyOnDownloadPaused(task);
    }

    /**
     * Progress for tasks not in the queue is dropped, which covers replies that arrive after a
     * cancel, stop or finish. Nothing is persisted here; total and speed only travel to the
     * listener and observers.
     */
    void handleProgress(DownloadTask task, long total, long speed) {
        if (tasks.contains(task)) {
            DownloadListener listener = listeners.get(task);
            if (listener != null)
                UiThreadRunner.runOnUiThread(() -> listener.onDownloadUpdated(task, total, speed));
            postUpdatedOnUiThread(task, total, speed);
        }
    }

    void handleResumed(final DownloadTask task) {
        task.setStatus(2);
        DownloadListener listener = listeners.get(task);
        provider.updateDownloadTaskStatus(task);
        if (listener != null)
            UiThreadRunner.runOnUiThread(() -> listener.onDownloadResumed(task));
        notifyOnDownloadResumed(task);
    }

    /**
     * Unlike the other handlers, this persists the whole task through updateDownloadTask rather
     * than just its status.
     */
    void handleStarted(DownloadTask task) {
        task.setStatus(2);
        DownloadListener listener = listeners.get(task);
        provider.updateDownloadTask(task);
        if (listener != null)
            UiThreadRunner.runOnUiThread(() -> listener.onDownloadStart(task));
        notifyOnDownloadStarted(task);
    }

    // A stopped task is reported to listeners and observers as paused
    void handleStopped(DownloadTask task) {
        task.setStatus(8);
        DownloadListener listener = listeners.get(task);
        // Unlike handlePaused, a stopped task leaves the queue. Resuming it later therefore goes
        // through addDownloadTask, either directly or via resumeDownload or
        // resumeDownloadFromStopStatus.
        removeTask(task);
        provider.updateDownloadTaskStatus(task);
        if (listener != null)
            UiThreadRunner.runOnUiThread(() -> listener.onDownloadPaused(task));
        notifyOnDownloadPaused(task);
    }

    /**
     * Status 16 set here is what addDownloadTask later checks, together with the file size, to
     * refuse re-adding a finished download.
     */
    void handleSuccessed(DownloadTask task) {
        task.setStatus(16);
        DownloadListener listener = listeners.get(task);
        removeTask(task);
        provider.updateDownloadTaskStatus(task);
        if (listener != null)
            UiThreadRunner.runOnUiThread(() -> listener.onDownloadSuccessed(task));
        notifyOnDownloadSuccessed(task);
    }

    /**
     * Used by init with a null config and by onServiceConnected when no config has been set.
     */
    private void loadDefaultConfig() {
        this.config = DownloadConfig.getDefaultDownloadConfig(this, this.downloadName);
        this.provider = this.config.getProvider(this);
    }

    /**
     * A message is sent only once the service is connected; earlier ones are dropped without
     * notice. replyTo is overwritten every time so the service can always answer, and a failed
     * send is only printed.
     */
    private void sendMessage(Message message) {
        if ((serviceMessenger != null) && (message != null) && (replyMessenger != null)) {
            try {
                message.replyTo = replyMessenger;
                DownloadLog.trace(message.toString());
                serviceMessenger.send(message);
            } catch (RemoteException exception) {
                exception.printStackTrace();
            }
        }
    }

    // Returns the queued instance of the task, refreshed from the message, or the received copy
    private DownloadTask taskFromMessage(Message message) {
        Bundle bundle = message.getData();
        DownloadTask downloadTask = null;
        if (bundle != null) {
            bundle.setClassLoader(DownloadManager2.class.getClassLoader());
            downloadTask = (DownloadTask) bundle.getParcelable("downloadTask");
            if (downloadTask != null) {
                Iterator iterator = this.tasks.iterator();
                while (iterator.hasNext()) {
                    DownloadTask task = (DownloadTask) iterator.next();
                    // Matching is by id, and the received state is copied into the queued object.
                    // The handlers therefore update the same instance callers hold through tasks.
                    if (task.getId().equals(downloadTask.getId())) {
                        DownloadTaskUtils.cloneDownloadTask(downloadTask, task);
                        return task;
                    }
                }
            }
        }
        // Null when the message has no bundle or no parcelled task. A task that is not queued
        // comes back as the received copy itself.
        return downloadTask;
    }

    public void unregisterDownloadObserver(DownloadObserver observer) {
        if (observer == null)
            return;
        this.observers.remove(observer);
    }

    /**
     * Only queued tasks accept a listener. A null listener is stored as an entry, which silences
     * listener calls for that task.
     */
    public void updateDownloadTaskListener(DownloadTask task, DownloadListener listener) {
        if (task != null && this.tasks.contains(task))
            this.listeners.put(task, listener);
    }

    /**
     * A queued task gets code 19. An unqueued one is queued afresh through addDownloadTask, which
     * sends code 17 instead.
     */
    public void resumeDownload(DownloadTask task, DownloadListener listener) {
        if (this.tasks.contains(task)) {
            Message message = this.handler.obtainMessage();
            message.what = 19;
            message.setData(createTaskBundle(task));
            sendMessage(message);
            return;
        }
        addDownloadTask(task, listener);
    }

    public void resumeDownloadFromStopStatus(DownloadTask task, DownloadListener dal) {
        // The previous status is kept so it can be restored whenever the resume does not go
        // through.
        int status = task.getStatus();
        task.setStatus(1);
        // Syncs the finished size with the file on disk: an existing 5000-byte file sets it to
        // 5000, and a missing file is created empty and sets 0. A creation failure aborts, and a
        // null save path skips this step.
        if (task.getDownloadSavePath() != null) {
            File file = new File(task.getDownloadSavePath());
            if (file.exists()) {
                task.setDownloadFinishedSize(file.length());
            } else {
                try {
                    file.createNewFile();
                    task.setDownloadFinishedSize(0L);
                } catch (IOException e) {
                    task.setStatus(status);
                    return;
                }
            }
        }
        // On success addDownloadTask has already sent code 17, so code 20 follows for the same
        // task. Observers and the listener are told before code 20 is sent.
        if (!addDownloadTask(task, dal)) {
            task.setStatus(status);
        } else {
            notifyOnDownloadFromStopStatus(task);
            if (dal != null)
                UiThreadRunner.runOnUiThread(() -> dal.onDownloadFromStopStatus(task));
            Message message = handler.obtainMessage();
            message.what = 20;
            message.setData(createTaskBundle(task));
            sendMessage(message);
        }
    }

    /**
     * Replaces only config; provider stays the one obtained from the earlier config.
     */
    public void setConfig(DownloadConfig downloadConfig) {
        this.config = downloadConfig;
    }

    /**
     * Status is left unchanged and the task stays queued; only the listener and observers are
     * told.
     */
    void handleRetry(DownloadTask task) {
        final DownloadListener dal = this.listeners.get(task);
        if (dal != null)
            UiThreadRunner.runOnUiThread(() -> dal.onDownloadRetry(task));
        notifyOnDownloadRetry(task);
    }

}
