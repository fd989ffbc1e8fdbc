/*
 * Binds the shared cookie logic to one fixed URL, domain and root path. The injectable no-argument
 * constructor lets the graph create the object before its inherited fields are injected.
 */
package app.cookie.impl;

import javax.inject.Inject;

public class GoplayCookieManager extends BaseCookieManager {

    private static final String URL = "http://x.games.portal.example/xx";
    private static final String DOMAIN = "games.portal.example";
    private static final String PATH = "/";

    @Inject
    public GoplayCookieManager() {

    }

    @Override
    public String getURl() {
        return URL;
    }

    @Override
    public String getPATH() {
        return PATH;
    }

    @Override
    public String getDOMAIN() {
        return DOMAIN;
    }

}
