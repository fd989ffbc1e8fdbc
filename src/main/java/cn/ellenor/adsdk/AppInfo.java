package cn.ellenor.adsdk;

/**
 * A result code with its message, sent with an app-info report.
 */
public class AppInfo {
    private int code;
    private String msg;

    public AppInfo() {
    }

    public AppInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
