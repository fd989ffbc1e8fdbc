/*
 * Always builds the Xiaomi implementation; callers must then call setConfig and enable, because
 * enable does nothing without a config.
 */
package push.module;

import android.app.Application;

import push.api.PushService;
import push.xiaomi.XiaomiPushManager;

public class PushServiceFactory {

    public static PushService create(Application app) {
        return new XiaomiPushManager(app);
    }

}
