package cn.ellenor.os.converter;

import org.json.JSONObject;

import cn.ellenor.os.model.ClickInfo;
import cn.ellenor.os.util.AppUtils;

/**
 * Stores a ClickInfo (touch down/up and location) in one text column, as a JSON object.
 */
public class TouchConverter {

    public String serializeTouch(ClickInfo info) {
        if (info == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("down_x", info.getDown_x());
            json.put("down_y", info.getDown_y());
            json.put("up_x", info.getUp_x());
            json.put("up_y", info.getUp_y());
            json.put("lat", info.getLat());
            json.put("lon", info.getLon());
            return json.toString();
        } catch (Exception e) {
            AppUtils.logException(e, 100);
            return null;
        }
    }

    public ClickInfo parseTouch(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            ClickInfo info = new ClickInfo();
            info.setDown_x((float) json.optDouble("down_x"));
            info.setDown_y((float) json.optDouble("down_y"));
            info.setUp_x((float) json.optDouble("up_x"));
            info.setUp_y((float) json.optDouble("up_y"));
            info.setLat((float) json.optDouble("lat"));
            info.setLon((float) json.optDouble("lon"));
            return info;
        } catch (Exception e) {
            AppUtils.logException(e, 100, text);
            return null;
        }
    }
}
