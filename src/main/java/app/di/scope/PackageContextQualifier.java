package app.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * This qualifier marks the package Context, provided as @Provides @Singleton Context in AppContextModule.
 *
 * You must declare this annotation when your provider inject like that
 *
 *  XXClass
 *  {
 *
 *     supplierClass XXClass(@PackageContextQualifier Context appContext)
 *     {
 *         .........
 *     }
 *  }
 *
 */

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PackageContextQualifier {
}
