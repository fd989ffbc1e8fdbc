/*
 * Stores and restores a task's parameters in a ParameterStore, under a string key plus the task
 * id. Subclasses fill collectParameters to choose what is written and restoreParameters to read it
 * back. Save, restore and clear each build a new ParameterStore from getContext(), so onCreat must
 * already have set the context. Restore and clear call the BaseTask hook after the store work;
 * save calls it first.
 */
package app.task;

import android.content.Context;

import app.task.base.BaseTask;
import task.storage.ParameterStore;

import java.util.Map;

/**
 * 需要拥有本地存储功能的任务，需要继承此类。
 */
public abstract class PersistentTask extends BaseTask {

    protected PersistentTask() {
        super();
    }

    public PersistentTask(Context context, String description) {
        super(context, description);
    }

    /**
     * 获取本地存储的参数键
     */
    private String getParameterKey() {
        String key;
        // A positive type becomes the key, e.g. type 7 gives "7". Otherwise the key is the name of
        // PersistentTask itself, not the subclass, with dots replaced: "app_task_PersistentTask".
        // So all untyped subclasses share one key and differ only by id.
        if (getType() > 0) {
            key = getType() + "";
        } else {
            key = PersistentTask.class.getName().replace(".", "_");
        }
        return key;
    }

    /**
     * 清除本地保存的参数记录。
     */
    @Override
    public void clearParameterFromLocal() {
        ParameterStore store = new ParameterStore(getContext());
        String key = getParameterKey();
        // The stored record is removed before the base hook runs, and is matched by the same key
        // and id that saving used.
        store.deleteTaskParameter(key, getId());
        super.clearParameterFromLocal();
    }

    /**
     * 从本地恢复任务
     */
    @Override
    public void initParameterFromLocal() {
        ParameterStore store = new ParameterStore(getContext());
        String key = getParameterKey();
        Map<String, String> parameters = store.getTaskParameter(key, getId());
        // The map is passed on exactly as the store returns it, so overrides must cope with
        // whatever that is for a task that was never saved.
        restoreParameters(parameters);
        super.initParameterFromLocal();
    }


    /**
     * 保存到本地
     */
    @Override
    public void saveParameterToLocal() {
        // The base hook runs before parameters are collected, the reverse of the order used for
        // restore and clear.
        super.saveParameterToLocal();
        Map<String, String> parameters = collectParameters();

        ParameterStore store = new ParameterStore(getContext());
        String key = getParameterKey();
        store.insertTaskParameter(key, getId(), parameters);
    }

    /**
     * 从本地参数中加载参数<br/>
     * <pre class="code"><code class="java">
     * Map<String, String> map;
     * this.type = Integer.valueOf(map.get("type"));
     * this.url = map.get("url");
     * this.targetFile = map.get("targetFile");
     * </code></pre>
     */
    protected void restoreParameters(Map<String, String> parameters) {

    }

    /**
     * 收集需要保存到本地的参数.<br/>
     * <pre class="code"><code class="java">
     * Map<String, String> map;
     * map.put("type", this.type + "");
     * map.put("url", this.url);
     * map.put("targetFile", this.targetFile);
     * return map;
     * </code></pre>
     */
    protected Map<String, String> collectParameters() {
        // Without an override, null is what saveParameterToLocal hands to insertTaskParameter.
        return null;
    }

}
