package com.privetix.protocol.jallevo.data;

/**
 * An idol in the hot-sale list: account id and nickname.
 */
public class HotPeople {
    private String bid;
    private String nickName;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
