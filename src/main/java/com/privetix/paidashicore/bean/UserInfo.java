package com.privetix.paidashicore.bean;

import account.model.AccountProfile;
import account.model.VipAccount;

/**
 * The signed-in user as the screens read it. Login and VIP state come from the VipAccount that
 * logins and the host keep up to date, so both always agree; the profile details the screens fill
 * in themselves (bound phone, a new thumbnail) are kept here.
 */
public class UserInfo implements AccountProfile {
    private final VipAccount account;
    private String phone;
    private String thumb;
    private int cardCount;
    private int bookCount;
    private int idolCount;
    private int fansCount;

    public UserInfo(VipAccount account) {
        this.account = account;
    }

    @Override
    public boolean isLogined() {
        return account.isLogined();
    }

    @Override
    public String getBid() {
        return account.getBId();
    }

    @Override
    public String getEmail() {
        return account.getEmail();
    }

    @Override
    public String getNickname() {
        return account.getNickname();
    }

    /** A nickname the user changed (the login's account takes it). */
    public void setNickname(String nickname) {
        account.onModifyName(nickname);
    }

    @Override
    public String getThumb() {
        return thumb != null ? thumb : account.getHead();
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getVipStatus() {
        return account.getVipStatus();
    }

    public int getVipLevel() {
        return account.getVipLevel();
    }

    public int getVipDuration() {
        return account.getVipDuration();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The user's works and follow counts, as the login that filled the profile reported them.
     */
    public void setCounts(int cardCount, int bookCount, int idolCount, int fansCount) {
        this.cardCount = cardCount;
        this.bookCount = bookCount;
        this.idolCount = idolCount;
        this.fansCount = fansCount;
    }

    public int getCardCount() {
        return cardCount;
    }

    public int getBookCount() {
        return bookCount;
    }

    public int getIdolCount() {
        return idolCount;
    }

    public int getFansCount() {
        return fansCount;
    }
}
