/*
 * Token store that uses a separate preference file and inherits all token handling from
 * BaseTokenStore.
 */
package account.token.impl;

import javax.inject.Inject;

public class GoogleTokenStore extends BaseTokenStore {

    @Inject
    public GoogleTokenStore() {

    }

    @Override
    protected String getPrefsName() {
        return "goplay_3rd_account_google";
    }
}
