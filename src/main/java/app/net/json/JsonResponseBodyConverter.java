/*
 * Normalizes a JSON reply before a Gson TypeAdapter parses it: the body is read as a string, its
 * code, msg and data are picked out, and a new object with only those three fields is built and
 * parsed. An empty body becomes code -1 with the empty-response message. Any failure is rethrown
 * as a RuntimeException carrying only the message, and the body is closed in every case.
 */
package app.net.json;

import android.text.TextUtils;

import app.net.ApiConstants;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final TypeAdapter<T> adapter;

    public JsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    private String buildErrorJson(int code, String errorMessage) {
        return buildJson(code, errorMessage, null);
    }

    // data is inserted as JSON (a string data quoted); the message is quoted and escaped, or null
    private String buildJson(int code, String errorMessage, String data) {
        return "{\"" + ApiConstants.JsonKeys.CODE + "\":" + code
                + ", \"" + ApiConstants.JsonKeys.MESSAGE + "\":" + (errorMessage == null ? "null" : JSONObject.quote(errorMessage))
                + ", \"" + ApiConstants.JsonKeys.DATA + "\":" + data + "}";
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            String responseContent = value.string();
            if (TextUtils.isEmpty(responseContent)) {
                return adapter.fromJson(buildErrorJson(ApiConstants.ResultCode.EMPTY_RESPONSE, ApiConstants.ErrorMessages.EMPTY_RESPONSE));
            }

            JSONObject jsonObject = new JSONObject(responseContent);
            // A missing or unconvertible code becomes -1; for example {"msg":"x"} is rebuilt as
            // code -1, msg "x", data null.
            int code = jsonObject.optInt(ApiConstants.JsonKeys.CODE, ApiConstants.ResultCode.EMPTY_RESPONSE);
            String msg = jsonObject.optString(ApiConstants.JsonKeys.MESSAGE, null);
            Object data = jsonObject.opt(ApiConstants.JsonKeys.DATA);
            // String data is re-quoted so it stays a JSON string, objects and arrays are
            // re-serialized with toString, and absent data becomes the literal null. Any field
            // other than code, msg and data is dropped.
            String dt = data instanceof String ? JSONObject.quote((String) data) : (data == null ? null : data.toString());

            return adapter.fromJson(buildJson(code, msg, dt));

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        } finally {
            value.close();
        }
    }
}
