/*
 * Module with an empty include list and no bindings.
 */
package app.di.modules;

import dagger.Module;

@Module(includes = {
})
public class EmptyModule {
}
