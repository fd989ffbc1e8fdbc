package app.component.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per component built on top of the GlobalComponent (account, addon).
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ComponentScope {
}
