/*
 * Broadcast action names for message arrival, pass-through arrival and click, plus the two key
 * names "action" and "data".
 */
package push.common;

public class PushConstants {
    public static final String MSG_ARRIVED_ACTION = "com.feiteng.jallevo.push_message_arrived_action";
    public static final String MSG_ARRIVED_THROUGH_ACTION = "com.feiteng.jallevo.push_message_arrived_through_action";
    public static final String MSG_CLICK_ACTION = "com.feiteng.jallevo.push_message_click";

    public static final String ACTION = "action";
    public static final String DATA = "data";
}
