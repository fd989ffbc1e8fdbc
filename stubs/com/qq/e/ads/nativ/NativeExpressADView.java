// Stand-in for the Tencent GDT ad SDK (not served by any registry): only the members this app calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** A rendered native ad; the app only passes it to its listeners. Without the SDK none is ever made. */
public final class NativeExpressADView extends FrameLayout {
    private NativeExpressADView(Context context) {
        super(context);
    }
}
