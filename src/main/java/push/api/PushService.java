/*
 * Vendor-neutral push contract: enable and disable the client, hand it a PushConfig, and manage
 * topic subscriptions and device aliases. Topics come back as a plain List, while aliases come
 * back wrapped in an RxJava Flowable.
 */
package push.api;

import io.reactivex.Flowable;

import java.util.List;

public interface PushService {

    void enable();
    void disable();
    /**
     * Implementations differ on a config of the wrong type: one ignores it, the other fails on the
     * cast.
     */
    void setConfig(PushConfig config);

    /**
     * 添加消息主体
     */
    void addTopic(String topic);

    /**
     * 添加消息主体列表
     */
    void addTopic(List<String> topicList);

    /**
     * 查询消息主体
     */
    boolean isContainTopic(String topic);

    /**
     * 移除消息主体
     */
    void removeTopic(String topic);

    /**
     * 移除消息主体列表
     */
    void removeTopic(List<String> topics);

    /**
     * 移除所有消息主体
     */
    void clearTopic();

    /**
     * 获取所有Topic列表
     */
    List<String> getAllTopics();

    /**
     * 添加设备别名
     */
    void addAlias(String alias);

    /**
     * 移除设备别名
     */
    void removeAlias(String alias);

    /**
     * 获取设备别名
     */
    Flowable<List<String>> getAllAlias();

    /**
     * 清空所有别名
     */
    void clearAlias();

}
