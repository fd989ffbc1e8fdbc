/*
 * RootDirSource implementation that always returns the fixed name shareplus.
 */
package app.storage.rootdir.impl;

import app.storage.rootdir.RootDirSource;

public class ShareplusRootDir implements RootDirSource {

    @Override
    public String getRootDirName() {
        return "shareplus";
    }

}
