/*
 * Analytics contract for lifecycle, page and event tracking; UmengStatisticsManager forwards each
 * call to MobclickAgent.
 */
package statistics;

import android.content.Context;

public interface StatisticsManager {
    void onPause(Context context);
    void onResume(Context context);
    void onPageEnd(String page);
    void onPageStart(String page);
    void onEvent(Context context, String eventId);
    void openActivityDurationTrack(boolean enabled);
}
