/*
 * Supplies one directory-name string, with the value chosen by each implementation.
 */
package app.storage.rootdir;

public interface RootDirSource {
    String getRootDirName();
}
