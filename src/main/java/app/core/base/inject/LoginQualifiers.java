package app.core.base.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Tell the third-party loginers (and their token stores) apart.
 */
public final class LoginQualifiers {
    private LoginQualifiers() {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface FacebookQualifier {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface GoogleQualifier {
    }

    @Qualifier
    @Retention(RetentionPolicy.RUNTIME)
    public @interface TwitterQualifier {
    }
}
