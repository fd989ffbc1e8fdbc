/*
 * Token store with its own preference file; all of its behaviour is inherited from BaseTokenStore.
 */
package account.token.impl;

import javax.inject.Inject;

public class TwitterTokenStore extends BaseTokenStore {

    @Inject
    public TwitterTokenStore() {

    }

    @Override
    protected String getPrefsName() {
        return "goplay_3rd_account_twitter";
    }
}
