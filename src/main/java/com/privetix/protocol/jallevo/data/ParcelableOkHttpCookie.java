package com.privetix.protocol.jallevo.data;

import android.os.Parcel;
import android.os.Parcelable;

import okhttp3.Cookie;

/**
 * An OkHttp cookie that can travel in a Parcel (inside LoginData).
 */
public class ParcelableOkHttpCookie implements Parcelable {
    private final Cookie cookie;

    public ParcelableOkHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    protected ParcelableOkHttpCookie(Parcel in) {
        Cookie.Builder builder = new Cookie.Builder()
                .name(in.readString())
                .value(in.readString());
        long expiresAt = in.readLong();
        String domain = in.readString();
        String path = in.readString();
        boolean secure = in.readInt() != 0;
        boolean httpOnly = in.readInt() != 0;
        boolean hostOnly = in.readInt() != 0;
        boolean persistent = in.readInt() != 0;
        if (persistent) {
            builder.expiresAt(expiresAt);
        }
        if (hostOnly) {
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        builder.path(path);
        if (secure) {
            builder.secure();
        }
        if (httpOnly) {
            builder.httpOnly();
        }
        cookie = builder.build();
    }

    public Cookie getCookie() {
        return cookie;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cookie.name());
        dest.writeString(cookie.value());
        dest.writeLong(cookie.expiresAt());
        dest.writeString(cookie.domain());
        dest.writeString(cookie.path());
        dest.writeInt(cookie.secure() ? 1 : 0);
        dest.writeInt(cookie.httpOnly() ? 1 : 0);
        dest.writeInt(cookie.hostOnly() ? 1 : 0);
        dest.writeInt(cookie.persistent() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelableOkHttpCookie> CREATOR = new Creator<ParcelableOkHttpCookie>() {
        @Override
        public ParcelableOkHttpCookie createFromParcel(Parcel in) {
            return new ParcelableOkHttpCookie(in);
        }

        @Override
        public ParcelableOkHttpCookie[] newArray(int size) {
            return new ParcelableOkHttpCookie[size];
        }
    };
}
