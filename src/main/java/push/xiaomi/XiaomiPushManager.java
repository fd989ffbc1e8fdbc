/*
 * Adapts the static MiPushClient API to PushService, passing the application given to the
 * constructor as the context for every SDK call. setConfig must come before enable, which
 * registers only when the config has a non-empty app id and key. The registered flag makes disable
 * unregister only after such an enable. Aliases and topics are read back from the SDK rather than
 * cached here. Bulk topic subscription and clearing run on the RxJava io scheduler and return
 * before the SDK calls finish, while the other methods run on the calling thread. Most methods
 * print caught exceptions instead of throwing them.
 */
package push.xiaomi;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import push.api.PushConfig;
import push.api.PushService;

/**
 * 小米推送 第三方实现
 */
public class XiaomiPushManager implements PushService {
    private final static String TAG = "Push-XM";

    private Context context;
    /**
     * Set to true before registerPush is called, so it stays true even if that call throws;
     * disable clears it.
     */
    private boolean registered;
    private XiaomiConfig config;

    public XiaomiPushManager(Application application) {
        context = application;
    }

    @Override
    public void addAlias(String alias) {
        log("alias = " + alias);
        // Empty or null aliases are skipped; the null third argument means no callback is
        // supplied.
        if (!TextUtils.isEmpty(alias))
            MiPushClient.setAlias(context, alias, null);
    }

    @Override
    public void removeAlias(String alias) {
        log("alias = " + alias);
        if (!TextUtils.isEmpty(alias))
            MiPushClient.unsetAlias(context, alias, null);
    }

    @Override
    public Flowable<List<String>> getAllAlias() {
        // The SDK's list is emitted as one item, after which the Flowable completes.
        List<String> list = MiPushClient.getAllAlias(context);
        log("alias = " + list.toString());
        return Flowable.just(list);
    }

    @Override
    public void clearAlias() {
        log("clear Before Alias = " + MiPushClient.getAllAlias(context).toString());
        List<String> list = MiPushClient.getAllAlias(context);
        // A null or empty list makes this a no-op apart from the two logs, and empty entries
        // inside the list are skipped.
        if (list != null && list.size() > 0) {
            for (String alias : list) {
                if (!TextUtils.isEmpty(alias))
                    MiPushClient.unsetAlias(context, alias, null);
            }
        }
        log("clear After Alias = " + MiPushClient.getAllAlias(context).toString());
    }

    @Override
    public void addTopic(final String topic) {
        log("topic = " + topic);
        // Any exception from the SDK is printed and swallowed, so the caller cannot tell whether
        // the subscribe failed.
        try {
            if (!TextUtils.isEmpty(topic))
                MiPushClient.subscribe(context, topic, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeTopic(final String topic) {
        log("topic = " + topic);
        try {
            if (!TextUtils.isEmpty(topic))
                MiPushClient.unsubscribe(context, topic, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearTopic() {
        try {
            // The unsubscribe loop runs in the callback given to Observable.create and subscribeOn; the
            // catch covers only setting that up.
            Observable.create(new ObservableOnSubscribe() {
                @Override
                public void subscribe(ObservableEmitter e) throws Exception {
                    // The topic list is read on the io thread, and every entry is unsubscribed,
                    // empty or not.
                    List<String> list = MiPushClient.getAllTopic(context);
                    if (list != null && list.size() > 0) {
                        for (String topic : list) {
                            MiPushClient.unsubscribe(context, topic, null);
                        }
                    }
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isContainTopic(String topic) {
        try {
            List<String> list = MiPushClient.getAllTopic(context);
            if (list != null && list.size() > 0) {
                // For a non-empty list the result is an equals-based contains; a null or empty
                // list, or a failed lookup, gives false.
                return list.contains(topic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public List<String> getAllTopics() {
        try {
            // Whatever the SDK returns, null included, goes straight back; the empty list below is
            // returned only when this call throws.
            return MiPushClient.getAllTopic(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<String>();
    }

    @Override
    public void disable() {
        try {
            // Acts only after an enable that passed its config check, so a second disable does
            // nothing.
            if (registered) {
                // The flag is cleared before unregisterPush, so it is false even if that call
                // throws.
                registered = false;
                MiPushClient.unregisterPush(context);
                log("alias = " + MiPushClient.getAllAlias(context).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void enable() {
        try {
            // Without a config, app id or app key the call is skipped and registered stays false;
            // the app secret is not required.
            if (config != null && !TextUtils.isEmpty(config.getAppId()) &&
                    !TextUtils.isEmpty(config.getAppKey())) {
                log("appId = " + config.getAppId() + ", appKey = " + config.getAppKey());
                registered = true;
                MiPushClient.registerPush(context, config.getAppId(), config.getAppKey());

                log("alias = " + MiPushClient.getAllAlias(context).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setConfig(PushConfig config) {
        // The config must be a XiaomiConfig or null: any other type throws ClassCastException, and
        // null makes enable skip registration.
        this.config = (XiaomiConfig) config;
    }

    private void unsubscribeTopicsExcept(final List<String> topicList) {
        List<String> list = MiPushClient.getAllTopic(context);
        if (list != null && list.size() > 0) {
            for (String topic : list) {
                if (topicList != null && !topicList.contains(topic)) {
                    log("topicList = " + topicList.toString());
                    MiPushClient.unsubscribe(context, topic, null);
                }
            }
        }
    }

    @Override
    public void addTopic(final List<String> topics) {
        try {
            // The task runs on the io scheduler and the method returns at once; topics is read
            // when the task runs, and unlike the single-topic addTopic, empty names are not
            // filtered out.
            Observable.create(new ObservableOnSubscribe() {
                @Override
                public void subscribe(ObservableEmitter e) throws Exception {
                    if (topics != null && topics.size() > 0) {
                        log("topicList = " + topics.toString());
                        for (String topic : topics) {
                            MiPushClient.subscribe(context, topic, null);
                        }
                    }
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeTopic(final List<String> topics) {
        try {
            // Runs on the calling thread, unlike addTopic(List); null or empty input and empty
            // names are skipped.
            if (topics != null && topics.size() > 0) {
                log("topicList = " + topics.toString());
                for (String tag : topics) {
                    if (!TextUtils.isEmpty(tag))
                        MiPushClient.unsubscribe(context, tag, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void log(String text) {
        // sts[1] is the method that called log, so lines look like "enable -> appId = ...".
        StackTraceElement[] sts = new Throwable().fillInStackTrace().getStackTrace();
        Log.d(TAG, sts[1].getMethodName() + " -> " + text);
    }
}
