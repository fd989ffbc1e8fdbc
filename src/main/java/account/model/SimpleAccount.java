/*
 * Account contract that pairs getters for identity and profile fields with the login, logout and
 * field-update events that change them.
 */
package account.model;

public interface SimpleAccount {

    String getBId();

    String getEmail();

    String getHead();

    String getNickname();

    String getUid();

    boolean isLogined();

    void onLogin(String aId, String uid, String nickname, String head);

    void onLogout();

    void onModifyEmail(String email);

    void onModifyName(String name);
}
