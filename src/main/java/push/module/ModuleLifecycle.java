/*
 * Three lifecycle hooks a module exposes: initialize, run and destroy.
 */
package push.module;

public interface ModuleLifecycle {

    void initMod();

    void runMod();

    void destroyMod();
}
