/*
 * Binds the shared cookie logic to a second fixed URL, domain and root path. The injectable
 * no-argument constructor lets the graph create the object before its inherited fields are
 * injected.
 */
package app.cookie.impl;

import javax.inject.Inject;

public class MainSiteCookieManager extends BaseCookieManager {

    private static final String URL = "http://x.portal.example/xx";
    private static final String DOMAIN = "portal.example";

    private static final String PATH = "/";

    @Inject
    public MainSiteCookieManager() {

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
