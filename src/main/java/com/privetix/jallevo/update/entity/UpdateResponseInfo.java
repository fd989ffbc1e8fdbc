package com.privetix.jallevo.update.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A newer version offered by the update server: its code and name, the APK url, the release notes
 * (html) and whether it is forced (force == 1).
 */
public class UpdateResponseInfo implements Parcelable {
    private int versionCode;
    private String versionName;
    private String url;
    private String html;
    private int force;

    public UpdateResponseInfo() {
    }

    public static UpdateResponseInfo fromJson(JSONObject json) {
        UpdateResponseInfo info = new UpdateResponseInfo();
        info.versionCode = json.optInt("versionCode");
        info.versionName = json.optString("versionName");
        info.url = json.optString("url");
        info.html = json.optString("html");
        info.force = json.optInt("force");
        return info;
    }

    protected UpdateResponseInfo(Parcel in) {
        versionCode = in.readInt();
        versionName = in.readString();
        url = in.readString();
        html = in.readString();
        force = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeString(url);
        dest.writeString(html);
        dest.writeInt(force);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateResponseInfo> CREATOR = new Creator<UpdateResponseInfo>() {
        @Override
        public UpdateResponseInfo createFromParcel(Parcel in) {
            return new UpdateResponseInfo(in);
        }

        @Override
        public UpdateResponseInfo[] newArray(int size) {
            return new UpdateResponseInfo[size];
        }
    };

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getHtml() {
        return html;
    }

    public int getForce() {
        return force;
    }
}
