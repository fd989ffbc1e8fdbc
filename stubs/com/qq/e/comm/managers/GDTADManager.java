// Stand-in for the Tencent GDT ad SDK (not served by any registry): only the members this app calls.
package com.qq.e.comm.managers;

import android.app.Service;
import android.content.Context;

import com.qq.e.comm.pi.SVSD;

/** The SDK is not present, so it never initialises and never hands out a download-service delegate. */
public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** Always false: there is no SDK to initialise. */
    public boolean initWith(Context context, String appId) {
        return false;
    }

    /** Only valid after initWith succeeded, which it never does here. */
    public PM getPM() {
        throw new IllegalStateException("GDT SDK is not available");
    }

    public interface PM {
        POFactory getPOFactory();
    }

    public interface POFactory {
        SVSD getAPKDownloadServiceDelegate(Service service);
    }
}
