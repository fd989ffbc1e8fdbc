package app.core.base.bus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.privetix.framework.mvc.core.AbsRequest;
import com.privetix.framework.mvc.core.CommandResponse;
import com.privetix.framework.mvc.core.CommandStatus;
import com.privetix.framework.mvc.core.ResponseCallback;
import com.privetix.framework.mvc.core.ThreadType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The app's event and command bus, in the EventBus 2 manner.
 * <p>
 * Events: {@link #register(Object)} finds the subscriber's public one-argument methods named
 * {@code onEvent} (called on the posting thread) and {@code onEventMainThread} (called on the main
 * thread). {@link #post(Object)} calls every method whose parameter type the event is an instance
 * of.
 * <p>
 * Commands: {@link #postCommandEvent} runs the command on the thread its {@link ThreadType} names
 * (a pooled worker when none is given). A command that is an {@link AbsRequest} answers with what
 * its {@code execute()} returns; any other command is delivered like an event, and the first
 * posting-thread handler ({@code onEvent}) that returns a non-null {@link CommandResponse}
 * answers it. A command nobody answers gets status {@link CommandStatus#UNHANDLED}. The callback
 * runs on the given Looper, or else on the Looper of the thread that posted the command, or else
 * on the thread that ran it.
 */
public final class CommandBus {
    private static final String TAG = "CommandBus";

    private static final CopyOnWriteArrayList<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private static final Map<Object, List<Subscription>> bySubscriber = new IdentityHashMap<>();
    private static final ExecutorService asyncExecutor = Executors.newCachedThreadPool(threadFactory("CommandBus-async"));
    private static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(threadFactory("CommandBus-background"));

    private CommandBus() {
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final boolean mainThread;
        volatile boolean active = true;

        Subscription(Object subscriber, Method method, boolean mainThread) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
            this.mainThread = mainThread;
        }
    }

    public static void register(Object subscriber) {
        synchronized (bySubscriber) {
            if (bySubscriber.containsKey(subscriber)) {
                return;
            }
            List<Subscription> found = new ArrayList<>();
            for (Method method : subscriber.getClass().getMethods()) {
                String name = method.getName();
                boolean posting = "onEvent".equals(name);
                boolean main = "onEventMainThread".equals(name);
                if ((!posting && !main) || method.getParameterTypes().length != 1
                        || Modifier.isStatic(method.getModifiers()) || method.isBridge() || method.isSynthetic()) {
                    continue;
                }
                method.setAccessible(true);
                found.add(new Subscription(subscriber, method, main));
            }
            bySubscriber.put(subscriber, found);
            subscriptions.addAll(found);
        }
    }

    public static void unregister(Object subscriber) {
        synchronized (bySubscriber) {
            List<Subscription> found = bySubscriber.remove(subscriber);
            if (found == null) {
                return;
            }
            for (Subscription subscription : found) {
                subscription.active = false;
            }
            subscriptions.removeAll(found);
        }
    }

    public static boolean isRegistered(Object subscriber) {
        synchronized (bySubscriber) {
            return bySubscriber.containsKey(subscriber);
        }
    }

    public static void post(Object event) {
        deliver(event);
    }

    public static void postCommandEvent(Object event) {
        postCommandEvent(event, null, ThreadType.asyncThread, null);
    }

    public static void postCommandEvent(Object event, ResponseCallback callback) {
        postCommandEvent(event, callback, ThreadType.asyncThread, null);
    }

    public static void postCommandEvent(Object event, ResponseCallback callback, ThreadType threadType) {
        postCommandEvent(event, callback, threadType, null);
    }

    public static void postCommandEvent(final Object event, final ResponseCallback callback, ThreadType threadType, Looper looper) {
        final Looper answerLooper = looper != null ? looper : Looper.myLooper();
        Runnable command = new Runnable() {
            @Override
            public void run() {
                CommandResponse response = null;
                if (event instanceof AbsRequest) {
                    AbsRequest request = (AbsRequest) event;
                    if (request.isCanceled()) {
                        return;
                    }
                    response = request.execute();
                }
                CommandResponse answer = event instanceof AbsRequest ? null : deliver(event);
                if (response == null) {
                    response = answer;
                }
                if (response == null) {
                    response = new CommandResponse(CommandStatus.UNHANDLED, null);
                }
                if (callback != null) {
                    answer(callback, response, answerLooper);
                }
            }
        };
        if (threadType == null || threadType == ThreadType.asyncThread) {
            asyncExecutor.execute(command);
        } else if (threadType == ThreadType.backgroundThrad) {
            backgroundExecutor.execute(command);
        } else {
            command.run();
        }
    }

    private static void answer(final ResponseCallback callback, final CommandResponse response, Looper looper) {
        if (looper == null || looper == Looper.myLooper()) {
            callback.onCommandResponse(response);
            return;
        }
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                callback.onCommandResponse(response);
            }
        });
    }

    /** Calls every matching subscriber; returns the first CommandResponse a posting-thread handler returned. */
    private static CommandResponse deliver(final Object event) {
        CommandResponse answer = null;
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription subscription : subscriptions) {
            if (!subscription.eventType.isInstance(event)) {
                continue;
            }
            if (subscription.mainThread && !onMain) {
                mainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        invoke(subscription, event);
                    }
                });
            } else {
                Object result = invoke(subscription, event);
                if (answer == null && !subscription.mainThread && result instanceof CommandResponse) {
                    answer = (CommandResponse) result;
                }
            }
        }
        return answer;
    }

    private static Object invoke(Subscription subscription, Object event) {
        if (!subscription.active) {
            return null;
        }
        try {
            return subscription.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Could not dispatch event " + event.getClass().getName() + " to "
                    + subscription.subscriber.getClass().getName(), e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Could not dispatch event " + event.getClass().getName(), e);
        }
        return null;
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    private static ThreadFactory threadFactory(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name);
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
