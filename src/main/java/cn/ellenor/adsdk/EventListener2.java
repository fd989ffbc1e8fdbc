package cn.ellenor.adsdk;

import org.json.JSONObject;

/**
 * Receives the SDK's init events and the device reports it sends.
 */
public interface EventListener2 extends EventListener {

    void onReport(JSONObject report);
}
