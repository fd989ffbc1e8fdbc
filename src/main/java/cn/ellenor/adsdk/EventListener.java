package cn.ellenor.adsdk;

/**
 * Receives SDK initialisation events. Arguments vary with the event code.
 */
public interface EventListener {

    /**
     * 广告SDK初始化时触发
     *
     * @param code 事件代码
     * @param args 事件参数
     */
    void onInitEvent(int code, Object... args);

}
