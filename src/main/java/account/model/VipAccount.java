/*
 * Account contract that adds VIP status, level, duration and expiry to the usual identity fields.
 * All of these values arrive together through onLogin, and onLogout clears them.
 */
package account.model;

public interface VipAccount {
    String getBId();

    String getEmail();

    String getHead();

    String getNickname();

    String getUid();

    int getVipDuration();

    long getVipExpireTime();

    int getVipLevel();

    int getVipStatus();

    boolean isLogined();

    /**
     * The last four values are the only way this interface sets VIP data; it has no separate VIP
     * setters.
     */
    void onLogin(String bid, String uid, String nickname, String head, int iVipStatus, int iVipLevel, int iVipDuration, long lVipExpireTime);

    void onLogout();

    void onModifyEmail(String email);

    void onModifyName(String name);
}
