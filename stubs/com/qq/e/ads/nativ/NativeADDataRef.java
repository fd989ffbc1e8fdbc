// Stand-in for the Tencent GDT ad SDK (not served by any registry): only the members this app calls.
package com.qq.e.ads.nativ;

import android.view.View;

/** A native ad's data, which the app tells about clicks and exposures. Without the SDK none is ever made. */
public interface NativeADDataRef {
    void onClicked(View view);

    void onExposured(View view);
}
