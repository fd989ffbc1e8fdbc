/*
 * Keeps a VIP account's state in memory. onLogin sets the identity fields and all four VIP values
 * at once, and onLogout resets the strings to null and the numbers to 0. Email and nickname can
 * change only while logged in. The concrete class also has an expiry setter that bypasses the
 * login flag.
 */
package account.model.impl;

import account.model.VipAccount;

public class VipAccountImpl implements VipAccount {
    private boolean logined =false;
    /**
     * Until the first login these int and long fields hold 0, the same values that onLogout writes
     * back.
     */
    private int vipLevel;
    private int vipDuration;
    private int vipStatus;
    private long vipExpireTime;
    private String bid = null;
    private String uid = null;
    private String head = null;
    private String email = null;
    private String nickname = null;

    @Override
    public String getBId() {
        return bid;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getHead() {
        return head;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public int getVipDuration() {
        return vipDuration;
    }

    @Override
    public long getVipExpireTime() {
        return vipExpireTime;
    }

    @Override
    public int getVipLevel() {
        return vipLevel;
    }

    @Override
    public int getVipStatus() {
        return vipStatus;
    }

    @Override
    public boolean isLogined() {
        return logined;
    }

    @Override
    public void onLogin(String bid, String uid, String nickname, String head, int iVipStatus, int iVipLevel, int iVipDuration, long lVipExpireTime) {
        this.bid = bid;
        this.uid = uid;
        this.nickname = nickname;
        this.logined = true;
        this.head = head;
        // Email is reset on each login and stays null until onModifyEmail is called while logged
        // in.
        this.email = null;
        // The VIP values are copied as given, with no range checks, so a negative level or a past
        // expiry is stored unchanged.
        this.vipStatus = iVipStatus;
        this.vipLevel = iVipLevel;
        this.vipDuration = iVipDuration;
        this.vipExpireTime = lVipExpireTime;
    }

    @Override
    public void onLogout() {
        this.logined = false;
        this.bid = null;
        this.uid = null;
        this.nickname = null;
        this.head = null;
        this.email = null;
        // Zeroing the VIP values makes a logged-out account read like one that has never logged
        // in.
        this.vipStatus = 0;
        this.vipDuration = 0;
        this.vipLevel = 0;
        this.vipExpireTime = 0;
    }

    @Override
    public void onModifyEmail(String email) {
            // Updates while logged out are ignored, so nothing repopulates the cleared fields
            // before the next onLogin.
            if(logined){
                this.email = email;
            }
    }

    @Override
    public void onModifyName(String name) {
        // A rename is dropped unless the account is logged in.
        if(logined){
            this.nickname = name;
        }
    }

    /**
     * This setter is not part of VipAccount and does not check the login flag, so it changes the
     * expiry even while logged out. The next onLogin or onLogout overwrites the value.
     */
    public void setVipExpireTime(long lVipExpireTime) {
        this.vipExpireTime = lVipExpireTime;
    }
}
