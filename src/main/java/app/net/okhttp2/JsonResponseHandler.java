/*
 * Parses a string response body as a JSON object and passes its "code" field, or -1 when that
 * field is absent or not numeric, with the object to the two-argument onSuccess; text that does
 * not parse goes to onFailure with code 0.
 */
package app.net.okhttp2;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseHandler extends StringResponseHandler {
    @Override
    public void onSuccess(String content) {
        try {
            JSONObject json = new JSONObject(content);

            int code = json.optInt("code", -1);
            onSuccess(code, json);
        } catch (JSONException e) {
            e.printStackTrace();
            this.onFailure(0, e.getLocalizedMessage());
        }
    }

    public abstract void onSuccess(int code, JSONObject json);
}
