package app.component.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per GlobalComponent.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface GlobalScope {
}
