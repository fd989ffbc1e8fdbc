/*
 * Holds one account's state in memory. onLogin fills the identity fields and sets the logged-in
 * flag, and onLogout clears all of them. The modify methods take effect only while logged in.
 * Nothing is persisted, so the state lasts only as long as this instance.
 */
package account.model.impl;

import account.model.SimpleAccount;

public class SimpleAccountImpl implements SimpleAccount {
    private boolean logined = false;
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
    public boolean isLogined() {
        return logined;
    }

    @Override
    public final void onLogin(String aId, String uid, String nickname, String head) {
        // The first parameter is stored as the value that getBId returns.
        bid = aId;
        this.uid = uid;
        this.nickname = nickname;
        logined = true;
        this.head = head;
        // Email is cleared on every login, so it stays null until onModifyEmail is called after
        // the login.
        this.email = null;
    }

    @Override
    public void onLogout() {
        logined = false;
        bid = null;
        uid = null;
        nickname = null;
        head = null;
        email = null;
    }

    @Override
    public void onModifyEmail(String email) {
        // Changes made while logged out are dropped silently, so the fields that onLogout cleared
        // stay null until the next login.
        if (logined) {
            this.email = email;
        }
    }

    @Override
    public void onModifyName(String name) {
        // Like onModifyEmail, a rename before login or after logout has no effect.
        if (logined) {
            this.nickname = name;
        }
    }
}
