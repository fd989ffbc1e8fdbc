// Stand-in for PersistentCookieJar (com.franmontiel, served only by JitPack): only the members this app calls.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/** A CookieJar that can be emptied. */
public interface ClearableCookieJar extends CookieJar {
    void clear();
}
