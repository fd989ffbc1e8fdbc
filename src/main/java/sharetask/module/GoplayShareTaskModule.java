package sharetask.module;

import dagger.Module;

/**
 * The Goplay share tasks' configuration: DefaultShareTaskModule, which binds the Goplay
 * Facebook/Twitter/YouTube share tasks.
 */
@Module(includes = DefaultShareTaskModule.class)
public class GoplayShareTaskModule {
}
