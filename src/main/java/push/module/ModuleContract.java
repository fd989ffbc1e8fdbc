package push.module;

/**
 * A module with the init/run/destroy lifecycle.
 */
public interface ModuleContract extends ModuleLifecycle {

}
