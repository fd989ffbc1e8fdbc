/*
 * RootDirSource implementation that always returns the fixed name smartpixel.
 */
package app.storage.rootdir.impl;

import app.storage.rootdir.RootDirSource;

public class SmartpixelRootDir implements RootDirSource {

    @Override
    public String getRootDirName() {
        return "smartpixel";
    }

}
