/*
 * Read-only view of an account's identifiers, contact and display fields, and login state.
 */
package account.model;

public interface AccountProfile {
    String getBid();
    String getEmail();
    String getNickname();
    String getThumb();
    boolean isLogined();
}
