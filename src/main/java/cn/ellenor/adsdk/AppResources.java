package cn.ellenor.adsdk;

import com.privetix.jallevo.R;

/**
 * Ids of the SDK's resources.
 */
public final class AppResources {

    public static final class NotificationIds {
        public static final int ad_max_noti_ad_external = R.id.ad_max_noti_ad_external;
    }

    public static final class ViewIds {
        public static final int tv_title_s_small = R.id.tv_title_s_small;
        public static final int tv_text_s_small = R.id.tv_text_s_small;
        public static final int tv_time = R.id.tv_time;
        public static final int iv_main_s_small = R.id.iv_main_s_small;
    }
}
