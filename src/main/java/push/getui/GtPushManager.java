/*
 * Adapts the Getui SDK's PushManager singleton to PushService, passing the stored Context to each
 * SDK call. enable initializes the SDK with its push service and intent service classes, and
 * disable stops the service. Only one alias is remembered locally, so getAllAlias and clearAlias
 * work from that field rather than asking the SDK. Topics are sent as validated tags in one batch,
 * while topic removal, clearing and lookups do nothing and return empty or false.
 */
package push.getui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.xmx.push.getui.service.GTCustomIntentService;
import com.xmx.push.getui.service.GTPushService;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import push.api.PushConfig;
import push.api.PushService;

/**
 * 个推 第三方实现
 */
public class GtPushManager implements PushService {
    private static final String TAG = "GTPushManager";

    /**
     * The last alias bound through addAlias; it is the only alias source for getAllAlias and
     * clearAlias.
     */
    private String alias;
    private Context context;
    private GtConfig config;

    public GtPushManager(Context context) {
        this.context = context;
    }

    @Override
    public void addAlias(String alias) {
        log("alias = " + alias);
        // Null or empty aliases are ignored, leaving the stored alias unchanged.
        if (!TextUtils.isEmpty(alias)) {
            this.alias = alias;
            PushManager.getInstance().bindAlias(context, alias);
        }
    }

    @Override
    public void addTopic(String topic) {
        log("topic = " + topic);
        if (!TextUtils.isEmpty(topic)) {
            List<String> list = new ArrayList<>();
            list.add(topic);
            addTopic(list);
        }
    }

    @Override
    public void clearAlias() {
        // Nothing is unbound if addAlias never stored an alias; the stored alias is reset
        // afterwards.
        if (!TextUtils.isEmpty(alias)) {
            PushManager.getInstance().unBindAlias(context, alias, true);
        }
        alias = null;
    }

    @Override
    public void clearTopic() {

    }

    @Override
    public void disable() {
        PushManager.getInstance().stopService(context);
    }

    /**
     * Both SDK calls receive the application context rather than the context stored by the
     * constructor.
     */
    @Override
    public void enable() {
        // 注册 GTPushService
        PushManager.getInstance().initialize(context.getApplicationContext(), GTPushService.class);
        // 注册 GTCustomIntentService
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), GTCustomIntentService.class);
    }

    @Override
    public Flowable<List<String>> getAllAlias() {
        // Built from the local field, so the list is empty until addAlias stores a value and again
        // after clearAlias.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(alias))
            list.add(alias);
        return Flowable.just(list);
    }

    @Override
    public List<String> getAllTopics() {
        // Topics are not tracked here, so every call returns a fresh empty list.
        return new ArrayList<>();
    }

    @Override
    public boolean isContainTopic(String topic) {
        // Returns false for any topic.
        return false;
    }

    @Override
    public void removeAlias(String alias) {
        log("alias = " + alias);
        // Unlike addAlias, there is no empty check; the stored alias is reset when it matches.
        PushManager.getInstance().unBindAlias(context, alias, true);
        if (TextUtils.equals(alias, this.alias)) {
            this.alias = null;
        }
    }

    @Override
    public void removeTopic(String topic) {

    }

    @Override
    public void setConfig(PushConfig config) {
        // A config of any other type is ignored, and the previously stored one is kept.
        if (config instanceof GtConfig)
            this.config = (GtConfig) config;
    }

    @Override
    public void addTopic(List<String> topicList) {
        // topicList must not be null, because toString is called on it before any check.
        log("topicList = " + topicList.toString());
        List<Tag> list = new ArrayList();
        for (String tag : topicList) {
            Tag t = new Tag();
            t.setName(tag);
            // Names that the SDK's Tag rejects are dropped without notice; the remaining names go
            // out together in one call.
            if (t.isValidTagValue(t.getName()))
                list.add(t);
        }
        // An empty list, or one with only invalid names, makes no SDK call; otherwise the current
        // time in milliseconds, as text, fills the third argument.
        if (list.size() > 0)
            PushManager.getInstance().setTag(context, list.toArray(new Tag[0]), "" + System.currentTimeMillis());
    }

    @Override
    public void removeTopic(List<String> topics) {

    }

    private void log(String text) {
        // sts[1] is the method that called log, so each line starts with that method's name, e.g.
        // "addAlias -> alias = x".
        StackTraceElement[] sts = new Throwable().fillInStackTrace().getStackTrace();
        Log.d(TAG, sts[1].getMethodName() + " -> " + text);
    }
}
