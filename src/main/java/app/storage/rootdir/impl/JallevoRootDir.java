/*
 * RootDirSource implementation that always returns the fixed name jallevo.
 */
package app.storage.rootdir.impl;

import app.storage.rootdir.RootDirSource;

public class JallevoRootDir implements RootDirSource {

    @Override
    public String getRootDirName() {
        return "jallevo";
    }

}
