/*
 * Static getters that return notification and view resource ids taken from the AppResources
 * constants.
 */
package cn.ellenor.os.util;

import cn.ellenor.adsdk.AppResources;

public class ResIds {
    public static int getAdMaxNotiAdExternalId() {
        return AppResources.NotificationIds.ad_max_noti_ad_external;
    }

    public static int getTitleSmallId() {
        return AppResources.ViewIds.tv_title_s_small;
    }

    public static int getTextSmallId() {
        return AppResources.ViewIds.tv_text_s_small;
    }

    public static int getTimeId() {
        return AppResources.ViewIds.tv_time;
    }

    public static int getMainImageSmallId() {
        return AppResources.ViewIds.iv_main_s_small;
    }

}
