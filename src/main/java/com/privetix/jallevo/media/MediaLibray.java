/*
 * Holds process-wide static state for the media library: the application, the package context, the
 * dependency graph and a Resource helper, all set by initialize. The getters read these statics,
 * so initialize must run before them. getHostPackageName, and getApplicationInfo when not
 * attached, dereference the stored application. When attached to a host environment, package
 * information comes from the host instead of the application. The class also stores the result of
 * a screenshot-based colour-format probe and forwards the suggested recording level from the CPU
 * helper.
 */
package com.privetix.jallevo.media;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import com.privetix.addonsdk.api.HostEnvironment;
import com.privetix.jallevo.common.ConvContext;
import com.privetix.jallevo.common.SystemPropertyProvider;
import com.privetix.jallevo.media.cpumark.DeviceCPU;
import com.privetix.jallevo.media.module.DaggerMediaComponent;
import com.privetix.jallevo.media.module.MediaComponent;
import com.privetix.jallevo.media.module.MediaModule;
import com.privetix.jallevo.media.rm.ResourceHelper;
import com.privetix.jallevo.media.util.Constants;
import com.privetix.jallevo.media.whitelist.DeviceWhiteList;

import app.core.system.props.LegacySystemPropertyProvider;
import app.component.GlobalComponentHolder;

import java.io.IOException;

public class MediaLibray {

    private static final String TAG = MediaLibray.class.getSimpleName();
    public static MediaComponent mediaComponent;
    private static Application sApp;

    // 插件的context
    private static Context sPackageContext;
    private static Resource sResource;
    /**
     * Result of the last colour-format probe, read by isColorFormatChecked; it stays 0 until
     * getScreenColorFormat stores a value.
     */
    private static int mColorFormat;

    public static String getAddonPackageName() {
        return getApplicationInfo().packageName;
    }

    public static Application getApp() {
        return sApp;
    }

    /**
     * Used by getAddonPackageName, so the addon name is the host-supplied package when attached
     * and the application's own package otherwise.
     */
    public static ApplicationInfo getApplicationInfo() {
        if (isAttached()) {
            return HostEnvironment.getPackageInfo();
        } else {
            return getApp().getApplicationInfo();
        }
    }

    public static ConvContext getConvContext() {
        return ConvContext.getInstance();
    }

    public static String getHostPackageName() {
        return getApp().getPackageName();
    }

    public static MediaComponent getMediaComponent() {
        return mediaComponent;
    }

    public static Context getPackageContext() {
        return sPackageContext;
    }

    public static Resource getResource() {
        return sResource;
    }

    /**
     * 通过截屏判断颜色格式
     */
    public static void getScreenColorFormat() {
        ScreenShot screenshot = null;
        try {
            screenshot = new ScreenShot();
            // The probe runs only if open succeeds. close sits in finally, so it runs even when
            // the probe throws. An IOException from any of these steps is printed and leaves
            // mColorFormat at its previous value.
            screenshot.open();
            try {
                screenshot.getScreenColorFormat();
                mColorFormat = screenshot.isColorFormatChecked();
            } finally {
                screenshot.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备建议的录屏等级
     */
    public static final int getSuggestRecordLevel() {
        // Reads the CPU singleton, whose info is requested at the end of initialize.
        return DeviceCPU.getInstance().getSuggestLevel();
    }

    public static void initialize(Application app, Context pcontext, boolean jit) {
        Log.i(TAG, "initialise begin");
        // These must be set first: getAddonPackageName below reads sApp when not attached, and the
        // later helpers take the package context.
        sApp = app;
        sPackageContext = pcontext;

        mediaComponent = DaggerMediaComponent.builder()
                .privetixGlobalComponent(GlobalComponentHolder.getPrivetixGlobalComponent())
                .mediaModule(new MediaModule(pcontext))
                .build();
        AVParameters.CreateQualArray(sPackageContext, MediaLibray.getAddonPackageName());
        Log.d("xxxx", " ConvContext.initialize");
        // Resource's logo paths read ConvContext's files directory, so they depend on this call
        // having run.
        ConvContext.initInstance(sPackageContext);
        Log.d("xxxx", " ConvContext.initialize_success");
        Constants.loadFromContext(pcontext, "", "addon");
        sResource = new Resource();
        sResource.setup(pcontext, jit);
        Tools.initInstance(sPackageContext, jit);
        DeviceWhiteList.initialize(sPackageContext);
        DeviceCPU.getInstance().requestCpuInfo();
        Log.i(TAG, "initialise end11111");
    }

    public static boolean isAttached() {
        return HostEnvironment.isAttached();
    }

    public static boolean isColorFormatChecked() {
        // Only a positive stored result counts, so the initial 0 and any non-positive value read
        // as unchecked.
        return mColorFormat > 0;
    }

    public static class Resource {
        public String getCameraLogo_privetix() {
            // Always the file with the 2 suffix in ConvContext's files directory, whatever the
            // device.
            return ConvContext.getInstance().getFilesDir() + "/privetix2.png";
        }

        /**
         * YunOS and ColorOS devices get privetix.png, and others get privetix2.png from API 21 up. Above
         * API 25 properties are read through SystemPropertyProvider, otherwise through the legacy
         * provider.
         */
        public String getLogo_privetix() {
            try {
                if (Build.VERSION.SDK_INT > 25) {
                    if (SystemPropertyProvider.newInstance().containsKey("ro.yunos.device.cpu")) {
                        return ConvContext.getInstance().getFilesDir() + "/privetix.png";
                    } else if (SystemPropertyProvider.newInstance().getProperty("ro.rom.different.version", "unknown").contains("ColorOS") ) {
                        return ConvContext.getInstance().getFilesDir() + "/privetix.png";
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        return ConvContext.getInstance().getFilesDir() + "/privetix2.png";
                    }
                } else {
                    if (LegacySystemPropertyProvider.newInstance().containsKey("ro.yunos.device.cpu")) {
                        return ConvContext.getInstance().getFilesDir() + "/privetix.png";
                    }else if (LegacySystemPropertyProvider.newInstance().getProperty("ro.rom.different.version", "unknown").contains("ColorOS") ) {
                        return ConvContext.getInstance().getFilesDir() + "/privetix.png";
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        return ConvContext.getInstance().getFilesDir() + "/privetix2.png";
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Reached only on API 20 or below with neither property matching, or after an
            // IOException. Then the API level alone picks the file, so below API 21 the plain file
            // is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return ConvContext.getInstance().getFilesDir() + "/privetix2.png";
            } else {
                return  ConvContext.getInstance().getFilesDir() + "/privetix.png";
            }
        }

        public void setup(Context pcontext, boolean jit) {
            // Delegates to ResourceHelper with the package context and the jit flag that
            // initialize passes in.
            ResourceHelper.setupResources(pcontext, jit);
        }
    }

}
