/*
 * Contract for objects that can render themselves as a JSONObject.
 */
package cn.ellenor.adsdk;

import org.json.JSONObject;

public interface JsonConvertible {
    JSONObject toJSON();
}
