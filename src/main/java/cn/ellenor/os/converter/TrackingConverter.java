package cn.ellenor.os.converter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import cn.ellenor.os.model.Tracking;
import cn.ellenor.os.util.AppUtils;
import cn.ellenor.os.util.JsonMapper;

/**
 * Stores a list of Tracking in one text column, as a JSON array of their JSON forms.
 */
public class TrackingConverter {

    public String serializeTracking(List<Tracking> trackings) {
        if (trackings == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (Tracking tracking : trackings) {
            array.put(tracking.toJSON());
        }
        return array.toString();
    }

    /**
     * Null or unreadable text gives null.
     */
    public List<Tracking> parseTracking(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject holder = new JSONObject();
            holder.put("t", new JSONArray(text));
            return JsonMapper.optList("t", holder, Tracking.class);
        } catch (Exception e) {
            AppUtils.logException(e, 100, text);
            return null;
        }
    }
}
