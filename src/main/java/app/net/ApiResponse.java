/*
 * Generic envelope for a JSON API reply, which Gson fills through @SerializedName from the code,
 * data and msg keys in ApiConstants. The helpers report success when code equals 0, whether data
 * is null, and whether msg is null or empty.
 */
package app.net;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<D> {
    @SerializedName(ApiConstants.JsonKeys.CODE)
    private int code;
    @SerializedName(ApiConstants.JsonKeys.DATA)
    private D data;
    @SerializedName(ApiConstants.JsonKeys.MESSAGE)
    private String msg;

    public int getCode() {
        return code;
    }

    public D getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isCodeOk() {
        return code == ApiConstants.ResultCode.OK;
    }

    public boolean isEmptyData() {
        return data == null;
    }

    public boolean isEmptyMsg() {
        return TextUtils.isEmpty(msg);
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(D data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
