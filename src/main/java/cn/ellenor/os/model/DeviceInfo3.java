/*
 * Plain holder of six strings: a device id exposed as deviceid, and five values exposed as msg1 to
 * msg5.
 */
package cn.ellenor.os.model;

import cn.ellenor.adsdk.ExposedName;

public class DeviceInfo3 {

    @ExposedName("deviceid")
    private String deviceId;
    @ExposedName("msg1")
    private String msg1;
    @ExposedName("msg2")
    private String msg2;
    @ExposedName("msg3")
    private String msg3;
    @ExposedName("msg4")
    private String msg4;
    @ExposedName("msg5")
    private String msg5;

    /**
     * The deviceId field is read and written through getDid and setDid rather than getDeviceId,
     * while its exposed name stays deviceid.
     */
    public String getDid() {
        return deviceId;
    }

    public String getMsg1() {
        return msg1;
    }

    public String getMsg2() {
        return msg2;
    }

    public String getMsg3() {
        return msg3;
    }


    public String getMsg4() {
        return msg4;
    }

    public String getMsg5() {
        return msg5;
    }

    public void setDid(String did) {
        this.deviceId = did;
    }

    public void setMsg1(String msg1) {
        this.msg1 = msg1;
    }

    public void setMsg2(String msg2) {
        this.msg2 = msg2;
    }

    public void setMsg3(String msg3) {
        this.msg3 = msg3;
    }

    public void setMsg4(String msg4) {
        this.msg4 = msg4;
    }

    public void setMsg5(String msg5) {
        this.msg5 = msg5;
    }
}
