/*
 * Runtime-retained scope annotation used by ActivityModule's Activity binding and by
 * ActivityInjector.
 */
package app.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
