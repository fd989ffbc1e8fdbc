package app.account.response;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the account API's answer {"code":0,"msg":…,"data":…}: the data as the asked type, or null
 * when the code is not 0 or there is no data.
 */
public final class ResponseParser {
    private static final Gson GSON = new Gson();

    private ResponseParser() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getData(String response, Class<T> type) throws JSONException {
        JSONObject json = new JSONObject(response);
        if (json.optInt("code", -1) != 0 || json.isNull("data")) {
            return null;
        }
        Object data = json.get("data");
        if (type == String.class) {
            return (T) String.valueOf(data);
        }
        if (type == JSONObject.class || type == JSONArray.class) {
            return type.isInstance(data) ? (T) data : null;
        }
        return GSON.fromJson(data.toString(), type);
    }
}
