/*
 * Groups two runtime-retained qualifier annotations. GoplayCookieQualifier lets
 * CookieManagerModule bind a second CookieManager beside the unqualified one under the same type.
 */
package app.cookie;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

public class CookieQualifiers {

    @Documented
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CookieQualifier {
    }


    @Documented
    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface GoplayCookieQualifier {
    }


}
