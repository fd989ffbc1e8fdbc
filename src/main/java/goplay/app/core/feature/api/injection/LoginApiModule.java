package goplay.app.core.feature.api.injection;

import dagger.Module;

/**
 * Companion module of the third-party login API modules; the bindings they need come from the
 * modules beside it and the component.
 */
@Module
public class LoginApiModule {
}
