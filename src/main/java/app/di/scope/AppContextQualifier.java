package app.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * This qualifier marks the application Context, provided as @Provides @Singleton Context in AppModule.
 *
 * You must declare this annotation when your provider inject like that
 *
 *  XXClass
 *  {
 *
 *     supplierClass XXClass(@AppContextQualifier Context appContext)
 *     {
 *         .........
 *     }
 *  }
 *
 */

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface AppContextQualifier {
}
