/*
 * Contract for a stored login token with an expiry time; isLogined combines the two.
 */
package account.token;

public interface TokenStore {
    long getExpires();
    String getToken();
    boolean isLogined();
    void onLogin(String token, long expires);
    void onLogout();

}
