/*
 * Lifecycle contract for an object bound to an Activity through setActivity and driven by that
 * Activity's create, start, resume, pause, stop and destroy calls.
 */
package cn.ellenor.adsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

public interface ActivityHost {
    void setActivity(Activity activity);
    Activity getActivity();
    void onCreate(@Nullable Bundle savedInstanceState);
    void start(Context context);
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
}
