/*
 * Implements EventListener2 with empty bodies, so init events and reports are accepted and
 * dropped.
 */
package cn.ellenor.adsdk;

import org.json.JSONObject;

public class NoopListener implements EventListener2 {

    @Override
    public void onInitEvent(int code, Object... args) {

    }

    @Override
    public void onReport(JSONObject event) {

    }
}
