package app.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.task.base.SimpleTaskListener;
import app.task.impl.UseCase;
import app.task.impl.UseCaseSubscriber;
import io.reactivex.Observable;
import task.api.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskQueue2Test {

    /** Names of the jobs started, in order; a job listed in FAIL fails, one in HOLD never ends. */
    static final List<String> STARTED = new ArrayList<>();
    static final Set<String> FAIL = new HashSet<>();
    static final Set<String> HOLD = new HashSet<>();

    /** A job that finishes on the main looper, as work posted back from elsewhere would. */
    public static class Job extends PersistentTask {
        String name;

        Job() {
        }

        Job(Context context, String name) {
            super(context, name);
            this.name = name;
        }

        @Override
        protected void doStart() {
            notifyStart();
            STARTED.add(name);
            if (HOLD.contains(name)) return;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (FAIL.contains(name)) notifyFail(new Exception(name), "boom", "");
                else notifySuccess(name);
            });
        }

        @Override
        protected void doStop() {
            notifyStop();
        }

        @Override
        protected Map<String, String> collectParameters() {
            return Collections.singletonMap("name", name);
        }

        @Override
        protected void restoreParameters(Map<String, String> parameters) {
            name = parameters.get("name");
        }
    }

    /** Records how the queue itself ended. */
    static class Outcome extends SimpleTaskListener<Task> {
        String result = "";

        @Override
        public void onSuccess(Task task, Object data) {
            result = "success";
        }

        @Override
        public void onFail(Task task, Throwable t, String code, String message) {
            result = "fail";
        }

        @Override
        public void onIgnore(Task task) {
            result = "ignore";
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        STARTED.clear();
        FAIL.clear();
        HOLD.clear();
    }

    private TaskQueue2 queue(int id, Outcome outcome) {
        TaskQueue2 queue = new TaskQueue2.Builder().setId(id).setDescription("upload").build(context);
        queue.setListener(outcome);
        return queue;
    }

    @Test
    public void runsWeightedTasksAndResumesAnUnfinishedQueueAfterRestart() {
        Outcome first = new Outcome();
        TaskQueue2 queue = queue(0, first);
        queue.addTask(new Job(context, "cut"), 1);
        queue.addTask(new Job(context, "encode"), 3);
        HOLD.add("encode");

        queue.start();
        shadowOf(Looper.getMainLooper()).idle();

        // "cut" is done, "encode" still runs: a quarter of the weight is finished.
        assertEquals(List.of("cut", "encode"), STARTED);
        assertEquals(25, queue.getProgress());
        assertEquals("", first.result);

        // The process dies; a new queue with the same id picks up from the database.
        HOLD.clear();
        Outcome second = new Outcome();
        TaskQueue2 restored = queue(queue.getId(), second);
        restored.initParameterFromLocal();
        assertEquals(2, restored.getList().size());
        assertEquals(3f, restored.getTaskWeight(1), 0f);

        restored.start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("cut", "encode", "encode"), STARTED);
        assertEquals("success", second.result);
        assertEquals(100, restored.getProgress());
    }

    /** A chain of use cases runs on the job threads and hands its last value to the main thread; a cancel stops a running one, not a finished one. */
    @Test
    public void useCaseChainRunsOnJobThreadsAndCancels() throws Exception {
        String[] result = new String[1];
        UseCaseSubscriber<String> done = new UseCaseSubscriber<String>() {
            @Override
            protected void onResult(String value) {
                result[0] = value + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : "");
            }
        };
        UseCase chain = step("cut").concatWith(step("encode")).setSubscriber(done);
        chain.execute();
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("encode on main", result[0]);
        assertEquals(List.of("cut job_", "encode job_"), STARTED);

        UseCaseSubscriber<String> waiting = new UseCaseSubscriber<>();
        UseCase held = new UseCase() {
            @Override
            protected Observable createObservable() {
                return Observable.never();
            }
        }.setSubscriber(waiting);
        held.execute();
        held.cancel();
        chain.cancel();
        assertEquals(List.of(true, false), List.of(waiting.isCanceled(), done.isCanceled()));
    }

    /** A queue paused while its task runs can still be stopped, and its task with it. */
    @Test
    public void aPausedQueueStopsItsRunningTask() {
        TaskQueue2 queue = queue(0, new Outcome());
        Job upload = new Job(context, "upload");
        queue.addTask(upload, 1);
        HOLD.add("upload");

        queue.start();
        shadowOf(Looper.getMainLooper()).idle();
        queue.pause();
        queue.stop();

        assertEquals(List.of(false, false), List.of(queue.isStarted(), upload.isStarted()));
    }

    /** Ignoring the running task of a nested queue ends that queue, and then its parent, as ignored. */
    @Test
    public void ignoringATaskOfANestedQueueEndsTheParent() {
        Outcome outcome = new Outcome();
        TaskQueue2 parent = queue(0, outcome);
        TaskQueue2 nested = new TaskQueue2.Builder().setId(0).setDescription("publish").build(context);
        Job upload = new Job(context, "upload");
        nested.addTask(upload, 1);
        parent.addTask(nested, 1);
        HOLD.add("upload");

        parent.start();
        shadowOf(Looper.getMainLooper()).idle();
        nested.ignore(upload);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("ignore", outcome.result);
    }

    private static UseCase step(String name) {
        return new UseCase() {
            @Override
            protected Observable createObservable() {
                return Observable.fromCallable(() -> {
                    STARTED.add(name + " " + Thread.currentThread().getName().replaceAll("\\d", ""));
                    return name;
                });
            }
        };
    }

    @Test
    public void aTaskWaitsForItsDependencyFailsWithItAndRunsAfterRetry() {
        Outcome outcome = new Outcome();
        TaskQueue2 queue = queue(0, outcome);
        Job publish = new Job(context, "publish");
        Job upload = new Job(context, "upload");
        queue.addTask(publish, 1);
        queue.addTask(upload, 1);
        publish.depend(upload);
        FAIL.add("upload");

        queue.start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("upload"), STARTED);
        assertEquals(Task.STATUS_IDLE_FAIL_BY_DEPEND, publish.getStatus());
        assertEquals("fail", outcome.result);

        FAIL.clear();
        queue.retryAll();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("upload", "upload", "publish"), STARTED);
        assertEquals("success", outcome.result);
    }
}
