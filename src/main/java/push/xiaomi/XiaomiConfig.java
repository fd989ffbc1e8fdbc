/*
 * Xiaomi config type; XiaomiPushManager.setConfig casts its argument to this class.
 */
package push.xiaomi;

import push.api.base.BaseConfig;

public class XiaomiConfig extends BaseConfig {

}
