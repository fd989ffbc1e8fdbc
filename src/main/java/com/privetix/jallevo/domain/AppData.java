package com.privetix.jallevo.domain;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;

import com.privetix.recorder.PaiApplication;

import app.core.base.util.DeveloperOptionsUtils;

/**
 * The app's settings, kept in the "appData" preferences (the same file the splash writes its start
 * flags to). A run is the first one when the stored version code differs from the installed one;
 * that is decided once, when this object is made (at the app's start, before the splash). The splash
 * sees the first run too and records it by storing the channel: the installed version is stored then.
 * One AppData per application.
 */
public class AppData implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String PREFS_NAME = "appData";

    private static final String KEY_VERSION_CODE = "versionCode";
    private static final String KEY_CHANNEL = "Channel";
    private static final String KEY_SHARE_VERSION = "shareVersion";
    private static final String KEY_HAS_SHARED = "hasShared";
    private static final String KEY_RECORDER_LEVEL = "recorderSettingLevel";
    private static final String KEY_SUGGEST_LEVEL = "suggestLevel";
    private static final String KEY_VIP_RECORD_LEVEL = "vipRecordSettingLevel_";
    private static final String KEY_RECORD_SOUND = "recordSound";
    private static final String KEY_WATER_MARK = "waterMark";
    private static final String KEY_RESET_VIDEO_COLOR = "resetVideoColor";
    private static final String KEY_ENABLE_SHAKE = "enableShake";
    private static final String KEY_HIDE_RECORDER_BAR = "hideRecorderBar";
    private static final String KEY_UPLOAD_ONLY_WIFI = "uploadOnlyWifi";
    private static final String KEY_UPLOAD_LONG_VIDEO = "uploadLongVideo";
    private static final String KEY_VIDEO_SOURCE_TYPE = "videoSourceType";
    private static final String KEY_PROPERTY_PREFIX = "propertyFirstTime_";

    private static volatile AppData instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final int version;
    private final String versionName;
    private final boolean firstTimeRun;

    /**
     * Channel the app was installed from, as the splash stored it.
     */
    public String channel;

    public static AppData getInstance() {
        PaiApplication application = PaiApplication.getApplication();
        if (instance == null || instance.context != application) {
            synchronized (AppData.class) {
                if (instance == null || instance.context != application) {
                    instance = new AppData(application);
                }
            }
        }
        return instance;
    }

    private AppData(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        version = DeveloperOptionsUtils.getVersionCode(context);
        versionName = readVersionName(context);
        firstTimeRun = prefs.getInt(KEY_VERSION_CODE, 0) != version;
        channel = prefs.getString(KEY_CHANNEL, null);
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * The splash stores the channel on a first run: it is the one read from then on, and the run is recorded.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (KEY_CHANNEL.equals(key) && preferences.contains(KEY_CHANNEL)) {
            channel = preferences.getString(KEY_CHANNEL, null);
            preferences.edit().putInt(KEY_VERSION_CODE, version).apply();
        }
    }

    private static String readVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public boolean isFirstTimeRun() {
        return firstTimeRun;
    }

    /**
     * True the first time it is asked for the given property, false from then on.
     */
    public boolean isPropertyFirstTime(String property) {
        String key = KEY_PROPERTY_PREFIX + property;
        if (prefs.getBoolean(key, false)) {
            return false;
        }
        prefs.edit().putBoolean(key, true).apply();
        return true;
    }

    /**
     * The installed version name (shown in settings, kept as the version last shared).
     */
    public String getVersion() {
        return versionName;
    }

    public void setShareVersion(String shareVersion) {
        prefs.edit().putString(KEY_SHARE_VERSION, shareVersion).apply();
    }

    public boolean getHasShared() {
        return prefs.getBoolean(KEY_HAS_SHARED, false);
    }

    public void setHasShared(boolean hasShared) {
        prefs.edit().putBoolean(KEY_HAS_SHARED, hasShared).apply();
    }

    public int getRecorderSettingLevel() {
        return prefs.getInt(KEY_RECORDER_LEVEL, getSuggestLevel());
    }

    public void setRecorderSettingLevel(int level) {
        prefs.edit().putInt(KEY_RECORDER_LEVEL, level).apply();
    }

    /**
     * Keeps the current recording level as the one the VIP user with this bid chose.
     */
    public void setVipRecordSettingLevel(String bid) {
        prefs.edit().putInt(KEY_VIP_RECORD_LEVEL + bid, getRecorderSettingLevel()).apply();
    }

    public int getSuggestLevel() {
        return prefs.getInt(KEY_SUGGEST_LEVEL, 2);
    }

    public boolean isRecordSound() {
        return prefs.getBoolean(KEY_RECORD_SOUND, true);
    }

    public void setRecordSound(boolean recordSound) {
        prefs.edit().putBoolean(KEY_RECORD_SOUND, recordSound).apply();
    }

    public boolean isWaterMark() {
        return prefs.getBoolean(KEY_WATER_MARK, true);
    }

    public void setWaterMark(boolean waterMark) {
        prefs.edit().putBoolean(KEY_WATER_MARK, waterMark).apply();
    }

    /**
     * Stores the flag and keeps it as the choice of the VIP user with this bid.
     */
    public void setWaterMark(boolean waterMark, String bid) {
        prefs.edit().putBoolean(KEY_WATER_MARK, waterMark).putBoolean(KEY_WATER_MARK + "_" + bid, waterMark).apply();
    }

    /**
     * 1 on, 0 off.
     */
    public int isResetVideoColor() {
        return prefs.getInt(KEY_RESET_VIDEO_COLOR, 0);
    }

    public void setResetVideoColor(int resetVideoColor) {
        prefs.edit().putInt(KEY_RESET_VIDEO_COLOR, resetVideoColor).apply();
    }

    /**
     * 1 on, 0 off.
     */
    public int isEnableShake() {
        return prefs.getInt(KEY_ENABLE_SHAKE, 0);
    }

    public void setEnableShake(int enableShake) {
        prefs.edit().putInt(KEY_ENABLE_SHAKE, enableShake).apply();
    }

    public boolean isHideRecorderBar() {
        return prefs.getBoolean(KEY_HIDE_RECORDER_BAR, false);
    }

    public void setHideRecorderBar(boolean hideRecorderBar) {
        prefs.edit().putBoolean(KEY_HIDE_RECORDER_BAR, hideRecorderBar).apply();
    }

    public boolean isUploadOnlyWifi() {
        return prefs.getBoolean(KEY_UPLOAD_ONLY_WIFI, true);
    }

    public void setUploadOnlyWifi(boolean uploadOnlyWifi) {
        prefs.edit().putBoolean(KEY_UPLOAD_ONLY_WIFI, uploadOnlyWifi).apply();
    }

    public boolean isUploadLongVideo() {
        return prefs.getBoolean(KEY_UPLOAD_LONG_VIDEO, false);
    }

    public void setUploadLongVideo(boolean uploadLongVideo) {
        prefs.edit().putBoolean(KEY_UPLOAD_LONG_VIDEO, uploadLongVideo).apply();
    }

    public int getVideoSourceType() {
        return prefs.getInt(KEY_VIDEO_SOURCE_TYPE, 0);
    }

    public void setVideoSourceType(int videoSourceType) {
        prefs.edit().putInt(KEY_VIDEO_SOURCE_TYPE, videoSourceType).apply();
    }
}
