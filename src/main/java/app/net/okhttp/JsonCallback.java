package app.net.okhttp;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.okhttp2.StringResponseHandler;

public abstract class JsonCallback extends StringResponseHandler {
    /**
     * onSuccess 回调方法
     *
     * @param json 返回的 json 对象
     */
    public abstract void onSuccess(JSONObject json);

    /**
     * onSuccess 回调方法
     *
     * @param text 返回的文本
     */
    @Override
    public void onSuccess(String text) {
        // Text that is not a JSON object is reported as onFailure(0, message), not onSuccess.
        try {
            onSuccess(new JSONObject(text));
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(0, e.getLocalizedMessage());
        }
    }
}
