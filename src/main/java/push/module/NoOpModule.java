package push.module;

/**
 * A module that does nothing.
 */
public class NoOpModule implements ModuleContract {
    /**
     * All three hooks are empty, so calling them in any order or more than once has no effect.
     */
    @Override
    public void initMod() {

    }

    @Override
    public void runMod() {

    }

    @Override
    public void destroyMod() {

    }
}
