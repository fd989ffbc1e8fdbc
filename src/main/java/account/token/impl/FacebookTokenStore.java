/*
 * Token store kept in its own preference file; all of its logic comes from BaseTokenStore.
 */
package account.token.impl;

import javax.inject.Inject;

public class FacebookTokenStore extends BaseTokenStore {

    @Inject
    public FacebookTokenStore() {

    }

    @Override
    protected String getPrefsName() {
        return "goplay_3rd_account_facebook";
    }
}
