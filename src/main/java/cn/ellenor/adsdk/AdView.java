package cn.ellenor.adsdk;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The container an ad is shown in.
 */
public class AdView extends FrameLayout {

    public AdView(Activity activity) {
        super(activity);
    }
}
