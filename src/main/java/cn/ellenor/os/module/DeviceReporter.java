package cn.ellenor.os.module;

import android.content.Context;
import android.text.TextUtils;

import cn.ellenor.adsdk.AdSdkCore;
import cn.ellenor.adsdk.AppInfo;
import cn.ellenor.adsdk.IndexedLabel;
import cn.ellenor.os.model.ApiResponse;
import cn.ellenor.os.model.DeviceInfo;
import cn.ellenor.os.model.EncryptedRequest;
import cn.ellenor.os.model.LogConfig;
import cn.ellenor.os.model.ModuleCheck;
import cn.ellenor.os.model.ModuleInfo;
import cn.ellenor.os.util.AppUtils;
import cn.ellenor.os.util.JsonMapper;
import cn.ellenor.os.util.Logger2;
import cn.ellenor.os.util.PreferenceStore;

import org.json.JSONObject;

public class DeviceReporter {
    private static final String PREFIX = "RRS_";

    public DeviceReporter() {
    }

    public static ApiResponse sendEncryptedRequest(String reportApiUrl, String deviceJson) throws Exception {
        EncryptedRequest encryptedRequest = new EncryptedRequest(AdSdkCore.app_id, deviceJson);
        encryptedRequest.encryptData();
        ApiResponse reqResponse = new ApiResponse();
        reqResponse.setData(encryptedRequest.getData());
        reqResponse.setTs(encryptedRequest.getTs());
        AppUtils.logEvent(525, reqResponse.decryptData());
        String rrsRequest = JsonMapper.toJson(encryptedRequest).toString();
        AppUtils.logEvent(526, rrsRequest);
        String rrsResponse = NetworkApi.postJson(reportApiUrl, rrsRequest);
        AppUtils.logEvent(527, rrsResponse);
        JSONObject jsonResponse = new JSONObject(rrsResponse);
        return JsonMapper.fromJson(jsonResponse, ApiResponse.class);
    }

    public static void reportDeviceWithRetry(int retryCount, boolean reportAppInfo, AppInfo appInfo, IndexedLabel counter) {
        if(retryCount <= 0) {
            retryCount = 1;
        }

        StringBuffer lastError = new StringBuffer();
        int i = 1;

        while (true) {
            try {
                JSONObject deviceJson = JsonMapper.toJson(reportAppInfo?DeviceInfo.create2(appInfo):DeviceInfo.create(counter));

                AdSdkCore.sdkl.onReport(deviceJson);
                ApiResponse rrsResponse = DeviceReporter.sendEncryptedRequest(String.format("%s/api/DeviceReport.ashx", new Object[]{"http://sdk.reporting.example"}), deviceJson.toString());
                if(rrsResponse.isSuccess()) {
                    if(reportAppInfo) {
                        return;
                    }

                    AdSdkCore.il.onInitEvent(105);
                    if(TextUtils.isEmpty(rrsResponse.getData())) {
                        AppUtils.logCode(528);
                        return;
                    }

                    String responseBody = rrsResponse.decryptData();
                    LogConfig logConfig = JsonMapper.fromJson(new JSONObject(responseBody), LogConfig.class);
                    if(!TextUtils.isEmpty(logConfig.getDomain())) {
                        AppUtils.logEvent(529, logConfig.getDomain());
                        PreferenceStore.getInstance((Context)null).putString("domain_bak", logConfig.getDomain());
                    }

                    if(!TextUtils.isEmpty(logConfig.getEntry())) {
                        AppUtils.logEvent(530, logConfig.getEntry());
                        PreferenceStore.getInstance((Context)null).putString("entry", logConfig.getEntry());
                    }

                    if(!TextUtils.isEmpty(logConfig.getDentry())) {
                        AppUtils.logEvent(531, logConfig.getDentry());
                        PreferenceStore.getInstance((Context)null).putString("d_entry", logConfig.getDentry());
                    }

                    if(logConfig.getInterval() != 0) {
                        PreferenceStore.getInstance((Context)null).putInt("devlogin_interval", logConfig.getInterval());
                    }

                    if(logConfig.getLogLevel() != null) {
                        Logger2.level = logConfig.getLogLevel();
                    }

                    return;
                }

                AdSdkCore.il.onInitEvent(106);
                AppUtils.logCode(100, rrsResponse.getMessage());
                // a rejected report is not retried, only delayed
                Thread.sleep(10000L);
            } catch (Exception e) {
                lastError.append(e.getMessage() != null?e.getMessage():"null; ");
                AdSdkCore.il.onInitEvent(108, e.getMessage());
                AppUtils.logException(e, 100, new Object[0]);

                try {
                    Thread.sleep(5000L);
                    ++i;
                } catch (Exception ignored) {
                }

                if (i < retryCount) {
                    continue;
                }
            }

            return;
        }
    }

    public static ModuleInfo fetchConfig(String url, int retryCount) {
        if(retryCount <= 0) {
            retryCount = 1;
        }

        int i = 1;

        while (true) {
            try {
                ApiResponse rrsResponse = sendEncryptedRequest(url, JsonMapper.toJson(ModuleCheck.create()).toString());
                if(rrsResponse.isSuccess()) {
                    if(TextUtils.isEmpty(rrsResponse.getData())) {
                        return null;
                    }

                    String rrsResponseBody = rrsResponse.decryptData();
                    JSONObject configObj = new JSONObject(rrsResponseBody);
                    return JsonMapper.fromJson(configObj, ModuleInfo.class);
                }

                AppUtils.logCode(100, rrsResponse.getMessage());
            } catch (Exception e) {
                AppUtils.logException(e, 100, new Object[0]);

                try {
                    Thread.sleep(5000L);
                } catch (Exception ignored) {
                }

                AppUtils.logEvent(532, i);
                if (++i < retryCount) {
                    continue;
                }
            }

            return null;
        }
    }
}
