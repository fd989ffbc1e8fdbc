/*
 * Implements StatisticsManager by passing every call and its arguments unchanged to the matching
 * static MobclickAgent method, and keeps no state of its own. onPause, onResume and onEvent need a
 * Context, while the page methods take only the page name.
 */
package statistics.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import statistics.StatisticsManager;

public class UmengStatisticsManager implements StatisticsManager{
    @Override
    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    @Override
    public void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    @Override
    public void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    @Override
    public void openActivityDurationTrack(boolean enabled) {
        MobclickAgent.openActivityDurationTrack(enabled);
    }
}
