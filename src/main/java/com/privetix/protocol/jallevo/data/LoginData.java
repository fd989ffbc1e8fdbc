package com.privetix.protocol.jallevo.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A login result passed between host and addon: the account, its VIP state and counts, and the
 * session cookies and token.
 */
public class LoginData implements Parcelable {
    public boolean isSuccess;
    public String bid;
    public String email;
    public String thumb;
    public String nickname;
    public int vipStatus;
    public int vipLevel;
    public int vipDuration;
    public long vipExpireTime;
    public int fansCount;
    public int idolCount;
    public int bookCount;
    public int cardCount;
    public String phone;
    public int firstLogin;
    public int gender;
    public ParcelableOkHttpCookie[] cookies;
    public String token;
    public String openid;
    public String type;

    public LoginData() {
    }

    protected LoginData(Parcel in) {
        isSuccess = in.readInt() != 0;
        bid = in.readString();
        email = in.readString();
        thumb = in.readString();
        nickname = in.readString();
        vipStatus = in.readInt();
        vipLevel = in.readInt();
        vipDuration = in.readInt();
        vipExpireTime = in.readLong();
        fansCount = in.readInt();
        idolCount = in.readInt();
        bookCount = in.readInt();
        cardCount = in.readInt();
        phone = in.readString();
        firstLogin = in.readInt();
        gender = in.readInt();
        cookies = in.createTypedArray(ParcelableOkHttpCookie.CREATOR);
        token = in.readString();
        openid = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isSuccess ? 1 : 0);
        dest.writeString(bid);
        dest.writeString(email);
        dest.writeString(thumb);
        dest.writeString(nickname);
        dest.writeInt(vipStatus);
        dest.writeInt(vipLevel);
        dest.writeInt(vipDuration);
        dest.writeLong(vipExpireTime);
        dest.writeInt(fansCount);
        dest.writeInt(idolCount);
        dest.writeInt(bookCount);
        dest.writeInt(cardCount);
        dest.writeString(phone);
        dest.writeInt(firstLogin);
        dest.writeInt(gender);
        dest.writeTypedArray(cookies, flags);
        dest.writeString(token);
        dest.writeString(openid);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginData> CREATOR = new Creator<LoginData>() {
        @Override
        public LoginData createFromParcel(Parcel in) {
            return new LoginData(in);
        }

        @Override
        public LoginData[] newArray(int size) {
            return new LoginData[size];
        }
    };
}
