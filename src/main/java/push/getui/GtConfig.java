/*
 * Getui-specific config type; GtPushManager.setConfig keeps only instances of it.
 */
package push.getui;

import push.api.base.BaseConfig;

public class GtConfig extends BaseConfig{
}
